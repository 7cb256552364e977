/*
 * Shows one report entry whose combined title-and-intro text has the title styled within it. bind
 * sets the view model and item and flushes them. It then registers a pre-draw callback on the text
 * view that rebuilds the text as a SpannableString, adding a ViewPairSpan over the whole text with
 * the image background view, the text view and 15. The item is cast again inside the callback, so
 * an item of another type leaves the text empty.
 */
package za.co.elrebex.triplogbookandroid.recyclers.viewholders

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.ui.library.BaseBindingViewHolder
import app.databinding2.FragmentReportsBinding
import app.device.DeviceHelper
import ui.ViewPairSpan
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel

class ReportItemViewHolder(val binding: FragmentReportsBinding) : BaseBindingViewHolder(binding) {

    companion object {
        // The name the adapter reaches the factory by
        fun factory(parent: ViewGroup): ReportItemViewHolder = create(parent)

        fun create(parent: ViewGroup): ReportItemViewHolder {
            val viewInflater = FragmentReportsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReportItemViewHolder(viewInflater)
        }
    }

    override fun bind(viewModel: ViewModel?, baseItem: Any?, position: Int) {
        binding.viewModel = viewModel as? FragmentReportsViewModel
        binding.item = baseItem as? ReportItem

        binding.executePendingBindings()

        DeviceHelper.instance.addPreDrawCallback(binding.layoutTitleAndIntro) {
            // The plain text set here is replaced by the styled version assigned at the end of the
            // callback.
            binding.layoutTitleAndIntro.text = (baseItem as? ReportItem)?.getTitleAndIntro()

            var bodyLocal = (baseItem as? ReportItem)?.getTitleAndIntro() ?: ""
            var titleLocal = (baseItem as? ReportItem)?.title ?: ""

            val spannable = SpannableString(bodyLocal)
            val textColor = ContextCompat.getColor(binding.layoutTitleAndIntro.context.applicationContext, R.color.colorAccent)
            // indexOf finds only the first occurrence. For example, the title "Trips" in "Trips:
            // Trips logged" gives 0, so only characters 0 to 5 are styled.
            val titleFound = spannable.indexOf(titleLocal)
            // Highlight the title inside the combined title and intro text
            if (titleFound != -1) {
                // The end index is the start plus the title length. INCLUSIVE_INCLUSIVE also
                // extends the styling to text inserted at either edge of the range.
                spannable.setSpan(RelativeSizeSpan(1.2f), titleFound, titleFound + titleLocal.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), titleFound, titleFound + titleLocal.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(textColor), titleFound, titleFound + titleLocal.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            spannable.setSpan(ViewPairSpan(binding.layoutImageBackground, binding.layoutTitleAndIntro, 15), 0, bodyLocal.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.layoutTitleAndIntro.text = spannable
        }
    }
}
