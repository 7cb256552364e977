/*
 * A smooth scroller that aligns the target item with the top of the list and scrolls at a
 * configurable speed.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class QuickStartVideoScroller(
        context: Context,
        private val speed: Float
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference() = LinearSmoothScroller.SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?) = if (displayMetrics == null) {
        super.calculateSpeedPerPixel(displayMetrics)
    } else {
        // Result is milliseconds per pixel: speed 50 at 480 dpi gives about 0.104 ms.
        speed / displayMetrics.densityDpi
    }
}
