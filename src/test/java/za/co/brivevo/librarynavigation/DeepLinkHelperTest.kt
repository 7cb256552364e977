/*
 * Writes a deep link, a destination id and an arguments Bundle into an Intent through
 * DeepLinkHelper.createDeepLinkBundle, then reads them back with parseDeepLinkIntent. An Intent
 * without those extras comes back invalid, with destination 0 and no link.
 */
package za.co.brivevo.librarynavigation

import android.app.Application
import android.content.Intent
import android.os.Bundle
import nav.deeplink.DeepLinkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A notification's deep link reaches its destination when the app opens from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkHelperTest {

    @Test
    fun aDeepLinkWrittenIntoAnIntentIsReadBackAsAPendingDestination() {
        val args = Bundle().apply { putString("tripId", "T-7") }
        // The bundle's entries are copied into the intent's extras, which is where
        // parseDeepLinkIntent looks.
        val intent = Intent().putExtras(DeepLinkHelper.instance.createDeepLinkBundle("https://links.example/trips", 42, args))

        val pending = DeepLinkHelper.instance.parseDeepLinkIntent(intent)
        assertTrue(pending.isValid)
        assertEquals(42, pending.destinationId)
        assertEquals("https://links.example/trips", pending.deepLink.toString())
        // The nested arguments bundle survives the round trip with its string intact.
        assertEquals("T-7", pending.args!!.getString("tripId"))
    }

    @Test
    fun anOrdinaryLaunchCarriesNoDeepLink() {
        val pending = DeepLinkHelper.instance.parseDeepLinkIntent(Intent())
        assertFalse(pending.isValid)
        // 0 is the destination id reported when the intent carries none.
        assertEquals(0, pending.destinationId)
        assertNull(pending.deepLink)
        assertFalse(DeepLinkHelper.instance.hasNavigationDeepLinkIds(Intent()))
    }
}
