/*
 * Covers three parts of activity recognition. First, conversion between Play Services integer
 * constants and the library's enums in both directions. Second, the choice of a single detection
 * from a list by confidence thresholds. Third, the refusal of a transition request containing the
 * Unknown activity type. The first two call LibraryActivityRecognitionConstants and
 * ActivityRecognitionHelper directly. The third runs the asynchronous request inside runBlocking,
 * so its Deferred can be awaited on the test thread.
 */
package za.co.brivevo.libraryactivityrecognition

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionDetectedActivityType
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection
import za.co.brivevo.libraryactivityrecognition.model.ActivityTransition as LibraryTransition
import za.co.brivevo.libraryactivityrecognition.model.TransitionRequest
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity

/** Automatic trip start and stop from activity recognition. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityRecognitionHelperTest {
    /**
     * The first constructor argument is fixed at 1L; only type and confidence vary between the
     * cases below.
     */
    private fun detected(type: EnumLibraryActivityRecognitionDetectedActivityType, confidence: Int) =
        LibraryActivityRecognitionDetectedActivity(1L, type, confidence)

    @Test
    fun playServicesValuesMapBothWays() {
        assertEquals(EnumLibraryActivityRecognitionDetectedActivityType.InVehicle, LibraryActivityRecognitionConstants.toActivityType(DetectedActivity.IN_VEHICLE))
        // 99 is none of the DetectedActivity constants, so the conversion falls back to Unknown
        // instead of throwing.
        assertEquals(EnumLibraryActivityRecognitionDetectedActivityType.Unknown, LibraryActivityRecognitionConstants.toActivityType(99))
        assertEquals(EnumLibraryActivityRecognitionTransitionDirection.Exit, LibraryActivityRecognitionConstants.toTransitionDirection(ActivityTransition.ACTIVITY_TRANSITION_EXIT))
        assertEquals(DetectedActivity.IN_VEHICLE, LibraryActivityRecognitionConstants.mapActivityType(EnumLibraryActivityRecognitionTransitionActivityType.InVehicle))
        assertEquals(ActivityTransition.ACTIVITY_TRANSITION_ENTER, LibraryActivityRecognitionConstants.mapTransitionType(EnumLibraryActivityRecognitionTransitionDirection.Enter))
    }

    @Test
    fun singlingOutTakesTheMostConfidentAboveEachThreshold() {
        val still = detected(EnumLibraryActivityRecognitionDetectedActivityType.Still, 55)
        val vehicle = detected(EnumLibraryActivityRecognitionDetectedActivityType.InVehicle, 40)
        val both = listOf(still, vehicle)

        // With thresholds 50 and null and the flag false, Still at 55 clears 50 and Vehicle at 40
        // does not, so Still is chosen. The chosen detection is the second element of the returned
        // pair.
        assertEquals(still, ActivityRecognitionHelper.singleOutActivity(both, 50, null, false).second)
        // Vehicle alone at 40 is below 70 but equal to the second threshold, 40, and it is still
        // chosen.
        assertEquals(vehicle, ActivityRecognitionHelper.singleOutActivity(listOf(vehicle), 70, 40, false).second)
        // Neither 55 nor 40 reaches 70 or 60. With the last argument true, the most confident
        // detection, Still, is returned anyway.
        assertEquals(still, ActivityRecognitionHelper.singleOutActivity(both, 70, 60, true).second)
        // The same thresholds with the last argument false choose nothing, so the second element
        // is null.
        assertNull(ActivityRecognitionHelper.singleOutActivity(both, 70, 60, false).second)
    }

    @Test
    fun unknownTransitionsAreRefusedBeforeAnythingIsAsked() = runBlocking {
        val helper = LibraryActivityRecognitionHelper(RuntimeEnvironment.getApplication())
        val request = TransitionRequest(listOf(LibraryTransition(
            EnumLibraryActivityRecognitionTransitionActivityType.Unknown,
            EnumLibraryActivityRecognitionTransitionDirection.Enter
        )))
        // The call returns a Deferred started in the runBlocking scope, and await suspends the
        // test until it completes.
        val result = helper.requestActivityTransitionUpdatesAsync(Application::class.java, request, 1000L, this).await()
        assertFalse(result.isSuccessful)
        // The output names the refused type in single quotes, so a caller can tell which
        // transition was rejected.
        assertTrue(result.output.contains("'Unknown'"))
    }
}
