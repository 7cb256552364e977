/*
 * Frame layout that reports its geometry to an optional RegionCallback after a layout pass that
 * changed its size or position.
 */
package za.co.brivevo.libraryimagecropper.ui;

import callbacks.RegionCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class LibraryImageCropperFrameParentView extends FrameLayout {

    public RegionCallback layoutChangedHandler;

    public LibraryImageCropperFrameParentView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr,
        int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LibraryImageCropperFrameParentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public final void setLayoutChangedHandler(RegionCallback theHandler) {
        this.layoutChangedHandler = theHandler;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The callback runs only when bounds changed and a handler is set; it gets current width
        // and height, measured width and height, then the left, top, right and bottom given to
        // onLayout, relative to the parent.
        if (changed && layoutChangedHandler != null) {
            layoutChangedHandler.onRegion(getWidth(), getHeight(), getMeasuredWidth(), getMeasuredHeight(), l, t, r, b);
        }
    }
}
