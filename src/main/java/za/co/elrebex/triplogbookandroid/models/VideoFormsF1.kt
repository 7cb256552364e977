package za.co.elrebex.triplogbookandroid.models

/** What the in-app video player shows: the video's YouTube id. A video without one is opened at its URL instead. */
val Video.videoFile: String? get() = youTubeId
