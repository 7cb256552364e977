/*
 * Draws the view's text itself, centred along the upper half of an oval that fills the view. It
 * does not call the superclass's onDraw.
 */
package za.co.brivevo.librarythemehelper.textarc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that draws its text centred along the upper half of an oval filling the view.
 */
class LibraryThemeTextArcTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val arcPath = Path()
    private val arcBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        val textPaint = paint
        textPaint.color = currentTextColor
        textPaint.textAlign = Paint.Align.CENTER
        val inset = textPaint.textSize
        // The oval is twice the view's height so that its upper half fills the view, inset on
        // every side by the text size. For a 200 by 100 view with size 20, the oval runs from 20
        // to 180 across and from 20 to 180 down, so the arc's top sits at y 20.
        arcBounds.set(inset, inset, width - inset, height * 2f - inset)
        arcPath.reset()
        // The arc starts at 180 degrees, the oval's left end, and sweeps 180 degrees clockwise
        // over the top. Centre alignment then puts the text's middle at the arc's peak.
        arcPath.addArc(arcBounds, 180f, 180f)
        canvas.drawTextOnPath(text.toString(), arcPath, 0f, 0f, textPaint)
    }
}
