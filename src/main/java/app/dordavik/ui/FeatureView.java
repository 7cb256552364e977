/*
 * A layout showing a picture with a description, inflated from its own layout file. The
 * constructor looks up both child views once. setFeatureContent fills them, and the getters and
 * setters expose the two stored child references.
 */
package app.dordavik.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;

public final class FeatureView extends ConstraintLayout {
    public ImageView featureImage;
    public TextView featureTextView;

    public FeatureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.view_feature, this);
        View featureImage = findViewById(R.id.feature_image);
        // Throws at construction if the layout lacks this id, instead of failing at the first
        // later use of the field.
        Intrinsics.checkNotNullExpressionValue(featureImage, "findViewById(...)");
        this.featureImage = (ImageView) featureImage;
        View featureTextView = findViewById(R.id.feature_text_view);
        Intrinsics.checkNotNullExpressionValue(featureTextView, "findViewById(...)");
        this.featureTextView = (TextView) featureTextView;
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public FeatureView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setFeatureContent(String description, Drawable imageDrawable) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.featureTextView.setText(description);
        // A null drawable leaves the current image in place rather than clearing it, so a caller
        // can change just the text.
        if (imageDrawable != null) {
            this.featureImage.setImageDrawable(imageDrawable);
        }
    }

    public final ImageView getFeatureImage() {
        return this.featureImage;
    }

    public final TextView getFeatureTextView() {
        return this.featureTextView;
    }

    /**
     * Replacing the reference does not add the new view to this layout; later setFeatureContent
     * calls just write to whichever view is stored.
     */
    public final void setFeatureImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.featureImage = imageView;
    }

    public final void setFeatureTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.featureTextView = textView;
    }
}
