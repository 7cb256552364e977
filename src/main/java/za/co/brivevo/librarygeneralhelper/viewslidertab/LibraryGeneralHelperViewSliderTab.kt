/*
 * Draws a slider tab entirely in onDraw: a handle of accent colour, centred horizontally and
 * capped at three times the view's height in width, with a white triangle pointing up or down
 * inside it. onMeasure gives the view a 24 dp default height. Each property setter calls
 * invalidate, so changing a property repaints the tab without any other call.
 */
package za.co.brivevo.librarygeneralhelper.viewslidertab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import za.co.elrebex.triplogbookandroid.R

/**
 * The tab of a sliding panel: a rounded handle on the attached edge with an arrow showing which
 * way the panel moves when the tab is tapped.
 */
class LibraryGeneralHelperViewSliderTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var handleAttachPosition: ViewSliderTabHandleAttachPosition = ViewSliderTabHandleAttachPosition.Top
        set(value) {
            field = value
            // invalidate only schedules a redraw; onDraw picks up the new value on the next frame.
            invalidate()
        }

    var pointArrowDirection: ViewSliderTabPointArrowDirection = ViewSliderTabPointArrowDirection.Up
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Paints, bounds and path are fields so onDraw reuses them instead of allocating on every
     * frame.
     */
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.colorAccent) }
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val handleBounds = RectF()
    private val arrowPath = Path()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 24 dp in pixels, so at a density of 2 the default height is 48 px.
        val minimumHeight = (24 * resources.displayMetrics.density).toInt()
        // resolveSize keeps this height when the parent leaves it free, takes the smaller of it
        // and the limit under AT_MOST, and takes the parent's size when it is exact.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(minimumHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // With width 300 and height 48, the handle is 144 wide and starts at left 78.
        val handleWidth = minOf(width.toFloat(), height * 3f)
        val left = (width - handleWidth) / 2
        val radius = height / 2f
        // The handle is rounded on the side away from the attached edge.
        handleBounds.set(left, -radius, left + handleWidth, height.toFloat())
        canvas.drawRoundRect(handleBounds, radius, radius, handlePaint)
        val centreX = width / 2f
        // Up puts the tip at a quarter of the height and the base at three quarters; Down swaps
        // the two.
        val tip = if (pointArrowDirection == ViewSliderTabPointArrowDirection.Up) height * 0.25f else height * 0.75f
        val base = if (pointArrowDirection == ViewSliderTabPointArrowDirection.Up) height * 0.75f else height * 0.25f
        // The path is reset first because it is reused between draws.
        arrowPath.reset()
        arrowPath.moveTo(centreX, tip)
        // The base is 1.2 radii wide: 28.8 px when the height is 48.
        arrowPath.lineTo(centreX - radius * 0.6f, base)
        arrowPath.lineTo(centreX + radius * 0.6f, base)
        arrowPath.close()
        canvas.drawPath(arrowPath, arrowPaint)
    }
}
