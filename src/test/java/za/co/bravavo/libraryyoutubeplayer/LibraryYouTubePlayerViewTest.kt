/*
 * Builds a LibraryYouTubePlayerView on the application context, sets a custom background colour,
 * and asks for the page HTML for one video id. The test checks that the id, the colour and the
 * bridge callback name appear in the page, and that no bracketed marker is left over.
 */
package za.co.bravavo.libraryyoutubeplayer

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The help videos play in a page built from the player's parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryYouTubePlayerViewTest {
    @Test
    fun thePlayerPageCarriesTheVideoAndParameters() {
        val view = LibraryYouTubePlayerView(RuntimeEnvironment.getApplication())
        view.setBackgroundColorCustomHex("#112233")
        val html = view.getVideoHtml("abcDEF12345")
        assertTrue(html.contains("videoId: \"abcDEF12345\""))
        assertTrue(html.contains("#112233"))
        assertTrue(html.contains("JavaScriptBridge.onPlayerReady"))
        // Any run of capital letters and underscores inside square brackets fails the test. So
        // every such marker in the page must be replaced by the time getVideoHtml returns.
        assertFalse(Regex("\\[[A-Z_]+]").containsMatchIn(html))
    }
}
