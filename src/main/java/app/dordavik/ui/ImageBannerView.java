/*
 * Banner view that inflates its own layout and shows one drawable resource in its image view, set
 * through setImage.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import za.co.elrebex.triplogbookandroid.R;

public final class ImageBannerView extends ConstraintLayout {
    public ImageView imageView;

    public ImageBannerView(Context context) { this(context, null, 0); }
    public ImageBannerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public ImageBannerView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        inflate(context, R.layout.view_image_banner, this);
        this.imageView = (ImageView) findViewById(R.id.bannerImage);
    }

    /**
     * A null resource id leaves the current image as it is; a non-null id is resolved to a
     * drawable against this view's context.
     */
    public final void setImage(Integer num) {
        if (num != null) {
            this.imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), num.intValue()));
        }
    }
}
