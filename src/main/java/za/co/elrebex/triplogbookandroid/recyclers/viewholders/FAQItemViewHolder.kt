/*
 * Binds one FAQ entry and the FAQ screen's view model into an inflated FaqBinding layout, and can
 * briefly tint the entry's card to mark it as picked. The factory inflates the layout without
 * attaching it to the parent. bind applies the cast values and flushes them at once, and
 * flashSelect swaps the card background before a delayed reset.
 */
package za.co.elrebex.triplogbookandroid.recyclers.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.ui.library.BaseBindingViewHolder
import app.databinding2.FaqBinding
import app.device.DeviceHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.FAQItem
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel

class FAQItemViewHolder(val binding: FaqBinding) : BaseBindingViewHolder(binding) {

    companion object factory {
        fun create(parent: ViewGroup): FAQItemViewHolder {
            val viewInflater = FaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FAQItemViewHolder(viewInflater)
        }
    }

    override fun bind(viewModel: ViewModel?, baseItem: Any?, position: Int) {
        binding.viewModel = viewModel as? FragmentFAQViewModel
        binding.setItem(baseItem as? FAQItem)

        binding.executePendingBindings()
    }

    fun flashSelect(context: Context) {
        binding.card.background = ContextCompat.getDrawable(context, R.drawable.rounded_corners_beige)

        DeviceHelper.instance.runDelayed(100) {
            // Setting null removes the background entirely, so the card does not return to any
            // background it had before the flash.
            binding.card.background = null
        }
    }
}
