package callbacks

import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.brivevo.librarylocation.LibraryLocationConstants
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo

/** What a [za.co.elrebex.triplogbookandroid.location.LocationHelper] reports to its listener. */
interface LocationCallback {
    /** A location fix; counter numbers the fixes of the current request from 1. */
    fun onLocationHelperLocationReceived(result: LibraryLocationExtractedLocationInfo, activity: LibraryActivityRecognitionDetectedActivity?, counter: Long)

    fun onLocationHelperStatusMessage(message: String)

    /** No fix will come: permissions missing, no provider enabled, or the request failed. */
    fun onLocationHelperLocationNotForthcoming(permissionsGranted: Boolean, locationProvidersAvailable: Boolean, exception: Exception?)

    fun onLocationHelperPreferredProviderChanged(currentProvider: LibraryLocationConstants.EnumLibraryLocationServicesPreferredProvider)
}
