/*
 * Receives a bitmap with its EXIF info and two path strings, or an error.
 */
package callbacks;

import android.graphics.Bitmap;

import com.yalantis.ucrop.model.ExifInfo;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap, ExifInfo info, String source, String destination);

    void onError(Exception error);
}
