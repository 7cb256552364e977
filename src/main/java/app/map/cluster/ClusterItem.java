package app.map.cluster;

import com.google.android.gms.maps.model.LatLng;

/**
 * ClusterItem represents a marker on the map.
 */
public interface ClusterItem {
    /**
     * Where this item sits; nearby positions are grouped into one Cluster.
     */
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
