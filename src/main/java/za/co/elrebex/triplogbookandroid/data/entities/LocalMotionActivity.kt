/*
 * Stores detected motion activities as Room rows holding a JSON string, an id key and a UTC time,
 * and its companion object reads them back or replaces them, mapping each row to and from the
 * detected-activity model through MotionActivityMapper. The two suspend methods stop or start
 * activity-transition updates through LibraryActivityRecognitionHelper, aimed at
 * ActivityTransitionUpdateReceiver. Each then logs the helper's output through
 * LocalLog.insertLogAsync, waits for that log write, and only then turns the outcome into an
 * InsertTripResult. The read and replace methods run on Dispatchers.IO inside the caller's scope
 * and hand back Deferred values that the caller must await.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import android.content.Context
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.mapper.MotionActivityMapper
import org.jetbrains.annotations.NotNull
import za.co.brivevo.libraryactivityrecognition.model.ActivityTransition
import za.co.brivevo.libraryactivityrecognition.model.TransitionRequest
import results.InsertTripResult
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionHelper
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity
import za.co.elrebex.triplogbookandroid.activity.ActivityTransitionUpdateReceiver
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * Each row holds one activity serialized as JSON. motionActivityId is the primary key, so two
 * activities with the same id cannot be stored as separate rows.
 */
@Entity(tableName = "motionActivity")
data class LocalMotionActivity(
    @NotNull
    @PrimaryKey
    val motionActivityId: String,
    @NotNull
    val motionActivityJsonString: String,
    @NotNull
    val motionActivityDateTimeUTCLong: Long
){

    companion object {

        /**
         * Loads every stored row on the IO dispatcher and maps each one to a detected activity. An
         * empty table gives an empty list.
         */
        fun getMotionActivitiesAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LibraryActivityRecognitionDetectedActivity>> = scope.async(Dispatchers.IO){
            return@async db.motionActivityDao().getAll().map { MotionActivityMapper.instance.toDetectedActivity(it) }
        }

        fun insertMotionActivitiesAsync(motionActivities: List<LibraryActivityRecognitionDetectedActivity>, db: ProjectDatabase, scope: CoroutineScope): Deferred<Unit> = scope.async(Dispatchers.IO){
            // The delete and the inserts run in one Room transaction, so an exception part way
            // through rolls back to the old rows instead of leaving a partial set. An empty input
            // list leaves the table empty.
            return@async db.runInTransaction{
                // Replace all stored activities with the given ones
                db.motionActivityDao().deleteAll()
                motionActivities.forEach { activity ->
                    db.motionActivityDao().insert(
                        MotionActivityMapper.instance.toEntity(activity)
                    )
                }
            }
        }

        /**
         * Remove Activity Transition updates.
         */
        suspend fun removeActivityTransitionUpdatesAsync(
            context: Context,
            logComponent: String,
            logHeading: String,
            database: ProjectDatabase,
            scope: CoroutineScope
        ): InsertTripResult {
            try {

                // Built from the application context rather than the context that was passed in.
                val activityRecognitionHelper = LibraryActivityRecognitionHelper(context.applicationContext)

                // Suspends until the helper's removal job finishes. The receiver class and 5000L
                // are passed to the helper as they stand.
                val removeActivityTransitionResult = activityRecognitionHelper.removeActivityTransitionUpdatesAsync(
                    ActivityTransitionUpdateReceiver::class.java,
                    5000L,
                    scope
                ).await()

                // A null output or message falls back to fixed text, so both the log entry and any
                // failure exception always carry a string.
                val message: String = removeActivityTransitionResult.output ?: "No output available."
                val errorMessage = removeActivityTransitionResult.message ?: "No information available."

                // join() ensures the log row is written before either result is returned, on
                // success and on failure alike.
                LocalLog.insertLogAsync(
                    logHeading,
                    logComponent,
                    message,
                    false,
                    false,
                    database,
                    scope
                ).join()

                // Only isSuccessful decides the result. On failure, the helper's message, or its
                // fallback text, becomes the exception text.
                if (removeActivityTransitionResult.isSuccessful){
                    return InsertTripResult.InsertTripSuccess(true)
                } else {
                    return InsertTripResult.InsertTripFailure(
                        Exception(
                            errorMessage
                        )
                    )
                }

            } catch (ex: Exception) {
                // An exception from building the helper, from the await or from the log write is
                // returned as a failure instead of being thrown to the caller.
                return InsertTripResult.InsertTripFailure(ex)
            }
        }

        /**
         * Follows the same log-then-return steps as the removal method, but first builds and sends
         * a TransitionRequest.
         */
        suspend fun requestActivityTransitionUpdatesAsync(
            context: Context,
            logComponent: String,
            logHeading: String,
            database: ProjectDatabase,
            scope: CoroutineScope
        ): InsertTripResult {
            try {

                // Registers only the vehicle enter and exit transitions, so other activity changes
                // are not part of this request.
                val activityTransitions =
                    ArrayList<ActivityTransition>().apply {
                        // Vehicle
                        add(
                            ActivityTransition(
                                EnumLibraryActivityRecognitionTransitionActivityType.InVehicle,
                                EnumLibraryActivityRecognitionTransitionDirection.Enter
                            )
                        )
                        add(
                            ActivityTransition(
                                EnumLibraryActivityRecognitionTransitionActivityType.InVehicle,
                                EnumLibraryActivityRecognitionTransitionDirection.Exit
                            )
                        )
                    }

                val activityRecognitionHelper = LibraryActivityRecognitionHelper(context.applicationContext)

                // Sends the request with the same receiver class and 5000L argument that the
                // removal method uses, and waits for the result.
                val removeActivityTransitionResult = activityRecognitionHelper.requestActivityTransitionUpdatesAsync(
                    ActivityTransitionUpdateReceiver::class.java,
                    TransitionRequest(activityTransitions),
                    5000L,
                    scope
                ).await()

                val message: String = removeActivityTransitionResult.output ?: "No output available."
                val errorMessage = removeActivityTransitionResult.message ?: "No information available."

                LocalLog.insertLogAsync(
                    logHeading,
                    logComponent,
                    message,
                    false,
                    false,
                    database,
                    scope
                ).join()

                if (removeActivityTransitionResult.isSuccessful){
                    return InsertTripResult.InsertTripSuccess(true)
                } else {
                    return InsertTripResult.InsertTripFailure(
                        Exception(
                            errorMessage
                        )
                    )
                }

            } catch (ex: Exception) {
                return InsertTripResult.InsertTripFailure(ex)
            }
        }

    }

}
