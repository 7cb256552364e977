/*
 * A text span that sets one fixed typeface on the paint. It does this in both the draw and the
 * measure callbacks, so text is measured and drawn with the same face.
 */
package typeface;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;
public final class TypefaceSpan extends MetricAffectingSpan {
    /**
     * Passed to setTypeface unchanged, including when it is null.
     */
    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        paint.setTypeface(this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        paint.setTypeface(this.typeface);
    }
}
