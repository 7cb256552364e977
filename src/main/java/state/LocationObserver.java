/*
 * Callback invoked by LocationObservers with each published location.
 */
package state;

import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;

/** Observer for location updates. */
public interface LocationObserver {
  void onLocation(LibraryLocationExtractedLocationInfo location);
}
