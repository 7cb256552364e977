/*
 * Map callbacks: idle, a selected place's name and address, and a marker bitmap.
 */
package app.map2;

import android.graphics.Bitmap;

import za.co.brivevo.librarymaps.LibraryMapMarker;

public interface MapEventListener {
    void onMapIdle();
    void onPlaceSelected(String placeName, String placeAddress, boolean singleSuggestion);
    void onMarkerImageReady(LibraryMapMarker marker, Bitmap bitmap);
}
