package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

/**
 * The application object must be a DraraRexAndroidApplication, or this cast throws.
 */
internal fun Boolean.updateGeoFenceRegistrationApplicationFlag(context: Context) {
    (context.applicationContext as DraraRexAndroidApplication).dataLoaded = this
}
