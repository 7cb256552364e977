/*
 * Scrolls the fragment's list back to its first row: with no context it jumps there at once,
 * otherwise it picks a jump or a smooth scroll by how far down the list is.
 */
package za.co.elrebex.triplogbookandroid.views

import androidx.recyclerview.widget.RecyclerView

internal class FragmentTripLogsScrollToTopAction(private val logs: FragmentTripLogs): () -> Unit {

    /////////////
    // METHODS //
    /////////////

    override fun invoke(){
        scrollToTop()
    }

    private fun scrollToTop(){
        logs.run {

            val context = context
            if(context == null){
                // A smooth scroller needs a context to be built, so without one only the instant
                // jump is possible.
                layoutManager?.scrollToPositionWithOffset(0,0)
                return@run
            }

            // Far down the list: jump to the top, otherwise scroll there smoothly
            val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
            // For example, a first visible row of 5 jumps, while row 2 or NO_POSITION (-1) scrolls
            // smoothly.
            if (firstPosition > 2) {

                layoutManager?.scrollToPositionWithOffset(0,0)

            } else {

                val smoothScroller = FragmentTripLogsTopSmoothScroller(context, 500f)
                smoothScroller.targetPosition = 0
                layoutManager?.startSmoothScroll(smoothScroller)

            }

        }
    }
}
