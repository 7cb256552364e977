/*
 * Turns asynchronous database helpers for the logging constant, location logs, location-related
 * activity and detected motion activities into blocking calls for callers outside coroutines. Each
 * method opens runBlocking, calls an entity helper with the shared database and that block's
 * scope, and awaits the result, so the calling thread waits until the work ends. Exceptions are
 * caught and passed to the inherited logDbError with DeviceHelper.errorTag(20) instead of being
 * rethrown. Readers then return their fallback value and writers just return.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import kotlinx.coroutines.runBlocking
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalConstant
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationLog
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastLocationRelatedActivity
import za.co.elrebex.triplogbookandroid.data.entities.LocalMotionActivity
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.data.entities.getConstantAsync
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity

class RepositoryLocationHelper(db: ProjectDatabase, context: Context): BaseDatabaseLogger(db, context) {

    private val database = db
    /**
     * Holds the class's simple name, which getTag returns.
     */
    private var tagName = RepositoryLocationHelper::class.java.simpleName
    private val appContext = context

    override fun getTag(): String = tagName

    fun getImmediateLocationUpdateMaxWaitTimeForGPSLocationUpdate(): Int {
        // Fallback in seconds when the stored constant cannot be read
        var result: Int = 30

        // The helper receives runBlocking's own scope, so its work runs as a child of this block,
        // and await holds the thread until the value arrives.
        runBlocking {
            try {
                // A failure in the read or in toInt leaves result at its fallback of 30.
                result = LocalConstant.getConstantAsync(
                        ProjectConstants.EnumAppConstants.ConstantImmediateLocationUpdateMaxWaitTimeForGPSLocationUpdateInSeconds
                        , database, scope
                ).await().toInt()
            }catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return result
    }

    fun getLastLocationRelatedActivity(): LocalLastLocationRelatedActivity? {
        // Null covers both "nothing stored" and a failed read, so a caller cannot tell the two
        // apart.
        var result: LocalLastLocationRelatedActivity? = null

        runBlocking {
            try {
                result = LocalLastLocationRelatedActivity.getLastLocationRelatedActivityAsync(
                        database
                        , scope
                ).await()
            }catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }

        return result
    }

    fun getMotionActivities(): List<LibraryActivityRecognitionDetectedActivity>? {
        // Null means the helper returned null or threw, since the catch block leaves the initial
        // value in place.
        var result: List<LibraryActivityRecognitionDetectedActivity>? = null

        runBlocking {
            try {
                result = LocalMotionActivity.getMotionActivitiesAsync(
                        database, scope).await()
            }catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }

        return result
    }

    fun insertLastLocationLogged(theLocation: LibraryLocationExtractedLocationInfo, theTimeUtcLong: Long
                                 , theTag: String, theTagLoggingComponent: String, generatedUsingPreferredProvider: Boolean
                                 , hasAccuracyInMeterRadius: Boolean){

        // The helper gets the application context instead of the context passed in, so it holds no
        // reference to a short-lived component.
        runBlocking {
            try {
                LocalLastLocationLog.insertLastLocationLoggedAsync(
                        appContext.applicationContext
                        , database, scope, theLocation, theTimeUtcLong, theTag
                        , theTagLoggingComponent, generatedUsingPreferredProvider, hasAccuracyInMeterRadius
                ).await()
            }catch (e: Exception){
                // A failed insert is only logged, and the caller gets no sign that the row was not
                // written.
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    fun insertLastLocationRelatedActivity(activity: LocalLastLocationRelatedActivity) {
        runBlocking {

            try {
                // The activity object is passed through as given, and any failure is logged.
                LocalLastLocationRelatedActivity.insertLastLocationRelatedActivityAsync(
                        activity
                        , database
                        , scope
                ).await()
            }catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    fun insertMotionActivities(activities: List<LibraryActivityRecognitionDetectedActivity>){
        runBlocking {

            try {
                // The list goes to the helper unchanged, so any handling of an empty list or of
                // duplicates depends on insertMotionActivitiesAsync.
                LocalMotionActivity.insertMotionActivitiesAsync(
                        activities
                        , database
                        , scope
                ).await()
            }catch (e: Exception){
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }
}
