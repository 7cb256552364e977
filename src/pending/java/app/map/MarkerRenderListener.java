package app.map;

import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.model.Marker;

import java.util.Set;
import com.google.maps.android.clustering.Cluster;

/**
 * Every callback carries the request code so one listener can match results to their request;
 * onRenderError carries only that code.
 */
public interface MarkerRenderListener {

    void onItemRendered(MarkerClusterItem markerClusterItem, Marker args, String requestCode);
    void onItemOptionsBuilt(MarkerClusterItem item,MarkerOptions markerOptions, String requestCode);

    void onItemRemoved(MarkerClusterItem markerClusterItem, Marker args, String requestCode);

    void onItemsRemoved(Set ids, String requestCode);
    void onLineRemoved(Cluster line, Marker args, String  requestCode);
    void onLineRendered(Cluster line, Marker args, String  requestCode);
    void onLineOptionsBuilt(Cluster line, MarkerOptions markerOptions, String  requestCode);

    void onRenderError(String requestCode);

}
