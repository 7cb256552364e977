/*
 * Combines the downloader image view and a progress bar in one ConstraintLayout inflated from a
 * fixed layout. The constructor inflates the children, keeps references to both and applies one
 * styled attribute to the image view. Callers then swap the image and show or hide the bar through
 * the setters. Every image change goes through the image view's setImageDrawable, which flags
 * recycling bitmap layers of the new drawable as displayed and those of the old one as no longer
 * displayed.
 */
package za.co.brivevo.libraryimagedownloader.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;

import styling.StyledAttributeHelper;

public final class LibraryImageDownloaderImageViewWithProgress extends ConstraintLayout {

    public LibraryImageDownloaderImageViewV2 imageView;
    public ProgressBar progressBar;

    public LibraryImageDownloaderImageViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates straight into this layout, so both children exist before the lookups below. The
        // casts throw ClassCastException if the layout holds other view types under these ids.
        View.inflate(context, R.layout.library_image_downloader_image_view_with_progress, this);
        View view = this.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.imageView = (LibraryImageDownloaderImageViewV2)view;
        view = this.findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.progressBar = (ProgressBar)view;

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.imageViewWithProgress);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");

        // A failure while applying the attribute is only logged, so the view still gets built.
        // recycle in the finally block hands the TypedArray back whether applying succeeded or
        // not.
        try {
            StyledAttributeHelper.INSTANCE.applyAttribute(this.imageView, attributes, R.styleable.imageViewWithProgress_imageViewWithProgressAttribute);
            this.invalidate();
        } catch (Exception e) {
            String errorMessage = e.getLocalizedMessage();
            if (errorMessage != null) {
                Log.e("LibImgDownloaderTag", errorMessage);
            } else {
                Log.e("LibImgDownloaderTag", "Error setting styleable attributes.");
            }
        } finally {
            attributes.recycle();
        }

    }

    /**
     * The image is set first and the progress state second, so one call both replaces the picture
     * and toggles the bar.
     */
    public final void setImageAndProgress(Drawable drawable, boolean showProgress) {
        this.imageView.setImageDrawable(drawable);
        this.setImageProgressBar(showProgress);
    }

    public final LibraryImageDownloaderImageViewV2 getTheImageView() {
        return this.imageView;
    }

    public final void setImageProgressBar(boolean showProgress) {
        if (showProgress) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.animate();
        } else {
            // GONE, unlike INVISIBLE, takes the bar out of the layout so it uses no space.
            this.progressBar.setVisibility(View.GONE);
            this.progressBar.clearAnimation();
        }
    }

    public final void setImageViewDrawableOnly(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    public final void setImageViewImageIntOnly(Integer imageResId) {
        // A null id clears the image instead of resolving a resource. A non-null id is resolved
        // against this view's context, so it follows the current theme.
        if (imageResId != null) {
            this.imageView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), imageResId));
        } else {
            this.imageView.setImageDrawable(null);
        }
    }

    /**
     * Only replaces the stored reference. The passed view is not added to this layout and the
     * inflated one stays in place, yet every later setter acts on the new view.
     */
    public final void setTheImageView(LibraryImageDownloaderImageViewV2 imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.imageView = imageView;
    }
}
