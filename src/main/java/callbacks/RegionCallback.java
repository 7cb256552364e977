/*
 * Receives eight integer values together in a single onRegion call.
 */
package callbacks;

public interface RegionCallback {
    void onRegion(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth);
}
