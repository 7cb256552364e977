/*
 * Receives a gallery pick's image URI or bitmap, or its cancellation.
 */
package app.imagepicker;

import android.graphics.Bitmap;
import android.net.Uri;

public interface GalleryResultHandler {
    void onImageSelected(Uri imageUri, Bitmap imageBitmap);
    void onSelectionCancelled();
}
