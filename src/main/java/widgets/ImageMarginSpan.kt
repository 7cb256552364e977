package widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.ceil

/**
 * Lets a text flow around the image at its start: the lines beside the image are indented by the
 * image's width plus the margin (in dp), and the lines below it take the full width. The sizes
 * are read when the span is made, so both views must already be laid out.
 */
class ImageMarginSpan(imageView: ImageView, textView: TextView, marginDp: Int) :
    LeadingMarginSpan.LeadingMarginSpan2 {

    private val indent = imageView.width + (marginDp * textView.resources.displayMetrics.density).toInt()

    private val lines = if (textView.lineHeight > 0) ceil(imageView.height.toDouble() / textView.lineHeight).toInt() else 0

    override fun getLeadingMarginLineCount(): Int = lines

    override fun getLeadingMargin(first: Boolean): Int = if (first) indent else 0

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout
    ) {
    }
}
