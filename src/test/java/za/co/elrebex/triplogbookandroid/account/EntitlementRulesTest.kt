package za.co.elrebex.triplogbookandroid.account

import com.google.gson.JsonNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import za.co.elrebex.triplogbookandroid.data.DataRepository
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.start.AppStartSupport

/**
 * DataApi.isEntitled, the check that gates the paid jobs: an active entitlement counts until its
 * expiry date and then for 48 hours of grace when the server allows grace; an inactive one only
 * in that grace; no expiry date never counts. Each case is set on the stand-in's account by the
 * test alone and reaches the app through its own entitlement check.
 */
@RunWith(RobolectricTestRunner::class)
class EntitlementRulesTest {

    private val server = AppStartSupport.startStandIn()
    private val repository = DataRepository.getInstance(RuntimeEnvironment.getApplication())
    private val hour = 3600L * 1000

    @After
    fun stop() {
        AppStartSupport.resetApp()
        server.stop()
    }

    private fun entitledWhen(active: Boolean, expiresInHours: Long?, graceEligible: Boolean): Boolean {
        val expiry = expiresInHours?.let { System.currentTimeMillis() + it * hour }
        server.findAccount("rules@example.com").entitlement.apply {
            addProperty("IsEntitled", active)
            if (expiry == null) add("IsEntitledExpiryDateUTCLong", JsonNull.INSTANCE) else addProperty("IsEntitledExpiryDateUTCLong", expiry)
            addProperty("IsGracePeriodEligible", graceEligible)
        }
        repository.initialiseState()
        AppStartSupport.waitFor("the new entitlement") { DataApi.authInfo?.entitlementExpiryDate == expiry && DataApi.authInfo?.hasActiveEntitlement == active }
        return repository.getDataApi().isEntitled()
    }

    @Test
    fun expiryDatesAndTheGracePeriodDecideTheEntitlement() {
        AppStartSupport.signedIn(server, repository, "rules@example.com", "Secret123!")
        assertEquals("unpaid, no expiry", false, entitledWhen(false, null, true))
        assertEquals("active until expiry", true, entitledWhen(true, 24, false))
        assertEquals("inactive before expiry", false, entitledWhen(false, 24, true))
        assertEquals("expired, in grace", true, entitledWhen(true, -10, true))
        assertEquals("expired, grace not allowed", false, entitledWhen(true, -10, false))
        assertEquals("inactive, in grace", true, entitledWhen(false, -10, true))
        assertEquals("expired past the 48 hours", false, entitledWhen(true, -49, true))
    }
}
