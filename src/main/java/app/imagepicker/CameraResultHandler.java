/*
 * Receives a camera capture's image URI or bitmap, or its cancellation.
 */
package app.imagepicker;

import android.graphics.Bitmap;
import android.net.Uri;

public interface CameraResultHandler {
    void onImageResult(Uri imageUri, boolean usedOutputUri, Bitmap imageBitmap);
    void onCancel();
}
