package app.binding;

import android.graphics.drawable.Drawable;

import app.util2.RuntimeChecks;

import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;

public abstract class LibraryImageDownloaderBindingsKt {

    /**
     * Changes only the drawable and leaves the progress bar state as it is.
     */
    public static final void bindImageDrawable(LibraryImageDownloaderImageViewWithProgress target, Drawable drawable) {
        RuntimeChecks.checkNotNullParameter(target, "target");
        target.setImageViewDrawableOnly(drawable);
    }

    public static final void bindProgressBarVisibility(LibraryImageDownloaderImageViewWithProgress target, Boolean isVisible) {
        RuntimeChecks.checkNotNullParameter(target, "target");
        // A null value leaves the progress bar unchanged instead of unboxing null, which would
        // throw.
        if(isVisible == null)
            return;
        target.setImageProgressBar(isVisible);
    }
}
