/*
 * Receives completion, an error, and rotation angle and zoom scale updates.
 */
package callbacks;

public interface ProgressCallback {
    void onComplete();

    void onError(Exception error);

    void onRotate(float angle);

    void onZoom(float scale);
}
