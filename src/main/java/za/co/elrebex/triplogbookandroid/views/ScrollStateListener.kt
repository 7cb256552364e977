package za.co.elrebex.triplogbookandroid.views

import androidx.recyclerview.widget.RecyclerView

/**
 * The target index is fixed when the listener is created. The first idle state after a scroll
 * opens that item once.
 */
class ScrollStateListener(private val fragment: FragmentFAQ, private val index: Int): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // When scrolling stops, simulate a click on the target item
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.smoothScrollToFAQItemAndOpenItem(index)

            // Remove the listener to prevent repeated calls
            fragment.recyclerView.removeOnScrollListener(this)
        }
    }
}
