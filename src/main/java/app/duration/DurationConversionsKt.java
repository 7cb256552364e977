/*
 * Builds packed long durations: the magnitude is shifted left one bit and the low bit tags the
 * unit, 0 for nanoseconds and 1 for milliseconds, and the result goes to BaseDao.fromRawValue.
 * durationOfInt and durationOfLong use nanoseconds while the value fits, and clamped milliseconds
 * otherwise.
 */
package app.duration;

import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.time.DurationUnit;

public abstract class DurationConversionsKt {
    public static final long makeDuration(long raw, int unit) {
        return BaseDao.fromRawValue((raw << 1) + unit);
    }

    public static final long makeOverflowed(long millis) {
        return BaseDao.fromRawValue((millis << 1) + 1);
    }

    public static final long durationOfMillis(long normalMillis) {
        return DurationConversionsKt.millisToNanos(normalMillis);
    }

    public static final long packRawValue(long raw, int unit) {
        return BaseDao.fromRawValue((raw << 1) + unit);
    }

    public static final long packOverflowed(long millis) {
        return BaseDao.fromRawValue((millis << 1) + 1);
    }

    public static final long packNanos(long nanos) {
        return BaseDao.fromRawValue(nanos << 1);
    }

    public static final long millisToNanos(long millis) {
        return millis * 1000000L;
    }

    public static final long durationOfInt(int value, DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Any int in a unit up to SECONDS fits as nanoseconds: 5 seconds becomes 5000000000,
        // packed as 10000000000.
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            return DurationConversionsKt.packNanos(DurationUnitConversionsKt.convertUnitValue(value, unit, DurationUnit.NANOSECONDS));
        }
        return DurationConversionsKt.durationOfLong(value, unit);
    }

    public static final long durationOfLong(long value, DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        DurationUnit nanos = DurationUnit.NANOSECONDS;
        // The constant is taken as nanoseconds and converted into the caller's unit, so the range
        // check needs no multiplication of value.
        long maxNanos = DurationUnitConversionsKt.convertUnitValue(4611686018426999999L, nanos, unit);
        if (new LongRange(-maxNanos, maxNanos).contains(value)) {
            return DurationConversionsKt.packNanos(DurationUnitConversionsKt.convertUnitValue(value, unit, nanos));
        }
        // Clamping to 2^62-1 keeps the shift in range, since (2^62-1)*2+1 equals Long.MAX_VALUE.
        return DurationConversionsKt.packOverflowed(RangesKt.coerceIn(DurationUnitConversionsKt.convertToUnit(value, unit, DurationUnit.MILLISECONDS), -4611686018427387903L, 4611686018427387903L));
    }
}
