package app.drararex.proposition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

    private var item: ValuePropositionItemMini? = null
    private var position = 0
    private var scale = 0f
    private var callback: PropositionCallback? = null

    companion object {
        fun newInstance(item: ValuePropositionItemMini, position: Int, scale: Float, callback: PropositionCallback?): PropositionFragment =
            PropositionFragment().also {
                it.item = item
                it.position = position
                it.scale = scale
                it.callback = callback
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ImageTextBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_entitlement_subscribe_detail, container, false)
        item?.let { proposition ->
            binding.labelText.text = proposition.propositionAttributedText ?: proposition.propositionText
            proposition.propositionBackgroundImage?.let { binding.iconImage.setImageResource(it) }
        }
        if (scale > 0) binding.root.minimumHeight = scale.toInt()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        callback?.onValuePropositionChanged(item)
    }
}
