package navigationmodels

/** The video player contract under the name the logging-mode screen uses. */
typealias ActivityVideoContract = video.VideoResultContract
