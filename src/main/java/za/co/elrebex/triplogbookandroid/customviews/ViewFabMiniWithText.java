/*
 * Pill-shaped white button that inflates an image and a label from a layout. Whenever its size
 * changes, it rebuilds the rounded background and resizes the image to a square just under its
 * height. The image and text are set from outside through setButtonDataImage and
 * setButtonDataText; both views are looked up once in the constructor, so the inflated layout must
 * contain both ids.
 */
package za.co.elrebex.triplogbookandroid.customviews;

import androidx.core.content.ContextCompat;

import app.device.DeviceHelper;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;

/* Floating action button with added title */
public final class ViewFabMiniWithText extends ConstraintLayout {

    /* Button image */
    public ImageView imageView;

    /* Button text label */
    public TextView textView;

    /* Constructor */
    public ViewFabMiniWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /* Constructor */
    public ViewFabMiniWithText(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating into this attaches the layout's views as children, which the lookups below
        // depend on; the not-null checks throw if either id is missing.
        inflate(context, R.layout.custom_view_fab_text, this);

        /* Find field views */
        View foundView = this.findViewById(R.id.custom_view_fab_mini_with_text_image_view);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.imageView = (ImageView)foundView;
        foundView = this.findViewById(R.id.custom_view_fab_mini_with_text_text_view);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.textView = (TextView)foundView;
    }

    /* Constructor multiplexing */
    public ViewFabMiniWithText(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /* Round the background and fit the image to the new height */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);

        /* Create shape drawable */
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        Drawable drawableObject = drawable;
        Paint paint = drawable.getPaint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        // The corner radius is half the height, so the ends are fully round; for example, h = 96
        // gives radius 48 for all eight x/y values of the four corners.
        float roundedCornerValue = (float)h / (float)2;
        drawable.setShape(new RoundRectShape(new float[]{roundedCornerValue, roundedCornerValue, roundedCornerValue, roundedCornerValue, roundedCornerValue, roundedCornerValue, roundedCornerValue, roundedCornerValue}, (RectF)null, (float[])null));
        // A new white background is built on every size change, so it always matches the current
        // height.
        this.setBackground(drawableObject);
        int pixel4 = DeviceHelper.instance.dpToPx(4);
        // The image side is the new height less the pixels for 4 dp; if that converts to 8, h = 96
        // gives an 88 x 88 image.
        int imageViewDimension = h - pixel4;
        this.imageView.getLayoutParams().width = imageViewDimension;
        this.imageView.getLayoutParams().height = imageViewDimension;
        // The layout params are changed in place, so a new layout pass is requested to apply them.
        this.imageView.requestLayout();
    }

    /* Set image displayed on button (using drawables) */
    public final void setButtonDataImage(Integer image) {
        Unit result;
        // result only records whether an image was set; a null id leaves it null, so the image is
        // cleared below instead of keeping the previous one.
        if (image != null) {
            result = Unit.INSTANCE;
            image.intValue();
            this.imageView.setImageResource(image);
        } else{
            result = null;
        }

        /* If button has no image - clear button's image */
        if (result == null) {
            this.imageView.setImageDrawable((Drawable)null);
        }
    }

    /* Set text displayed on button face */
    public final void setButtonDataText(String text){
        this.textView.setText( text );
    }

}
