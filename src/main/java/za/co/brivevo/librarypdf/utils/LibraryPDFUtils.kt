package za.co.brivevo.librarypdf.utils

import android.graphics.PointF
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import app.pdf.model.TextAttributes
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToLong
import pdflayout.TextSize

/** Text measuring, paints and rounding shared by the PDF layout and writer. */
object LibraryPDFUtils {
    /** Rounding of values printed in reports. */
    enum class PDFUtilsRoundingPrecision(val factor: Double) {
        OneDecimal(10.0)
    }

    /** Paint for text with the given size, colour and typeface; without attributes, the paint's defaults. */
    fun getTextPaint(attributes: TextAttributes?): TextPaint {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        attributes?.let {
            paint.textSize = it.textSize
            paint.color = it.textColor
            it.typeface?.let { typeface -> paint.typeface = typeface }
        }
        return paint
    }

    /** Height that [text] takes when wrapped to [width], plus the vertical padding and the border line width. */
    fun measureTextHeight(paint: TextPaint, text: String, width: Float, verticalPadding: Float, borderWidth: Float): Float {
        return measureAttributedTextHeight(paint, text, width, verticalPadding, borderWidth)
    }

    /** Height that the styled [text] takes when wrapped to [width], plus the vertical padding and the border line width. */
    fun measureAttributedTextHeight(paint: TextPaint, text: CharSequence, width: Float, verticalPadding: Float, borderWidth: Float): Float {
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, maxOf(width.toInt(), 1))
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
        return layout.height + verticalPadding + borderWidth
    }

    /** Width of [text] on one line plus the horizontal padding, at the given height. */
    fun getMeasuredTextWithAttributes(paint: TextPaint, text: String, horizontalPadding: Float, height: Float): TextSize {
        return TextSize(paint.measureText(text) + horizontalPadding, height)
    }

    fun rectAroundCenter(center: PointF, radius: Float): RectF {
        return RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius)
    }

    /** [value] rounded half up to [decimals] places; throws for values that aren't numbers. */
    fun roundToDecimals(value: Double, decimals: Int): Double {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()
    }

    /** [value] rounded to the given precision; values that aren't numbers come back as they are. */
    fun roundWithPrecision(value: Double, precision: PDFUtilsRoundingPrecision): Double {
        if (value.isNaN() || value.isInfinite()) return value
        return (value * precision.factor).roundToLong() / precision.factor
    }
}
