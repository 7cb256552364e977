/*
 * Starts a StandInServer and points an AzureMobileServiceClient at it through an HttpCall that
 * records each HttpResult it passes on. The test then sends the same form twice: a Register that
 * succeeds, then an UpdateUserDetails with no sign-in, which must fail with status 401. It also
 * checks that the caller received the same results, in the same order, as the interceptor saw.
 */
package network

import android.app.Application
import app.http.model.HttpResponse
import app.http.model.HttpResult
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandInServer
import za.co.brivevo.libraryapiazure.AzureMobileServiceClient
import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpRequestMethod

/**
 * The app's HTTP path against the server stand-in: answers reach the caller through the
 * interceptor, and a refused token comes back as a failure that carries its 401 status (what the
 * app's forced sign-out checks), not as a bare exception.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpExecutorTest {

    @Test
    fun answersAndARefusedTokenReachTheInterceptorWithTheirStatus() {
        val server = StandInServer(null, null)
        // Port 0 lets the server pick its own port. The client's base URL reads it back from
        // server.port.
        server.start(0)
        try {
            val seen = mutableListOf<HttpResult>()
            val call = object : HttpCall {
                // Returns the callback's result unchanged and records it, so seen lists the
                // results in call order.
                override fun intercept(raw: HttpCall.Callback): HttpResult = raw.result.also { seen += it }
            }
            val client = AzureMobileServiceClient.Companion().createClient("Trip Logbook", "http://127.0.0.1:${server.port}", RuntimeEnvironment.getApplication(), call)
            val form = JsonObject().apply {
                addProperty("Email", "http@trip.example")
                addProperty("Password", "Http#2024")
                addProperty("FirstName", "H")
            }

            val registered = runBlocking { client.invokeJsonApi("Register", form, EnumLibraryHttpRequestMethod.Post, null) }
            // The casts throw if Register does not return a Success carrying an HttpResponse,
            // which fails the test.
            assertTrue(((registered as HttpResult.Success).data as HttpResponse).body.contains("ConfirmationEmailSent"))

            val refused = runBlocking { client.invokeJsonApi("UpdateUserDetails", form, EnumLibraryHttpRequestMethod.Post, null) }
            // A null response leaves null here, which also fails against 401.
            assertEquals(401, (refused as HttpResult.Failure).exception.response?.code)
            assertEquals(listOf(registered, refused), seen)
        } finally {
            // Stops the server even when an assertion fails.
            server.stop()
        }
    }
}
