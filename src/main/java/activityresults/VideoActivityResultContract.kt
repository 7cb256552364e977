package activityresults

/** The video player's result contract under the name the recommendation detail uses. */
typealias VideoActivityResultContract = video.VideoResultContract
