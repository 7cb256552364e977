/*
 * Renders a drawable resource into a new square ARGB_8888 bitmap whose side comes from a dimension
 * resource. It returns null when the context is null or the drawable cannot be resolved.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.map2.PulsingHaloRingRes;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableBitmapConverter {
    /**
     * Shared instance; the class keeps no state, so it can be reused freely.
     */
    public static final DrawableBitmapConverter INSTANCE = new DrawableBitmapConverter();

    public final Bitmap drawableIdToBitmap(Context context, int drawableId) {
        Bitmap bitmap = null;
        if (context != null) {
            // The same dimension is used for width and height. For example, 48 px gives a 48×48
            // bitmap, which takes 9,216 bytes at 4 bytes per pixel.
            int dimensionPixelSize = context.getApplicationContext().getResources().getDimensionPixelSize(PulsingHaloRingRes.haloRingRes);
            Bitmap created = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            // Throws at once if createBitmap returned null, rather than failing later inside
            // Canvas.
            Intrinsics.checkNotNullExpressionValue(created, "createBitmap(...)");
            Canvas canvas = new Canvas(created);
            Drawable drawable = ContextCompat.getDrawable(context.getApplicationContext(), drawableId);
            // Only hand out the bitmap when the drawable could be resolved and drawn
            if (drawable != null) {
                // The bounds cover the whole bitmap, so the drawable is scaled to fill the square.
                drawable.setBounds(0, 0, created.getWidth(), created.getHeight());
                drawable.draw(canvas);
                bitmap = created;
            }
        }
        // Null here means the context was null or the drawable lookup failed; in the latter case
        // the allocated bitmap is discarded.
        return bitmap;
    }
}
