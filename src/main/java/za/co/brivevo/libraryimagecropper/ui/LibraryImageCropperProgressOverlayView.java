/*
 * Translucent black frame that consumes every touch, so views beneath it cannot react.
 */
package za.co.brivevo.libraryimagecropper.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

@SuppressLint("ClickableViewAccessibility")
public final class LibraryImageCropperProgressOverlayView extends FrameLayout {

    public LibraryImageCropperProgressOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.BLACK);
        // Alpha applies to the whole view, children included, so anything placed inside is also
        // drawn at 70 percent opacity.
        setAlpha(0.7f);
        // Swallow every touch so the views underneath stay inactive
        setOnTouchListener((v, event) -> true);
    }

    public LibraryImageCropperProgressOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
