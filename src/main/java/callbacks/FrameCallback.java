/*
 * Turns uCrop rotation events into onFrame calls with the detector; onRotation always returns
 * true, reporting each event as handled.
 */
package callbacks;

import com.yalantis.ucrop.util.RotationGestureDetector;

public interface FrameCallback extends RotationGestureDetector.OnRotationGestureListener {
    void onFrame(RotationGestureDetector frame);

    /** uCrop's rotation detector reports each turn here. */
    @Override
    default boolean onRotation(RotationGestureDetector detector) {
        onFrame(detector);
        return true;
    }
}
