/*
 * Builds a horizontal bar chart out of nested views. bindBars clears the previous chart and works
 * out row and gap heights from this view's current size. For each BarSingle it then adds a
 * horizontal row holding an optional legend, a bar made by buildBar and, when needed, a value
 * annotation beside the bar. An optional axis-label row and grid LineViews are placed using the
 * AxisScale from computeAxisScale. While views are built, fade and size animation entries are
 * collected by view id; applyAnimations replays the Main group, and the end of its transition
 * replays the After group. Taps pass the bar identifier to a weakly held BarLabelFormatter, which
 * also formats axis values.
 */
package co.za.altaren.librarycharts.bar

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.chart.bar.BarAnimationKey
import app.chart.bar.BarGrid
import app.chart.bar.BarImageView
import app.chart.bar.BarLabelFormatter
import app.chart.bar.BarSingle
import app.chart.bar.BarView
import chartextensions.chartsUpdateConstraints
import chartmodels.AxisScale
import chartmodels.ChartTextStyle
import chartmodels.ConstraintAnimation
import chartmodels.LineInstruction
import chartmodels.LinearAnimation
import chartmodels.TextBounds
import chartviews.LineView
import co.za.altaren.librarycharts.LibraryChartsConstants
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarAnimationComponent
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarAnimationGroup
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarAnimationType
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarHorizontalLegendAnnotationPosition
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarHorizontalLegendAnnotationType
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationComponentOrder
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationPosition
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationType
import co.za.altaren.librarycharts.LibraryChartsConstants.EnumLibraryChartsLineInstructionType
import za.co.elrebex.triplogbookandroid.R
import app.device.DeviceHelper
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Owns barContainer, the inflated LinearLayoutCompat that receives every row, gap and the axis
 * row, while grid LineViews are added straight to this layout so they can span all rows. bindBars
 * reads this view's width and height, which are 0 until the view has been laid out, so rows built
 * before layout get zero sizes.
 */
class LibraryChartsViewBarHorizontalNonScrolling @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Distinct integer tags set on the views built below so each role (row, bar layout, bar
     * border, legend label, value text, value image, stacked annotation) can be told apart; within
     * this class they are only assigned, never read back.
     */
    private val tagBarRow = 965;
    private val tagBarLayout = 101;
    private val tagBarBorder = 767;
    private val tagLabel = 744;
    private val tagValueText = 844;
    private val tagValueImage = 864;
    private val tagDivider = 433;

    /**
     * Set once in init; rows, gaps and the axis row are appended here in top-to-bottom order.
     */
    private val barContainer: LinearLayoutCompat
    /**
     * One shared listener for every bar layout and row; the handler reads the tapped view's
     * contentDescription, which buildBar and bindBars set to barIdentifier.
     */
    private val onClick = OnClickListener { view -> onBarClick(view) }

    /**
     * Held weakly so this view does not keep the formatter alive; once it has been collected,
     * clicks are ignored and axis labels fall back to plain number strings.
     */
    private var delegateRef: WeakReference<BarLabelFormatter>? = null
    fun getDelegate(): BarLabelFormatter? = delegateRef?.get()
    fun setDelegate(theDelegate: BarLabelFormatter) { delegateRef = WeakReference(theDelegate) }

    /**
     * Keeps applyAnimations from replaying the Main group more than once per bind; bindBars resets
     * it together with both lists.
     */
    private var animationsApplied = false
    /**
     * Filled by buildBar, buildValueImage and buildValueText as views are created. Each entry
     * holds the parent layout id, the animated view id, the type, the group and, for Size, the
     * target width and height. Constraint entries are for views inside a bar's ConstraintLayout;
     * linear entries are for views placed directly in a row's LinearLayoutCompat.
     */
    private val constraintAnimations = mutableListOf<ConstraintAnimation>()
    private val linearAnimations = mutableListOf<LinearAnimation>()

    /**
     * Inflates the chart layout into this view; bar_container must exist in it or the non-null
     * assertion throws during construction.
     */
    init {
        inflate(context, R.layout.view_bar_horizontal_non_scrolling, this)
        barContainer = findViewById(R.id.bar_container)!!
    }

    /**
     * Animates alpha up to 1 from the current value. Views queued for Alpha were set to alpha 0
     * when built, so they stay hidden until this runs. The animator starts by itself, with no
     * start call needed.
     */
    private fun fadeIn(view: View, duration: Long, delay: Long) {
        view.animate().alpha(1f).setDuration(duration).setStartDelay(delay)
    }

    /**
     * Hands the layout and transition to the chartsUpdateConstraints extension with a block that
     * sets the view's width and height to the recorded target, so a bar border built 1 pixel wide
     * is given its computed width.
     */
    private fun applyLayoutAnimation(layout: ConstraintLayout, changeBoundsTransition: ChangeBounds, thisView: ConstraintAnimation) {
        layout.chartsUpdateConstraints(true, changeBoundsTransition) {
            constrainWidth(thisView.viewId, thisView.width)
            constrainHeight(thisView.viewId, thisView.height)
        }
    }

    /**
     * beginDelayedTransition must run before the layout params change so the transition captures
     * the old bounds and animates to the new width and height.
     */
    private fun applyLinearLayoutAnimation(compat: LinearLayoutCompat, changeBoundsTransition: ChangeBounds, view: View, thisView: LinearAnimation) {
        TransitionManager.beginDelayedTransition(compat, changeBoundsTransition)
        view.layoutParams = LinearLayoutCompat.LayoutParams(thisView.width, thisView.height)
    }

    /**
     * Does nothing when the tapped view has no content description or no delegate is set.
     */
    private fun onBarClick(view: View?) {
        val label = view?.contentDescription
        if (label != null) getDelegate()?.setLabel(label.toString())
    }

    /**
     * Replays only Main-group entries. Each Alpha entry posts a fade on its view. Each Size entry
     * posts a constraint or layout-params change driven by one shared ChangeBounds transition.
     * Entries whose layout or view id can no longer be found among this view's descendants are
     * skipped. With no Main entries it returns before building a transition.
     */
    fun applyAnimations(duration: Long, delay: Long) {
        if (animationsApplied) return;
        animationsApplied = true;

        val mainConstraintAnimations =
            constraintAnimations.filter { it.group == EnumLibraryChartsBarAnimationGroup.Main }
        val mainLinearAnimations =
            linearAnimations.filter { it.group == EnumLibraryChartsBarAnimationGroup.Main }

        if (mainConstraintAnimations.isEmpty() && mainLinearAnimations.isEmpty())
            return;

        // When the shared ChangeBounds ends, the After group starts with the same duration and
        // delay. Fades don't go through this transition, so within this class After entries start
        // only after a Main Size change has run through it.
        val listener = object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionEnd(transition: Transition) {
                applyAnimationsAfter(duration, delay);
            }
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        }

        // One transition object is reused for every Size entry so they share duration, easing and
        // start delay.
        val changeBoundsTransition = ChangeBounds();
        changeBoundsTransition.setDuration(duration);
        changeBoundsTransition.setInterpolator(FastOutSlowInInterpolator());
        changeBoundsTransition.setStartDelay(delay);
        changeBoundsTransition.addListener(listener);

        // post defers each change until the view's message queue runs, so views added during the
        // same bind are in place before they animate.
        for (thisView in mainConstraintAnimations) {
            val layout = findViewById<ConstraintLayout?>(thisView.layoutId) ?: continue;
            val view = findViewById<View?>(thisView.viewId) ?: continue;

            when (thisView.type) {
                EnumLibraryChartsBarAnimationType.Alpha -> view.post { fadeIn(view, duration, delay) };
                EnumLibraryChartsBarAnimationType.Size -> layout.post {
                    applyLayoutAnimation(layout, changeBoundsTransition, thisView)
                };
                else -> {}
            }
        }

        // Same handling for views sitting directly in a row's LinearLayoutCompat, where size
        // changes through layout params instead of constraints.
        for (thisView in mainLinearAnimations) {
            val compat = findViewById<LinearLayoutCompat?>(thisView.layoutId) ?: continue;
            val view = findViewById<View?>(thisView.viewId) ?: continue;

            when (thisView.type) {
                EnumLibraryChartsBarAnimationType.Alpha -> view.post { fadeIn(view, duration, delay) };
                EnumLibraryChartsBarAnimationType.Size -> compat.post {
                    applyLinearLayoutAnimation(compat, changeBoundsTransition, view, thisView)
                };
                else -> {}
            }
        }
    }

    /**
     * Replays After-group entries the same way as applyAnimations, but without the once-per-bind
     * guard and without a listener, so nothing is chained after it. Within this class it is called
     * only from the Main transition's end callback.
     */
    fun applyAnimationsAfter(duration: Long, delay: Long) {
        val afterConstraintAnimations = constraintAnimations
            .filter { it.group == EnumLibraryChartsBarAnimationGroup.After }
        val afterLinearAnimations = linearAnimations
            .filter { it.group == EnumLibraryChartsBarAnimationGroup.After }

        if (afterConstraintAnimations.isEmpty() && afterLinearAnimations.isEmpty())
            return;

        // A fresh transition is used here, so the Main transition's listener is not attached to
        // these changes.
        val changeBoundsTransition = ChangeBounds();
        changeBoundsTransition.setDuration(duration);
        changeBoundsTransition.setInterpolator(FastOutSlowInInterpolator());
        changeBoundsTransition.setStartDelay(delay);

        for (thisView in afterConstraintAnimations) {
            val layout = findViewById<ConstraintLayout?>(thisView.layoutId) ?: continue;
            val view = findViewById<View?>(thisView.viewId) ?: continue;

            when (thisView.type) {
                EnumLibraryChartsBarAnimationType.Alpha -> view.post { fadeIn(view, duration, delay) };
                EnumLibraryChartsBarAnimationType.Size -> layout.post {
                    applyLayoutAnimation(layout, changeBoundsTransition, thisView)
                };
                else -> {}
            }
        }

        for (thisView in afterLinearAnimations) {
            val compat = findViewById<LinearLayoutCompat?>(thisView.layoutId) ?: continue;
            val view = findViewById<View?>(thisView.viewId) ?: continue;

            when (thisView.type) {
                EnumLibraryChartsBarAnimationType.Alpha -> view.post { fadeIn(view, duration, delay) };
                EnumLibraryChartsBarAnimationType.Size -> compat.post {
                    applyLinearLayoutAnimation(compat, changeBoundsTransition, view, thisView)
                };
                else -> {}
            }
        }
    }

    /**
     * mutate gives this drawable its own state, so tinting it doesn't change other drawables
     * loaded from the same resource. color is a color resource id, not a color value, and the
     * non-null assertion throws if resId cannot be loaded.
     */
    fun tintedDrawable(context: Context, resId: Int, color: Int): Drawable {
        val d = ContextCompat.getDrawable(context, resId)!!.let { DrawableCompat.wrap(it).mutate() }
        DrawableCompat.setTint(d, ContextCompat.getColor(context, color))
        return d
    }

    /**
     * removeAllViews requests a new layout and redraw, so an empty bind shows no old bars. Grid
     * LineViews are added to this layout, not to barContainer, so they are removed from it as well.
     */
    fun clearBars() {
        // Drops the shared click listener from each row before the rows are detached.
        for (child in barContainer.children) child.setOnClickListener(null)
        barContainer.removeAllViews()
        // toList takes a snapshot first, because removing views while walking the live children
        // sequence would change it during iteration.
        children.filterIsInstance<LineView>().toList().forEach { removeView(it) }
    }

    // -------------------------------------------------------------------------
    // Build bar
    // -------------------------------------------------------------------------

    fun buildBar(
        context: Context,
        d: BarSingle,
        widthForBars: Int,
        axisMax: Int,
        height: Int,
        animation: Boolean,
        barAnimation: BarAnimationKey?,
        annotationAnimation: BarAnimationKey?
    ): BarView {
        // Bar width is the value's share of axisMax scaled to widthForBars and truncated: value
        // 30, axisMax 60 and widthForBars 400 give 0.5 × 400 = 200. With axisMax 0 or less the
        // width stays 0 and no division happens. The returned BarView carries the bar layout, this
        // width and a flag that is true when an Inside annotation was skipped for lack of room.
        var barWidth = 0
        if (axisMax > 0) barWidth = (d.barValueDouble / axisMax * widthForBars).toInt()

        // The bar is its own ConstraintLayout carrying the identifier as contentDescription, so a
        // tap reports which bar it was.
        val l = ConstraintLayout(context).apply {
            id = View.generateViewId()
            tag = tagBarLayout
            contentDescription = d.barIdentifier
        }
        // Cloned before any child exists; each connect and constrain call is only recorded here
        // and takes effect when applyTo is called.
        val s = ConstraintSet().apply { clone(l) }

        // With a bar animation, the colored and bordered shape goes on a child view instead of on
        // the layout, so that child can fade or grow while the layout keeps its full width.
        // Otherwise the shape is the layout's own background.
        if (animation && barAnimation != null) {
            l.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            val v = View(context).apply {
                id = View.generateViewId()
                tag = tagBarBorder
            }
            val g = GradientDrawable()
            g.shape = GradientDrawable.RECTANGLE
            // Radius and border width are given in dp and converted to pixels; barColor and
            // barBorderColor are color resource ids.
            g.cornerRadius = DeviceHelper.instance.dpToPx(d.barBorderRadiusDP).toFloat()
            g.setColor(ContextCompat.getColor(context, d.barColor))
            g.setStroke(
                DeviceHelper.instance.dpToPx(d.barBorderWidthDP),
                ResourcesCompat.getColor(resources, d.barBorderColor, null)
            )
            v.background = g
            // For Size, the child starts 1 pixel wide and barWidth by height is recorded as its
            // target, so applyAnimations widens it. For Alpha, it starts at full width but
            // transparent. Other types add no entry and show the bar at once.
            var finalBarWidth = barWidth
            when (barAnimation.animationType) {
                EnumLibraryChartsBarAnimationType.Alpha -> {
                    v.alpha = 0f
                    constraintAnimations.add(
                        ConstraintAnimation(l.id, v.id, EnumLibraryChartsBarAnimationType.Alpha, barAnimation.animationGroup, 0, 0)
                    )
                }
                EnumLibraryChartsBarAnimationType.Size -> {
                    constraintAnimations.add(
                        ConstraintAnimation(l.id, v.id, EnumLibraryChartsBarAnimationType.Size, barAnimation.animationGroup, barWidth, height)
                    )
                    finalBarWidth = 1
                }
                else -> {}
            }
            // Pinned to top, left and bottom so any change in width extends only to the right.
            l.addView(v)
            s.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            s.connect(v.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            s.connect(v.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            s.constrainHeight(v.id, height)
            s.constrainWidth(v.id, finalBarWidth)
            s.applyTo(l)
        } else {
            val g = GradientDrawable()
            g.shape = GradientDrawable.RECTANGLE
            g.cornerRadius = DeviceHelper.instance.dpToPx(d.barBorderRadiusDP).toFloat()
            g.setColor(ContextCompat.getColor(context, d.barColor))
            g.setStroke(
                DeviceHelper.instance.dpToPx(d.barBorderWidthDP),
                ResourcesCompat.getColor(resources, d.barBorderColor, null)
            )
            l.background = g
        }
        l.setOnClickListener(onClick)
        // The layout always takes the full computed width, even while its child starts at 1 pixel.
        l.layoutParams = ViewGroup.LayoutParams(barWidth, height)

        // Stays false when the annotation is simply absent (null text or image), so bindBars does
        // not move it outside the bar.
        var skipSpacer = false
        if (d.barValueAnnotationPosition == EnumLibraryChartsBarValueAnnotationPosition.Inside) {
            // Height left for inside content after removing the top and bottom padding share:
            // height 50 with 0.2 gives 10 of padding and 40 for the text.
            val imgHeightPadding = height * d.barValueAnnotationImagePaddingTopBottomPercentage
            val updatedHeight = (height - imgHeightPadding).toInt()
            when (d.barValueAnnotationType) {
                EnumLibraryChartsBarValueAnnotationType.Label -> {
                    if (d.barValueAnnotation != null) {
                        // Two extra characters are measured on top of the value to leave slack
                        // around it; the label goes inside only if that padded width is within the
                        // bar.
                        val tb = LibraryChartsConstants.measurer.measureText(
                            context, d.barValueAnnotation + "AA",
                            d.barValueAnnotationFontName, d.barValueAnnotationFontSizeSP, this.width, updatedHeight
                        )
                        if (tb.textWidth > barWidth) {
                            skipSpacer = true
                        } else {
                            // Placed against the bar's right edge and centred vertically;
                            // addToConstraint true queues any fade in constraintAnimations with
                            // this bar layout as parent.
                            val t = buildValueText(context, d, tb.textWidth.toInt(), animation, annotationAnimation, l.id, true, false)
                            l.addView(t)
                            s.connect(t.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                            s.connect(t.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                            s.connect(t.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                            s.constrainHeight(t.id, tb.textHeight.toInt())
                            s.constrainWidth(t.id, tb.textWidth.toInt())
                            s.applyTo(l)
                        }
                    }
                }
                EnumLibraryChartsBarValueAnnotationType.Image -> {
                    // The value image is square with a side up to the bar height, so a bar
                    // narrower than its height cannot hold it.
                    if (barWidth < height) {
                        skipSpacer = true
                    } else if (d.barValueAnnotationImage != null) {
                        // Requested at full bar height; buildValueImage then shrinks the side by
                        // the padding share.
                        val imgResult = buildValueImage(context, d, height, animation, annotationAnimation, l.id, true, false)
                        val iv = imgResult.imageView
                        l.addView(iv)
                        // Only centre, view-start and view-end alignments add horizontal
                        // constraints; any other value leaves the image with just its vertical
                        // ones.
                        when (d.barValueAnnotationAlignment) {
                            View.TEXT_ALIGNMENT_CENTER -> {
                                s.connect(iv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                                s.connect(iv.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                            }
                            View.TEXT_ALIGNMENT_VIEW_START ->
                                s.connect(iv.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (imgHeightPadding / 2).toInt())
                            View.TEXT_ALIGNMENT_VIEW_END ->
                                s.connect(iv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (-(imgHeightPadding / 2)).toInt())
                        }
                        s.connect(iv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                        s.connect(iv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                        s.constrainHeight(iv.id, imgResult.imageViewWidthHeight)
                        s.constrainWidth(iv.id, imgResult.imageViewWidthHeight)
                        s.applyTo(l)
                    }
                }
                EnumLibraryChartsBarValueAnnotationType.LabelAndImage -> {
                    // Room needed is the image, taken as a square of the bar height, plus the
                    // padded label plus the gap. Height 40, label 60 and spacing 8 need 108, so a
                    // 100-pixel bar skips it.
                    val stackSpacing = d.barValueAnnotationStackSpacing
                    val tb = LibraryChartsConstants.measurer.measureText(
                        context, (d.barValueAnnotation ?: "") + "AA",
                        d.barValueAnnotationFontName, d.barValueAnnotationFontSizeSP, this.width, updatedHeight
                    )
                    val labelRoom = height + tb.textWidth + stackSpacing
                    if (labelRoom > barWidth) {
                        skipSpacer = true
                    } else {
                        val t = buildValueText(context, d, tb.textWidth.toInt(), animation, annotationAnimation, l.id, true, false)
                        // The image is requested at 80% of the bar height, and the padding share
                        // is then removed from that.
                        val imgResult = buildValueImage(context, d, (height * .8).toInt(), animation, annotationAnimation, l.id, true, false)
                        val iv = imgResult.imageView

                        // addView order sets drawing order; the left-to-right placement comes from
                        // the connect calls in each alignment branch.
                        when (d.barValueAnnotationComponentOrder) {
                            EnumLibraryChartsBarValueAnnotationComponentOrder.LabelThenImage -> {
                                l.addView(t)
                                l.addView(iv)
                                when (d.barValueAnnotationAlignment) {
                                    View.TEXT_ALIGNMENT_CENTER -> {
                                        s.connect(t.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (imgHeightPadding / 2).toInt())
                                        s.connect(iv.id, ConstraintSet.START, t.id, ConstraintSet.END, d.barValueAnnotationStackSpacing)
                                        s.connect(iv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (imgHeightPadding / 2).toInt())
                                        // With both horizontal sides of the image connected, a
                                        // bias of 0 pushes it to the start side, right after the
                                        // label.
                                        s.setHorizontalBias(iv.id, 0f)
                                    }
                                    View.TEXT_ALIGNMENT_VIEW_START -> {
                                        s.connect(t.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (imgHeightPadding / 2).toInt())
                                        s.connect(iv.id, ConstraintSet.START, t.id, ConstraintSet.END, d.barValueAnnotationStackSpacing)
                                    }
                                    View.TEXT_ALIGNMENT_VIEW_END -> {
                                        s.connect(iv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (imgHeightPadding / 2).toInt())
                                        s.connect(t.id, ConstraintSet.END, iv.id, ConstraintSet.START, d.barValueAnnotationStackSpacing)
                                    }
                                }
                            }
                            EnumLibraryChartsBarValueAnnotationComponentOrder.ImageThenLabel -> {
                                l.addView(iv)
                                l.addView(t)
                                when (d.barValueAnnotationAlignment) {
                                    View.TEXT_ALIGNMENT_CENTER -> {
                                        s.connect(iv.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (imgHeightPadding / 2).toInt())
                                        s.connect(t.id, ConstraintSet.START, iv.id, ConstraintSet.END, d.barValueAnnotationStackSpacing)
                                        s.connect(t.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (imgHeightPadding / 2).toInt())
                                    }
                                    View.TEXT_ALIGNMENT_VIEW_START -> {
                                        s.connect(iv.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (imgHeightPadding / 2).toInt())
                                        s.connect(t.id, ConstraintSet.START, iv.id, ConstraintSet.END, d.barValueAnnotationStackSpacing)
                                    }
                                    View.TEXT_ALIGNMENT_VIEW_END -> {
                                        s.connect(t.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (imgHeightPadding / 2).toInt())
                                        s.connect(iv.id, ConstraintSet.END, t.id, ConstraintSet.START, d.barValueAnnotationStackSpacing)
                                    }
                                }
                            }
                        }
                        // Vertical centring and fixed sizes are the same for every order and
                        // alignment, and the whole set is then applied once.
                        s.connect(t.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                        s.connect(t.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                        s.constrainHeight(t.id, tb.textHeight.toInt())
                        s.constrainWidth(t.id, tb.textWidth.toInt())
                        s.connect(iv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                        s.connect(iv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                        s.constrainHeight(iv.id, imgResult.imageViewWidthHeight)
                        s.constrainWidth(iv.id, imgResult.imageViewWidthHeight)
                        s.applyTo(l)
                    }
                }
                else -> {}
            }
        }
        return BarView(l, barWidth, skipSpacer)
    }

    // -------------------------------------------------------------------------
    // Build views
    // -------------------------------------------------------------------------

    fun buildAxisLabel(context: Context, width: Int, height: Int, text: String?, textStyle: ChartTextStyle): ConstraintLayout {
        // A transparent box of the given size. When text is null it stays empty, which still fills
        // its slot in the axis row.
        val label = ConstraintLayout(context).apply {
            id = View.generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            layoutParams = ViewGroup.LayoutParams(width, height)
        }
        // The text view spans the label's full width, so textStyle.textAlignment decides where the
        // text sits within its slot.
        if (text != null) {
            val s = ConstraintSet().apply { clone(label) }
            val tv = TextView(context).apply {
                id = View.generateViewId()
                textAlignment = textStyle.textAlignment
                setTextColor(ContextCompat.getColor(context, textStyle.textColor))
                setText(text)
                typeface = textStyle.typeface
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize)
                layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            label.addView(tv)
            s.connect(tv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            s.connect(tv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            s.connect(tv.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            s.connect(tv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        }
        return label
    }

    /**
     * Side of the square legend image is the given share of h, since h − (1 − p) × h equals p × h:
     * h 80 with p 0.5 gives 40. The size is only returned, and the caller builds layout params
     * from it. No drawable is set when barLegendAnnotationImage is null.
     */
    fun buildImageView(context: Context, d: BarSingle, h: Int): BarImageView {
        val imgSize = (h - (1f - d.barLegendAnnotationImagePercentageOfSize) * h).toInt()
        val img = ImageView(context).apply {
            id = View.generateViewId()
            if (d.barLegendAnnotationImage != null)
                setImageDrawable(tintedDrawable(context, d.barLegendAnnotationImage!!, d.barLegendAnnotationImageColor))
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return BarImageView(img, imgSize)
    }

    /**
     * Legend label for one row, end-aligned in a fixed box so labels of different lengths end at
     * the same x, next to the bars.
     */
    fun buildTextView(context: Context, d: BarSingle, width: Int, height: Int): TextView =
        TextView(context).apply {
            id = View.generateViewId()
            tag = tagLabel
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            setTextColor(ContextCompat.getColor(context, d.barLegendAnnotationFontColor))
            setText(d.barLegendAnnotation)
            typeface = d.barLegendAnnotationFontName
            setTextSize(TypedValue.COMPLEX_UNIT_SP, d.barLegendAnnotationFontSizeSP.toFloat())
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setHeight(height)
            setWidth(width)
        }

    /**
     * Width comes from horizontal and height from vertical; bindBars uses it for full-width gaps
     * between rows.
     */
    fun buildSpacer(context: Context, vertical: Int, horizontal: Int): View =
        View(context).apply {
            id = View.generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            layoutParams = ViewGroup.LayoutParams(horizontal, vertical)
        }

    /**
     * The arguments go the other way round from buildSpacer: the first becomes the width and the
     * second the height. So buildSpacerView(context, 10, rowHeight) gives a 10-pixel-wide gap that
     * spans the row.
     */
    fun buildSpacerView(context: Context, vertical: Int, horizontal: Int): View =
        View(context).apply {
            id = View.generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            layoutParams = ViewGroup.LayoutParams(vertical, horizontal)
        }

    /**
     * Builds a square value image whose side is h minus the padding share: h 50 with 0.2 gives 40.
     * The alternate color is used only when the bar's annotation position is Inside and the last
     * flag is set, which bindBars does when an inside annotation did not fit and is drawn beside
     * the bar. Only Alpha annotation animations are queued, into constraintAnimations or
     * linearAnimations according to addToConstraint; other types leave the image fully shown.
     */
    fun buildValueImage(
        context: Context, d: BarSingle, h: Int,
        animation: Boolean, annotationAnimation: BarAnimationKey?,
        parentLayoutId: Int, addToConstraint: Boolean, isLabelAndImage: Boolean
    ): BarImageView {
        val imgSize = (h - d.barValueAnnotationImagePaddingTopBottomPercentage * h).toInt()
        val img = ImageView(context).apply {
            id = View.generateViewId()
            tag = tagValueImage
            if (d.barValueAnnotationImage != null) {
                if (d.barValueAnnotationPosition == EnumLibraryChartsBarValueAnnotationPosition.Inside && isLabelAndImage)
                    setImageDrawable(tintedDrawable(context, d.barValueAnnotationImage!!, d.barValueAnnotationFontColorAlternate))
                else
                    setImageDrawable(tintedDrawable(context, d.barValueAnnotationImage!!, d.barValueAnnotationFontColor))
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        if (animation && annotationAnimation != null) {
            if (annotationAnimation.animationType == EnumLibraryChartsBarAnimationType.Alpha) {
                img.alpha = 0f
                if (addToConstraint)
                    constraintAnimations.add(ConstraintAnimation(parentLayoutId, img.id, EnumLibraryChartsBarAnimationType.Alpha, annotationAnimation.animationGroup, 0, 0))
                else
                    linearAnimations.add(LinearAnimation(parentLayoutId, img.id, EnumLibraryChartsBarAnimationType.Alpha, annotationAnimation.animationGroup, 0, 0))
            }
        }
        return BarImageView(img, imgSize)
    }

    /**
     * Follows the same color and animation rules as buildValueImage, with forMultiLine choosing
     * the alternate color for Inside annotations that overflowed. Alignment comes from
     * barValueAnnotationAlignment. The width is the measured width passed in and the height wraps
     * the text; callers replace these params after adding the view.
     */
    fun buildValueText(
        context: Context, d: BarSingle, width: Int,
        animation: Boolean, annotationAnimation: BarAnimationKey?,
        parentLayoutId: Int, addToConstraint: Boolean, forMultiLine: Boolean
    ): TextView {
        val tv = TextView(context).apply {
            id = View.generateViewId()
            tag = tagValueText
            textAlignment = d.barValueAnnotationAlignment
            setText(d.barValueAnnotation)
            typeface = d.barValueAnnotationFontName
            setTextSize(TypedValue.COMPLEX_UNIT_SP, d.barValueAnnotationFontSizeSP.toFloat())
        }
        if (d.barValueAnnotationPosition == EnumLibraryChartsBarValueAnnotationPosition.Inside && forMultiLine)
            tv.setTextColor(ContextCompat.getColor(context, d.barValueAnnotationFontColorAlternate))
        else
            tv.setTextColor(ContextCompat.getColor(context, d.barValueAnnotationFontColor))
        tv.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (animation && annotationAnimation != null) {
            if (annotationAnimation.animationType == EnumLibraryChartsBarAnimationType.Alpha) {
                tv.alpha = 0f
                if (addToConstraint)
                    constraintAnimations.add(ConstraintAnimation(parentLayoutId, tv.id, EnumLibraryChartsBarAnimationType.Alpha, annotationAnimation.animationGroup, 0, 0))
                else
                    linearAnimations.add(LinearAnimation(parentLayoutId, tv.id, EnumLibraryChartsBarAnimationType.Alpha, annotationAnimation.animationGroup, 0, 0))
            }
        }
        return tv
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    fun bindBars(
        bars: List<BarSingle>,
        maxBarHeight: Int,
        animation: Boolean,
        animationDuration: Long,
        animationDelay: Long,
        barAnimations: List<BarAnimationKey>?,
        legendAnnotationPosition: EnumLibraryChartsBarHorizontalLegendAnnotationPosition,
        legendAnnotationType: EnumLibraryChartsBarHorizontalLegendAnnotationType,
        barLegendAnnotationWidth: Int,
        barValueAnnotationWidth: Int,
        calculateBarHeight: Boolean,
        calculatedBarHeight: Int,
        showAxis: Boolean,
        axisLabelsInterval: Int,
        axisLabelStyle: ChartTextStyle?,
        barGrid: BarGrid?
    ) {
        // The lists and the once-per-bind flag are reset before any view is built, because
        // buildBar and the annotation builders append to the lists while this method runs.
        animationsApplied = false
        constraintAnimations.clear()
        linearAnimations.clear()
        clearBars()
        if (bars.isEmpty()) return

        // Holds the widest value annotation width, padded with two characters and capped at
        // barValueAnnotationWidth; rows without Inside annotations reserve this much room after
        // the bar.
        val barWidthForBars = measureLegendWidth(bars, barValueAnnotationWidth, false)

        // Axis labels get one fixed height, measured from a sample word in the axis style within
        // barLegendAnnotationWidth by 1000; without an axis, no height is reserved.
        val axisLabelHeight = if (showAxis && axisLabelStyle != null) {
            LibraryChartsConstants.measurer.measureText(
                context, "Interval",
                axisLabelStyle.typeface, axisLabelStyle.textSize, barLegendAnnotationWidth, 1000
            ).textHeight.toInt()
        } else {
            0
        }
        // Heights come from this view's current size. For height 600 and an axis label of 39,
        // availableHeight is 560. With 4 bars and maxBarHeight 0, each gap is 560 / 8 = 70,
        // totalBarHeight is 70 × 3 = 210 without a grid, and each row is (560 − 210) / 4 = 87
        // after integer division. calculateBarHeight replaces the row height with
        // calculatedBarHeight.
        val availableHeight = height - (1 + axisLabelHeight)
        val n = bars.size
        val barHeight = if (maxBarHeight == 0) availableHeight / (n * 2) else maxBarHeight
        val totalBarHeight = if (barGrid == null) barHeight * (n - 1) else barHeight * n
        val spacingHeight = if (calculateBarHeight) calculatedBarHeight else (availableHeight - totalBarHeight) / n
        // Legend width is 0 with no legend. For images it is the row height, replaced in Left rows
        // once the image is built. For labels it is the widest legend text, capped at
        // barLegendAnnotationWidth.
        var legendWidth = if (legendAnnotationPosition != EnumLibraryChartsBarHorizontalLegendAnnotationPosition.None)
            when (legendAnnotationType) {
                EnumLibraryChartsBarHorizontalLegendAnnotationType.Image -> spacingHeight
                EnumLibraryChartsBarHorizontalLegendAnnotationType.Label -> measureLegendWidth(bars, barLegendAnnotationWidth, true)
            }
        else 0
        // One AxisScale drives both the bar widths, through its max, and the axis labels and grid
        // positions.
        val axis = computeAxisScale(bars, axisLabelsInterval)

        // Every row gets a full-width gap above it; with a grid, the first gap is half height.
        bars.forEachIndexed { index, d ->
            if (index == 0 && barGrid != null)
                barContainer.addView(buildSpacer(context, barHeight / 2, width))
            else
                barContainer.addView(buildSpacer(context, barHeight, width))

            // Each row is a horizontal LinearLayoutCompat spacingHeight high, whose children sit
            // left to right in the order added below.
            val compat = LinearLayoutCompat(context).apply {
                id = View.generateViewId()
                orientation = LinearLayoutCompat.HORIZONTAL
                // The label is needed because inside apply, a bare width would be the new row's
                // own width, which is still 0.
                layoutParams = ViewGroup.LayoutParams(this@LibraryChartsViewBarHorizontalNonScrolling.width, spacingHeight)
                tag = tagBarRow
            }

            // Legend content is added only for the Left position, yet any position other than None
            // still subtracts legendWidth in the width sums below.
            if (legendAnnotationPosition == EnumLibraryChartsBarHorizontalLegendAnnotationPosition.Left) {
                when (legendAnnotationType) {
                    EnumLibraryChartsBarHorizontalLegendAnnotationType.Image -> {
                        val imgResult = buildImageView(context, d, spacingHeight)
                        compat.addView(imgResult.imageView)
                        val lp = LinearLayoutCompat.LayoutParams(imgResult.imageViewWidthHeight, imgResult.imageViewWidthHeight)
                        lp.gravity = Gravity.CENTER
                        // Image legends get 5 dp on each side, and legendWidth becomes the image
                        // side plus both margins, so the axis labels and the grid line after the
                        // legend use the width actually taken.
                        val m = DeviceHelper.instance.dpToPx(5)
                        lp.marginStart = m; lp.marginEnd = m
                        imgResult.imageView.layoutParams = lp
                        legendWidth = imgResult.imageViewWidthHeight + m * 2
                    }
                    EnumLibraryChartsBarHorizontalLegendAnnotationType.Label ->
                        compat.addView(buildTextView(context, d, legendWidth, spacingHeight))
                }
            }

            // Width the bar may reach at axis.max. Inside annotations only need the legend and
            // fixed gaps: width 1000 and legend 120 give 869. Otherwise room for the widest value
            // annotation is kept as well: 1000 − (1 + 120 + 150 + 20) = 709.
            val barMaxForWidth = if (d.barValueAnnotationPosition == EnumLibraryChartsBarValueAnnotationPosition.Inside)
                (width - (legendWidth + 11))
            else
                (width - (1 + legendWidth + barWidthForBars + 20))

            // A 10-pixel gap separates legend and bar, added only when the row already holds a
            // legend.
            if (compat.children.count() > 0) compat.addView(buildSpacerView(context, 10, spacingHeight))

            // The first Bar key and the first ValueAnnotation key are used for every bar; when
            // there is no Bar key, buildBar draws the bar without animation.
            val barResult = buildBar(
                context, d, barMaxForWidth.toInt(), axis.max.toInt(), spacingHeight,
                animation,
                barAnimations?.firstOrNull { it.animationComponent == EnumLibraryChartsBarAnimationComponent.Bar },
                barAnimations?.firstOrNull { it.animationComponent == EnumLibraryChartsBarAnimationComponent.ValueAnnotation }
            )
            compat.addView(barResult.barView)

            // Annotations go beside the bar when the position is OutSide, or when it is Inside but
            // buildBar reported that it did not fit; in the second case, the builders below pick
            // the alternate color.
            val isOutside = d.barValueAnnotationPosition == EnumLibraryChartsBarValueAnnotationPosition.OutSide
            val isInsideMultiLine = d.barValueAnnotationPosition == EnumLibraryChartsBarValueAnnotationPosition.Inside &&
                    barResult.valueAnnotationDoesNotFit

            if (isOutside || isInsideMultiLine) {
                // Space left for the annotation is the bar's maximum minus the bar width and a
                // 10-pixel gap: 709 − (200 + 10) = 499. Its height loses the same padding share
                // used inside bars.
                val annotationPrefix = barResult.barWidth + 10
                val imgPadding = spacingHeight * d.barValueAnnotationImagePaddingTopBottomPercentage
                val availableHeightForAnnotation = (spacingHeight - imgPadding).toInt()
                val annotationWidth = barMaxForWidth - annotationPrefix

                // The row already holds the bar, so the count check passes and a 10-pixel gap
                // always comes before the annotation.
                if (compat.children.count() > 0) compat.addView(buildSpacerView(context, 10, spacingHeight))

                when (d.barValueAnnotationType) {
                    // Measured within the remaining width and height, so long text is sized to
                    // what is left in the row.
                    EnumLibraryChartsBarValueAnnotationType.Label -> {
                        val tb = LibraryChartsConstants.measurer.measureText(
                            context, d.barValueAnnotation + "AA",
                            d.barValueAnnotationFontName, d.barValueAnnotationFontSizeSP,
                            annotationWidth, availableHeightForAnnotation
                        )
                        // Passing compat.id with addToConstraint false queues any fade in
                        // linearAnimations, which applyAnimations looks up as a
                        // LinearLayoutCompat.
                        val t = buildValueText(
                            context, d, tb.textWidth.toInt(), animation,
                            barAnimations?.firstOrNull { it.animationComponent == EnumLibraryChartsBarAnimationComponent.ValueAnnotation },
                            compat.id, false, barResult.valueAnnotationDoesNotFit
                        )
                        compat.addView(t)
                        // These row params replace the ones buildValueText set. Gravity and
                        // margins follow the alignment, and any other alignment value keeps the
                        // defaults.
                        val lp = LinearLayoutCompat.LayoutParams(tb.textWidth.toInt(), tb.textHeight.toInt()).apply {
                            when (d.barValueAnnotationAlignment) {
                                View.TEXT_ALIGNMENT_CENTER -> { gravity = Gravity.CENTER; marginStart = (imgPadding / 2).toInt(); marginEnd = (-(imgPadding / 2)).toInt() }
                                View.TEXT_ALIGNMENT_VIEW_START -> { gravity = Gravity.START; marginStart = (imgPadding / 2).toInt() }
                                View.TEXT_ALIGNMENT_VIEW_END -> { gravity = Gravity.END; marginEnd = (-(imgPadding / 2)).toInt() }
                            }
                        }
                        t.layoutParams = lp
                    }
                    EnumLibraryChartsBarValueAnnotationType.Image -> {
                        val imgResult = buildValueImage(
                            context, d, spacingHeight, animation,
                            barAnimations?.firstOrNull { it.animationComponent == EnumLibraryChartsBarAnimationComponent.ValueAnnotation },
                            compat.id, false, barResult.valueAnnotationDoesNotFit
                        )
                        val iv = imgResult.imageView
                        compat.addView(iv)
                        val lp = LinearLayoutCompat.LayoutParams(imgResult.imageViewWidthHeight, imgResult.imageViewWidthHeight).apply {
                            when (d.barValueAnnotationAlignment) {
                                View.TEXT_ALIGNMENT_CENTER -> gravity = Gravity.CENTER
                                View.TEXT_ALIGNMENT_VIEW_START -> { gravity = Gravity.START; marginStart = (imgPadding / 2).toInt() }
                                View.TEXT_ALIGNMENT_VIEW_END -> { gravity = Gravity.END; marginEnd = (-(imgPadding / 2)).toInt() }
                            }
                        }
                        iv.layoutParams = lp
                    }
                    // The label is measured in the remaining width less one row height, leaving
                    // room for the square image beside it.
                    EnumLibraryChartsBarValueAnnotationType.LabelAndImage -> {
                        val tb = LibraryChartsConstants.measurer.measureText(
                            context, (d.barValueAnnotation ?: "") + "AA",
                            d.barValueAnnotationFontName, d.barValueAnnotationFontSizeSP,
                            annotationWidth - spacingHeight, availableHeightForAnnotation
                        )
                        val t = buildValueText(
                            context, d, tb.textWidth.toInt(), animation,
                            barAnimations?.firstOrNull { it.animationComponent == EnumLibraryChartsBarAnimationComponent.ValueAnnotation },
                            compat.id, false, barResult.valueAnnotationDoesNotFit
                        )
                        val imgResult = buildValueImage(
                            context, d, spacingHeight, animation,
                            barAnimations?.firstOrNull { it.animationComponent == EnumLibraryChartsBarAnimationComponent.ValueAnnotation },
                            compat.id, false, barResult.valueAnnotationDoesNotFit
                        )
                        val iv = imgResult.imageView
                        // Label and image share their own horizontal layout so they stay together.
                        // Its divider drawable, whose intrinsic height is set to the stack
                        // spacing, is drawn between children.
                        val stackedLayout = LinearLayoutCompat(context).apply {
                            id = View.generateViewId()
                            orientation = LinearLayoutCompat.HORIZONTAL
                            showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
                        }
                        iv.layoutParams = LinearLayoutCompat.LayoutParams(imgResult.imageViewWidthHeight, imgResult.imageViewWidthHeight).apply {
                            gravity = Gravity.CENTER; marginStart = (imgPadding / 2).toInt(); marginEnd = (-(imgPadding / 2)).toInt()
                        }
                        t.layoutParams = LinearLayoutCompat.LayoutParams(tb.textWidth.toInt(), tb.textHeight.toInt()).apply {
                            gravity = Gravity.CENTER; marginStart = (imgPadding / 2).toInt(); marginEnd = (-(imgPadding / 2)).toInt()
                        }
                        val dividerDrawable = ShapeDrawable(OvalShape()).apply { intrinsicHeight = d.barValueAnnotationStackSpacing }
                        stackedLayout.dividerDrawable = dividerDrawable
                        stackedLayout.tag = tagDivider
                        when (d.barValueAnnotationComponentOrder) {
                            EnumLibraryChartsBarValueAnnotationComponentOrder.LabelThenImage -> { stackedLayout.addView(t); stackedLayout.addView(iv) }
                            EnumLibraryChartsBarValueAnnotationComponentOrder.ImageThenLabel -> { stackedLayout.addView(iv); stackedLayout.addView(t) }
                        }
                        // Sized to all the remaining annotation width and the padded height, so
                        // the pair sits at its start.
                        stackedLayout.layoutParams = LinearLayoutCompat.LayoutParams(annotationWidth, availableHeightForAnnotation).apply {
                            marginStart = (imgPadding / 2).toInt(); gravity = Gravity.CENTER
                        }
                        // An empty child follows the pair, so with middle dividers shown, a
                        // divider is also drawn before this child.
                        stackedLayout.addView(View(context))
                        compat.addView(stackedLayout)
                    }
                    else -> {}
                }
            }

            // An empty view ends each row after its last real child.
            compat.addView(View(context).apply { id = View.generateViewId() })
            // The row and its bar layout carry the same identifier and listener, so a tap anywhere
            // on the row reports that bar.
            compat.contentDescription = d.barIdentifier
            compat.setOnClickListener(onClick)
            barContainer.addView(compat)
        }

        // Collects the x position of each axis slot's right edge, measured from this view's left;
        // the grid's interval lines are drawn at these positions.
        val axisLabelIntervalWidths = mutableListOf<Int>()
        if (showAxis && axisLabelStyle != null) {
            // The axis row follows a half-height gap below the last bar row.
            barContainer.addView(buildSpacer(context, barHeight / 2, width))
            val b = LinearLayoutCompat(context).apply {
                id = View.generateViewId()
                orientation = LinearLayoutCompat.HORIZONTAL
                layoutParams = LinearLayoutCompat.LayoutParams(this@LibraryChartsViewBarHorizontalNonScrolling.width, axisLabelHeight)
            }
            if (legendAnnotationPosition == EnumLibraryChartsBarHorizontalLegendAnnotationPosition.Left)
                // The slot under the legend shows the zero value, formatted by the delegate when
                // one is set.
                b.addView(buildAxisLabel(context, legendWidth, axisLabelHeight, getDelegate()?.formatValue(0f) ?: "0", axisLabelStyle))
            var barWidthForBars = 1 + legendWidth
            // Each slot takes an equal share of the width right of the legend. With width 1000,
            // legend 120, axis max 100 and step 25, each slot is (1000 − 121) / 4 = 219. The
            // labels read 25, 50, 75 and 100, with right edges at 340, 559, 778 and 997. Each
            // label shows the upper value of its interval, starting from axis.min plus one step.
            val widthOfAxis = ((width - barWidthForBars) / (axis.max / axis.step)).toInt()
            var axisMax = axis.min
            while (axisMax < axis.max) {
                barWidthForBars += widthOfAxis
                b.addView(buildAxisLabel(context, widthOfAxis, axisLabelHeight, getDelegate()?.formatValue(axisMax + axis.step) ?: (axisMax + axis.step).toString(), axisLabelStyle))
                axisLabelIntervalWidths.add(barWidthForBars)
                axisMax += axis.step
            }
            // A trailing empty view closes the axis row.
            b.addView(View(context).apply { id = View.generateViewId() })
            barContainer.addView(b)
        }

        // Grid lines go on this layout instead of barContainer, placed with absolute offsets from
        // a set cloned once from this layout and applied after each line is added. Every vertical
        // line runs down from the top for availableHeight pixels.
        if (barGrid != null) {
            val barGridSet = ConstraintSet().apply { clone(this@LibraryChartsViewBarHorizontalNonScrolling) }
            barGrid.lineAfterLegend?.also { gridLineAfterLegend ->
                val v = LineView(context, null, 0, LineInstruction(EnumLibraryChartsLineInstructionType.TopToBottom), gridLineAfterLegend).apply { id = View.generateViewId() }
                addView(v)
                barGridSet.connect(v.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, legendWidth)
                barGridSet.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                barGridSet.constrainWidth(v.id, DeviceHelper.instance.dpToPx(gridLineAfterLegend.thickness))
                barGridSet.constrainHeight(v.id, availableHeight)
                barGridSet.applyTo(this)
            }
            // One vertical line per axis slot edge; a line at exactly the right edge is moved left
            // by its thickness so it stays inside the view. These lines are inserted at index 0,
            // so they are drawn before the rows and sit beneath them.
            barGrid.lineIntervalGraph?.also { lineIntervalGraph ->
                axisLabelIntervalWidths.forEach { i ->
                    val widthX = if (i == width) (width - DeviceHelper.instance.dpToPx(lineIntervalGraph.thickness)) else i
                    val v = LineView(context, null, 0, LineInstruction(EnumLibraryChartsLineInstructionType.TopToBottom), barGrid.lineIntervalGraph!!).apply { id = View.generateViewId() }
                    addView(v, 0)
                    barGridSet.connect(v.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, widthX)
                    barGridSet.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    barGridSet.constrainWidth(v.id, DeviceHelper.instance.dpToPx(barGrid.lineIntervalGraph!!.thickness))
                    barGridSet.constrainHeight(v.id, availableHeight)
                    barGridSet.applyTo(this)
                }
            }
            barGrid.lineEnd?.also { gridLineEnd ->
                val v = LineView(context, null, 0, LineInstruction(EnumLibraryChartsLineInstructionType.TopToBottom), gridLineEnd).apply { id = View.generateViewId() }
                addView(v)
                // The end line's left side sits one thickness in from the right edge, so the whole
                // line shows.
                barGridSet.connect(v.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, width - DeviceHelper.instance.dpToPx(gridLineEnd.thickness))
                barGridSet.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                barGridSet.constrainWidth(v.id, DeviceHelper.instance.dpToPx(gridLineEnd.thickness))
                barGridSet.constrainHeight(v.id, availableHeight)
                barGridSet.applyTo(this)
            }
            // A horizontal line at availableHeight, running from the legend's edge to the right of
            // the view, sits between the bars and the axis labels.
            barGrid.lineIntervalLabels?.also { gridLineIntervalLabels ->
                val v = LineView(context, null, 0, LineInstruction(EnumLibraryChartsLineInstructionType.LeftToRight), gridLineIntervalLabels).apply { id = View.generateViewId() }
                addView(v)
                barGridSet.connect(v.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, legendWidth)
                barGridSet.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, availableHeight)
                barGridSet.constrainWidth(v.id, width - legendWidth)
                barGridSet.constrainHeight(v.id, DeviceHelper.instance.dpToPx(gridLineIntervalLabels.thickness))
                barGridSet.applyTo(this)
            }
        }

        val padding = View(context).apply { id = View.generateViewId() }
        padding.height
        // An empty view is appended after all rows and the axis row.
        barContainer.addView(padding)

        // Animations run only when at least one animation key was given; within this class, this
        // is the only call that starts the Main group.
        if (animation && !barAnimations.isNullOrEmpty()) {
            applyAnimations(animationDelay, animationDuration)
        }
    }

    // -------------------------------------------------------------------------
    // Helpers – measuring and scaling
    // -------------------------------------------------------------------------

    fun computeAxisScale(bars: List<BarSingle>, numbOfAxisLabel: Int): AxisScale {
        // The maximum starts at 0, so negative values never raise it and an empty list gives 0.
        // Below 10, the requested label count is replaced by 2 steps.
        val maxValue = bars.fold(0f) { acc, d -> if (d.barValueDouble > acc) d.barValueDouble.toFloat() else acc }
        var steps = numbOfAxisLabel.toFloat()
        if (maxValue < 10f) steps = 2f

        // Below 5, the top of the axis is the maximum rounded to a whole number, with a step of 1,
        // so a maximum of 3.2 gives AxisScale(0, 3, 1). Above that, the maximum is padded (by 100
        // past 500, by 10 percent otherwise), axisInterval picks the top from it and the step
        // count, and the step is the top divided by steps.
        val largestInterval = if (maxValue < 5f) maxValue.roundToInt() else {
            val roundedMax = if (maxValue > 500f) (maxValue + 100).roundToInt().toFloat() else maxValue * 1.1f
            LibraryChartsConstants.measurer.axisInterval(roundedMax, steps)
        }
        // For a top of 0 or more, 0 minus the top is at most 0 and is raised to 0, and anything
        // under 10 is set to 0 as well.
        val smallest = (0 - largestInterval.toFloat()).coerceAtLeast(0f)
        val finalSmallest = if (smallest < 10f) 0f else smallest
        val finalLargest = largestInterval.toFloat()
        val interval = if (maxValue < 5f) 1f else finalLargest / steps
        return AxisScale(finalSmallest, finalLargest, interval)
    }

    fun measureLegendWidth(bars: List<BarSingle>, maxWidth: Int, forLegend: Boolean): Int {
        // Returns the widest measured text among the bars, capped at maxWidth; bars without text
        // count as 0 and an empty list gives 0. forLegend picks legend text; otherwise it measures
        // value text padded with two characters, as buildBar does. Each measurement is limited to
        // maxWidth by 100 pixels.
        var maxTextWidth = 0
        bars.forEach { d ->
            val bounds: TextBounds
            if (forLegend) {
                bounds = if (d.barLegendAnnotation != null)
                    LibraryChartsConstants.measurer.measureText(context, d.barLegendAnnotation!!, d.barLegendAnnotationFontName, d.barLegendAnnotationFontSizeSP, maxWidth, 100)
                else TextBounds(0f, 0f)
            } else {
                bounds = if (d.barValueAnnotation != null)
                    LibraryChartsConstants.measurer.measureText(context, d.barValueAnnotation!! + "AA", d.barValueAnnotationFontName, d.barValueAnnotationFontSizeSP, maxWidth, 100)
                else TextBounds(0f, 0f)
            }
            if (bounds.textWidth > maxTextWidth) maxTextWidth = bounds.textWidth.toInt()
        }
        return min(maxTextWidth, maxWidth)
    }
}
