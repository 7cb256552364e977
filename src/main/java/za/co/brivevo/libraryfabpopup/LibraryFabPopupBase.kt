/*
 * Builds a floating action button menu: a base button with up to five labelled items stacked above
 * it, set up from XML attributes and animated open and closed with ConstraintSet changes. Opening
 * runs in two stages. applyClickableConstraints makes the enabled items VISIBLE at alpha 0.1 and
 * attaches their click listeners. When that short transition ends, applyVisibleConstraints stacks
 * each item on top of the one below it at alpha 1. Closing reverses this: applyHiddenConstraints
 * pulls every item down to the parent bottom at alpha 0.1, and when that transition ends
 * applyGoneConstraints hides them. The private _isOpen flag is shared by the base button toggle,
 * the overlay tap and hideIfOpen, while numberOfVisibleFabs and the five Hide flags decide which
 * items take part.
 */
package za.co.brivevo.libraryfabpopup

import app.device.DeviceHelper
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import za.co.elrebex.triplogbookandroid.R
import app.event.Event

/**
 * The JvmOverloads constructor gives the three View constructors that layout inflation and code
 * need. Every child reference is looked up once in init, and all later methods reach them through
 * null-safe calls, so a view missing from the layout is skipped rather than failing.
 */
class LibraryFabPopupBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read only by openFabMenu. While it is false the overlay is never made visible, so the
     * overlay's close-on-tap listener cannot fire.
     */
    internal var shouldShowTransparentBackgroundWhenFabOpen = false

    /**
     * A true flag keeps that item out of the menu even when its index is within
     * numberOfVisibleFabs. The flags are read only while opening, so a change takes effect on the
     * next openFabMenu.
     */
    var fabButtonBottomUpOneHide = false
    var fabButtonBottomUpTwoHide = false
    var fabButtonBottomUpThreeHide = false
    var fabButtonBottomUpFourHide = false
    var fabButtonBottomUpFiveHide = false

    /**
     * Set to true at the end of openFabMenu and to false in closeFabMenu. The base button toggle
     * and the overlay use it to decide between opening and closing.
     */
    private var _isOpen = false

    /**
     * Holds the toggle listener built by showFabBase. hideFabBase sets it to null after detaching
     * it from the base button.
     */
    private var _fabClickListener: OnClickListener? = null

    /**
     * Called after the built-in toggle, with fabBase as the view, so by then the menu has already
     * started to open or close.
     */
    var mFabClickListenerBaseExternal: OnClickListener? = null
    /**
     * The five item listeners are attached to both text views of an item each time the menu opens,
     * and removed again in closeFabMenu. Assigning one while the menu is open has no effect until
     * the next open.
     */
    var mFabClickListenerBottomUpOne: OnClickListener? = null
    var mFabClickListenerBottomUpTwo: OnClickListener? = null
    var mFabClickListenerBottomUpThree: OnClickListener? = null
    var mFabClickListenerBottomUpFour: OnClickListener? = null
    var mFabClickListenerBottomUpFive: OnClickListener? = null

    /**
     * Item n takes part only when this value is at least n. For example, 3 enables items 1 to 3; 0
     * or a negative value enables none; anything above 5 acts like 5. init overwrites it from the
     * numberOfVisibleFabs attribute, which defaults to 1.
     */
    var numberOfVisibleFabs = 1

    /**
     * Every ConstraintSet here is cloned from this layout and applied back to it, and the
     * transitions run on it. When it is null, openFabMenu and closeFabMenu return without doing
     * anything.
     */
    private var containerLayout: ConstraintLayout? = null
    /**
     * Made visible only when the menu opens with shouldShowTransparentBackgroundWhenFabOpen set,
     * and hidden again in closeFabMenu.
     */
    private var overlayView: View? = null
    /**
     * Item 1 is anchored to this button's top when the menu opens, and the button itself is
     * rotated, scaled and tinted by the methods below.
     */
    internal var fabBase: FloatingActionButton? = null

    /**
     * Each item has four views. The LinearLayout carries the constraints, alpha and visibility.
     * The AppCompatTextView gets the label text, style and label background. The TextView gets the
     * color-tinted layered background. The ImageView gets the icon. Both text views receive the
     * item's click listener.
     */
    private var layoutBottomUpOne: LinearLayout? = null
    var fabTextViewBottomUpOne: AppCompatTextView? = null
    private var textViewBottomUpOne: TextView? = null
    var fabButtonBottomUpOneImageView: ImageView? = null

    private var layoutBottomUpTwo: LinearLayout? = null
    var fabTextViewBottomUpTwo: AppCompatTextView? = null
    private var textViewBottomUpTwo: TextView? = null
    var fabButtonBottomUpTwoImageView: ImageView? = null

    private var layoutBottomUpThree: LinearLayout? = null
    var fabTextViewBottomUpThree: AppCompatTextView? = null
    private var textViewBottomUpThree: TextView? = null
    var fabButtonBottomUpThreeImageView: ImageView? = null

    private var layoutBottomUpFour: LinearLayout? = null
    var fabTextViewBottomUpFour: AppCompatTextView? = null
    private var textViewBottomUpFour: TextView? = null
    var fabButtonBottomUpFourImageView: ImageView? = null

    private var layoutBottomUpFive: LinearLayout? = null
    var fabTextViewBottomUpFive: AppCompatTextView? = null
    private var textViewBottomUpFive: TextView? = null
    var fabButtonBottomUpFiveImageView: ImageView? = null

    init {
        // The layout is inflated straight into this view, so the lookups below search this view's
        // own children. Any id that is not found leaves its field null.
        inflate(context, R.layout.library_fab_popup_base, this)
        containerLayout = findViewById(R.id.container)
        overlayView = findViewById(R.id.overlay)
        fabBase = findViewById(R.id.fabBase)
        layoutBottomUpOne = findViewById(R.id.layoutBottomUpOne)
        fabTextViewBottomUpOne = findViewById(R.id.fabTextViewBottomUpOne)
        textViewBottomUpOne = findViewById(R.id.textViewBottomUpOne)
        fabButtonBottomUpOneImageView = findViewById(R.id.imageViewBottomUpOne)
        layoutBottomUpTwo = findViewById(R.id.layoutBottomUpTwo)
        fabTextViewBottomUpTwo = findViewById(R.id.fabTextViewBottomUpTwo)
        textViewBottomUpTwo = findViewById(R.id.textViewBottomUpTwo)
        fabButtonBottomUpTwoImageView = findViewById(R.id.imageViewBottomUpTwo)
        layoutBottomUpThree = findViewById(R.id.layoutBottomUpThree)
        fabTextViewBottomUpThree = findViewById(R.id.fabTextViewBottomUpThree)
        textViewBottomUpThree = findViewById(R.id.textViewBottomUpThree)
        fabButtonBottomUpThreeImageView = findViewById(R.id.imageViewBottomUpThree)
        layoutBottomUpFour = findViewById(R.id.layoutBottomUpFour)
        fabTextViewBottomUpFour = findViewById(R.id.fabTextViewBottomUpFour)
        textViewBottomUpFour = findViewById(R.id.textViewBottomUpFour)
        fabButtonBottomUpFourImageView = findViewById(R.id.imageViewBottomUpFour)
        layoutBottomUpFive = findViewById(R.id.layoutBottomUpFive)
        fabTextViewBottomUpFive = findViewById(R.id.fabTextViewBottomUpFive)
        textViewBottomUpFive = findViewById(R.id.textViewBottomUpFive)
        fabButtonBottomUpFiveImageView = findViewById(R.id.imageViewBottomUpFive)

        // The overlay only takes taps while it is visible. The _isOpen check keeps a tap that
        // lands while the menu is already closing from starting a second close.
        overlayView?.setOnClickListener {
            /**
             * When the user touches off the backdrop view we want to close the menu
             */
            if (_isOpen) {
                closeFabMenu()
            }
        }


        // The TypedArray is released in the finally block, so it is recycled even if configuring
        // an item throws.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.fabPopup)

        try {

            // Read before any item is configured, but it only matters later when the menu opens,
            // because the setFabItem calls below do not look at it.
            numberOfVisibleFabs = attributes.getInt(R.styleable.fabPopup_numberOfVisibleFabs, 1)
            // Without a base color attribute the base uses R.color.fabDefault. Items without their
            // own color attribute inherit this base color.
            var fabBaseColor = ContextCompat.getColor(context, R.color.fabDefault)
            // getResourceId returns its fallback only when the attribute is present but is not a
            // resource reference. When the attribute is absent, this branch is skipped and the
            // color stays as fabDefault.
            if (attributes.hasValue(R.styleable.fabPopup_fabBaseColor)) {
                fabBaseColor = ResourcesCompat.getColor(
                    resources,
                    attributes.getResourceId(R.styleable.fabPopup_fabBaseColor, R.color.fabBaseDefault),
                    null
                )
            }
            // getDrawable returns null when the attribute is not set, and setImageDrawable(null)
            // then leaves the base button without an icon.
            val fabBaseImageRes =
                attributes.getDrawable(R.styleable.fabPopup_fabBaseImage)

            // A style equal to R.style.fabItemTextDefault becomes null, meaning "leave the style
            // unchanged". Setting the default style explicitly is the same as not setting one.
            val fabItemTextStyleRes: Int? =
                attributes.getResourceId(R.styleable.fabPopup_fabItemTextStyle, R.style.fabItemTextDefault)
                    .takeIf { it != R.style.fabItemTextDefault }



            // The base color is applied first and is also passed on below as the fallback color
            // for each item.
            setFabBaseColorAndImage(fabBaseColor, fabBaseImageRes)

            // region FAB One
            val fabOneButton =
                attributes.getString(R.styleable.fabPopup_fabOneText) ?: "Default Text"
            // R.color.fabDefault is only the getResourceId fallback. When the attribute is absent
            // the item takes the base color instead.
            val fabOneButtonColor =
                if (attributes.hasValue(R.styleable.fabPopup_fabOneColor)) ResourcesCompat.getColor(
                    resources,
                    attributes.getResourceId(R.styleable.fabPopup_fabOneColor, R.color.fabDefault),
                    null
                ) else fabBaseColor
            // A missing image attribute gives null here, which clears the item's icon when
            // bindFabItem calls setImageDrawable.
            val fabOneButtonImageRes =
                attributes.getDrawable(R.styleable.fabPopup_fabOneImage)

            // The index passed to setFabItem picks the item. Item 1 sits directly above the base
            // button once the menu opens. A missing text attribute falls back to the literal
            // "Default Text".
            setFabItem(
                1,
                fabOneButton,
                fabItemTextStyleRes,
                fabOneButtonImageRes,
                fabOneButtonColor
            )
            // endregion FAB One

            // region FAB Two

            val fabTwoButton =
                attributes.getString(R.styleable.fabPopup_fabTwoText) ?: "Default Text"
            // Same rule as item one: an explicit fabTwoColor wins, and otherwise the item shares
            // fabBaseColor.
            val fabTwoButtonColor =
                if (attributes.hasValue(R.styleable.fabPopup_fabTwoColor)) ResourcesCompat.getColor(
                    resources,
                    attributes.getResourceId(R.styleable.fabPopup_fabTwoColor, R.color.fabDefault),
                    null
                ) else fabBaseColor
            val fabTwoButtonImageRes =
                attributes.getDrawable(R.styleable.fabPopup_fabTwoImage)

            // Each item gets the same shared text style, so setting fabItemTextStyle restyles all
            // five labels at once.
            setFabItem(
                2,
                fabTwoButton,
                fabItemTextStyleRes,
                fabTwoButtonImageRes,
                fabTwoButtonColor
            )
            // endregion FAB Two

            // region FAB Three

            val fabThreeButton =
                attributes.getString(R.styleable.fabPopup_fabThreeText) ?: "Default Text"
            // An explicit fabThreeColor wins; otherwise the item takes fabBaseColor.
            val fabThreeButtonColor =
                if (attributes.hasValue(R.styleable.fabPopup_fabThreeColor)) ResourcesCompat.getColor(
                    resources,
                    attributes.getResourceId(R.styleable.fabPopup_fabThreeColor, R.color.fabDefault),
                    null
                ) else fabBaseColor
            val fabThreeButtonImageRes =
                attributes.getDrawable(R.styleable.fabPopup_fabThreeImage)

            // bindFabItem runs during construction here, so a fab_item_background that is not the
            // expected layer list fails when the view is inflated.
            setFabItem(
                3,
                fabThreeButton,
                fabItemTextStyleRes,
                fabThreeButtonImageRes,
                fabThreeButtonColor
            )
            // endregion FAB Three

            // region FAB Four

            val fabFourButton =
                attributes.getString(R.styleable.fabPopup_fabFourText) ?: "Default Text"
            // An explicit fabFourColor wins; otherwise the item takes fabBaseColor.
            val fabFourButtonColor =
                if (attributes.hasValue(R.styleable.fabPopup_fabFourColor)) ResourcesCompat.getColor(
                    resources,
                    attributes.getResourceId(R.styleable.fabPopup_fabFourColor, R.color.fabDefault),
                    null
                ) else fabBaseColor
            val fabFourButtonImageRes =
                attributes.getDrawable(R.styleable.fabPopup_fabFourImage)

            setFabItem(
                4,
                fabFourButton,
                fabItemTextStyleRes,
                fabFourButtonImageRes,
                fabFourButtonColor
            )
            // endregion FAB Four

            // region FAB Five

            val fabFiveButton =
                attributes.getString(R.styleable.fabPopup_fabFiveText) ?: "Default Text"
            // An explicit fabFiveColor wins; otherwise the item takes fabBaseColor.
            val fabFiveButtonColor =
                if (attributes.hasValue(R.styleable.fabPopup_fabFiveColor)) ResourcesCompat.getColor(
                    resources,
                    attributes.getResourceId(R.styleable.fabPopup_fabFiveColor, R.color.fabDefault),
                    null
                ) else fabBaseColor
            val fabFiveButtonImageRes =
                attributes.getDrawable(R.styleable.fabPopup_fabFiveImage)

            setFabItem(
                5,
                fabFiveButton,
                fabItemTextStyleRes,
                fabFiveButtonImageRes,
                fabFiveButtonColor
            )
            // endregion FAB Five

            setFabBaseIsEnabled(true)
            // By this point setFabBaseIsEnabled(true) has run showFabBase, so the base button is
            // scaled to full size and already has its open and close toggle.
            invalidate()
        } finally {
            // Reached on both normal and exceptional exit from the attribute block.
            attributes.recycle()
        }
    }

    /**
     * Lets callers close the menu without first checking its state, and avoids starting a close
     * transition on a menu that is already closed.
     */
    fun hideIfOpen() {
        if (_isOpen) {
            closeFabMenu()
        }
    }

    /**
     * Starts the first close stage at once. The second stage runs later from this transition's end
     * callback, so the items stay visible at alpha 0.1 for about 200ms before they become GONE.
     */
    fun closeFabMenu() {
        // Returning here leaves _isOpen, the listeners and the overlay unchanged.
        val containerLayout = containerLayout ?: return

        // The 100ms second stage is built first because the listener on the 200ms transition below
        // refers to it when that transition ends.
        val layoutVisibilityChangeTransitionShortTransition = AutoTransition()
            .apply {
                setDuration(100)
                setInterpolator(AccelerateInterpolator())
            }

        // The first stage animates the slide to the bottom and the fade to 0.1 that
        // applyHiddenConstraints sets up.
        val layoutVisibilityChangeTransition = AutoTransition()
            .apply {
                setDuration(200)

                addListener(object : Transition.TransitionListener {
                    override fun onTransitionCancel(transition: Transition) {}

                    override fun onTransitionEnd(transition: Transition) {
                        // Checks the field, while the call below uses the non-null local copy
                        // taken on entry.
                        if (this@LibraryFabPopupBase.containerLayout != null) {
                            // This second stage runs only from the listener's onTransitionEnd callback. It is
                            // what turns the items GONE at alpha 0, so dropping this listener
                            // would leave them faded at the bottom but still visible.
                            TransitionManager.beginDelayedTransition(
                                containerLayout,
                                layoutVisibilityChangeTransitionShortTransition
                            )
                            // Applied inside the short delayed transition, so the drop from 0.1 to
                            // 0 and the switch to GONE animate over 100ms.
                            applyGoneConstraints()
                        }
                    }

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionResume(transition: Transition) {}

                    // The onTransitionStart callback turns the base back to 0 degrees. openFabMenu turns it to 45.
                    override fun onTransitionStart(transition: Transition) {
                        // OvershootInterpolator with tension 10 lets the rotation swing past 0
                        // degrees and settle back, over 300ms.
                        fabBase?.animate()?.rotation(0f)?.withLayer()?.setDuration(300)
                            ?.setInterpolator(OvershootInterpolator(10f))?.start()
                    }
                })
            }

        // The delayed transition has to start before the constraints change, so that it captures
        // the starting layout and animates to the new one.
        TransitionManager.beginDelayedTransition(containerLayout, layoutVisibilityChangeTransition)

        // Only alpha and the bottom anchor change here. Visibility is left alone until the second
        // stage.
        applyHiddenConstraints()

        // remove all the click listeners
        textViewBottomUpOne?.setOnClickListener(null)
        // Clearing the listeners at once means taps on items that are still fading do nothing.
        // Only applyClickableConstraints attaches them again.
        fabTextViewBottomUpOne?.setOnClickListener(null)
        textViewBottomUpTwo?.setOnClickListener(null)
        fabTextViewBottomUpTwo?.setOnClickListener(null)
        textViewBottomUpThree?.setOnClickListener(null)
        fabTextViewBottomUpThree?.setOnClickListener(null)
        textViewBottomUpFour?.setOnClickListener(null)
        fabTextViewBottomUpFour?.setOnClickListener(null)
        textViewBottomUpFive?.setOnClickListener(null)
        fabTextViewBottomUpFive?.setOnClickListener(null)

        // Set before the animations finish, so a base tap during the close animation counts as
        // closed and starts an open.
        _isOpen = false

        // Unlike the items, the overlay disappears at once and without animation.
        overlayView?.visibility = View.GONE
    }

    /**
     * Fade the fab children and pull them down to the bottom of the parent
     */
    private fun applyHiddenConstraints() {
        // Cloning copies the container's current constraints, so everything not changed below,
        // such as horizontal anchors, keeps its value when the set is applied.
        containerLayout?.let { containerLayout ->
            ConstraintSet().apply {
                clone(containerLayout)

                // All five items are moved whatever numberOfVisibleFabs and the Hide flags say. An
                // item that was never shown just gets the same bottom anchor and alpha.
                layoutBottomUpOne?.id?.let { id ->
                    setAlpha(id, 0.1f)
                    // The old bottom anchor, which points at the item or button below, is cleared
                    // first so that the new parent-bottom connection replaces it.
                    clear(id, ConstraintSet.BOTTOM)
                    connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }

                layoutBottomUpTwo?.id?.let { id ->
                    setAlpha(id, 0.1f)
                    clear(id, ConstraintSet.BOTTOM)
                    connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }

                layoutBottomUpThree?.id?.let { id ->
                    setAlpha(id, 0.1f)
                    clear(id, ConstraintSet.BOTTOM)
                    connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }

                layoutBottomUpFour?.id?.let { id ->
                    setAlpha(id, 0.1f)
                    clear(id, ConstraintSet.BOTTOM)
                    connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }

                layoutBottomUpFive?.id?.let { id ->
                    setAlpha(id, 0.1f)
                    clear(id, ConstraintSet.BOTTOM)
                    connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }.applyTo(containerLayout)
        }
    }

    /**
     * Hide all fabs
     */
    private fun applyGoneConstraints() {
        // Sets GONE and alpha 0 on all five items, so the next open always starts them from a
        // hidden state.
        containerLayout?.let { containerLayout ->
            ConstraintSet().apply {
                clone(containerLayout)

                // Setting alpha 0 along with GONE means that when the next open makes an item
                // VISIBLE, it fades up from low alpha instead of starting fully opaque.
                layoutBottomUpOne?.id?.let { id ->
                    setVisibility(id, View.GONE)
                    setAlpha(id, 0f)
                }

                layoutBottomUpTwo?.id?.let { id ->
                    setVisibility(id, View.GONE)
                    setAlpha(id, 0f)
                }

                layoutBottomUpThree?.id?.let { id ->
                    setVisibility(id, View.GONE)
                    setAlpha(id, 0f)
                }

                layoutBottomUpFour?.id?.let { id ->
                    setVisibility(id, View.GONE)
                    setAlpha(id, 0f)
                }

                layoutBottomUpFive?.id?.let { id ->
                    setVisibility(id, View.GONE)
                    setAlpha(id, 0f)
                }
            }.applyTo(containerLayout)
        }
    }

    /**
     * Closes any open menu first, so the items do not stay on screen while the base button
     * shrinks.
     */
    fun hideFabBase() {
        hideIfOpen()
        // The scale animation only shrinks the button over 100ms; the button is not made GONE.
        fabBase?.animate()?.scaleX(0F)?.scaleY(0F)?.setDuration(100)?.start()
        // Detaching the toggle means taps on the shrunken button neither open the menu nor reach
        // mFabClickListenerBaseExternal.
        fabBase?.setOnClickListener(null)
        _fabClickListener = null
    }

    /**
     * Can be called repeatedly. Each call builds a fresh toggle and replaces the one on the base
     * button.
     */
    fun showFabBase() {
        fabBase?.animate()?.scaleX(1F)?.scaleY(1F)?.setDuration(100)?.start()

        fabBase?.setOnClickListener(null)
        // The listener reads _isOpen on each tap, so the same listener serves both directions.
        _fabClickListener = OnClickListener {
            if (_isOpen) {
                closeFabMenu()
            } else {
                openFabMenu()
            }

            // The external listener runs after openFabMenu or closeFabMenu has set _isOpen to the
            // new state.
            mFabClickListenerBaseExternal?.onClick(fabBase)
        }

        fabBase?.setOnClickListener(_fabClickListener)
    }

    /**
     * The stage order is the reverse of closing: a 100ms accelerating stage makes items visible at
     * the bottom, then a 200ms stage moves them up and brings them to full alpha.
     */
    fun openFabMenu() {
        // With no container the menu stays closed and _isOpen is left false.
        val containerLayout = containerLayout ?: return

        // Built before the short transition because that transition's end listener starts it.
        val layoutVisibilityChangeTransition = AutoTransition()
            .apply {
                setDuration(200)
            }

        // The first stage animates the change from GONE to VISIBLE at alpha 0.1 that
        // applyClickableConstraints makes.
        val layoutVisibilityChangeTransitionShortTransition = AutoTransition()
            .apply {
                setDuration(100)
                setInterpolator(AccelerateInterpolator())

                addListener(object : Transition.TransitionListener {
                    override fun onTransitionCancel(transition: Transition) {}

                    override fun onTransitionEnd(transition: Transition) {
                        if (this@LibraryFabPopupBase.containerLayout != null) {
                            // This second stage runs only from the listener's onTransitionEnd callback. Only
                            // then do the items move up the stack to alpha 1, so without the
                            // listener they would stay faded at the bottom.
                            TransitionManager.beginDelayedTransition(
                                containerLayout,
                                layoutVisibilityChangeTransition
                            )
                            // Runs inside the 200ms transition, so each item slides from the
                            // parent bottom into its place in the stack.
                            applyVisibleConstraints()
                        }
                    }

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionResume(transition: Transition) {}

                    override fun onTransitionStart(transition: Transition) {
                        // Rotates the base to 45 degrees with the same 300ms overshoot that
                        // closeFabMenu uses to rotate it back to 0.
                        fabBase?.animate()?.rotation(45f)?.withLayer()?.setDuration(300)
                            ?.setInterpolator(OvershootInterpolator(10f))?.start()
                    }
                })
            }

        // Starts before applyClickableConstraints, so that change is captured and animated.
        TransitionManager.beginDelayedTransition(
            containerLayout,
            layoutVisibilityChangeTransitionShortTransition
        )

        // Also attaches the item click listeners right away, so an item can be tapped while it is
        // still fading in.
        applyClickableConstraints()

        // Set before the animations finish, so a second base tap during opening starts a close.
        _isOpen = true

        // Show the overlay behind the open menu
        if (shouldShowTransparentBackgroundWhenFabOpen) overlayView?.visibility =
            View.VISIBLE
    }

    /**
     * Apply visible constraints to the fabbuttons
     */
    private fun applyVisibleConstraints() {
        // Item n is anchored to the top of item n-1, and item 1 to the top of fabBase. For
        // example, with numberOfVisibleFabs = 2, item 2 sits on item 1, which sits on the base
        // button. Items that fail their check keep the parent-bottom anchor from closing.
        containerLayout?.let { containerLayout ->
            val fabBase = fabBase
            // A local copy is used so that the nested let can work with a non-null value.
            ConstraintSet().apply {
                clone(containerLayout)

                layoutBottomUpOne?.let { layoutBottomUpOne ->
                    if (numberOfVisibleFabs >= 1 && !fabButtonBottomUpOneHide) {
                        // This set never touches visibility. An item only shows if
                        // applyClickableConstraints already made it VISIBLE in the first stage.
                        setAlpha(layoutBottomUpOne.id, 1f)

                        fabBase?.let { fabBase ->
                            clear(layoutBottomUpOne.id, ConstraintSet.BOTTOM)
                            connect(
                                layoutBottomUpOne.id,
                                ConstraintSet.BOTTOM,
                                fabBase.id,
                                ConstraintSet.TOP
                            )
                        }
                    }
                }

                // Item 2 is anchored to item 1 whether or not item 1 passed its own check.
                layoutBottomUpTwo?.let { layoutBottomUpTwo ->
                    if (numberOfVisibleFabs >= 2 && !fabButtonBottomUpTwoHide) {
                        setAlpha(layoutBottomUpTwo.id, 1f)

                        layoutBottomUpOne?.let { layoutBottomUpOne ->
                            clear(layoutBottomUpTwo.id, ConstraintSet.BOTTOM)
                            connect(
                                layoutBottomUpTwo.id,
                                ConstraintSet.BOTTOM,
                                layoutBottomUpOne.id,
                                ConstraintSet.TOP
                            )
                        }
                    }
                }

                // The anchor is item 2, the next lower index.
                layoutBottomUpThree?.let { layoutBottomUpThree ->
                    if (numberOfVisibleFabs >= 3 && !fabButtonBottomUpThreeHide) {
                        setAlpha(layoutBottomUpThree.id, 1f)

                        layoutBottomUpTwo?.let { layoutBottomUpTwo ->
                            clear(layoutBottomUpThree.id, ConstraintSet.BOTTOM)
                            connect(
                                layoutBottomUpThree.id,
                                ConstraintSet.BOTTOM,
                                layoutBottomUpTwo.id,
                                ConstraintSet.TOP
                            )
                        }
                    }
                }

                // The anchor is item 3, the next lower index.
                layoutBottomUpFour?.let { layoutBottomUpFour ->
                    if (numberOfVisibleFabs >= 4 && !fabButtonBottomUpFourHide) {
                        setAlpha(layoutBottomUpFour.id, 1f)

                        layoutBottomUpThree?.let { layoutBottomUpThree ->
                            clear(layoutBottomUpFour.id, ConstraintSet.BOTTOM)
                            connect(
                                layoutBottomUpFour.id,
                                ConstraintSet.BOTTOM,
                                layoutBottomUpThree.id,
                                ConstraintSet.TOP
                            )
                        }
                    }
                }

                // Item five is the top of the stack and is anchored to item 4.
                layoutBottomUpFive?.let { layoutBottomUpFive ->
                    if (numberOfVisibleFabs >= 5 && !fabButtonBottomUpFiveHide) {
                        setAlpha(layoutBottomUpFive.id, 1f)

                        layoutBottomUpFour?.let { layoutBottomUpFour ->
                            clear(layoutBottomUpFive.id, ConstraintSet.BOTTOM)
                            connect(
                                layoutBottomUpFive.id,
                                ConstraintSet.BOTTOM,
                                layoutBottomUpFour.id,
                                ConstraintSet.TOP
                            )
                        }
                    }
                }
            }.applyTo(containerLayout)
        }

    }

    /**
     * Apply constraints to the fab buttons
     */
    fun applyClickableConstraints() {
        // Public, so it can be called outside openFabMenu. Items that fail the count or Hide check
        // keep their current visibility and listeners; after a full close they stay GONE.
        containerLayout?.let { containerLayout ->
            ConstraintSet().apply {
                // Cloning first keeps the existing anchors, so the items become visible where the
                // close left them, at the parent bottom.
                clone(containerLayout)

                layoutBottomUpOne?.let { layoutBottomUpOne ->
                    if (numberOfVisibleFabs >= 1 && !fabButtonBottomUpOneHide) {
                        setVisibility(layoutBottomUpOne.id, View.VISIBLE)
                        // Alpha 0.1 matches the value applyHiddenConstraints uses, so opening
                        // starts from the same faded look that closing ends on.
                        setAlpha(layoutBottomUpOne.id, 0.1f)

                        // Set the onclick listener for the textview
                        textViewBottomUpOne?.setOnClickListener(mFabClickListenerBottomUpOne)
                        // The listeners are attached to the views straight away, not through the
                        // ConstraintSet. A null item listener just leaves the item with no
                        // listener.
                        fabTextViewBottomUpOne?.setOnClickListener(mFabClickListenerBottomUpOne)
                    }
                }

                layoutBottomUpTwo?.let { layoutBottomUpTwo ->
                    if (numberOfVisibleFabs >= 2 && !fabButtonBottomUpTwoHide) {
                        setVisibility(layoutBottomUpTwo.id, View.VISIBLE)
                        setAlpha(layoutBottomUpTwo.id, 0.1f)

                        // Set the onclick listener for the textview
                        textViewBottomUpTwo?.setOnClickListener(mFabClickListenerBottomUpTwo)
                        fabTextViewBottomUpTwo?.setOnClickListener(mFabClickListenerBottomUpTwo)
                    }
                }

                layoutBottomUpThree?.let { layoutBottomUpThree ->
                    if (numberOfVisibleFabs >= 3 && !fabButtonBottomUpThreeHide) {
                        setVisibility(layoutBottomUpThree.id, View.VISIBLE)
                        setAlpha(layoutBottomUpThree.id, 0.1f)

                        // Set the onclick listener for the textview
                        textViewBottomUpThree?.setOnClickListener(mFabClickListenerBottomUpThree)
                        fabTextViewBottomUpThree?.setOnClickListener(mFabClickListenerBottomUpThree)
                    }
                }

                layoutBottomUpFour?.let { layoutBottomUpFour ->
                    if (numberOfVisibleFabs >= 4 && !fabButtonBottomUpFourHide) {
                        setVisibility(layoutBottomUpFour.id, View.VISIBLE)
                        setAlpha(layoutBottomUpFour.id, 0.1f)

                        // Set the onclick listener for the textview
                        textViewBottomUpFour?.setOnClickListener(mFabClickListenerBottomUpFour)
                        fabTextViewBottomUpFour?.setOnClickListener(mFabClickListenerBottomUpFour)
                    }
                }

                layoutBottomUpFive?.let { layoutBottomUpFive ->
                    if (numberOfVisibleFabs >= 5 && !fabButtonBottomUpFiveHide) {
                        setVisibility(layoutBottomUpFive.id, View.VISIBLE)
                        setAlpha(layoutBottomUpFive.id, 0.1f)

                        // Set the onclick listener for the textview
                        textViewBottomUpFive?.setOnClickListener(mFabClickListenerBottomUpFive)
                        fabTextViewBottomUpFive?.setOnClickListener(mFabClickListenerBottomUpFive)
                    }
                }
            }.applyTo(containerLayout)
        }
    }

    /**
     * A null padding means 8dp. DeviceHelper converts the dp value to pixels, and it is applied
     * equally on all four sides of the icon. An index outside 1 to 5 does nothing.
     */
    fun setIconPadding(whichFab: Int, iconPaddingDp: Int?) {
        val paddingPx = DeviceHelper.instance.dpToPx(iconPaddingDp ?: 8)

        when (whichFab) {
            1 -> fabButtonBottomUpOneImageView?.setPadding(
                paddingPx, paddingPx, paddingPx, paddingPx
            )

            2 -> fabButtonBottomUpTwoImageView?.setPadding(
                paddingPx, paddingPx, paddingPx, paddingPx
            )

            3 -> fabButtonBottomUpThreeImageView?.setPadding(
                paddingPx, paddingPx, paddingPx, paddingPx
            )

            4 -> fabButtonBottomUpFourImageView?.setPadding(
                paddingPx, paddingPx, paddingPx, paddingPx
            )

            5 -> fabButtonBottomUpFiveImageView?.setPadding(
                paddingPx, paddingPx, paddingPx, paddingPx
            )
        }
    }

    /**
     * Works like setFabItem but always passes a null style, so the label's current text appearance
     * is kept. An index outside 1 to 5 does nothing.
     */
    fun setFabItemText(whichFab: Int, withText: String, onIcon: Drawable?, withColor: Int) {
        when (whichFab) {
            1 -> {
                bindFabItem(
                    textViewBottomUpOne,
                    fabTextViewBottomUpOne,
                    withText,
                    null,
                    fabButtonBottomUpOneImageView,
                    onIcon,
                    withColor
                )
            }

            2 -> {
                bindFabItem(
                    textViewBottomUpTwo,
                    fabTextViewBottomUpTwo,
                    withText,
                    null,
                    fabButtonBottomUpTwoImageView,
                    onIcon,
                    withColor
                )
            }

            3 -> {
                bindFabItem(
                    textViewBottomUpThree,
                    fabTextViewBottomUpThree,
                    withText,
                    null,
                    fabButtonBottomUpThreeImageView,
                    onIcon,
                    withColor
                )
            }

            4 -> {
                bindFabItem(
                    textViewBottomUpFour,
                    fabTextViewBottomUpFour,
                    withText,
                    null,
                    fabButtonBottomUpFourImageView,
                    onIcon,
                    withColor
                )
            }

            5 -> {
                bindFabItem(
                    textViewBottomUpFive,
                    fabTextViewBottomUpFive,
                    withText,
                    null,
                    fabButtonBottomUpFiveImageView,
                    onIcon,
                    withColor
                )
            }
        }
    }

    /**
     * Sets the properties of a FAB item at the given index in a vertical layout stack.
     *
     * Pass a style resource to change the style of the text, pass null to leave the style unchanged.
     *
     * This function maps a numeric index (1 through 5) to the corresponding FAB item text, icon
     * and background within the UI and updates them.
     *
     * @param whichFab The index of the FAB item to update (1 to 5).
     *                 - 1: The item right above the base FAB
     *                 - 2 to 5: Each one above the item before it
     *
     * @param withText The text label to display for the specified FAB item.
     * @param styleRes optional, a style resource for the text label.
     * @param onIcon The icon to display for the specified FAB item.
     * @param withColor The background color of the FAB item.
     */
    fun setFabItem(
        whichFab: Int,
        withText: String?,
        styleRes: Int?,
        onIcon: Drawable?,
        withColor: Int
    ) {
        // Each branch passes that item's four views to bindFabItem. An index outside 1 to 5
        // matches no branch and changes nothing.
        when (whichFab) {
            1 -> {
                bindFabItem(
                    textViewBottomUpOne,
                    fabTextViewBottomUpOne,
                    withText,
                    styleRes,
                    fabButtonBottomUpOneImageView,
                    onIcon,
                    withColor
                )
            }

            2 -> {
                bindFabItem(
                    textViewBottomUpTwo,
                    fabTextViewBottomUpTwo,
                    withText,
                    styleRes,
                    fabButtonBottomUpTwoImageView,
                    onIcon,
                    withColor
                )
            }

            3 -> {
                bindFabItem(
                    textViewBottomUpThree,
                    fabTextViewBottomUpThree,
                    withText,
                    styleRes,
                    fabButtonBottomUpThreeImageView,
                    onIcon,
                    withColor
                )
            }

            4 -> {
                bindFabItem(
                    textViewBottomUpFour,
                    fabTextViewBottomUpFour,
                    withText,
                    styleRes,
                    fabButtonBottomUpFourImageView,
                    onIcon,
                    withColor
                )
            }

            5 -> {
                bindFabItem(
                    textViewBottomUpFive,
                    fabTextViewBottomUpFive,
                    withText,
                    styleRes,
                    fabButtonBottomUpFiveImageView,
                    onIcon,
                    withColor
                )
            }
        }
    }

    /**
     * A helper function for updating the UI components of a Floating Action Button (FAB) item.
     *
     * It sets the FAB item's text and icon if the respective view is not null, gives the
     * text label its background and gives the item view a background tinted with the given color.
     *
     * @param textViewBottomUpOrder The view of the FAB item that gets the colored background.
     * @param fabTextViewBOrder The label showing the FAB item's text.
     * @param withText The text label to display for the FAB item.
     * @param styleRes optional, pass a style resource to change the style of the text
     * @param fabItemImageView The ImageView within the FAB item for displaying the item's icon.
     * @param onIcon The Drawable icon to display in the FAB item's ImageView.
     * @param withColor The color of the FAB item's background.
     */
    private fun bindFabItem(
        textViewBottomUpOrder: TextView?,
        fabTextViewBOrder: AppCompatTextView?,
        withText: String?,
        styleRes: Int?,
        fabItemImageView: ImageView?,
        onIcon: Drawable?,
        withColor: Int
    ) {
        // Set the fab item text
        fabTextViewBOrder?.text = withText

        // Set the style of the text if styleRes is provided
        if (fabTextViewBOrder != null && styleRes != null) TextViewCompat.setTextAppearance(
            fabTextViewBOrder,
            styleRes
        )

        // Set the background of the text view
        fabTextViewBOrder?.background = ContextCompat.getDrawable(context, R.drawable.fab_text_background)

        // Set the icon of the fab item
        fabItemImageView?.setImageDrawable(onIcon)

        // mutate gives this item its own drawable state, so setting the color below does not
        // change the backgrounds of the other items loaded from the same resource.
        val layerDrawableBackground =
            ContextCompat.getDrawable(context, R.drawable.fab_item_background)?.mutate()
        // R.drawable.fab_item_background must resolve to a LayerDrawable whose R.id.fabItemColorLayer
        // layer is a GradientDrawable. Otherwise these casts throw.
        val colorGradientDrawable = (layerDrawableBackground as LayerDrawable)
            .findDrawableByLayerId(
                R.id.fabItemColorLayer
            ) as GradientDrawable

        // Only the layer found by fabItemColorLayer is recolored. The other layers of the
        // background keep their resource colors.
        colorGradientDrawable.setColor(withColor)

        // The tinted layer list goes on the plain TextView, while the label view got the fixed
        // fab_text_background above.
        textViewBottomUpOrder?.background = layerDrawableBackground

        // Requests a redraw of this whole view after an item's views change.
        invalidate()
    }

    /**
     * The color is given to the base button as a single-color tint list, so every button state
     * uses it. A null icon clears the button's image.
     */
    fun setFabBaseColorAndImage(withColor: Int, onIcon: Drawable?) {
        fabBase?.backgroundTintList = ColorStateList.valueOf(withColor)
        fabBase?.setImageDrawable(onIcon)
    }

    /**
     * Changes only the icon and keeps the current background tint.
     */
    fun setFabBaseImage(onIcon: Drawable?) {
        fabBase?.setImageDrawable(onIcon)
    }

    /**
     * true shrinks nothing and wires the toggle through showFabBase. false closes the menu,
     * shrinks the base and removes the toggle through hideFabBase.
     */
    fun setFabBaseIsEnabled(isEnabled: Boolean) {
        if (isEnabled)
            showFabBase() else hideFabBase()
    }

    /**
     * Informs the class of which button was clicked on
     * @param whichChild The child that was clicked on
     */
    fun setPopupChildClickedEvent(whichChild: Event<Int>) {
        // The menu closes only when consume returns a non-null value. Otherwise the call changes
        // nothing.
        if (whichChild.consume() != null) hideIfOpen()
    }

}
