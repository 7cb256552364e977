/*
 * Shows one video from the launching intent in an embedded YouTube player and offers the YouTube
 * app or browser if loading stalls. onCreate reads the video and saved position, wires the player
 * view to a hand-driven lifecycle registry, and starts loading alongside a countdown set to 10.
 * Player callbacks are moved onto the UI thread with runOnUiThread. The player's ready callback,
 * the Play tap and the countdown timeout coordinate through playerReady, playTapped and
 * redirectPending, so whichever comes last decides whether playback starts, waits, or the redirect
 * dialog appears. The back button, a player error and the redirect choice all end through
 * finishWithResult.
 */
package za.co.elrebex.triplogbookandroid.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.databinding2.VideoPlayerBinding
import app.device.DeviceHelper
import player.PlayerEventListener
import player.PlayerParameters
import setup.ActivityInitializer
import spans.ThreadContextScope
import app.timer.CountdownTimer
import app.timer.TimerListener
import java.lang.ref.WeakReference
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.bravavo.libraryyoutubeplayer.LibraryYouTubePlayerListener
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.models.Video
import za.co.elrebex.triplogbookandroid.models.VideoPosition
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

/**
 * Receives both countdown ticks and player events itself, and passes itself twice to loadVideo as
 * the listeners.
 */
class ActivityVideo : ActivityBoilerplate(), TimerListener, LibraryYouTubePlayerListener, PlayerEventListener {

    companion object {
    }

    /**
     * Set only from the intent arguments; if they are missing, nothing is loaded and the result
     * carries no extras.
     */
    private var video: Video? = null
    var videoPosition: VideoPosition? = null
    /**
     * Drives the player view's lifecycle observer; this class only moves it to CREATED in onCreate
     * and DESTROYED in onDestroy.
     */
    private lateinit var youTubeViewLifecycleRegistry: LifecycleRegistry
    /**
     * Nullable so requireBinding can throw a clear error when used without a binding, while safe
     * calls elsewhere silently skip.
     */
    private var _binding: VideoPlayerBinding? = null
    private val binding get() = _binding

    private var deedsRepository: RepositoryDEEDS? = null
    /**
     * Written inside ready's UI-thread block and read by onPlayButtonClicked.
     */
    @Volatile
    var playerReady = false
    var playTapped = false
    var redirectPending = false
    private val logTag = "YTPlayer"
    private var loadTimer = CountdownTimer()
    /**
     * Held weakly, so once the dialog is gone the reference can read null and
     * dismissRedirectDialog does nothing.
     */
    private var redirectDialogRef: WeakReference<android.app.AlertDialog>? = null

    /**
     * Always false, independent of playerReady.
     */
    override fun isReady(): Boolean
        = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the application context is null the repository stays null and every logDEED call
        // below is skipped.
        applicationContext?.let {
            deedsRepository = RepositoryDEEDS(
                ProjectDatabase.getInstance(it),
                it
            )
        }
        youTubeViewLifecycleRegistry = LifecycleRegistry(this)
        youTubeViewLifecycleRegistry.currentState = Lifecycle.State.CREATED

        ActivityInitializer.initialize(this)

        // The arguments sit in a nested bundle under "extraNavToVideo"; a missing bundle leaves
        // video and videoPosition null.
        intent.extras?.let { bundle ->
            bundle.getBundle("extraNavToVideo")?.let { argumentsBundle ->
                val args = ActivityVideoArgs.fromBundle(argumentsBundle)
                video = args.video
                videoPosition = args.videoPosition
            }
        }

        _binding = VideoPlayerBinding.inflate(layoutInflater)
        // The observer is registered before the view is attached so it sees every later registry
        // state change.
        binding?.youTubePlayerView?.let {
            it.lifecycleObserver?.let { it1 ->
                youTubeViewLifecycleRegistry.addObserver(it1)
            }
        }
        binding?.youTubePlayerView?.resetBackgroundColor()

        // The timer is attached here but only started once a load is actually requested.
        loadTimer.attach(this, 10)
        showLoadingView()

        // Loading and the timer need both a video and a YouTube id; otherwise the loading view
        // stays shown and no timeout ever fires.
        video?.let {
            it.youTubeId?.let { youTubeId ->
                deedsRepository?.logDEED(EnumDEED.GEN, "Loading video: ${it.identifier ?: "UnknownIdentifier"}")
                val playerParameters = PlayerParameters(
                    forceCaption = 1,
                    origin = "www.videoorigin.example"
                )
                binding?.youTubePlayerView?.loadVideo(youTubeId, this, this, playerParameters, true)
                loadTimer.start()
            }
        }
        setContentView(requireBinding().root)
    }

    /**
     * Stopping the timer first means no tick can reach the views after the activity is torn down.
     */
    override fun onDestroy() {
        loadTimer.stop()
        super.onDestroy()
        youTubeViewLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onPause() {
        super.onPause()
        // onResume reinstalls this listener, so the back button only acts while the activity is
        // resumed.
        binding?.layoutFabBack?.setOnClickListener(null)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding?.youTubePlayerView?.restoreState(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        if (savedInstanceState != null) binding?.youTubePlayerView?.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Before the next draw the title is set again, then wrapped in a span covering its full
        // length, the share icon's animation is started if its background is an AnimationDrawable,
        // and the back button is raised above the other views.
        DeviceHelper.addPreDrawCallback(requireBinding().layoutBlockObstructionViewVideoTitle) {
            video?.buildSubtitleSpannable(this)?.let {
                requireBinding().layoutBlockObstructionViewVideoTitle.text = it
                val spannable = SpannableString(it).apply {
                    setSpan(ThreadContextScope(requireBinding().layoutFabBack, requireBinding().layoutBlockObstructionViewVideoTitle, 15), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                requireBinding().layoutBlockObstructionViewVideoTitle.text = spannable
            }
            binding?.shareIcon?.let {
                (it.background as? android.graphics.drawable.AnimationDrawable)?.start()
            }
            binding?.layoutFabBack?.bringToFront()
        }

        // Sets the plain title at once so it shows before the pre-draw callback runs.
        binding?.layoutBlockObstructionViewVideoTitle?.text = video?.buildSubtitleSpannable(this)
        video?.image?.let {
            binding?.closeIcon?.setImageDrawable(
                ProjectGeneralHelper.getDrawable(this, it)
            )
        }
        // A null flag counts as false, so the share layout is hidden unless the video explicitly
        // says true.
        if (video?.isBestViewedRotated != true) binding?.shareLayout?.visibility = View.GONE

        binding?.layoutFabBack?.setOnClickListener { onBackButtonClicked(it) }
        binding?.actionLayout?.setOnClickListener { onPlayButtonClicked(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.youTubePlayerView?.saveState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        binding?.youTubePlayerView?.saveState(outState)
    }

    private fun onBackButtonClicked(view: View) {
        deedsRepository?.logDEED(EnumDEED.UTO, "Pressed back in ActivityVideo")
        stopLoadTimer()
        finishWithResult(null, null)
    }

    /**
     * playTapped is set before the connectivity check, so even an offline tap makes a later
     * timeout show the redirect at once.
     */
    private fun onPlayButtonClicked(view: View) {
        playTapped = true
        binding?.playerLayout?.visibility = View.GONE
        if (!ProjectGeneralHelper.isOnline(applicationContext)) {
            LibraryDialogsAlertCustom01Helper.showOkDialog(
                "Unable to Connect",
                "Please check your internet connection.",
                this,
                true,
                ProjectGeneralHelper.getDrawable(this, R.drawable.ic_info)
            )
            deedsRepository?.logDEED(EnumDEED.GEN, "Play pressed. Internet connection offline.")
            return
        }
        // Ready plays now; a timeout that already passed shows the redirect; otherwise ready will
        // start playback since playTapped is set.
        if (playerReady) {
            Log.d(logTag, "Block View Play was Tapped. Ready is: ${playerReady}")
            deedsRepository?.logDEED(EnumDEED.GEN, "Play pressed. Player view ready. Asking YTPlayer to play.")
            startPlayback(true)
        } else if (redirectPending) {
            // Cleared so a later tap that still finds the player not ready just waits instead of
            // reopening the dialog.
            redirectPending = false
            showRedirectToYouTubeDialog()
            deedsRepository?.logDEED(EnumDEED.GEN, "Play pressed. Player view is not ready and timer timed out. Showing redirect to Youtube.")
        } else {
            deedsRepository?.logDEED(EnumDEED.GEN, "Play pressed. Player view is not ready yet, waiting for load.")
        }
    }

    override fun logOutput(output: String, debugLog: Boolean) {
        Log.d("YTPlayer", output)
    }

    override fun ready() {
        runOnUiThread {
            // Stopping the timer and dismissing any open redirect dialog let a late load win over
            // the redirect offer.
            stopLoadTimer()
            dismissRedirectDialog()
            hideLoadingView()
            deedsRepository?.logDEED(EnumDEED.GEN, "Player View ready.")
            Log.d(logTag, "YT Player: Ready - Block View Play was tapped is: ${playTapped}")
            playerReady = true
            // Tapped and not playing gives startPlayback(true); not yet tapped gives
            // startPlayback(false), which still seeks to the saved position.
            startPlayback(playTapped && !(binding?.youTubePlayerView?.isPlaying2() ?: false))
        }
    }

    override fun onLoading() {
        runOnUiThread {
            // The back button is hidden in onLoading and onPlaybackStarted and shown again in
            // onLoadStart, onPlaying and onSecondsChanged.
            binding?.layoutFabBack?.visibility = View.GONE
        }
    }

    override fun onStatusChanged(what: String) {}

    override fun onLoadStart() {
        runOnUiThread {
            binding?.layoutFabBack?.visibility = View.VISIBLE
        }
    }

    override fun onPlaybackStarted() {
        runOnUiThread {
            stopLoadTimer()
            deedsRepository?.logDEED(EnumDEED.GEN, "Video started playing.")
            binding?.layoutFabBack?.visibility = View.GONE
        }
    }

    override fun onPlaying() {
        runOnUiThread {
            binding?.layoutFabBack?.visibility = View.VISIBLE
        }
    }

    /**
     * Treated as a player error: the incoming string is returned to the caller as the error and
     * the activity finishes.
     */
    override fun playbackQuality(quality: String?) {
        runOnUiThread {
            stopLoadTimer()
            deedsRepository?.logDEED(EnumDEED.GEN, "Video player error: ${quality ?: "Unknown Error"}. Sending result to caller for further action.")
            finishWithResult(quality, null)
        }
    }

    override fun onSecondsChanged(seconds: Number) {
        runOnUiThread {
            binding?.layoutFabBack?.visibility = View.VISIBLE
        }
    }

    /**
     * Always reports RESULT_OK; back gives (null, null), a player error gives (text, null) and the
     * redirect gives (null, YouTube id). With no video there are no extras.
     */
    private fun finishWithResult(error: String?, youTubeLink: String?) {
        video?.let {
            val data = Intent()
            data.putExtra("extraResultModelVideo", ResultModelFromActivityVideo(it, error, youTubeLink))
            setResult(Activity.RESULT_OK, data)
        } ?: setResult(Activity.RESULT_OK)
        finish()
    }

    // On timeout the YouTube redirect is shown at once if Play was tapped, otherwise deferred until it is.
    override fun onTick(secondsRemaining: Int, secondsElapsed: Int, hasTimedOut: Boolean) {
        if (!hasTimedOut) {
            // While counting, the subtitle shows the elapsed count.
            binding?.subtitleText?.text = secondsElapsed.toString()
        } else {
            // stopLoadTimer also hides the loading view, so the dialog or Play button is not
            // covered.
            stopLoadTimer()
            if (playTapped) {
                showRedirectToYouTubeDialog()
                deedsRepository?.logDEED(EnumDEED.GEN, "Video Load Timer Timed Out. Showing user redirect to YouTube.")
            } else {
                redirectPending = true
                deedsRepository?.logDEED(EnumDEED.GEN, "Video Load Timer Timed Out. Will show redirect to YouTube when user presses Play.")
            }
        }
    }

    private fun showLoadingView() {
        requireBinding().contentLayout.visibility = View.VISIBLE
    }

    private fun hideLoadingView() {
        requireBinding().contentLayout.visibility = View.GONE
    }

    /**
     * Shared by back, ready, timeout, playback start and errors so the timer and loading view
     * always go away together.
     */
    private fun stopLoadTimer() {
        loadTimer.stop()
        hideLoadingView()
    }

    private fun dismissRedirectDialog() {
        // dismiss returns Unit, so the log line runs whenever a dialog was still referenced,
        // whether or not it was showing.
        redirectDialogRef?.get()?.dismiss()?.also {
            deedsRepository?.logDEED(EnumDEED.GEN, "Wait! The video loaded. Removing the redirect to YouTube dialog so the user can watch in app.")
        }
    }

    private fun showRedirectToYouTubeDialog() {
        // Each call replaces the reference, so only the newest dialog can be dismissed by ready.
        redirectDialogRef = WeakReference(
            LibraryDialogsAlertCustom01Helper.showOneActionPositionReturningDialog(
                "Google's YouTube Player is Not Responding",
                "Tap 'CONTINUE' to play the video in the YouTube mobile app.\n\nIf you don't have the YouTube app on your phone, the video will play in your web browser.",
                this,
                true,
                ProjectGeneralHelper.getDrawable(this, R.drawable.ic_about),
                "CONTINUE",
                {
                    deedsRepository?.let { repository ->
                        repository.logDEED(EnumDEED.GEN, "User redirected to YouTube.")
                    }
                    // Without a YouTube id, CONTINUE logs but does not finish the activity.
                    video?.youTubeId?.let {
                        finishWithResult(null, it)
                    }
                }
            )
        )
    }

    /**
     * Used where a missing binding should fail loudly rather than be skipped.
     */
    private fun requireBinding() = binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    // Seeks to the saved position when it lies within the video, then plays after a short delay if asked to.
    private fun startPlayback(play: Boolean) {
        // A saved 30 with a duration of 120 seeks to 30; a saved 0, or a duration that is missing
        // (read as 0), skips the seek.
        videoPosition?.takeIf { it.seconds > 0 && it.seconds < (binding?.youTubePlayerView?.durationSeconds ?: 0) }?.let {
            binding?.youTubePlayerView?.seekTo(it.seconds)
        }
        if (play) {
            deedsRepository?.logDEED(EnumDEED.GEN, "Play pressed. Asking YTPlayer to play.")
            // The player view is read again when the delay ends, so a binding cleared by then is
            // skipped.
            DeviceHelper.runDelayed(1000) {
                binding?.youTubePlayerView?.play()
            }
        } else {
            deedsRepository?.logDEED(EnumDEED.GEN, "Play not pressed yet. Will wait.")
        }
    }


}
