/*
 * A cell with one image view whose picture is set from a drawable resource id. The image view is
 * looked up once at construction, and setImage resolves the id against this view's context.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import za.co.elrebex.triplogbookandroid.R;

public final class ImageCellView extends ConstraintLayout {
    public ImageView imageView;

    public ImageCellView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.view_image_cell, this);
        View imageView = findViewById(R.id.image_view);
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
        this.imageView = (ImageView) imageView;
    }

    // Bits 2 and 4 of the mask select the defaults for the attribute set and the style.
    public ImageCellView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setImage(Integer imageRes) {
        // A null id is ignored and the previous image stays. A non-null id is resolved through
        // ContextCompat, which applies the current theme on every platform level.
        if (imageRes != null) {
            this.imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), imageRes.intValue()));
        }
    }
}
