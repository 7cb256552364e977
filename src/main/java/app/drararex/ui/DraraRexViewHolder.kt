/*
 * Binds one trip-log item into a card row and restyles the card depending on whether it sits at
 * position 0. bind sets the binding variables and the trip costs, closes the gap menu, and
 * attaches click listeners that call back into FragmentTripLogsViewModel. It then runs
 * updateLayout at once if the card has been laid out before, or otherwise from a one-shot global
 * layout listener, because updateLayout measures label positions and sizes. select and deselect
 * are called from outside, and the selected flag only decides whether getLogText returns the bound
 * trip id.
 */
package app.drararex.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.ItemDraraRexBinding
import app.device.DeviceHelper
import app.ui.library.BaseBindingViewHolder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.DraraRex
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel

class DraraRexViewHolder(
    private val binding: ItemDraraRexBinding,
    private val context: Context
) : BaseBindingViewHolder(binding) {

    /**
     * Changed only by select and deselect, and read only by getLogText.
     */
    private var selected = false
    private var expanded = false
    private var firstItem = false
    /**
     * Stays true for the holder's lifetime after the first layout pass, so later binds call
     * updateLayout directly instead of registering another listener.
     */
    private var laidOut = false

    companion object {
        /**
         * Inflates with attachToRoot false, so the parent supplies layout params but attaching the
         * view is left to the caller.
         */
        fun create(parent: ViewGroup): DraraRexViewHolder {
            val binding = ItemDraraRexBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DraraRexViewHolder(binding, parent.context)
        }
    }

    /**
     * Both arguments are cast with as?, so a view model or item of another type binds null instead
     * of throwing.
     */
    override fun bind(viewModel: ViewModel?, item: Any?, position: Int) {
        binding.setViewModel(viewModel as? FragmentTripLogsViewModel)
        binding.setDraraRex(item as? DraraRex)

        firstItem = position == 0
        binding.setFirstItem(firstItem)

        // Before the first layout the labels have no real x, width or height, so updateLayout
        // waits for a global layout listener that removes itself on its first call.
        if (!laidOut) {
            binding.cardLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.cardLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    laidOut = true
                    updateLayout()
                }
            })
        }

        // Show the costs for the trip's date, if it has one
        val tripDateTimeUtc = (item as? DraraRex)?.tripDateTimeUTCLong
        if (tripDateTimeUtc != null) {
            val fragmentModel = viewModel as? FragmentTripLogsViewModel
            val tripCost = fragmentModel?.getTripCosts(tripDateTimeUtc)
            if (tripCost != null) {
                binding.setFuelCostPerDU(tripCost.fuelCostPerDU)
                binding.setTcoPerDU(tripCost.tcoPerDU)
            } else {
                // Costs are cleared whenever none are found, so a reused holder never keeps the
                // previous item's values.
                binding.setFuelCostPerDU(null)
                binding.setTcoPerDU(null)
            }
        } else {
            binding.setFuelCostPerDU(null)
            binding.setTcoPerDU(null)
        }

        // The holder is reused across items, so the menu is closed and its state reapplied on every
        // bind.
        expanded = false
        binding.actionMenu.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.menuOverlay.visibility = if (expanded) View.VISIBLE else View.GONE

        // The menu button and the overlay only toggle the menu; each gap button closes it first
        // and then passes the item's tripGap, possibly null, to the view model.
        binding.menuButton.setOnClickListener {
            toggleExpanded()
        }
        binding.fillGapButton.setOnClickListener {
            toggleExpanded()
            (viewModel as? FragmentTripLogsViewModel)?.fillGap(false, (item as? DraraRex)?.tripGap)
        }
        binding.ignoreGapButton.setOnClickListener {
            toggleExpanded()
            (viewModel as? FragmentTripLogsViewModel)?.ignoreGap((item as? DraraRex)?.tripGap)
        }
        // Differs from fillGapButton only in the true flag passed to fillGap.
        binding.fillGapAltButton.setOnClickListener {
            toggleExpanded()
            (viewModel as? FragmentTripLogsViewModel)?.fillGap(true, (item as? DraraRex)?.tripGap)
        }
        binding.menuOverlay.setOnClickListener {
            toggleExpanded()
        }
        // The card opens its trip for editing; a long press asks to delete it
        binding.root.setOnClickListener {
            (item as? DraraRex)?.let { (viewModel as? FragmentTripLogsViewModel)?.onEditItemClicked(it) }
        }
        // The press counts as consumed only when the let chain yields non-null, so it is left
        // unconsumed if either the item or the view model cast fails.
        binding.root.setOnLongClickListener {
            (item as? DraraRex)?.let { (viewModel as? FragmentTripLogsViewModel)?.onDeleteClick(it) } != null
        }

        // Forces the pending binding expressions to run now, so label texts are current before
        // updateLayout measures them.
        binding.executePendingBindings()
        if (laidOut) {
            updateLayout()
        }
    }

    /**
     * The action menu and the overlay are always shown or hidden together, so a tap outside the
     * menu lands on the overlay and closes it.
     */
    private fun toggleExpanded() {
        expanded = !expanded
        binding.actionMenu.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.menuOverlay.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    /**
     * Returns null unless select was called after the last deselect, and reads the trip id from
     * the binding, so it follows the most recent bind.
     */
    fun getLogText(): String? {
        return if (selected) binding.draraRex?.tripId else null
    }

    /**
     * For the first item, the tag spans from paddingPx left of the trip id label to paddingPx past
     * the end of the odometer text. With paddingPx 8, tripIdLabel.x 16, odometerLabel.x 100 and a
     * 50 px odometer text, tagWidth is 50 + 100 + 8 - (16 - 8) = 150. tagMarginLeft is passed to
     * setMargins as the right margin, and the top margin of -paddingPx lifts the tag above the
     * label.
     */
    private fun updateLayout() {
        if (firstItem) {
            val paddingDp = 4
            val paddingPx = DeviceHelper.instance.dpToPx(paddingDp)
            val tagWidth = (binding.odometerLabel.paint.measureText(binding.odometerLabel.text.toString()) +
                binding.odometerLabel.x + paddingPx - (binding.tripIdLabel.x - paddingPx)).toInt()
            val tagHeight = binding.tripIdLabel.height + paddingPx * 2
            val tagMarginLeft = (binding.odometerLabel.width - binding.odometerLabel.paint.measureText(binding.odometerLabel.text.toString()) - paddingPx).toInt()

            val layoutParams = binding.tagView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = tagWidth
            layoutParams.height = tagHeight
            layoutParams.setMargins(0, -paddingPx, tagMarginLeft, 0)

            binding.tagView.visibility = View.VISIBLE
            binding.tripIdLabel.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            binding.odometerLabel.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))

            val selectedLogCardLabelFont = ResourcesCompat.getFont(context, R.font.font_selected_log_card_label)
            binding.odometerLabel.typeface = Typeface.create(selectedLogCardLabelFont, Typeface.NORMAL)
        } else {
            binding.tagView.visibility = View.GONE
            binding.tripIdLabel.setTextColor(ContextCompat.getColor(context, R.color.colorTripCardDeselectedTripIdLabel))
            binding.odometerLabel.setTextColor(ContextCompat.getColor(context, R.color.colorTripCardDeselectedOdometerLabel))

            val deselectedLogCardLabelFont = ResourcesCompat.getFont(context, R.font.font_deselected_log_card_label)
            binding.odometerLabel.typeface = Typeface.create(deselectedLogCardLabelFont, Typeface.NORMAL)
        }

        // Needed so that the changed width, height and margins of tagView take effect.
        binding.tagView.requestLayout()
    }

    fun deselect() {
        selected = false
    }

    /**
     * Unlike deselect, this also reruns updateLayout.
     */
    fun select() {
        selected = true
        updateLayout()
    }
}
