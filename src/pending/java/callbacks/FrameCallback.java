package callbacks;

import com.yalantis.ucrop.util.RotationGestureDetector;

public interface FrameCallback {
    void onFrame(RotationGestureDetector frame);
}
