package callbacks

/** Registered with a BackgroundWorker: hears its progress messages, and that it has stopped. */
interface WorkerCallback {
    fun onUpdate(message: String?)

    fun onStop()
}
