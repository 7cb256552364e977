/*
 * Declares the callbacks a map component sends to its listener: readiness, errors with a location,
 * message and cause, camera moves, and clicks on markers and their info windows.
 */
package app.map4;

import com.google.android.gms.maps.model.CameraPosition;

import za.co.brivevo.librarymaps.LibraryMapMarker;

public interface MapEventListener {
    void onMapReady();

    void onMapError(String errorLocation, String errorMessage, Throwable exception);

    void onCameraMove(CameraPosition cameraPosition);

    void onMarkerClicked(LibraryMapMarker marker);

    void onMarkerInfoWindowClicked(LibraryMapMarker marker);

}
