package za.co.brivevo.librarybackgroundwork

/** Constants of the background work library. */
class LibraryBackgroundWorkConstants {
    /** Type of a work argument's value, which decides how it is put into the service's extras and the worker's input data. */
    enum class EnumArgType {
        String,
        Boolean,
        Int,
        Long
    }

    /** What is done when the foreground service can't be started. */
    enum class EnumStartIfForegroundServiceFailsFlow {
        /** The same work is enqueued for a WorkManager worker instead. */
        ForegroundServiceThenWorkManagerWorker
    }
}
