package co.za.altaren.librarycharts

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint
import charttext.LabelTextInfo
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil
import kotlin.math.roundToLong
import measure.TextDimensions

/**
 * The charts library's drawing helpers: the bounds of a circle, label paints, text measuring and
 * placing, rounding of label values and angle conversion.
 */
object LibraryChartsUtils {

    /** How finely roundWithPrecision rounds. */
    enum class ChartsRoundingPrecision(val factor: Double) {
        OneDecimal(10.0)
    }

    /** The square that holds the circle of [radius] around [center]. */
    fun circleBounds(center: PointF, radius: Float): RectF =
        RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius)

    /** An anti-aliased paint with the label's size, colour, alignment and typeface. */
    fun createTextPaint(style: LabelTextInfo): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = style.paintTextSize
        color = style.paintTextColor
        textAlign = style.alignment
        style.typeFace?.let { typeface = it }
    }

    /** The width of [text] and the height of a line in [paint], rounded up to whole pixels. */
    fun measureText(text: String, paint: TextPaint): TextDimensions {
        val metrics = paint.fontMetrics
        return TextDimensions(ceil(paint.measureText(text)).toInt(), ceil(metrics.descent - metrics.ascent).toInt())
    }

    /**
     * Paints [text] in the box of [width] whose top left corner is ([left], [top]), placed in the
     * box by [alignment].
     */
    fun drawText(canvas: Canvas, paint: TextPaint, alignment: Paint.Align, text: String, width: Int, left: Float, top: Float) {
        paint.textAlign = alignment
        val x = when (alignment) {
            Paint.Align.LEFT -> left
            Paint.Align.CENTER -> left + width / 2f
            Paint.Align.RIGHT -> left + width
        }
        canvas.drawText(text, x, top - paint.fontMetrics.ascent, paint)
    }

    /** [value] rounded half up to [decimals] places; throws for values that aren't numbers. */
    fun roundToDecimals(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    /** [value] rounded to [precision]; values that aren't numbers come back as they are. */
    fun roundWithPrecision(value: Double, precision: ChartsRoundingPrecision): Double {
        if (value.isNaN() || value.isInfinite()) return value
        return (value * precision.factor).roundToLong() / precision.factor
    }

    fun degreesToRadians(degrees: Double): Double = Math.toRadians(degrees)
}
