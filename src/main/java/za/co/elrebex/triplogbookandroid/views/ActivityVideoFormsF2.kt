package za.co.elrebex.triplogbookandroid.views

import za.co.bravavo.libraryyoutubeplayer.LibraryYouTubePlayerView

/** The loaded video's length in whole seconds (0 until the player reports it). */
val LibraryYouTubePlayerView.durationSeconds: Int get() = getDurationSeconds()
