package co.za.altaren.librarycharts

import android.content.Context
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import chartmodels.TextBounds
import kotlin.math.ceil

/** Constants of the charts library, and the measurer that sizes chart text and axes. */
object LibraryChartsConstants {
    enum class EnumLibraryChartsBarAnimationGroup { Main, After }

    enum class EnumLibraryChartsBarAnimationComponent { Bar, ValueAnnotation }

    enum class EnumLibraryChartsBarAnimationType { Alpha, Size }

    enum class EnumLibraryChartsBarHorizontalLegendAnnotationPosition { None, Left }

    enum class EnumLibraryChartsBarHorizontalLegendAnnotationType { Label, Image }

    enum class EnumLibraryChartsBarValueAnnotationType { Label, Image, LabelAndImage }

    enum class EnumLibraryChartsBarValueAnnotationComponentOrder { LabelThenImage, ImageThenLabel }

    enum class EnumLibraryChartsBarValueAnnotationPosition { Inside, OutSide }

    enum class EnumLibraryChartsLineInstructionType { TopToBottom, LeftToRight }

    enum class EnumLibraryChartsLineType { Solid, Dashed }

    enum class EnumLibraryChartsPieAnnotationAnchorPoint { TopLeft, TopMiddle, TopRight, LeftMiddle, RightMiddle, BottomLeft, BottomMiddle, BottomRight }

    val measurer = Measurer()

    class Measurer {
        /** Size in pixels of [text] in the given font and size (sp), wrapped to [maxWidth] and no taller than [maxHeight]. */
        fun measureText(context: Context, text: String, typeface: Typeface?, textSizeSP: Float, maxWidth: Int, maxHeight: Int): TextBounds {
            val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
                textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSP, context.resources.displayMetrics)
                typeface?.let { this.typeface = it }
            }
            val width = minOf(ceil(paint.measureText(text)).toInt(), maxOf(maxWidth, 1))
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, maxOf(width, 1)).setIncludePad(true).build()
            return TextBounds(width.toFloat(), minOf(layout.height, maxHeight).toFloat())
        }

        /** Top of an axis at or above [max] that divides into [steps] whole-numbered labels. */
        fun axisInterval(max: Float, steps: Float): Int {
            val stepCount = maxOf(steps.toInt(), 1)
            return ceil(max / stepCount).toInt() * stepCount
        }
    }
}
