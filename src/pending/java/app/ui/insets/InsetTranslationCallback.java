package app.ui.insets;

import T.j0_2;
import T.w0_2;

import android.view.View;

import java.util.List;

public class InsetTranslationCallback extends j0_2.b_2 {

    public final View view;
    public final int[] locationOnScreen = new int[2];
    public int translationOffset;
    public int initialScreenY;

    public InsetTranslationCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public void b(j0_2 animation) {
        // Clears any leftover translation so the view rests at its laid-out position.
        view.setTranslationY(0.0f);
    }

    @Override
    public void c(j0_2 animation) {
        view.getLocationOnScreen(locationOnScreen);
        initialScreenY = locationOnScreen[1];
    }

    @Override
    public w0_2 d(w0_2 insets, List<j0_2> runningAnimations) {
        // Only the first animation whose c() shares a bit with w0_2.m_2.a() moves the view. Its
        // translation runs between translationOffset and 0.
        for (j0_2 animation : runningAnimations) {
            if ((animation.c() & w0_2.m_2.a()) != 0) {
                float translation = r2.a_2.c(
                        translationOffset, 0, animation.b()
                );
                view.setTranslationY(translation);
                break;
            }
        }
        return insets;
    }

    @Override
    public j0_2.a_2 e(
            j0_2 animation, j0_2.a_2 bounds
    ) {
        // Depends on initialScreenY having been recorded in c. If c saw 1200 and the view now sits
        // at 900, a translation of 300 keeps it at 1200 on screen.
        view.getLocationOnScreen(locationOnScreen);
        int currentScreenY = locationOnScreen[1];
        // Shift the view back to where it was before the insets changed
        translationOffset = initialScreenY - currentScreenY;
        view.setTranslationY(translationOffset);
        return bounds;
    }
}
