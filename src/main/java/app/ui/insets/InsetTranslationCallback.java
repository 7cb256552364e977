package app.ui.insets;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import java.util.List;
import com.google.android.material.animation.AnimationUtils;

public class InsetTranslationCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;
    public final int[] locationOnScreen = new int[2];
    public int translationOffset;
    public int initialScreenY;

    public InsetTranslationCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
        // Clears any leftover translation so the view rests at its laid-out position.
        view.setTranslationY(0.0f);
    }

    @Override
    public void onPrepare(WindowInsetsAnimationCompat animation) {
        view.getLocationOnScreen(locationOnScreen);
        initialScreenY = locationOnScreen[1];
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        // Only the first animation whose getTypeMask() shares a bit with WindowInsetsCompat.Type.ime() moves the view. Its
        // translation runs between translationOffset and 0.
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                float translation = AnimationUtils.lerp(
                        translationOffset, 0, animation.getInterpolatedFraction()
                );
                view.setTranslationY(translation);
                break;
            }
        }
        return insets;
    }

    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(
            WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds
    ) {
        // Depends on initialScreenY having been recorded in onPrepare. If onPrepare saw 1200 and the view now sits
        // at 900, a translation of 300 keeps it at 1200 on screen.
        view.getLocationOnScreen(locationOnScreen);
        int currentScreenY = locationOnScreen[1];
        // Shift the view back to where it was before the insets changed
        translationOffset = initialScreenY - currentScreenY;
        view.setTranslationY(translationOffset);
        return bounds;
    }
}
