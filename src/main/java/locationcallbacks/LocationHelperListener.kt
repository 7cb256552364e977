/*
 * Callback for one current-location request: provider changes and status text along the way, then
 * a location, a timeout or a failure.
 */
package locationcallbacks

import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo

/** Hears how a request for the current location (LocationHelperMultiProvider) goes. */
interface LocationHelperListener {
    fun onPreferredProviderChanged(currentProvider: LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider)
    /**
     * The detected activity may be null.
     */
    fun onLocationReceived(result: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity?, timestamp: Long)
    fun onLocationTimeout()
    /**
     * The error can be null, and the flag says whether one occurred.
     */
    fun onLocationFailed(anErrorOccurred: Boolean, forceSharedPreferencesForUpdates: Boolean, anError: Exception?)
    fun onLocationStatusMessage(message: String)
}
