package contracts

/**
 * The video player's result contract under the name some screens use.
 */
typealias VideoActivityContract = video.VideoResultContract

/** The same contract under the name the video list uses */
typealias VideoResultContract = video.VideoResultContract
