/*
 * Fills one WorkDataBuilder with five arguments, then builds both a Bundle and a WorkManager Data
 * from it and checks that they agree key by key. The builder is filled once and each container is
 * read afterwards. Raw values are compared through Bundle.get and Data.keyValueMap, and typed
 * getters are then spot-checked on each side.
 */
package workdata

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants.EnumArgType

/**
 * A trip trigger hands its arguments to the foreground service, or to the WorkManager worker
 * when the service can't start: both must receive the same keys and values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkDataBuilderTest {
    @Test
    fun serviceExtrasAndWorkerDataCarryTheSameArguments() {
        // The arguments cover String (twice, one holding bracketed, quoted text passed through as
        // a plain String), Int, Long and Boolean. The Long value is above Int.MAX_VALUE
        // (2,147,483,647), so it only matches if it stays a Long on both sides.
        val args = WorkDataBuilder()
            .add(WorkArg("keyTriggerRelatesTo", "valGFTriggers", EnumArgType.String))
            .add(WorkArg("keyGFArrayFenceIds", "[\"p1\",\"p2\"]", EnumArgType.String))
            .add(WorkArg("keyCount", 3, EnumArgType.Int))
            .add(WorkArg("keyAt", 1700000000000L, EnumArgType.Long))
            .add(WorkArg("keyFlag", true, EnumArgType.Boolean))

        val bundle = args.toBundle()
        val data = args.toData()
        // The raw comparison also checks types, because a boxed Integer 3 never equals a boxed
        // Long 3. A type that changes in either container therefore fails here, even when the
        // number is the same.
        for (key in listOf("keyTriggerRelatesTo", "keyGFArrayFenceIds", "keyCount", "keyAt", "keyFlag")) {
            // Bundle.get(String) is deprecated from API 33 in favour of typed getters. The untyped
            // read is kept because it is the only way to compare against Data's map of raw values.
            @Suppress("DEPRECATION")
            assertEquals(key, bundle.get(key), data.keyValueMap[key])
        }
        assertEquals("valGFTriggers", data.getString("keyTriggerRelatesTo"))
        assertEquals(3, bundle.getInt("keyCount"))
        // With 0L as the fallback, a missing key would fail this assertion instead of passing by
        // chance.
        assertEquals(1700000000000L, data.getLong("keyAt", 0L))
    }
}
