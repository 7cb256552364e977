package permissions;

import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType;

public interface PermissionHandler {
    void onRequestError(LibraryGeneralHelperPermissionType type);

    void onPermissionGranted(LibraryGeneralHelperPermissionType type);

    void onPermissionBlocked(LibraryGeneralHelperPermissionType type);

    void onShowRationale(LibraryGeneralHelperPermissionType type);

    void onPermissionStillDenied(LibraryGeneralHelperPermissionType type);

    /**
     * Fired when a request is needed but auto-request is off. The options are passed back for a
     * retry.
     */
    void onRequestRequired(LibraryGeneralHelperPermissionType type, PermissionOptions permissionOptions);
}
