/*
 * Smooth scroller whose per-pixel speed is the given per-inch value divided by screen density, and
 * which aligns the target item with the top of the list.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenteringSmoothScroller(context: Context, private val distancePerInch: Float) :
    LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return if (displayMetrics != null) {
            // With 200 at 400 dpi this gives 0.5 per pixel, and a larger per-inch value makes the
            // scroll slower.
            distancePerInch / displayMetrics.densityDpi
        } else {
            0F
        }
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
