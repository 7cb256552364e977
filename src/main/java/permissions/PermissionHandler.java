/*
 * Callback interface for the permission flow, in which PermissionHelper calls one method per
 * outcome. Only onPermissionGranted must be implemented. Each other event has a default that
 * forwards to a second method that does nothing by default, so an implementer can override either
 * name.
 */
package permissions;

import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType;

public interface PermissionHandler {
    default void onRequestError(LibraryGeneralHelperPermissionType type) { onLibraryGeneralHelperPermissionsProblemWithImplementation(type); }

    void onPermissionGranted(LibraryGeneralHelperPermissionType type);

    default void onPermissionBlocked(LibraryGeneralHelperPermissionType type) { onLibraryGeneralHelperPermissionsBlocked(type); }

    default void onShowRationale(LibraryGeneralHelperPermissionType type) { onLibraryGeneralHelperPermissionsShowRationale(type); }

    /**
     * Reached when a request result has no grant codes, or has at least one code other than
     * granted.
     */
    default void onPermissionStillDenied(LibraryGeneralHelperPermissionType type) { onPermissionRequired(type); }

    /**
     * Reached when the permission is denied but not blocked, and the options did not ask for an
     * automatic request.
     */
    default void onRequestRequired(LibraryGeneralHelperPermissionType type, PermissionOptions permissionOptions) { onPermissionRequested(type, permissionOptions); }

    /*
     * The same events under the names the report calculator and the image screens' base override:
     * a problem with the request, blocked, rationale to show, still denied and a request needed.
     */
    default void onLibraryGeneralHelperPermissionsProblemWithImplementation(LibraryGeneralHelperPermissionType type) {
    }

    default void onLibraryGeneralHelperPermissionsBlocked(LibraryGeneralHelperPermissionType type) {
    }

    default void onLibraryGeneralHelperPermissionsShowRationale(LibraryGeneralHelperPermissionType type) {
    }

    default void onPermissionRequired(LibraryGeneralHelperPermissionType type) {
    }

    default void onPermissionRequested(LibraryGeneralHelperPermissionType type, PermissionOptions permissionOptions) {
    }
}
