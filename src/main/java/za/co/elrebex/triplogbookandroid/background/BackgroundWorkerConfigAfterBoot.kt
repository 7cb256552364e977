/*
 * Runs after boot as a single shared worker that starts two registrations through
 * RepositoryRegistrations, one for geofence and activity monitoring and one for major location
 * updates, plus a one-second timer on the main looper. Each registration callback clears its own
 * volatile flag and calls stopWorkIfAllDone. If a callback never comes back, the timer clears both
 * flags after maxSeconds ticks. canStopWorkAllDone lets the worker stop only once both flags and
 * timerRunning are false.
 */
package za.co.elrebex.triplogbookandroid.background

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.resources.AndroidUiHelper
import results.Result2
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryRegistrations

/**
 * The constructor is private, so instances come only from getOrCreate.
 */
class BackgroundWorkerConfigAfterBoot private constructor(context: Context) : BoilerplateWorker(context) {

    companion object {
        /**
         * Volatile so that getInstance, which reads without the lock, sees the instance stored
         * inside getOrCreate.
         */
        @Volatile
        private var instance: BackgroundWorkerConfigAfterBoot? = null

        private fun setInstance(instance: BackgroundWorkerConfigAfterBoot?) {
            this.instance = instance
        }

        // This object under the static name the boot worker and service read it by.
        @JvmField
        val companion = this

        fun getInstance() = instance
        /**
         * Locks on the companion so concurrent callers share one worker; the context is used only
         * when the worker is first created and is ignored afterwards.
         */
        fun getOrCreate(context: Context): BackgroundWorkerConfigAfterBoot {
            synchronized(this) {
                val worker = getInstance()
                if (worker != null) {
                    return worker
                }

                val newWorker = BackgroundWorkerConfigAfterBoot(context)
                setInstance(newWorker)
                return newWorker

            }
        }
        /**
         * Delegates to stopWorkIfAllDone from BoilerplateWorker, which is reached from both
         * callbacks and the timeout path.
         */
        private fun onAllRegistrationsDone(backgroundWorker: BackgroundWorkerConfigAfterBoot) {
            backgroundWorker.stopWorkIfAllDone()
        }

        // Runs once a second until both registrations report back or maxSeconds is reached.
        private fun onBootTimerTick(backgroundWorker: BackgroundWorkerConfigAfterBoot) {
            val calleeDescription = AndroidUiHelper.describeCaller(
                backgroundWorker.workerName,
                "bootRegistrationTimerIncrement"
            )
            // The first tick arrives one second after startTimer, and each tick below raises the
            // counter by one. With maxSeconds 60, tick 60 brings the counter to 60, so tick 61
            // (about 61 seconds in) lands here.
            if (backgroundWorker.timerCounter >= backgroundWorker.maxSeconds) {
                val msg =
                    "Timer timed out. Registering Major Location Update: ${backgroundWorker.registeringMajorLocationUpdate}." +
                            " Registering Geo Fences and Activity Monitoring: ${backgroundWorker.registeringForGeoFenceAndActivityRecognition}."

                // Clears timerRunning, so canStopWorkAllDone can return true once the flags below
                // are cleared.
                backgroundWorker.resetTimer()

                backgroundWorker.logMessage(calleeDescription, "$calleeDescription. $msg")

                Log.d(backgroundWorker.logTag, msg)

                // Forcing both flags false means a registration that is still outstanding no
                // longer blocks stopping.
                backgroundWorker.registeringForGeoFenceAndActivityRecognition = false
                backgroundWorker.registeringMajorLocationUpdate = false

                onAllRegistrationsDone(backgroundWorker)
            } else {
                backgroundWorker.timerCounter++
                val timerLogText =
                    "Timer counter: ${backgroundWorker.timerCounter}. Max Seconds: ${backgroundWorker.maxSeconds}"

                backgroundWorker.logMessage(calleeDescription, "$calleeDescription. $timerLogText")
                Log.d(backgroundWorker.logTag, timerLogText)
                // After resetTimer the runnable is null, so nothing is reposted and the chain
                // ends.
                backgroundWorker.timerRunnable?.let {
                    backgroundWorker.timerHandler?.postDelayed(it, 1000)
                }

            }
        }


    }

    /**
     * Removes any pending tick and clears the handler, runnable, counter and running flag, so the
     * next startTimer builds a fresh chain from zero.
     */
    private fun resetTimer() {
        val calleeDescription = "bootRegistrationTimerInvalidate"
        logMessage(calleeDescription, "Resetting timer and variables.")
        Log.d(logTag, "Timer Invalidating")
        timerRunnable?.let { timerHandler?.removeCallbacks(it) }
        timerHandler = null
        timerRunnable = null
        timerCounter = 0
        timerRunning = false
    }

    private val workerName2 = "Config"
    override fun getWorkerName(): String = BackgroundWorkerConfigAfterBoot::class.simpleName ?: "BootBroadcastReceiver"
    private val logTag = "BootBroadcastReceiver"
    override fun getSourceName() = workerName2
    private var timerRunning = false

    private var timerRunnable: Runnable? = null
    private var timerHandler: Handler? = null
    private var timerCounter = 0
    /**
     * Number of ticks allowed before the timeout branch in onBootTimerTick forces both
     * registrations to count as finished.
     */
    private val maxSeconds = 60

    /**
     * Set true by processData; cleared by the major location callback or by the timeout.
     */
    @Volatile
    private var registeringMajorLocationUpdate = false

    /**
     * The runnable and a new main-looper Handler are created, and a tick is posted, only when the
     * timer is not already running.
     */
    private fun startTimer() {
        if (!timerRunning) {
            timerRunning = true
            Log.d(logTag, "Timer Started")
            timerRunnable = Runnable {
                onBootTimerTick(this)
            }
            // Using the main looper makes every tick run on the main thread, whatever thread
            // called processData.
            timerHandler = Handler(Looper.getMainLooper())
            timerRunnable?.let {
                timerHandler?.postDelayed(it, 1000)
            }
        }
    }

    @Volatile
    private var registeringForGeoFenceAndActivityRecognition = false


    override fun processData(
        arguments: ArrayList<Any>, applicationContext: Context
    ) {
        val calleeDescription = AndroidUiHelper.describeCaller(
            workerName,
            "interpretArgumentsAndAction"
        )
        // The timer starts before the registrations are issued, so a registration that never
        // answers is still bounded by the timeout.
        startTimer()
        Log.d(logTag," Starting Boot Registration timer (If not already running)")
        logMessage(calleeDescription, "$calleeDescription.  Starting Boot Registration timer (If not already running)")
        // Both flags are set before either register call, so a callback that finishes early clears
        // its flag afterwards instead of having it overwritten back to true.
        registeringForGeoFenceAndActivityRecognition = true
        registeringMajorLocationUpdate = true
        registerForGeoFenceAndActivityRecognition()
        registerForMajorLocationUpdates()
    }

    /**
     * Returns true only when both flags and timerRunning are false. When both flags are already
     * false, this call still returns false if the timer was running, because the result is
     * computed before resetTimer. For example, both callbacks finish at tick 5: this call returns
     * false and stops the timer, and a later call returns true.
     */
    override fun canStopWorkAllDone(): Boolean {
        var all: Boolean = true
        if (registeringMajorLocationUpdate) {
            all = false
        }
        if (registeringForGeoFenceAndActivityRecognition) {
            all = false
        }
        if (timerRunning) {
            all = false
        }

        val calleeDescription = "canStopWorkAllDone"
        val msgText =
            "Registering Major Location Update: ${registeringMajorLocationUpdate}." +
                    " Registering Geo Fences/Activity Monitoring: $registeringForGeoFenceAndActivityRecognition." +
                    " Timer Running: $timerRunning. Can Stop: $all"

        logMessage(calleeDescription, msgText)
        Log.d(logTag, msgText)

        if (!registeringMajorLocationUpdate && !registeringForGeoFenceAndActivityRecognition) {
            resetTimer()
        }
        return all
    }

    /**
     * Cancels pending ticks before the base class stops the work.
     */
    override fun forceStopWork(
        applicationContext: Context
    ) {
        Log.d(logTag, "Stopping Work.")
        resetTimer()
        super.forceStopWork(applicationContext)
    }

    /**
     * Built at construction from the worker's database and the application context, and used by
     * both register methods.
     */
    private val registrations = RepositoryRegistrations(
        this.getDatabase(),
        context.applicationContext
    )

    private fun registerForGeoFenceAndActivityRecognition() {
        val description = AndroidUiHelper.describeCaller(
            workerName, "interpretArgumentsAndAction"
        )
        Log.d(logTag, "Register for Geo Fence Monitoring & Activity Recognition Called.")
        logMessage(
            description, "$description. Register for Geo Fence Monitoring & Activity Recognition Called."
        )

        // A null or empty error list counts as success. Each error is logged on its own, and the
        // flag is cleared in every case.
        registrations.registerForAllMonitoringIfNecessary { errors ->
            if (errors != null && errors.isNotEmpty()) {
                errors.forEach {
                    val message = "Register for Geo Fence monitoring/Activity Recognition Failed: $it"
                    Log.d(logTag, message)
                    logMessage(
                        description, "$description. $message"
                    )

                }
            } else {
                Log.d(logTag, "Register for Geo Fence monitoring Succeeded.")
                logMessage(
                    description,
                    "$description. Register for Geo Fence monitoring Succeeded."
                )

            }
            registeringForGeoFenceAndActivityRecognition = false
            onAllRegistrationsDone(this)
        }
    }

    private fun registerForMajorLocationUpdates() {
        val description = AndroidUiHelper.describeCaller(
            workerName, "interpretArgumentsAndAction"
        )
        Log.d(logTag, "Register for Major Location Updates called.")
        logMessage(
            description, "$description. Register for Major Location Updates called."
        )

        // Success and any unmatched result type give a null message, which is logged as success. A
        // Failure falls back to the exception's toString when it has no message.
        registrations.registerForMajorLocationUpdates(workerName, getSourceName(), false){ result ->

            val errorMsg =
                when (result) {
                    is Result2.Success -> null
                    is Result2.Failure -> result.exception.message ?: result.exception.toString()
                    is Result2.Error -> result.message
                    else -> null
                }

            if (errorMsg != null) {
                val message = "Register for Major Location Updates Failed: $errorMsg"
                Log.d(logTag, message)
                logMessage(
                    description, "$description. $message"
                )

            } else {
                Log.d(logTag, "Register for Major Location Updates Succeeded.")
                logMessage(
                    description,
                    "$description. Register for Major Location Updates Succeeded."
                )
            }
            // Cleared whatever the outcome, so a failed registration does not stop the worker from
            // finishing.
            registeringMajorLocationUpdate = false
            onAllRegistrationsDone(this)
        }
    }
}
