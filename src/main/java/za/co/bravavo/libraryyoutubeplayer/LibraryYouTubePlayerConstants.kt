package za.co.bravavo.libraryyoutubeplayer

/**
 * Constants of the YouTube player library: the player states that the embedded player reports, and
 * the playback qualities that can be asked of it.
 */
class LibraryYouTubePlayerConstants {
    /** Player states, named as the page's `onPlayerStateChanged` reports them. */
    enum class EnumLibraryYouTubePlayerState {
        UNSTARTED,
        ENDED,
        PLAYING,
        PAUSED,
        BUFFERING,
        CUED,
        NONE_CHECK_DOCS
    }

    /** Suggested playback qualities; [value] is the name the embedded player takes. */
    enum class EnumLibraryYouTubePlayerPlaybackQuality(val value: String) {
        Small("small"),
        Medium("medium"),
        Large("large"),
        HD720("hd720"),
        HD1080("hd1080"),
        HighRes("highres"),
        Default("default")
    }
}
