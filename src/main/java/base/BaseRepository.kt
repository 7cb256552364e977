package base

/** The repositories' base under the name the alert repository imports. */
typealias BaseRepository = app.logging.BaseDatabaseLogger
