/*
 * Shows a number inside a circle that, when its number is the active one, grows and switches its
 * text size and font, and shrinks back otherwise. setData stores the number and its text.
 * setActiveState compares a given number with it and starts up to two 600 ms animators, one for
 * the circle's side length and one for the text size, whose update callbacks are the two static
 * apply methods. Until setData runs, count is 0, so setActiveState(0) expands the view.
 */
package app.dordavik.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.device.DeviceHelper;
import za.co.elrebex.triplogbookandroid.R;

public final class AnimatedCountView extends ConstraintLayout {
    public ConstraintLayout circleContainer;
    public TextView countText;
    /**
     * Circle side in pixels when not active, taken from DeviceHelper.dpToPx(25) in the
     * constructor; expandedSize uses 35 the same way.
     */
    public int collapsedSize;
    public int expandedSize;
    /**
     * True once setActiveState has matched count; it lets a repeat call with the same active
     * number return early.
     */
    public boolean expanded;
    public int count;

    public AnimatedCountView(Context context) { this(context, null, 0); }
    public AnimatedCountView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public AnimatedCountView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.collapsedSize = DeviceHelper.instance.dpToPx(25);
        this.expandedSize = DeviceHelper.instance.dpToPx(35);

        // The layout is inflated into this view itself, so the findViewById calls below only work
        // after this line.
        inflate(context, R.layout.view_animated_count, this);
        this.circleContainer = (ConstraintLayout) findViewById(R.id.circleContainer);
        this.countText = (TextView) findViewById(R.id.countLabel);
    }

    public final void setData(int number) {
        this.countText.setText(String.valueOf(number));
        this.count = number;
    }

    // Enlarges the circle and its text when the given number is this view's own, shrinks them otherwise
    public final void setActiveState(int number) {
        // An already expanded view asked to expand again does nothing, so no animator restarts
        // mid-run; a collapse request always goes on to the size checks.
        if (number == this.count && this.expanded) {
            return;
        }
        this.expanded = this.count == number;
        int targetSize = this.expanded ? this.expandedSize : this.collapsedSize;
        // Compares against this whole view's measured height, not the circle's, and animates from
        // it; before the first layout pass that height is 0, so the circle grows from size 0.
        if (getMeasuredHeight() != targetSize) {
            ValueAnimator sizeAnimator = ValueAnimator.ofInt(getMeasuredHeight(), targetSize);
            sizeAnimator.setDuration(600L);
            sizeAnimator.addUpdateListener(valueAnimator -> applyContainerSize(this, targetSize, valueAnimator));
            sizeAnimator.start();
        }
        DeviceHelper deviceHelper = DeviceHelper.instance;
        Context context = getContext();
        // The text size target is 8 when expanded and 6 otherwise, converted by DeviceHelper for
        // this view's context.
        int targetTextSize = deviceHelper.dipToPixels(this.expanded ? 8 : 6, context);
        // getTextSize returns pixels as a float, so the int target is widened for the comparison.
        if (this.countText.getTextSize() != targetTextSize) {
            ValueAnimator textSizeAnimator = ValueAnimator.ofFloat(this.countText.getTextSize(), targetTextSize);
            textSizeAnimator.setDuration(600L);
            textSizeAnimator.addUpdateListener(valueAnimator -> applyTextSize(this, targetTextSize, valueAnimator));
            textSizeAnimator.start();
        }

        // The font switches at once, without animation, between two font resources chosen by
        // expanded.
        this.countText.setTypeface(ResourcesCompat.getFont(getContext(), this.expanded ? R.font.balthazar : R.font.abel));
        requestLayout();
    }

    /**
     * Sets the circle container to a square of the animator's current pixel size and lays it out again.
     */
    public static final void applyContainerSize(AnimatedCountView owner, int targetSize, ValueAnimator it) {
        // Width and height both take the animated value, so the circle stays square; for example,
        // animating from 0 to 70 px, a fraction of 0.5 gives a size of 35.
        ViewGroup.LayoutParams layoutParams = owner.circleContainer.getLayoutParams();
        int size = (Integer) it.getAnimatedValue();
        layoutParams.width = size;
        layoutParams.height = size;
        owner.circleContainer.setLayoutParams(layoutParams);
        owner.requestLayout();
    }

    /**
     * Update callback for the text size animator; on every frame it sets the text size, in pixels,
     * to targetTextSize.
     */
    public static final void applyTextSize(AnimatedCountView owner, int targetTextSize, ValueAnimator it) {
        owner.countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
    }
}
