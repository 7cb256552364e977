package ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView

/**
 * Lets a text view's text flow around a view beside it: the lines that lie next to [sideView]
 * are indented by its width plus [paddingDp], the lines below it use the full width.
 */
class ViewPairSpan(private val sideView: View, private val textView: TextView, private val paddingDp: Int) :
    LeadingMarginSpan.LeadingMarginSpan2 {

    private val margin: Int
        get() = sideView.width + (paddingDp * sideView.resources.displayMetrics.density).toInt()

    override fun getLeadingMarginLineCount(): Int {
        val lineHeight = textView.lineHeight
        if (lineHeight <= 0) return 0
        // Lines whose top lies above the side view's bottom edge are indented.
        return (sideView.height + lineHeight - 1) / lineHeight
    }

    override fun getLeadingMargin(first: Boolean): Int = if (first) margin else 0

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
    }
}
