/*
 * Static helper that passes a possibly missing speed to a speed view, and shows a missing value as
 * 0.0.
 */
package app.dordavik.ui;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.customviews.ViewSpeed;

public abstract class SpeedBindingKt {
    public static final void bindSpeed(ViewSpeed target, Double speed) {
        Intrinsics.checkNotNullParameter(target, "target");
        target.setSpeed(speed != null ? speed.doubleValue() : 0.0d);
    }
}
