/*
 * Shows a YouTube player inside this WebView. It builds the page from a raw HTML template, filling
 * placeholders from the video id, the background colour and PlayerParameters, and loads it through
 * loadVideo. The page reports back through the JavaScriptBridge interface. That bridge updates the
 * playing flag and the duration, then forwards each event to listeners that are held only weakly.
 * Commands go the other way as javascript: URLs that call functions defined in the page. The
 * background colour and the parameters are read only when the HTML is built, so setting them after
 * loadVideo has no effect until the next load.
 */
package za.co.bravavo.libraryyoutubeplayer

import player.ObserverEventsListener
import player.PlayerEventListener
import player.PlayerResources
import player.PlayerWebViewClient
import player.PlayerParameters
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Insets
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import za.co.bravavo.libraryyoutubeplayer.LibraryYouTubePlayerConstants.EnumLibraryYouTubePlayerState

class LibraryYouTubePlayerView @JvmOverloads constructor(context: Context,attrs: AttributeSet?=null,defStyleAttr: Int=0
) : WebView(context, attrs, defStyleAttr),ObserverEventsListener {
    /**
     * The listeners are held weakly, so this view does not keep them alive. Every callback goes
     * through get(), and it is skipped once a listener has been collected or was passed as null.
     */
    private var playerListenerRef: WeakReference<LibraryYouTubePlayerListener>?=null
    private var playerEventsRef: WeakReference<PlayerEventListener>? = null
    @Volatile private var isPlaying = false
    /**
     * Only echoed back in the log message at the end of loadVideo.
     */
    private var userConfirmed = false
    private val jsBridge = JavaScriptBridge()
    /**
     * Replaced only when loadVideo receives non-null parameters, so a null argument keeps the
     * previous or default values.
     */
    private var playerParams = PlayerParameters()
    private var backgroundColor = "#000000"
    /**
     * On API 30 and later, navigation-bar and cutout insets are subtracted from the window bounds.
     * For example, bounds of 1080x2400 with left and right insets of 0, top 100 and bottom 130
     * give 1080x2170. Older versions return the raw display metrics with nothing subtracted.
     */
    private fun getDisplaySizeInPixels(): Size {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val p: Size
        if (Build.VERSION.SDK_INT >= 30) {
            val windowMetrics = wm.currentWindowMetrics
            // Gets all excluding insets
            val windowInsets = windowMetrics.windowInsets
            // getInsetsIgnoringVisibility counts these bars even while they are hidden, so the
            // size does not change when system bars are shown or hidden.
            val insets: Insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
            val insetsWidth: Int = insets.right + insets.left
            val insetsHeight: Int = insets.top + insets.bottom
            val bounds: Rect = windowMetrics.bounds
            p = Size(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
        } else {
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            p = Size(metrics.widthPixels, metrics.heightPixels)
            return p
        }
        return p
    }
    /**
     * Holds the Float from onVideoDurationIs and stays 0 until the page reports a duration.
     */
    @Volatile   private var duration: Number=0
    /**
     * toInt truncates toward zero, so a duration of 212.9 returns 212.
     */
    fun getDurationSeconds(): Int {
        return duration.toInt()
    }
    /**
     * Add this to a Lifecycle so that onDestroy calls release(). The observer holds this view
     * weakly, so it does nothing once the view has been collected.
     */
    val lifecycleObserver: DefaultLifecycleObserver = PlayerLifecycleObserver(this)
    private  inner class PlayerLifecycleObserver(observerEventsListener: ObserverEventsListener):
        DefaultLifecycleObserver{
        private val observerRef: WeakReference<ObserverEventsListener>?= WeakReference(observerEventsListener)
        override fun onDestroy(owner: LifecycleOwner) {
                        observerRef?.get()?.release()


        }

    }
    /**
     * Reads the template line by line, adding a newline after each line. Each String.replace swaps
     * every occurrence of its placeholder. On any exception it returns an empty string and sends
     * the message through the listener's playbackQuality callback.
     */
    fun getVideoHtml(videoId: String): String {
        var html = ""
        try {
            val resources = context.resources
            val rawResource = resources.openRawResource(PlayerResources.playerRes) // use local HTML file
            val reader = InputStreamReader(rawResource, "utf-8")
            val bufferedReader = BufferedReader(reader)
            var line: String?
            val htmlBuilder = StringBuilder()
            while (bufferedReader.readLine().also { line = it } != null) {
                htmlBuilder.append(line + "\n")
            }
            rawResource.close()
            // use local HTML with parameter
            html = htmlBuilder.toString()
            html = html.replace("[VIDEO_ID]", videoId)
            html = html.replace("[BG_COLOR]", backgroundColor)
            val playbackQuality = playerParams.playbackQuality
            html = html.replace("[AUTO_PLAY]", playerParams.autoPlay.toString())
            html = html.replace("[ENABLE_JS_API]", playerParams.enableJsApi.toString())
            html = html.replace("[CC_LANG_PREF]", playerParams.ccLangPref.toString())
            html = html.replace("[CC_LOAD_POLICY]", playerParams.ccLoadPolicy.toString())
            html = html.replace("[PROGRESS_BAR_COLOR]", playerParams.progressBarColor.toString())
            html = html.replace("[CONTROLS]", playerParams.controls.toString())
            html = html.replace("[AUDIO_VOLUME]", playerParams.audioVolume.toString())
            // A null playbackQuality is written into the page as the literal "default".
            html = html.replace("[PLAYBACK_QUALITY]", playbackQuality?.value ?: "default")
            html = html.replace("[FULL_SCREEN]", playerParams.fullScreen.toString())
            html = html.replace("[MODEST_BRANDING]", playerParams.modestBranding.toString())
            html = html.replace("[ORIGIN]", playerParams.origin)
        } catch (e: Exception) {
            e.printStackTrace()
            html = ""
            playerListenerRef?.get()?.let {
                it.playbackQuality("Error in getVideoHTML: " + (e.localizedMessage
                        ?: e.toString()))
            }
        }
        return html
    }

    /**
     * Wires clients, settings, the JavaScript bridge and the listeners, then loads the page. Like
     * other WebView calls it belongs on the UI thread. Later commands such as play and seekTo rely
     * on the page that this call loads.
     */
    fun loadVideo(
        videoId: String,
        libraryYouTubePlayerListener: LibraryYouTubePlayerListener?,
        playerEventListener: PlayerEventListener?,
        playerParameters: PlayerParameters?,
        userConfirmsUiThreadEvents: Boolean
    ) {
        this.userConfirmed = userConfirmsUiThreadEvents
        webViewClient = PlayerWebViewClient(libraryYouTubePlayerListener)
        val webSettings = settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        // The references are stored before the page is loaded, and loading is asynchronous, so the
        // page's first callbacks already find these listeners.
        playerListenerRef = WeakReference(libraryYouTubePlayerListener)
        playerEventsRef = WeakReference(playerEventListener)
        if (playerParameters != null) playerParams = playerParameters
        setLayerType(
            View.LAYER_TYPE_NONE,
            null
        )
        measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // Exposes the bridge to page scripts under the global name JavaScriptBridge. Only methods
        // annotated with @JavascriptInterface can be called from the page.
        addJavascriptInterface(jsBridge, "JavaScriptBridge")
        setLongClickable(true)
        // Consuming every long click suppresses the WebView's own long-press handling, such as
        // text selection.
        setOnLongClickListener { true }
        setWebChromeClient(WebChromeClient())
        // setWebContentsDebuggingEnabled is static, so it enables remote inspection for every
        // WebView in the process, and here only for debuggable builds.
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            setWebContentsDebuggingEnabled(true)
        }
        val removeWeakReferenceWarning2="http://www.youtube.com"
        // The HTML is loaded as if it were served from this base URL, which gives the page that
        // origin. If getVideoHtml failed, this loads an empty page.
        loadDataWithBaseURL(removeWeakReferenceWarning2, getVideoHtml(videoId), "text/html", "utf-8", null)
        playerListenerRef?.get()?.let {
            it.logOutput("You had to confirm that you understood that " + "ALL IMPLEMENTATIONS of the listener events " + "MUST BE RUN ON THE UI THREAD as the listener events could be called from a different thread.  " + "You said: " + (if (userConfirmed) "I CONFIRM!" else "NO! NOT CONFIRMED!"))}
    }




   /**
    * Returns the flag kept by onPlayerStateChanged and logs the answer.
    */
   fun isPlaying2(): Boolean {
        playerListenerRef?.get()?.logOutput("asked isPlaying(), replied: $isPlaying",true)
        return isPlaying
    }

     fun play() {
        playerListenerRef?.get()?.logOutput("play",true)
        // Evaluated asynchronously in the page, with no result or error reported back here.
        loadUrl("javascript:videoPlay()")
    }

    fun seekTo(seekToSeconds: Int) {
        playerListenerRef?.get()?.logOutput("seekToSeconds : $seekToSeconds",true)
        // The integer is placed directly into the script text, for example videoSeekTo(90).
        loadUrl("javascript:videoSeekTo($seekToSeconds)")
    }
    /**
     * Restores the same default as the field's initial value. The change applies only to the next
     * loadVideo.
     */
    fun resetBackgroundColor() { setBackgroundColorCustomHex("#000000") }

    /**
     * WebView calls these methods on a background thread, not the UI thread, which is why
     * loadVideo asks the listener's owner to confirm UI-thread handling.
     */
    private  inner class JavaScriptBridge {
        @JavascriptInterface
        fun onPlayerReady(arg: String) {

            playerListenerRef?.get()?.logOutput("onReady($arg)",true)
            playerListenerRef?.get()?.ready()
        }

        @JavascriptInterface
        fun onPlayerStateChanged(arg: String) {

            playerListenerRef?.get()?.logOutput("onStateChange($arg)",true)
            // The state string is matched after uppercasing, so "playing" and "PLAYING" are
            // treated alike. Unknown states map to NONE_CHECK_DOCS and leave isPlaying unchanged.
            when (arg.uppercase()) {
                "UNSTARTED" -> {
                    playerListenerRef?.get()?.stateChange(EnumLibraryYouTubePlayerState.UNSTARTED)
                    isPlaying=false
                }
                "ENDED" -> {
                    playerListenerRef?.get()?.stateChange( EnumLibraryYouTubePlayerState.ENDED)
                    isPlaying=false
                    playerEventsRef?.get()?.onLoadStart()
                }
                "PLAYING" -> {
                    playerListenerRef?.get()?.stateChange( EnumLibraryYouTubePlayerState.PLAYING)
                    isPlaying=true
                    playerEventsRef?.get()?.onPlaybackStarted()
                }
                "PAUSED" -> {
                    playerListenerRef?.get()?.stateChange( EnumLibraryYouTubePlayerState.PAUSED)
                    isPlaying=false
                    playerEventsRef?.get()?.onPlaying()
                }
                "BUFFERING" -> {
                    playerListenerRef?.get()?.stateChange( EnumLibraryYouTubePlayerState.BUFFERING)
                    // BUFFERING counts as playing, so isPlaying2 returns true while the video
                    // loads mid-play.
                    isPlaying=true
                    playerEventsRef?.get()?.onLoading()
                }
                "CUED" -> {
                    playerListenerRef?.get()?.stateChange(EnumLibraryYouTubePlayerState.CUED)
                    isPlaying=false
                }
                else -> playerListenerRef?.get()
                    ?.stateChange(EnumLibraryYouTubePlayerState.NONE_CHECK_DOCS)
            }
        }

        @JavascriptInterface
        fun onPlayerPlaybackQualityChange(arg: String) {
            playerListenerRef?.get()?.logOutput("onPlaybackQualityChange($arg)",true)
            playerListenerRef?.get()?.videoLoaded(arg)
        }

        @JavascriptInterface
        fun onPlayerPlaybackRateChange(arg: String) {
            playerListenerRef?.get()?.logOutput("onPlaybackRateChange($arg)",true)
            playerListenerRef?.get()?.videoId(arg)
        }

        @JavascriptInterface
        fun onPlayerError(arg: String) {
            playerListenerRef?.get()?.logOutput("onError($arg)",true)
            playerListenerRef?.get()?.playbackQuality(arg)
        }

        @JavascriptInterface
        fun onPlayerApiChange(arg: String) {
            playerListenerRef?.get()?.logOutput("onApiChange($arg)",true)
            playerListenerRef?.get()?.videoTitle(arg)
        }

        @JavascriptInterface
        fun onPlayerLogOutput(arg: String) {
            playerListenerRef?.get()?.logOutput("logs($arg)",true)
            playerListenerRef?.get()?.logOutput(arg)
        }

        @JavascriptInterface
        fun onPlayerCurrentSeconds(arg: String) {
            // toFloat throws NumberFormatException on non-numeric text, so a malformed value ends
            // this call before the listener hears of it.
            val distance = arg.toFloat()
            playerListenerRef?.get()?.logOutput("onPlayerCurrentSeconds($distance)",true)
            playerListenerRef?.get()?.currentSecond(distance)
        }

        @JavascriptInterface
        fun onVideoDurationIs(arg: String) {
            val duration = arg.toFloat()
            playerListenerRef?.get()?.logOutput("duration: $duration",true)
            playerListenerRef?.get()?.videoDuration(duration)
            // The qualifier is needed because the local val duration shadows the outer field.
            this@LibraryYouTubePlayerView.duration = duration
        }

        @JavascriptInterface
        fun onSeekTo(arg: String) {
            val duration = arg.toFloat()
            playerListenerRef?.get()?.logOutput("Sought To: $duration",true)
            // The sought position reaches only the PlayerEventListener, not the
            // LibraryYouTubePlayerListener.
            playerEventsRef?.get()?.onSecondsChanged(duration)
        }
    }

    /**
     * Only stores the colour; it is substituted into [BG_COLOR] on the next getVideoHtml.
     */
    fun setBackgroundColorCustomHex(hexColor: String) { backgroundColor = hexColor; }

     /**
      * Clears the cache, including disk files, and the navigation history. It then sets the
      * reflected static field to null when one was found. A failure there is rethrown as
      * RuntimeException.
      */
     override fun release() {
        super.onDetachedFromWindow()
        clearCache(true)
        clearHistory()
        try {
            // Clears the static BrowserFrame config callback
            sConfigCallbackField?.set(null, null)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    companion object {
        /**
         * Stays null when the class or field cannot be found, in which case release() skips it
         * through ?.set.
         */
        private var sConfigCallbackField: Field?
        init {
            var tmpConfigCallbackField: Field? = null
            try {
                // Looked up once, when the companion object is initialised. Any failure is
                // swallowed and leaves the field null.
                val browserFrameClazz =Class.forName("android.webkit.BrowserFrame")
                tmpConfigCallbackField =    browserFrameClazz.getDeclaredField("sConfigCallback")
                tmpConfigCallbackField?.isAccessible = true
            } catch (e: Exception) { }
            sConfigCallbackField = tmpConfigCallbackField
        }

    }
}
