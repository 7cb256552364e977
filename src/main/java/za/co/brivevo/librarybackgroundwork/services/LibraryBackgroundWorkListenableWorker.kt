package za.co.brivevo.librarybackgroundwork.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import callbacks.WorkerCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import worker3.BackgroundWorker

/**
 * Base WorkManager worker for doing background work on the device.  The work is done by the worker
 * returned from the [createWorker] function, which must extend from the base worker [BackgroundWorker].
 */
abstract class LibraryBackgroundWorkListenableWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
) : CoroutineWorker(
    context,
    workerParameters
) {
    //  MARK: - Variables

    /** Holds the background worker to do the work. */
    private var worker: BackgroundWorker? = null

    //  MARK: - All required functions to be overriden in the class inhereting the worker

    /**
     * Function that will be called to create the instance of the class that will run the worker work.
     * @return New instance of the object that should do the work.
     */
    @Throws(Exception::class)
    abstract fun createWorker(): BackgroundWorker?

    /**
     * Function that will be called to log the events of the worker.
     * @param tag The log tag to use for logging any events.  Should be unique and link to the class name.
     * @param message The message to log for the event
     */
    abstract fun logEvent(tag: String, message: String)

    // MARK: - For logging

    /** @return A string to be used to in the log to uniquely identify the log message to filter for when viewing logs through adb */
    abstract fun getLogTag(): String

    // MARK: - WorkManager worker lifecycle methods

    override suspend fun doWork(): Result {
        // doWork suspends until the worker's onStop fires. onStop must fire once per run, since
        // resuming the continuation twice throws IllegalStateException.
        return suspendCoroutine { continuation ->
            val data: Data = workerParameters.inputData
            startWorkWithData(data) { result ->
                continuation.resume(result)
            }
        }
    }

    // MARK: - Listeners

    /**
     * [WorkerCallback] progress updates from the back ground worker.  Does nothing.
     */
    fun onProgress(message: String?) { }

    private fun startWorkWithData(data: Data, callback: (Result) -> Unit) {
        logEvent("${getLogTag()} - startWork", "Starting work on background thread.")
        // WorkManager builds a new instance per run, so the worker and its captured callback
        // belong to this run.
        if (worker == null) {
            logEvent("${getLogTag()} - onStartWork", "Getting instance to worker class - variable null.")
            worker = createWorker()
            worker?.addHandler(object : WorkerCallback {
                override fun onUpdate(message: String?) {
                    onProgress(message)
                }

                override fun onStop() {
                    logEvent("${getLogTag()} - object: Handler", "onLibraryBackgroundWorkWorkerStopWork in Handler called.")
                    // Always reports success; no failure or retry result is produced here.
                    callback(Result.success())
                }
            })
        }
        logEvent("${getLogTag()} - onStartWork", "Calling startWorkWithWorkerData on worker class")
        // The request's inputData is passed unchanged to the worker.
        worker?.handleWorkData(data, applicationContext)
    }
}
