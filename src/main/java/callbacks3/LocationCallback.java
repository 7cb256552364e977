/*
 * Receives location outcomes: extracted location info, resolved address details with
 * reverse-geocode and exact-address flags, a place-selection failure, and loading and error
 * signals.
 */
package callbacks3;

import app.location.LocationFailure;
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;

public interface LocationCallback {
void onLocationExtracted(LibraryLocationExtractedLocationInfo libraryLocationExtractedLocationInfo) ;
void onLocationDetails(String returnedAddress,String returnedStreet,boolean reverseGeocode,boolean isExactAddress) ;
void onPlaceSelected(LocationFailure locationFailure) ;
void onLocationLoading();
void onLocationError();
}
