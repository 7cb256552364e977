package app.image;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
    /**
     * One callback carries both outcomes, keyed by the item id.
     */
    void onImageResult(String itemId, Drawable drawable, Exception e);
}
