/*
 * Pairs an immutable integer place-type id with a mutable, non-null description; equality and
 * hashing use both fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LocalPlaceType {

    public String placeTypeDescription;
    public final int placeTypeId;

    /**
     * The id is not validated; only a null description is rejected.
     */
    public LocalPlaceType(int placeTypeId, String placeTypeDescription) {
        Intrinsics.checkNotNullParameter(placeTypeDescription, "placeTypeDescription");
        this.placeTypeId = placeTypeId;
        this.placeTypeDescription = placeTypeDescription;
    }

    public final String getPlaceTypeDescription() {
        return this.placeTypeDescription;
    }

    public final int getPlaceTypeId() {
        return this.placeTypeId;
    }

    /**
     * Two instances with the same id but different descriptions are unequal, so finding an entry
     * by id alone has to compare placeTypeId rather than use equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalPlaceType)) {
            return false;
        }
        LocalPlaceType localPlaceType = (LocalPlaceType) obj;
        if (this.placeTypeId != localPlaceType.placeTypeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.placeTypeDescription, localPlaceType.placeTypeDescription)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // e.g. id 3 and description "a" give 3*31 + 97 = 190.
        int hashCode = (Integer.hashCode(this.placeTypeId) * 31) + this.placeTypeDescription.hashCode();
        return hashCode;
    }

    public String toString() {
        return "LocalPlaceType(placeTypeId=" + this.placeTypeId + ", placeTypeDescription=" + this.placeTypeDescription + ')';
    }
}
