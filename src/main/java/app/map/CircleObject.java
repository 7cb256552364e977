/*
 * Pairs a Circle drawn on the map with the item id it was drawn for. ClusterDiffer reads only the
 * id when it matches drawn circles against newly selected ones.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.Circle;

public final class CircleObject {
    public final Circle circle;
    public final String circleItemId;

    public CircleObject(String circleItemId, Circle circle) {
        // Both arguments throw if null, so neither getter ever returns null.
        Intrinsics.checkNotNullParameter(circleItemId, "circleItemId");
        Intrinsics.checkNotNullParameter(circle, "circle");
        this.circleItemId = circleItemId;
        this.circle = circle;
    }

    public final Circle getCircle() {
        return this.circle;
    }

    public final String getCircleItemId() {
        return this.circleItemId;
    }

    /**
     * Both fields count. Two wrappers with one id but different Circle handles are unequal and can
     * sit side by side in a Set, yet ClusterDiffer still treats them as the same id.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CircleObject)) {
            return false;
        }
        CircleObject circleObject = (CircleObject) other;
        if (!Intrinsics.areEqual(this.circleItemId, circleObject.circleItemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.circle, circleObject.circle)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.circleItemId.hashCode() * 31) + this.circle.hashCode();
    }

    public String toString() {
        return "CircleObject(circleItemId=" + this.circleItemId + ", circle=" + this.circle + ")";
    }
}
