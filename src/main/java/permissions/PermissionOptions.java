/*
 * Immutable options for one permission request. They hold the type, whether
 * processPermissionStatus should launch the request itself when the permission is denied but not
 * blocked, and whether the rationale was already shown. When that last flag is set, a
 * rationale-required check launches the request instead of calling onShowRationale. Equality and
 * hashing cover all three fields.
 */
package permissions;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType;

public final class PermissionOptions {
    public final LibraryGeneralHelperPermissionType type;
    public final boolean requestWhenNotGranted;
    public final boolean rationaleAlreadyShown;

    public PermissionOptions(LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType, boolean requestWhenNotGranted, boolean rationaleAlreadyShown) {
        // A null type is rejected here by the Kotlin null check before any field is set.
        Intrinsics.checkNotNullParameter(libraryGeneralHelperPermissionType, "forType");
        this.type = libraryGeneralHelperPermissionType;
        this.requestWhenNotGranted = requestWhenNotGranted;
        this.rationaleAlreadyShown = rationaleAlreadyShown;
    }

    public final boolean getRationaleAlreadyShown() {
        return this.rationaleAlreadyShown;
    }

    public final boolean getRequestWhenNotGranted() {
        return this.requestWhenNotGranted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionOptions)) {
            return false;
        }
        PermissionOptions permissionOptions = (PermissionOptions) obj;
        if (this.type != permissionOptions.type) {
            return false;
        }
        if (this.requestWhenNotGranted != permissionOptions.requestWhenNotGranted) {
            return false;
        }
        return this.rationaleAlreadyShown == permissionOptions.rationaleAlreadyShown;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the type and then the two flags, covering the
        // same fields that equals compares.
        return ((((this.type.hashCode() * 31) + Boolean.hashCode(this.requestWhenNotGranted)) * 31) + Boolean.hashCode(this.rationaleAlreadyShown));
    }

    @Override
    public String toString() {
        return "LibraryGeneralHelperPermissionsOptions(forType=" + this.type + ", requestWhenNotGranted=" + this.requestWhenNotGranted + ", rationaleAlreadyShown=" + this.rationaleAlreadyShown + ")";
    }
}
