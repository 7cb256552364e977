/*
 * Holds an optional speed and an optional speed accuracy as one immutable value. Either may be
 * null, and neither is checked nor combined with the other.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class DummySpeedData {
    public final Double speed;
    public final Double speedAccuracy;

    public DummySpeedData(Double speed, Double speedAccuracy) {
        this.speed = speed;
        this.speedAccuracy = speedAccuracy;
    }

    public final Double getSpeed() {
        return speed;
    }

    public final Double getSpeedAccuracy() {
        return speedAccuracy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DummySpeedData)) return false;
        DummySpeedData that = (DummySpeedData) o;
        // areEqual is null-safe: two null speeds count as equal, but a null speed and 0.0 do not.
        if (!Intrinsics.areEqual(speed, that.speed)) return false;
        return Intrinsics.areEqual(speedAccuracy, that.speedAccuracy);
    }

    @Override
    public int hashCode() {
        // A null field adds 0, and Double.hashCode(0.0) is also 0. So (null, null) and (0.0, 0.0)
        // both hash to 0 even though they are not equal.
        int result = speed == null ? 0 : speed.hashCode();
        result = 31 * result + (speedAccuracy == null ? 0 : speedAccuracy.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DummySpeedData(speed=" + speed + ", speedAccuracy=" + speedAccuracy + ")";
    }
}
