package player

import za.co.elrebex.triplogbookandroid.R

/** Resources of the YouTube player library. */
object PlayerResources {
    /** The player page, with placeholders for the video id and the player parameters. */
    val playerRes: Int = R.raw.library_youtube_player
}
