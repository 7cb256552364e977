package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Raises text above the baseline by [ratio] of its own ascent, as a superscript whose size the
 * span before it has reduced to that ratio of the base text.
 */
class ProportionalSpan(private val ratio: Float) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) = shift(textPaint)

    override fun updateMeasureState(textPaint: TextPaint) = shift(textPaint)

    private fun shift(textPaint: TextPaint) {
        textPaint.baselineShift += (textPaint.ascent() * ratio).toInt()
    }
}
