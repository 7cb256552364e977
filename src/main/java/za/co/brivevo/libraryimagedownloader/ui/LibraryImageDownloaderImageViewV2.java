package za.co.brivevo.libraryimagedownloader.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import drawables.AsyncImageDrawable;
import drawables.RecyclingBitmapDrawable;

import app.image.ImageSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryimagedownloader.async.LibraryImageDownloaderAsyncTaskBoilerplateV2;

/**
 * Image view that takes its source as either a URL or a Uri. A loading task, if any, is reached
 * through the drawable currently shown.
 */
public final class LibraryImageDownloaderImageViewV2 extends AppCompatImageView {

    public static final Companion Companion = new Companion(null);
    public String mInternalURL;
    public Uri mInternalUri;

    /**
     * ImageView supporting download the Drawable image from a URL.
     *
     */
    public LibraryImageDownloaderImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Get the active {@link LibraryImageDownloaderAsyncTaskBoilerplateV2}. May be null if none.
     */
    public final LibraryImageDownloaderAsyncTaskBoilerplateV2 getAsyncTask() {
        // Only an AsyncImageDrawable carries a task. Once any other drawable is set, this returns
        // null even if a task is still running elsewhere.
        Drawable drawable = this.getDrawable();
        if (drawable != null && drawable instanceof AsyncImageDrawable)
            return ((AsyncImageDrawable)drawable).getTask();
        else
            return null;
    }

    /**
     * Get the image data to load. Returns:
     * <ul>
     * <li>the URL as String if one was set</li>
     * <li>otherwise the Uri as String if one was set</li>
     * <li>null if neither was set</li>
     * </ul>
     */
    public final String getDataToLoadString() {
        // The URL takes precedence over the Uri. setImageData never stores both, but the direct
        // setters can.
        String dataString = this.mInternalURL;
        if (dataString != null) {
            return dataString;
        } else {
            dataString = this.mInternalUri != null ? String.valueOf(this.mInternalUri) : null;
            if (dataString != null) {
                return dataString;
            } else {
                return null;
            }
        }
    }

    public final String getMInternalURL() {
        return this.mInternalURL;
    }

    public final Uri getMInternalUri() {
        return this.mInternalUri;
    }

    public final void setImageData(ImageSource mImageData) {
        String url = mImageData == null ? null : mImageData.getSourceName();
        Uri imageDataUri = mImageData == null ? null : mImageData.getUri();

        // Passing both is rejected before any field changes, so the previous source stays in
        // place.
        if(url != null && imageDataUri != null) {
            throw new IllegalArgumentException("Set either the URL to download or the Uri to load from disk, not both.");
        } else {
            this.mInternalURL = url;
            this.mInternalUri = imageDataUri;

            //Clean house if both are null!
            if(url == null && imageDataUri == null) {
                // A null source, or one with neither value, asks the task on the current drawable
                // to cancel. The drawable itself stays displayed.
                LibraryImageDownloaderAsyncTaskBoilerplateV2 task = this.getAsyncTask();
                if (task != null) {
                    task.cancel("ImageView setImageData()", "Both URL and Uri is Null. Cancelling any running task.");
                }
            }
        }

    }

    @Override
    public void setImageDrawable(Drawable drawable) {
    	// Captured before the super call, which changes what getDrawable returns.
    	Drawable oldDrawable = this.getDrawable();
    	// The new drawable is notified first and the old one second. Setting the same drawable
    	// again therefore marks it shown and then not shown.
    	super.setImageDrawable(drawable);

    	//Notify the new drawable that it is shown
    	if (drawable != null)
    		Companion.applyAnimationRecursive(drawable, true);

    	//Notify the old drawable that it is no longer shown
        if (oldDrawable != null)
            Companion.applyAnimationRecursive(oldDrawable, false);
    }

    public final void setMInternalURL(String url) {
        this.mInternalURL = url;
    }

    public final void setMInternalUri(Uri uri) {
        this.mInternalUri = uri;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Walks LayerDrawable layers depth first. A RecyclingBitmapDrawable is flagged without
         * looking inside it, and any other drawable type is ignored.
         */
        public final void applyAnimationRecursive(Drawable drawable, boolean playCount) {
            Intrinsics.checkNotNullParameter(drawable, "drawable");
            if (drawable instanceof RecyclingBitmapDrawable) {
                ((RecyclingBitmapDrawable)drawable).setDisplayed(playCount);
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable)drawable;
                int numberOfLayers = layerDrawable.getNumberOfLayers();

                for(int i = 0; i < numberOfLayers; ++i) {
                    Drawable layer = layerDrawable.getDrawable(i);
                    // A null layer throws here rather than being skipped.
                    Intrinsics.checkNotNullExpressionValue(layer, "getDrawable(...)");
                    applyAnimationRecursive(layer, playCount);
                }
            }

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
