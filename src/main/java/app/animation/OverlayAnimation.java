/*
 * Drives a map ground overlay from an Android view animation. On each frame it scales the
 * overlay's dimensions by the animation progress and sets its transparency to that same progress.
 */
package app.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.google.android.gms.maps.model.GroundOverlay;

public final class OverlayAnimation extends Animation {

    public final GroundOverlay overlay;
    public int targetValue;

    public OverlayAnimation(GroundOverlay addToGroundOverlay, int i) {
        super();
        this.overlay = addToGroundOverlay;
        this.targetValue = i;
    }

    public final void setTargetValue(int i) {
        this.targetValue = i;
    }

    /**
     * At interpolatedTime 0.5 with targetValue 200, the dimensions become 100 and the transparency
     * 0.5; setTargetValue changes only later frames.
     */
    @Override  // android.view.animation.Animation
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Passes the target value scaled by the progress, then the progress itself.
        this.overlay.setDimensions(this.targetValue * interpolatedTime);
        this.overlay.setTransparency(interpolatedTime);
    }
}
