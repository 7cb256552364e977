package app.map;

import com.google.android.gms.maps.model.MarkerOptions;

import j2.f_2;

import java.util.Set;

/**
 * Every callback carries the request code so one listener can match results to their request;
 * onRenderError carries only that code.
 */
public interface MarkerRenderListener {

    void onItemRendered(MarkerClusterItem markerClusterItem, f_2 args, String requestCode);
    void onItemOptionsBuilt(MarkerClusterItem item,MarkerOptions markerOptions, String requestCode);

    void onItemRemoved(MarkerClusterItem markerClusterItem, f_2 args, String requestCode);

    void onItemsRemoved(Set ids, String requestCode);
    void onLineRemoved(W3.a_2 line, f_2 args, String  requestCode);
    void onLineRendered(W3.a_2 line, f_2 args, String  requestCode);
    void onLineOptionsBuilt(W3.a_2 line, MarkerOptions markerOptions, String  requestCode);

    void onRenderError(String requestCode);

}
