/*
 * Smooth scroller that brings the target item to a vertical list's top, moving at speed divided by
 * the screen's densityDpi milliseconds per pixel.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context, private val speed: Float) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // Returns 0 when no display metrics are given.
        return displayMetrics?.let { speed / it.densityDpi } ?: 0f
    }
}
