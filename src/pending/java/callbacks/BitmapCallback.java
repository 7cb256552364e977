package callbacks;

import android.graphics.Bitmap;

import b6.a_2;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap, a_2 info, String source, String destination);

    void onError(Exception error);
}
