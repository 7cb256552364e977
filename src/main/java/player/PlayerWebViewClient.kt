package player

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference
import za.co.bravavo.libraryyoutubeplayer.LibraryYouTubePlayerListener

/** Web view client of the player page: passes a failed load of the page to the listener's log. */
class PlayerWebViewClient(listener: LibraryYouTubePlayerListener?) : WebViewClient() {
    private val listenerRef = WeakReference(listener)

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            listenerRef.get()?.logOutput("Page load error: ${error?.description}", true)
        }
    }
}
