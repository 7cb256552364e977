/*
 * Declares eight abstract callbacks for marker and cluster rendering events, plus ten default
 * methods that forward their arguments unchanged to those eight. An implementation therefore
 * writes only the eight, while callers may use either set of names.
 */
package app.map;

import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.model.Marker;

import java.util.Set;
import com.google.maps.android.clustering.Cluster;

/**
 * Every callback carries the request code so one listener can match results to their request;
 * onNonClusteringMarkersChanged carries only that code.
 */
public interface MarkerRenderListener {

    void onClusterItemUpdated(MarkerClusterItem markerClusterItem, Marker args, String requestCode);
    void onBeforeClusterItemRendered(MarkerClusterItem item,MarkerOptions markerOptions, String requestCode);

    void onClusterItemRendered(MarkerClusterItem markerClusterItem, Marker args, String requestCode);

    /**
     * ids arrives as Set<Object>, so implementers cast its elements themselves.
     */
    void onClustersChanged(Set<Object> ids, String requestCode);
    void onClusterRendered(Cluster<MarkerClusterItem> line, Marker args, String  requestCode);
    void onClusterUpdated(Cluster<MarkerClusterItem> line, Marker args, String  requestCode);
    void onBeforeClusterRendered(Cluster<MarkerClusterItem> line, MarkerOptions markerOptions, String  requestCode);

    void onNonClusteringMarkersChanged(String requestCode);

    // The renderers and the marker manager report each stage under these names.
    default void onItemRendered(MarkerClusterItem item, Marker marker, String requestCode) { onClusterItemUpdated(item, marker, requestCode); }
    default void onItemOptionsBuilt(MarkerClusterItem item, MarkerOptions markerOptions, String requestCode) { onBeforeClusterItemRendered(item, markerOptions, requestCode); }
    /**
     * Several defaults share a target. onItemRemoved and onMarkerAdded both reach
     * onClusterItemRendered, and onItemRendered and onMarkerUpdated both reach
     * onClusterItemUpdated, so the implementing method cannot tell which name was called.
     */
    default void onItemRemoved(MarkerClusterItem item, Marker marker, String requestCode) { onClusterItemRendered(item, marker, requestCode); }
    /**
     * The raw Set is passed to a Set<Object> parameter. The annotation silences the
     * unchecked-conversion warning, and no element type is checked.
     */
    @SuppressWarnings("unchecked")
    default void onItemsRemoved(Set ids, String requestCode) { onClustersChanged(ids, requestCode); }
    /**
     * onLineRemoved reaches onClusterRendered, and onLineRendered reaches onClusterUpdated, with
     * the Cluster and Marker passed through as given.
     */
    default void onLineRemoved(Cluster<MarkerClusterItem> line, Marker marker, String requestCode) { onClusterRendered(line, marker, requestCode); }
    default void onLineRendered(Cluster<MarkerClusterItem> line, Marker marker, String requestCode) { onClusterUpdated(line, marker, requestCode); }
    default void onLineOptionsBuilt(Cluster<MarkerClusterItem> line, MarkerOptions markerOptions, String requestCode) { onBeforeClusterRendered(line, markerOptions, requestCode); }
    default void onMarkerAdded(MarkerClusterItem item, Marker marker, String requestCode) { onClusterItemRendered(item, marker, requestCode); }
    default void onMarkerUpdated(MarkerClusterItem item, Marker marker, String requestCode) { onClusterItemUpdated(item, marker, requestCode); }
    /**
     * Only the request code is passed on, so the implementer learns nothing about which marker was
     * removed.
     */
    default void onMarkerRemoved(String requestCode) { onNonClusteringMarkersChanged(requestCode); }
}
