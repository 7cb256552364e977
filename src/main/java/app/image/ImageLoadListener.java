package app.image;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
    /**
     * One callback carries both outcomes, keyed by the item id. It hands them on to
     * onLibraryImageDownloadCompletion, the form the screens implement.
     */
    default void onImageResult(String itemId, Drawable drawable, Exception e) {
        onLibraryImageDownloadCompletion(itemId, drawable, e);
    }

    /**
     * The loaded item's id with its drawable, or the exception that stopped the load.
     */
    void onLibraryImageDownloadCompletion(String dataLoaded, Drawable drawable, Exception exception);
}
