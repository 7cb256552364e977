/*
 * Shows a full-screen notice dialog whose message text is styled with fonts, sizes and a color,
 * then animates the detail area to a computed height. The base dialog calls createDialogView,
 * which inflates the layout, installs the styled text and defers the height sizing until the views
 * are measured. onViewCreated then creates the view model, binds it, subscribes to its dismiss
 * event and starts loading. The binding lives only between inflation and onDestroyView, and the
 * height animation reads it null-safely because frames may still arrive after that.
 */
package za.co.elrebex.triplogbookandroid.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.databinding2.SettingsPanelBinding
import app.device.DeviceHelper
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.dialog.ScalableDialogFragment
import panels.PanelViewModel
import typeface.TypefaceSpan
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class FragmentNotice : ScalableDialogFragment() {
    private var _binding: SettingsPanelBinding? = null
    private var viewModel: PanelViewModel? = null
    val isBackEnabled: Boolean
        get() = true
    val scaleFactor: Float
        get() = 0.95f
    override fun isFullScreen(): Boolean
        = true

    private val binding: SettingsPanelBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after inflation because it assigns binding.viewModel; the dismiss observer is
        // attached before loading starts.
        this.onSetupViewModel()

        this.startLoading()
    }

    fun onCreateViewSubclass(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root gets no layout params from a container.
        _binding = SettingsPanelBinding.inflate(inflater)

        binding.lifecycleOwner = this

        // Heights are still 0 right after inflation, so the sizing is deferred to a pre-draw
        // callback.
        DeviceHelper.addPreDrawCallback(binding.layoutDetail) {
            this.setScrollHeight()
        }

        // With no context attached, the message text is not set here.
        context?.let {
            binding.messageText.text = buildSpannedText(
                it,
                    ProjectConstants.getNoticeText(it),
                listOf("How do we protect your privacy?", "How do we enable you to protect your data?"),
                listOf(
                    "All Trips Report",
                    ProjectConstants.getNoticeHeading(it),
                    ProjectConstants.getNoticeSubheading(it)
                )
            )
        }

        return binding.root
    }

    /**
     * Applies three layers of spans. First, a regular font, size 17 and dark gray cover the whole
     * text. Next, a medium font and size 18 go on every match of each child title. Last, a medium
     * font alone goes on every match of each bolded title, so those keep size 17.
     */
    private fun buildSpannedText(context: Context, mainMessage: String, childBoldedTitles: List<String>, boldedTitles: List<String>): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(mainMessage)
        // The spannable's text is mainMessage itself, so this search finds it at 0 and the base
        // spans cover the whole text.
        val startIndex = spannable.indexOf(mainMessage)
        if (startIndex != -1) {
            val endIndex = startIndex + mainMessage.length
            spannable.setSpan(TypefaceSpan(Typeface.create(ResourcesCompat.getFont(context, R.font.rubik_regular), Typeface.NORMAL)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(17, true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Unlike the other spans, this one is inclusive at both ends, so text inserted at
            // either edge also takes the color.
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.darkGray)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        for (bolded in childBoldedTitles) {
            var found = true
            var start = 0
            // Each search resumes at the end of the previous match, so matches never overlap: a
            // 10-character title found at 40 is next searched from 50, and the loop stops at the
            // first miss.
            while (found) {
                val boldIndex = spannable.indexOf(bolded, start)
                if (boldIndex != -1) {
                    val endOfBoldIndex = boldIndex + bolded.length
                    spannable.setSpan(TypefaceSpan(Typeface.create(ResourcesCompat.getFont(context, R.font.rubik_medium), Typeface.NORMAL)), boldIndex, endOfBoldIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(AbsoluteSizeSpan(18, true), boldIndex, endOfBoldIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start = endOfBoldIndex
                } else {
                    found = false
                }
            }
        }


        // A title in both lists gets both medium-font spans; no size span is added in this loop,
        // so it keeps whatever size the earlier spans gave.
        for (bolded in boldedTitles) {
            var found = true
            var start = 0
            while (found) {
                val boldIndex = spannable.indexOf(bolded, start)
                if (boldIndex != -1) {
                    val endOfBoldIndex = boldIndex + bolded.length
                    spannable.setSpan(TypefaceSpan(Typeface.create(ResourcesCompat.getFont(context, R.font.rubik_medium), Typeface.NORMAL)), boldIndex, endOfBoldIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start = endOfBoldIndex
                } else {
                    found = false
                }
            }
        }
        return spannable
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared after super; later access through binding throws, which is why the animator
        // reads _binding.
        _binding = null
    }

    /**
     * Scoped to this dialog rather than the activity; with no activity attached, the view model
     * stays null, binding.viewModel is set to null and no dismiss observer is attached.
     */
    private fun onSetupViewModel() {
        viewModel = activity?.let {
            ViewModelProvider(
                this, SavedStateCreatorFactory(
                    { PanelViewModel(it.application) },
                    this,
                    null
                )
            ).get(PanelViewModel::class.java)
        }

        binding.viewModel = viewModel
        this.viewModel?.dismissEvent?.observe(
            this,
            EventObserver {
                dismiss()
            })
    }

    private fun startLoading() {
        this.viewModel?.startLoading()
    }

    private fun setScrollHeight() {
        // A second deferral, on the whole layout, so all three heights passed below are read after
        // measurement.
        DeviceHelper.addPreDrawCallback(binding.layoutEntireView) {
            context?.let {
                val height = DeviceHelper.computeScrollViewHeight(
                    it,
                    25,
                    binding.layoutEntireView.height,
                    binding.layoutDetail.height,
                    binding.messageText.height,
                    false,
                    ""
                )

                // Animates only when the computed height differs; for example, a detail view at
                // 400 with a computed 300 is animated from 400 down to 300 over 1000 ms.
                if (binding.layoutDetail.height != height) {
                    val target = if (binding.layoutDetail.height > height) {
                        (binding.layoutDetail.height - height) * -1
                    } else
                        (height - binding.layoutDetail.height)

                    val animator = ValueAnimator.ofInt(
                        binding.layoutDetail.height,
                        height
                    )

                    // Each frame applies the animated height to the detail view
                    animator.addUpdateListener {
                        // Reads _binding instead of binding because frames can keep arriving after
                        // onDestroyView has nulled it; the getter would throw there, whereas here
                        // the update is simply skipped.
                        val layoutParams = _binding?.layoutDetail?.layoutParams
                        layoutParams?.height = it.animatedValue as Int
                        _binding?.layoutDetail?.layoutParams = layoutParams
                    }

                    animator.duration = 1000

                    animator.start()
                }
            }
        }
    }

    // The base dialog's names: back (and a touch outside) closes the notice, it takes scaleFactor
    // of the screen's width, and onCreateViewSubclass builds its view.
    override fun isCancelable(): Boolean = isBackEnabled

    override fun getWidthRatio(): Float = scaleFactor

    override fun createDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateViewSubclass(inflater, container, savedInstanceState)
}
