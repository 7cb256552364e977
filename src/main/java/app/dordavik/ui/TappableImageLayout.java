/*
 * Image holder built on the tap-link base class. It does not override getTextViewForTaps, so
 * setTapLinks on it stores the links and adds no spans.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import za.co.elrebex.triplogbookandroid.R;

public final class TappableImageLayout extends TappableTextLayout {
    public ImageView imageView;

    public TappableImageLayout(Context context) { this(context, null, 0); }
    public TappableImageLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TappableImageLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        inflate(context, R.layout.view_tappable_image, this);
        this.imageView = (ImageView) findViewById(R.id.image);
    }

    /**
     * A null id leaves the image unchanged; otherwise the drawable is loaded from this view's
     * context.
     */
    public final void setImage(Integer num) {
        if (num != null) {
            this.imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), num.intValue()));
        }
    }
}
