/*
 * Draws a speedometer-style gauge as two dashed arcs on a 270 degree track that starts at 135
 * degrees. The constructor reads the inset, stroke width, dash lengths and border colour from the
 * viewSpeed styleable attributes and converts the dp values to pixels. setSpeed stores an end
 * angle and invalidates the view. onDraw then paints a faint full track, followed by the coloured
 * arc from 135 degrees to that angle.
 */
package za.co.elrebex.triplogbookandroid.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import za.co.elrebex.triplogbookandroid.R

class ViewSpeed @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ): View(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the dash lengths are read at the first draw, after init has set them, rather than
     * while they are still zero.
     */
    private val templatePaint by lazy { Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        alpha = 51
        pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff),0f)
    }}
    private val borderPaint  by lazy { Paint().apply {
        style = Paint.Style.STROKE
        color = borderColor
        pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff),0f)
    }}

    private var angle: Float = 135f
    private var innerOffset = 0f
    private var strokeWidth = 0f
    private var borderColor = 0
    private var dashOn = 0f
    private var dashOff = 0f

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.viewSpeed, 0, 0).apply{
            try {
                innerOffset = dpToPx(getFloat(0, 0f))
                strokeWidth = dpToPx(getFloat(4, 0f))
                borderColor = getColor(1, Color.BLUE)
                dashOn = dpToPx(getFloat(2, 0f))
                dashOff = dpToPx(getFloat(3, 0f))
            } finally {
                // Called in finally so the TypedArray is released even if a read throws.
                recycle()
            }
        }
    }

    // Builds an arc from start to end; an end below 135 degrees wraps past 360.
    private fun createArcPath(start: Float, end: Float): Path {
        // Example: an end of 270 gives a 135 degree sweep, and an end of 45 gives 360 - 135 + 45 =
        // 270, the full track.
        val newEnd = (if(end<135f) 360f - start + end else end - start)
        val path = Path().apply {
            // The oval is inset by strokeWidth on each side so the stroke stays inside the view
            // bounds.
            addArc(strokeWidth, strokeWidth, width.toFloat() - strokeWidth, height.toFloat() - strokeWidth, start, newEnd)
        }
        return path
    }

    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().displayMetrics)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        templatePaint.apply {
            strokeWidth = this@ViewSpeed.strokeWidth
        }
        canvas.drawPath(createArcPath(135f, 45f), templatePaint)

        borderPaint.apply {
            strokeWidth = this@ViewSpeed.strokeWidth
            color = borderColor
        }
        canvas.drawPath(createArcPath(135f, angle), borderPaint)
    }

    // Maps a speed of 0..220 to a percentage, then to a 270 degree sweep starting at 135 degrees.
    fun setSpeed(speed : Double){
        // Example: 110 gives 50 percent, and 50 × 2.7 = 135 degrees of sweep. Speeds above 220
        // clamp to 270 degrees and speeds below 1 to 0.
        val gas = (if (speed > 220) 100 else if(speed < 1) 0 else (speed/220 * 100).toInt()) * 2.7
        // A 135 degree sweep ends at 270. A full 270 degree sweep would end at 405, so it becomes
        // 45, which createArcPath wraps back. A speed of 0 ends at 135, an empty arc.
        angle = if(gas.toFloat() > 225) gas.toFloat() - 225 else gas.toFloat() + 135
        invalidate()
    }
}
