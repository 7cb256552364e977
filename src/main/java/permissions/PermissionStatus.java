/*
 * Value pair returned by PermissionHelper.getStatus: whether all of the type's status permissions
 * are granted, and whether the stored request flag has been cleared. Equality and hashing use both
 * fields.
 */
package permissions;

public final class PermissionStatus {

    public final boolean blocked;
    public final boolean granted;

    /**
     * Parameters come granted first, then blocked, while the fields are declared in the opposite
     * order.
     */
    public PermissionStatus(boolean granted, boolean isBlocked) {
        this.granted = granted;
        this.blocked = isBlocked;
    }

    public final boolean getBlocked() {
        return this.blocked;
    }

    // blocked under the name the image screens read: a request was launched for the type
    public final boolean getWasRequested() {
        return this.blocked;
    }

    public final boolean getGranted() {
        return this.granted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionStatus)) {
            return false;
        }
        PermissionStatus permissionStatus = (PermissionStatus) obj;
        if (this.granted != permissionStatus.granted) {
            return false;
        }
        return this.blocked == permissionStatus.blocked;
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(this.granted) * 31) + Boolean.hashCode(this.blocked);
    }

    @Override
    public String toString() {
        return "LibraryGeneralHelperPermissionStatus(granted=" + this.granted + ", isBlocked=" + this.blocked + ")";
    }
}
