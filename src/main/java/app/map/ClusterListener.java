/*
 * Two callbacks, onClusterChanged and onClusterReset, with no data passed.
 */
package app.map;

public interface ClusterListener {
    void onClusterChanged();
    void onClusterReset();
}
