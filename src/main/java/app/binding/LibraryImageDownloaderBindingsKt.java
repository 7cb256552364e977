/*
 * Adapters that push values into a LibraryImageDownloaderImageViewWithProgress: one sets its
 * drawable, the other toggles its progress bar.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;

public abstract class LibraryImageDownloaderBindingsKt {

    public static final void bindImageDrawable(LibraryImageDownloaderImageViewWithProgress target, Drawable drawable) {
        Intrinsics.checkNotNullParameter(target, "target");
        target.setImageViewDrawableOnly(drawable);
    }

    public static final void bindProgressBarVisibility(LibraryImageDownloaderImageViewWithProgress target, Boolean isVisible) {
        Intrinsics.checkNotNullParameter(target, "target");
        // A null flag leaves the progress bar as it is; a non-null one is unboxed and passed on.
        if(isVisible == null)
            return;
        target.setImageProgressBar(isVisible);
    }
}
