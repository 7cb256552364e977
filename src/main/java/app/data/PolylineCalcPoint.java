/*
 * Mutable pair of a map coordinate and an arbitrary related object, both required to be non-null
 * at construction, with equals and hashCode based on both.
 */
package app.data;

import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.Intrinsics;

public final class PolylineCalcPoint {
    public LatLng theCoordinate;
    /**
     * Typed as Object, so equality depends on that object's own equals and hashCode.
     */
    public Object theRelatedObject;


    /**
     * Both arguments are null-checked here, but the public fields can be reassigned directly
     * afterwards.
     */
    public PolylineCalcPoint(LatLng theCoordinate, Object theRelatedObject) {
        Intrinsics.checkNotNullParameter(theCoordinate, "theCoordinate");
        Intrinsics.checkNotNullParameter(theRelatedObject, "theRelatedObject");
        this.theCoordinate = theCoordinate;
        this.theRelatedObject = theRelatedObject;
    }


    public final LatLng getTheCoordinate() {
        return this.theCoordinate;
    }


    public final Object getTheRelatedObject() {
        return this.theRelatedObject;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolylineCalcPoint otherPoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.theCoordinate, otherPoint.theCoordinate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.theRelatedObject, otherPoint.theRelatedObject)) {
            return false;
        }
        return true;
    }


    public int hashCode() {
        // Reads both public, non-final fields. Reassigning either one while the point is in a
        // HashSet, or is a HashMap key, leaves it filed under a stale hash.
        return (this.theCoordinate.hashCode() * 31) + this.theRelatedObject.hashCode();
    }


    public String toString() {
        return "DraraRexHelperPolylineCalcObject(theCoordinate=" + this.theCoordinate + ", theRelatedObject=" + this.theRelatedObject + ")";
    }
}
