/*
 * Smooth scroller that stops with the target row at the top edge; its time per pixel is the given
 * speed divided by the screen density, and it is 0 without metrics.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class FragmentTripLogsTopSmoothScroller(context: Context, private val speed: Float): LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(metrics: DisplayMetrics?): Float {

        metrics?.let {
            return speed/metrics.densityDpi
        }

        return 0f

    }
}
