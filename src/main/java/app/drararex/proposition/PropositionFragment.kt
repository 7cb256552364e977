/*
 * Shows one value-proposition page and reports it when the page resumes. newInstance fills the
 * fields directly and also writes the item and scale into the arguments. When the system makes the
 * fragment again, those fields start empty, so onCreate rebuilds them from the arguments and looks
 * for the callback in the parent fragment. onCreateView draws the text, the image and the minimum
 * height from those fields.
 */
package app.drararex.proposition

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding2.ImageTextBinding
import app.model2.ValuePropositionItemMini
import za.co.elrebex.triplogbookandroid.R

/**
 * One page of the subscribe screen's value-proposition pager: the proposition's text over its
 * background image, at the pager's height. The callback hears which page is showing.
 */
class PropositionFragment : Fragment() {

    /**
     * Null until newInstance sets it or onCreate rebuilds it from the arguments.
     */
    private var item: ValuePropositionItemMini? = null
    private var position = 0
    private var scale = 0f
    /**
     * Not stored in the arguments, so after the system makes the page again this comes from the
     * parent fragment instead.
     */
    private var callback: PropositionCallback? = null

    companion object {
        fun newInstance(item: ValuePropositionItemMini, position: Int, scale: Float, callback: PropositionCallback?): PropositionFragment =
            PropositionFragment().also {
                it.item = item
                it.position = position
                it.scale = scale
                it.callback = callback
                // The system keeps these, for a page it makes again after rotation or process death
                it.arguments = bundleOf("identifier" to item.propositionIdentifier, "text" to item.propositionText,
                    "attributedText" to item.propositionAttributedText, "image" to item.propositionBackgroundImage,
                    "dark" to item.propositionBackgroundIsDark, "scale" to scale)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A non-null item means newInstance already filled the fields, so the arguments are read
        // only for a page the system made again.
        if (item == null && args != null) {
            // The identifier is required. An image of 0, which getInt also returns for a missing
            // key, is read as no image.
            item = ValuePropositionItemMini(args.getString("identifier")!!, args.getString("text"),
                args.getCharSequence("attributedText")?.let { SpannableStringBuilder(it) }, args.getInt("image").takeIf { it != 0 }, args.getBoolean("dark"))
            scale = args.getFloat("scale")
            // The pager's screen, which the pages tell
            callback = parentFragment as? PropositionCallback
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToRoot leaves adding the view to the container.
        val binding: ImageTextBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_entitlement_subscribe_detail, container, false)
        item?.let { proposition ->
            binding.labelText.text = proposition.propositionAttributedText ?: proposition.propositionText
            proposition.propositionBackgroundImage?.let { binding.iconImage.setImageResource(it) }
        }
        // toInt truncates, so a scale of 480.7 gives 480. A scale of 0 or less leaves the layout's
        // minimum height as it is.
        if (scale > 0) binding.root.minimumHeight = scale.toInt()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and passes the item as it is, even when it is null.
        callback?.onValuePropositionChanged(item)
    }
}
