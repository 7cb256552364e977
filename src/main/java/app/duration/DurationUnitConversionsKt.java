/*
 * Converts a long between DurationUnit values through their java.util.concurrent.TimeUnit, whose
 * convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE on overflow;
 * both methods compute the same result.
 */
package app.duration;

import kotlin.jvm.internal.Intrinsics;

import kotlin.time.DurationUnit;

public abstract class DurationUnitConversionsKt {
    public static final long convertToUnit(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        // Example: 1500 milliseconds converted to SECONDS gives 1.
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }

    public static final long convertUnitValue(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }
}
