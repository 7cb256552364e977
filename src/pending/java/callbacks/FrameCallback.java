package callbacks;

import d6.e_2;

public interface FrameCallback {
    void onFrame(e_2 frame);
}
