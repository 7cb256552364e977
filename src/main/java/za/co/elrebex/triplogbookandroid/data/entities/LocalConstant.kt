/*
 * Resolves an app tuning constant as a string. getAppConstantValueAsync awaits
 * getLocalConstantValueAsync, which looks up the stored value by the enum's keyName(), and falls
 * back to a fixed default when nothing is stored.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumAppConstants

abstract class LocalConstant {
    companion object {
        fun getAppConstantValueAsync(
            whichOne: EnumAppConstants
            , db: ProjectDatabase
            , scope: CoroutineScope
        )
        : Deferred<String> {
            return scope.async(Dispatchers.IO) {
                // Built-in default, used when no value is stored locally
                val constDefaultValue = when (whichOne) {
                    EnumAppConstants.ConstantAndroidGeoFenceGenerationResponsiveness -> "1000"
                    EnumAppConstants.ConstantAndroidGeoFenceLoiteringDelayInMilliseconds -> "20000"
                    EnumAppConstants.ConstantImmediateLocationUpdateMaxWaitTimeForGPSLocationUpdateInSeconds -> "30"
                    EnumAppConstants.ConstantMajorLocationUpdateMaxWaitTimeForBetterAccuracy -> "30000"
                    EnumAppConstants.ConstantMajorLocationUpdateRequestInterval -> "900000"
                    EnumAppConstants.ConstantMajorLocationUpdateRequestFastestInterval -> "600000"
                    EnumAppConstants.ConstantMajorLocationUpdateSmallestDisplacementInMeters -> "200"
                }

                // The lookup is awaited after the default is built, so the default costs nothing
                // extra when a stored value exists.
                val gottenConstDBValue = getLocalConstantValueAsync(whichOne, db, scope).await()

                // A stored value of "500" for ConstantMajorLocationUpdateRequestInterval returns
                // "500"; a null lookup returns "900000".
                return@async  gottenConstDBValue ?: constDefaultValue
            }
        }

        fun getLocalConstantValueAsync(
            whichKey: EnumAppConstants
            , db: ProjectDatabase
            , scope: CoroutineScope
        ): Deferred<String?> {
            return scope.async(Dispatchers.IO) {
                // The Deferred is typed String?, and a null here is what makes the caller fall
                // back to the default.
                return@async db.localConstantDao().getValue(whichKey.keyName())
            }
        }
    }
}
