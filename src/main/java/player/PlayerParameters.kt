package player

import za.co.bravavo.libraryyoutubeplayer.LibraryYouTubePlayerConstants.EnumLibraryYouTubePlayerPlaybackQuality

/**
 * Parameters of the embedded YouTube player. Each one fills a placeholder of the player page
 * (`[AUTO_PLAY]`, `[CONTROLS]`, ...) in LibraryYouTubePlayerView.getVideoHtml. Forcing captions
 * sets the caption load policy unless that is given itself.
 */
data class PlayerParameters(
    val autoPlay: Int = 0,
    val enableJsApi: Int = 1,
    val forceCaption: Int = 0,
    val ccLangPref: String = "en",
    val ccLoadPolicy: Int = forceCaption,
    val progressBarColor: String = "red",
    val controls: Int = 1,
    val audioVolume: Int = 100,
    val playbackQuality: EnumLibraryYouTubePlayerPlaybackQuality? = null,
    val fullScreen: Int = 0,
    val modestBranding: Int = 1,
    val origin: String = "https://www.youtube.com"
)
