package contracts

/**
 * The video player's result contract under the name some screens use.
 */
typealias VideoActivityContract = video.VideoResultContract
