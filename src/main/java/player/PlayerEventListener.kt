package player

/**
 * Playback events of LibraryYouTubePlayerView, on top of the LibraryYouTubePlayerListener
 * callbacks: buffering, playing, paused, ended, and a seek to a number of seconds.
 */
interface PlayerEventListener {
    /** The video is buffering. */
    fun onLoading()

    /** A status text from the player. */
    fun onStatusChanged(what: String)

    /** The video has ended. */
    fun onLoadStart()

    /** The video has started playing. */
    fun onPlaybackStarted()

    /** The video was paused. */
    fun onPlaying()

    /** The player sought to [seconds]. */
    fun onSecondsChanged(seconds: Number)
}
