package app.map.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * A collection of ClusterItems that are nearby each other.
 */
public interface Cluster {
    LatLng getPosition();

    int getSize();

    /**
     * Raw Collection, so the compiler does not check the element type.
     */
    Collection getItems();
}
