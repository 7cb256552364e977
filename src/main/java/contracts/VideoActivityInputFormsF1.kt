package contracts

/** What the video screen is opened with: the video and the position to start at (null: the beginning). */
typealias VideoActivityInput = app.navigation.VideoNavigation
