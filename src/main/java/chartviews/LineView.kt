/*
 * Draws one straight grid line through the middle of its view, with colour, thickness and dash
 * pattern read from a BarLine once, when the paint is built at construction.
 */
package chartviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import chartmodels.LineInstruction
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsLineInstructionType
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsLineType
import line.BarLine

/** Draws one grid line of a chart across its whole length, down or along the view. */
class LineView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val instruction: LineInstruction,
    line: BarLine
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, line.color)
        strokeWidth = dp(line.thickness.toFloat())
        if (line.type == EnumLibraryChartsLineType.Dashed) {
            // Intervals alternate on and off lengths in dp and need an even count of at least two;
            // each is converted to pixels. Without intervals, 4 dp on and 4 dp off gives 8 px
            // dashes and 8 px gaps at density 2.
            pathEffect = DashPathEffect((line.dashIntervals ?: floatArrayOf(4f, 4f)).map { dp(it) }.toFloatArray(), 0f)
        }
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (instruction.type == EnumLibraryChartsLineInstructionType.TopToBottom) {
            // A 10 x 200 view gets a line from (5, 0) to (5, 200); any instruction type other than
            // TopToBottom draws horizontally instead.
            canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
        } else {
            canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
        }
    }
}
