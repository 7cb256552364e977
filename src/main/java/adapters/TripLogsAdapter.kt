/*
 * Feeds DraraRex trip rows from a paging source into a RecyclerView, building DraraRexViewHolder
 * rows and binding each to the shared FragmentTripLogsViewModel. The RecyclerView attach and
 * detach callbacks are routed through onHolderAttached and onHolderDetached, which run the base
 * behaviour before changing the row's selection. updateSelected works on the currently loaded
 * snapshot: it finds trips by tripId, changes their tripBusyConfirming flag in place and notifies
 * only those positions so just those rows rebind.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drararex.ui.DraraRexViewHolder
import app.ui.library.BaseBindingViewHolder
import app.ui.library.BasePagingAdapter
import app.ui.library.ListItem
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel

class TripLogsAdapter(private val viewModel: FragmentTripLogsViewModel) : BasePagingAdapter() {

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder = DraraRexViewHolder.create(parent)

    override fun bindItem(holder: BaseBindingViewHolder, position: Int) {
        val theDraraRex = getItem(position)
        // The view model is handed to every row, so all rows call back into the same
        // FragmentTripLogsViewModel.
        holder.bind(viewModel, theDraraRex, position)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {

        // The cast holds because createHolder only produces DraraRexViewHolder, which this adapter
        // treats as a BaseBindingViewHolder.
        onHolderDetached(holder as BaseBindingViewHolder)

    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

        onHolderAttached(holder as BaseBindingViewHolder)

    }

    /**
     * A DraraRexViewHolder is selected when attached and deselected when detached, so selection
     * follows whether its row is on screen.
     */
    fun onHolderAttached(holder: BaseBindingViewHolder) {
        // The base adapter's attach handling runs before the row is selected.
        super.onViewAttachedToWindow(holder)
        if (holder is DraraRexViewHolder)
            holder.select()
    }

    fun onHolderDetached(holder: BaseBindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is DraraRexViewHolder)
            holder.deselect()
    }

    // Flags the listed trips as busy confirming; an empty list clears the flag on every flagged trip
    fun updateSelected(theItems: MutableList<String>) {

        if (theItems.isNotEmpty()) {
            for (theitem in theItems) {
                val thePosition: Int =
                    snapshot().indexOfFirst {
                        if (it is DraraRex) {
                            it.tripId == theitem
                        } else
                            false
                    }

                // An id that is not among the loaded items gives -1 and is skipped. A duplicate id
                // flags the same row again and notifies it twice.
                if (thePosition != -1) {
                    val theDraraRex: DraraRex = getItem(thePosition) as DraraRex
                    // The item is changed in place, so the row only redraws because of the
                    // notifyItemChanged call that follows.
                    theDraraRex.tripBusyConfirming = true
                    notifyItemChanged(thePosition)
                }

            }
        } else {
            // The flagged items are gathered first and cleared in a second pass. For example, with
            // A, B and C loaded and A and C flagged, positions 0 and 2 are cleared and notified,
            // and B is left alone.
            val theItems: ArrayList<ListItem> = arrayListOf()
            for (theitem in snapshot()) {
                if (theitem is DraraRex) {
                    if (theitem.tripBusyConfirming) {theItems.add(theitem)}
                }
            }
            for (theitem in theItems) {
                if (theitem is DraraRex) {
                    val thePosition: Int =
                        snapshot().indexOfFirst {
                            if (it is DraraRex) {
                                it.tripId == theitem.tripId
                            } else
                                false
                        }

                    if (thePosition != -1) {
                        val theDraraRex: DraraRex = getItem(thePosition) as DraraRex
                        theDraraRex.tripBusyConfirming = false
                        notifyItemChanged(thePosition)
                    }
                }
            }
        }
    }
}
