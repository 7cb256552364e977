package app.http.model

import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import za.co.brivevo.libraryapiazure.LibraryAPIAzureConstants.LibraryAPIAzureMobileServiceFeatures

/** Requests to the app's server: the URL the client builds and the features it announces. */
class HttpUrlTest {
    private fun url(host: String, formatted: Boolean = false) = HttpUrl.Builder()
        .setScheme("https", formatted)
        .setHost(host, formatted)
        .setPath("api/SignIn")
        .setQueryParameters(listOf("email" to "a b@x.example", "code" to null))
        .build(false)
        .toString()

    @Test
    fun hostsWithAndWithoutTheirOwnScheme() {
        assertEquals("https://service.example/api/SignIn?email=a+b%40x.example&code=", url("service.example"))
        // A setting that points the client at a server on this machine keeps its own scheme and port.
        assertEquals("http://127.0.0.1:8089/api/SignIn?email=a+b%40x.example&code=", url("http://127.0.0.1:8089/"))
        assertEquals("https://service.example/api/SignIn?email=a+b%40x.example&code=", url("https://service.example", true))
    }

    @Test
    fun featuresHeaderListsSortedCodesOrNothing() {
        assertEquals("AJ,QS", LibraryAPIAzureMobileServiceFeatures.featuresToString(
            EnumSet.of(LibraryAPIAzureMobileServiceFeatures.AdditionalQueryParameters, LibraryAPIAzureMobileServiceFeatures.JsonApiCall)))
        assertNull(LibraryAPIAzureMobileServiceFeatures.featuresToString(EnumSet.noneOf(LibraryAPIAzureMobileServiceFeatures::class.java)))
    }
}
