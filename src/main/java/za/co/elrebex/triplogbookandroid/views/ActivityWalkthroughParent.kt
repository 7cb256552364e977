/*
 * Shows a walkthrough screen whose pages, step count, overlay mask and closing are driven by
 * events from ActivityWalkthroughParentViewModel. onCreate inflates the binding, pads the root for
 * system bars, subscribes to the view model's events, then starts the walkthrough from a nested
 * bundle in the launching intent. Each page event rebuilds the content and button stacks. After a
 * posted layout pass, the content height is measured and handed back to the view model through
 * postProgress. Progress events carrying a height and a flag then resize the scroll view, and taps
 * from the created views are forwarded to the view model through the delegate callbacks.
 */
package za.co.elrebex.triplogbookandroid.views

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding2.WalkthroughBinding
import app.device.DeviceHelper
import app.event.EventObserver
import kotlin.math.max
import app.model2.WalkthroughView
import app.util.CreatorViewModelFactory
import app.dordavik.ui.AnimatedCountView
import app.dordavik.ui.ImageBannerView
import app.dordavik.ui.PlaceholderLayout
import app.dordavik.ui.TextContentView
import app.dordavik.ui.WalkthroughButtonDelegate
import app.dordavik.ui.WalkthroughButtonView
import app.dordavik.ui.WalkthroughMaskDelegate
import app.dordavik.ui.WalkthroughMaskView
import app.dordavik.ui.WalkthroughTextDelegate
import app.dordavik.ui.WalkthroughTextView
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughButtonIdentifier
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughMaskArea
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewDisplayArea
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewItemType
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier
import za.co.elrebex.triplogbookandroid.viewmodels.ActivityWalkthroughParentViewModel

/**
 * Implements the three delegate interfaces so the button, text and mask views it creates can call
 * back into it; button and text taps go to the view model, and mask taps open a dialog.
 */
class ActivityWalkthroughParent : AppCompatActivity(), WalkthroughButtonDelegate,
    WalkthroughTextDelegate, WalkthroughMaskDelegate {

    // region Properties

    private var viewBinding: WalkthroughBinding? = null

    /**
     * error() throws IllegalStateException whenever viewBinding is null, which is before onCreate
     * inflates it and after onDestroy clears it; the nullable viewBinding?. calls used elsewhere
     * simply do nothing in that window instead.
     */
    private val binding get() = viewBinding ?: error("Trying to access the binding outside of the view lifecycle.")

    /**
     * Used only when debugLogging is true, both for the height log in measureContentHeight and as
     * the tag passed to computeScrollViewHeight.
     */
    private var logTag = "WTHellScroll"

    /**
     * Stays null until setUpViewModel runs, so every use goes through a safe call.
     */
    private var viewModel: ActivityWalkthroughParentViewModel? = null

    /**
     * With this false, the height calculation log line is skipped, and false is also what
     * computeScrollViewHeight receives.
     */
    private var debugLogging = false

    // endregion

    // region Initialization

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Drawing behind the system bars is why the insets listener below must pad layout_main;
        // without it, content would sit under the status and navigation bars.
        enableEdgeToEdge()

        viewBinding = WalkthroughBinding.inflate(layoutInflater)
        // Setting a lifecycle owner lets the layout's binding expressions observe LiveData on the
        // bound view model and update automatically.
        binding.lifecycleOwner = this

        setContentView(binding.root)

        supportActionBar?.hide()

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.layout_main)) { v, insets ->
            return@setOnApplyWindowInsetsListener windowInsets(v, insets)
        }

        // Must follow inflation, because it assigns binding.viewModel and its observers touch the
        // binding.
        setUpViewModel()

        val extras = intent.extras

        if (extras != null) {
            // The arguments arrive wrapped in a nested bundle under this key; if the extras or the
            // nested bundle are missing, startWalkthrough is never called and no page is shown.
            val extraArguments = extras.getBundle("extraNavToWalkthroughParent")

            if (extraArguments != null) {
                val args = ActivityWalkthroughParentArgs.fromBundle(extraArguments)

                viewModel?.startWalkthrough(
                    args.walkthroughType,
                    args.walkthroughItemIdentifier
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        viewBinding = null
    }

    private fun setUpViewModel() {
        // ViewModelProvider returns the instance already stored for this activity when one exists,
        // for example after a rotation, so the factory lambda only runs when none is stored yet.
        viewModel = ViewModelProvider(this, CreatorViewModelFactory {
            ActivityWalkthroughParentViewModel(
                applicationContext
            )
        })[ActivityWalkthroughParentViewModel::class.java]

        binding.viewModel = viewModel

        viewModel?.broadcastReceived?.observe(this, EventObserver { _ ->
        })

        // The value is the number of steps and rebuilds the whole indicator row; the step observer
        // below only changes which indicator is active.
        viewModel?.initialStep?.observe(this, EventObserver { value ->
            rebuildStepIndicators(value)
        })

        viewModel?.step?.observe(this, EventObserver { value ->
            updateStepState(value)
        })

        viewModel?.view?.observe(this, EventObserver { walkthroughView ->
            populateWalkthroughPage(walkthroughView)
        })

        viewModel?.progress?.observe(this, EventObserver { value ->
            setScrollContainerHeight(value.first, value.second)
        })

        // Each mask event first empties frameLayout, so it never holds more than one overlay. None
        // adds a fully transparent full-size view, the two trip areas add a WalkthroughMaskView
        // that reports taps through onMaskTapped, and null leaves the frame empty.
        viewModel?.maskArea?.observe(this, EventObserver { value ->
            binding.frameLayout.removeAllViews()

            when (value) {
                EnumWalkthroughMaskArea.None -> {
                    val testView = View(this)
                    testView.background = ColorDrawable(ContextCompat.getColor(this, R.color.layout_transparent))
                    testView.layoutParams =
                        FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)

                    binding.frameLayout.addView(testView)
                }
                EnumWalkthroughMaskArea.TripCountDown,
                EnumWalkthroughMaskArea.TripTripInProgress -> {
                    val testView = WalkthroughMaskView(this, value)
                    testView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)

                    testView.setDelegate(this)

                    binding.frameLayout.addView(testView)
                }
                null -> {}
            }
        })


        // For Bottom, the top constraint of topLayout inside footerLayout is removed, so it is no
        // longer held against the top; Top and any other value leave the layout as it is.
        viewModel?.showInDisplayArea?.observe(this, EventObserver { value ->
            when (value) {
                EnumWalkthroughViewDisplayArea.Bottom -> {
                    // animate
                    val set = ConstraintSet()
                    set.clone(binding.footerLayout)
                    set.clear(binding.topLayout.id, ConstraintSet.TOP)
                    set.applyTo(binding.footerLayout)
                    TransitionManager.beginDelayedTransition(binding.footerLayout)
                }
                EnumWalkthroughViewDisplayArea.Top -> {}
                else -> {}
            }
        })

        viewModel?.close?.observe(this, EventObserver {
            finish()
        })
    }

    // endregion

    // region UI

    private fun updateStepState(position: Int) {
        // The stack also holds spacer views, so only AnimatedCountView children receive the
        // position; each of them is given the same value.
        binding.layoutWalkthroughStepStack.children.forEach {
            if (it is AnimatedCountView) {
                it.setActiveState(position)
            }
        }
    }

    /**
     * Builds numbered indicators with a 6 by 25 dp centered spacer between neighbours; for
     * example, 3 steps gives count 1, spacer, count 2, spacer, count 3, which is five children. A
     * value of zero or less leaves the stack empty.
     */
    private fun rebuildStepIndicators(numberOfSteps: Int) {
        viewBinding?.layoutWalkthroughStepStack?.removeAllViews()

        if (numberOfSteps > 0) {
            for (i in 0 until numberOfSteps) {
                val view = AnimatedCountView(this)
                view.setData(i + 1)
                viewBinding?.layoutWalkthroughStepStack?.addView(view)

                if (i < numberOfSteps - 1) {
                    val spacer = PlaceholderLayout(this)
                    val widthSpacer = DeviceHelper.instance.dpToPx(6)
                    val heightSpacer = DeviceHelper.instance.dpToPx(25)
                    val boxParams = LinearLayout.LayoutParams(widthSpacer, heightSpacer)
                    boxParams.gravity = Gravity.CENTER
                    spacer.layoutParams = boxParams

                    viewBinding?.layoutWalkthroughStepStack?.addView(spacer)
                }
            }
        }

        viewBinding?.layoutWalkthroughStepStack?.requestLayout()
    }

    /**
     * Rebuilds a page from scratch: icon, heading, content items with 10 dp spacers between them,
     * and buttons laid out through a ConstraintSet. For example, items of text then image give
     * text, spacer, image. Any exception is recorded to Crashlytics, and the page may be left
     * partly built.
     */
    private fun populateWalkthroughPage(view: WalkthroughView) {
        try {
            viewBinding?.imageView?.setImageDrawable(ContextCompat.getDrawable(this, view.imageIcon))

            viewBinding?.layoutWalkthroughContentStack?.removeAllViews()
            viewBinding?.layoutWalkthroughButtonStack?.removeAllViews()

            // The attributed heading wins whenever it is non-null; the plain heading is only a
            // fallback.
            viewBinding?.titleText?.text = view.headingAttributed ?: view.heading

            val numberOfViews = view.items.count()

            for ((index, elem) in view.items.withIndex()) {
                // Item types other than Text, TextTappable and Image add no view, but the spacer
                // after them is still added.
                when (elem.itemType) {
                    EnumWalkthroughViewItemType.Text -> {
                        val textView = TextContentView(this)
                        textView.setContent(elem.text, elem.textAttributed)
                        viewBinding?.layoutWalkthroughContentStack?.addView(textView)
                    }
                    EnumWalkthroughViewItemType.TextTappable -> {
                        val textView = WalkthroughTextView(this)
                        textView.bind(
                            elem.text,
                            elem.textAttributed,
                            this,
                            elem.textTappableIdentifier ?: EnumWalkthroughViewTextTappableIdentifier.None,
                            elem.info)
                        viewBinding?.layoutWalkthroughContentStack?.addView(textView)
                    }
                    EnumWalkthroughViewItemType.Image -> {
                        val imageBannerView = ImageBannerView(this)
                        imageBannerView.setImage(elem.imageId)
                        viewBinding?.layoutWalkthroughContentStack?.addView(imageBannerView)
                    }
                    else -> {
                        // not handled
                    }
                }

                if (index < numberOfViews - 1) {
                    val spacer = View(this)
                    val spacerHeight = DeviceHelper.instance.dpToPx(10)
                    val boxParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacerHeight)
                    spacer.layoutParams = boxParams
                    viewBinding?.layoutWalkthroughContentStack?.addView(spacer)
                }
            }

            view.buttons.forEach {
                val buttonViewTest = WalkthroughButtonView(this)

                buttonViewTest.bindButton(
                    it.buttonText,
                    it.buttonIdentifier,
                    this,
                    it.buttonInfo
                )

                buttonViewTest.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )

                // ConstraintSet keys every constraint by view id, so each button needs its own
                // generated id; without one, the constraints below could not target it.
                buttonViewTest.id = View.generateViewId()

                viewBinding?.layoutWalkthroughButtonStack?.addView(buttonViewTest)
            }

            // A single button spans the full width; several buttons form a packed horizontal chain
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.layoutWalkthroughButtonStack)

            val ids = mutableListOf<Int>()

            // The stack was emptied above, so this counts only the buttons just added for this
            // page.
            val count = binding.layoutWalkthroughButtonStack.children.count()

            binding.layoutWalkthroughButtonStack.children.forEach {
                // A width of 0 means match constraint, so each button's width comes from its start
                // and end connections or from the chain.
                constraintSet.constrainWidth(it.id, 0)
                constraintSet.constrainHeight(it.id, ConstraintSet.WRAP_CONTENT)

                constraintSet.connect(
                    it.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP)

                constraintSet.connect(
                    it.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM)

                if (count == 1) {
                    constraintSet.connect(
                        it.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START)
                    constraintSet.connect(
                        it.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END)
                }

                ids.add(it.id)
            }

            // The chain runs from the parent's left edge to its right edge in packed style, with
            // null weights; it is skipped for zero or one button.
            if (ids.count() > 1) {
                constraintSet.createHorizontalChain(
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    ids.toIntArray(),
                    null,
                    ConstraintSet.CHAIN_PACKED)
            }

            constraintSet.applyTo(binding.layoutWalkthroughButtonStack)

            // Layout is requested before posting the measurement so that the posted block runs
            // after these changes have been laid out.
            viewBinding?.layoutWalkthroughContentStack?.requestLayout()
            viewBinding?.layoutWalkthroughButtonStack?.requestLayout()
            viewBinding?.scrollView?.requestLayout()

            // give the UI time to layout before calculating height of scrollView...
            viewBinding?.footerLayout?.post {
                // use footer layout
                measureContentHeight(this)
            }
        } catch (e: Exception) {
            // Recording the exception keeps a bad page from crashing the activity.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The flag is true when the measured content is taller than the height being set. In that case
     * the scrollbar stays visible and a shadow background marks the content as scrollable;
     * otherwise the scrollbar fades and the background is removed.
     */
    private fun setScrollContainerHeight(height: Int, isMaxHeight: Boolean) {
        try {
            // This cast requires the scroll view's parent to be a ConstraintLayout; if it throws,
            // the catch block sets only the height through the generic params, with no transition
            // or background change.
            val params = binding.scrollView.layoutParams as ConstraintLayout.LayoutParams
            params.height = height

            // beginDelayedTransition has to be called before the layout params change so that the
            // resize is animated instead of jumping.
            TransitionManager.beginDelayedTransition(binding.topLayout)

             binding.scrollView.layoutParams = params

            if (isMaxHeight) {
                binding.scrollView.isScrollbarFadingEnabled = false
                binding.scrollView.background = ContextCompat.getDrawable(this, R.drawable.scroll_shadow)
            } else {
                binding.scrollView.isScrollbarFadingEnabled = true
                binding.scrollView.background = null
            }

            binding.scrollView.requestLayout()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)

            val params = viewBinding?.scrollView?.layoutParams
            params?.height = height
            viewBinding?.scrollView?.layoutParams = params
        }
    }

    // endregion

    // region Delegates

    override fun onTextTapped(whichView: EnumWalkthroughViewTextTappableIdentifier, param: List<Pair<String, Any?>>?) {
        viewModel?.onTextTapped(whichView, param)
    }

    override fun onButtonTapped(whichButton: EnumWalkthroughButtonIdentifier, param: List<Pair<String, Any?>>?) {
        viewModel?.onButtonClicked(whichButton, param)
    }

    /**
     * Masked areas answer a tap with an explanatory dialog instead of acting, and None has no
     * response.
     */
    override fun onMaskTapped(maskArea: EnumWalkthroughMaskArea) {
        when (maskArea) {
            EnumWalkthroughMaskArea.TripCountDown ->
                showCompleteWalkthroughFirstDialog("The countdown buttons are tappable but it is important to complete this Walkthrough first.\n\nOnce you've determined that your trips start and stop automatically, you can explore the app functionality further.")
            EnumWalkthroughMaskArea.TripTripInProgress ->
                showCompleteWalkthroughFirstDialog("The Trip In Progress buttons are tappable but it is important to complete this Walkthrough first.\n\nOnce you've determined that your trips start and stop automatically, you can explore the app functionality further.")
            EnumWalkthroughMaskArea.None -> {}
        }
    }

    private fun showCompleteWalkthroughFirstDialog(message: String) {
        LibraryDialogsAlertCustom01Helper.showOkDialog(
            "Complete Walkthrough First",
            message,
            this, true,
            ProjectGeneralHelper.instance.getDrawable(this, R.drawable.icon96_walkthrough))
    }

    // endregion

    // region Calculations

    companion object {

        /**
         * Measures each content child at the stack's exact width and sums the children's current
         * heights, then adds 5 percent. For example, children of 400 and 200 give 600, which
         * becomes 630. The larger of that sum and the stack's own height, the top layout's height
         * plus 30 dp, and the scroll view's height go to computeScrollViewHeight. Its result is
         * posted to the view model together with whether the stack is taller than that result.
         */
        private fun measureContentHeight(activity: ActivityWalkthroughParent) {

            // The stack is measured at its exact current width with no height limit, so its
            // children wrap to the width they are actually given.
            activity.binding.layoutWalkthroughContentStack.measure(
                MeasureSpec.makeMeasureSpec(activity.binding.layoutWalkthroughContentStack.width, MeasureSpec.EXACTLY),
                MeasureSpec.UNSPECIFIED)

            val width = activity.binding.layoutWalkthroughContentStack.width

            var calculatedHeight = 0

            activity.binding.layoutWalkthroughContentStack.children.forEach {
                val itemWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                it.measure(itemWidthMeasureSpec, MeasureSpec.UNSPECIFIED)
                calculatedHeight += it.height
            }

            // extraHeight is a Double and toInt truncates it; for example, 605 gives 30.25, which
            // adds 30.
            val extraHeight = calculatedHeight * 0.05
            val bufferedHeight = calculatedHeight + extraHeight.toInt()

            try {
                var topHeight = activity.binding.topLayout.height
                topHeight += DeviceHelper.instance.dpToPx(30)

                // Taking the maximum means neither a low sum nor a low measured height can make
                // the container shorter than the other value.
                val maxHeight = max(activity.binding.layoutWalkthroughContentStack.height, bufferedHeight)

                if (activity.debugLogging) {
                    Log.i(activity.logTag, "HEIGHT CALCULATION: Calculated Content Height: $bufferedHeight. Measured Height: ${activity.binding.layoutWalkthroughContentStack.height}. Height to be used: $maxHeight.")
                }

                val maxContentHeight = DeviceHelper.instance
                    .computeScrollViewHeight(
                        activity,
                        80,
                        topHeight,
                        activity.binding.scrollView.height,
                        maxHeight,
                        activity.debugLogging,
                        activity.logTag)

                // The second argument compares the stack's laid-out height, not the buffered sum,
                // against the computed container height.
                activity.viewModel?.postProgress(
                    maxContentHeight,
                    activity.binding.layoutWalkthroughContentStack.height > maxContentHeight)

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Pads the view by the system bar insets on all four sides. Because the insets are
         * returned rather than consumed, descendant views still receive them.
         */
        private fun windowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply the system bar insets as padding to the view.
            v.updatePadding(
                    left = systemBarsInsets.left,
                    top = systemBarsInsets.top,
                    right = systemBarsInsets.right,
                    bottom = systemBarsInsets.bottom
            )

            // Return CONSUMED if you don't want the window insets to keep being
            // passed down to descendant views.
            return insets
        }
    }

    // endregion

}
