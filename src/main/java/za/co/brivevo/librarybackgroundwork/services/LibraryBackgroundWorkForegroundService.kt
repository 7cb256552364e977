package za.co.brivevo.librarybackgroundwork.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import callbacks.WorkerCallback
import worker3.BackgroundWorker

/**
 * Base service for doing background work as a foreground service on the device.  The work is done by the worker
 * returned from the [createWorker] function, which must extend from the base worker [BackgroundWorker].
 */
abstract class LibraryBackgroundWorkForegroundService: LifecycleService() {
    //  MARK: - Variables

    /** Holds the backgruond worker to do the work. */
    private @Volatile var worker: BackgroundWorker? = null

    /** Tracks whether the service is still starting up. Prevents stopping during startup. */
    private var isStarting = false

    /** Tracks whether a stop has been requested while the service was starting up. */
    private var stopRequested = false

    /** Thread to do the work.  Variable used to quit it */
    private var workerThread: HandlerThread? = null

    /** Handler to do the work on the thread. Variable used to stop runable tasks. */
    private var workerHandler: Handler? = null

    /** Runnable tasks for the backgruond thread.  Needed so we could cancel them at any time on the main UI thread if nescessary. */
    private var pendingStartTasks: ArrayList<Runnable>? = null

    /** Handler for the main UI thread.  Used to post messages to the main UI thread. */
    private var mainHandler: Handler? = null

    /** Runnable tasks for the main UI thread. */
    private var pendingStopTasks: ArrayList<Runnable>? = null

    //  MARK: - All the optional functions to override

    /**
     * Gives the ability for the service to initialise before the worker thread is created and the work starts.
     */
    open fun onBeforeStart() { }

    /**
     * Allows a foregroud priority to be set by overriding the function in the class inhereting the
     * service.  Default type of this function is [NotificationCompat.FOREGROUND_SERVICE_DEFAULT].
     * Options can be any of the following:
     * - [NotificationCompat.FOREGROUND_SERVICE_DEFAULT]
     * - [NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE]
     * - [NotificationCompat.FOREGROUND_SERVICE_DEFERRED]
     * @return A integer priority for the foreground notification
     */
    open fun getPriority(): Int {
        return NotificationCompat.FOREGROUND_SERVICE_DEFAULT
    }

    //  MARK: - All required functions to be overriden in the class inhereting the service

    /**
     * Function that will be called to create the instance of the class that will run the service work.
     * Can be any class inhereting the `BackgroundWorker` class.
     * @return New instance of the object that should do the work.
     */
    abstract fun createWorker(): BackgroundWorker?

    /**
     * Function that will be called to log the events of the service.
     * @param tag The log tag to use for logging any events.  Should be unique and link to the class name.
     * @param message The message to log for the event
     */
    abstract fun logEvent(tag: String, message: String)

    /**
     * Function that will be called to log the end result of an event triggered by the service.
     * @param tag The log tag to use for logging the end result.  Should be unique and link to the class name.
     * @param message The result message to log for the event
     * @param exception Any exception that was thrown during the event that must be logged with the result for debugging
     */
    abstract fun logResult(tag: String, message: String, exception: Exception?)

    // MARK: - To setup service and notification

    /** @return A unique integer id to use for the service notification */
    abstract fun getNotificationId(): Int

    /** @return A unique string id for the service notification channel */
    abstract fun getChannelId(): String

    /** @return A short string description of what the service does */
    abstract fun getContentText(): String

    /** @return Resource id for the icon to use for the service notification */
    abstract fun getSmallIcon(): Int

    /** @return Bitmap large icon to display for the service notification */
    abstract fun getLargeIcon(): Bitmap

    /** @return A Pending Intent for the notification should be opened */
    abstract fun getContentIntent(): PendingIntent

    /** @return The content title to use for the service notification */
    abstract fun getContentTitle(): String

    /** @return The service type to use for the service.  Possible values: [ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE], ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC ,ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE */
    abstract fun getStartForegroundServiceType(): Int

    // MARK: - For logging

    /** @return A string to be used to in the log to uniquely identify the log message to filter for when viewing logs through adb */
    abstract fun getLogTag(): String

    /** @return The name of the thread. Because the service does work in the background on its own thread, an explicit name needs to be given to the thread. */
    abstract fun getThreadName(): String

    /** Initialises the service.  Called in [onCreate] after the foreground notification is started and before [onBeforeStart]. */
    abstract fun initializeService()

    // MARK: - Service lifecycle methods

    override fun onBind(intent: Intent): IBinder? {
        // super keeps LifecycleService's lifecycle dispatch. Returning null means clients cannot
        // bind.
        super.onBind(intent)
        return null
    }

    /**
     * Setup service.  Starts foreground notification, initialises the service, calls [onBeforeStart],
     * then creates and starts the new background thread.
     */
    override fun onCreate() {
        try {
            isStarting = true
            // isStarting is set before anything else, so a stop requested from any hook below is
            // deferred instead of posted.
            super.onCreate()
            // Foreground is entered before the subclass hooks run. This builds the notification,
            // so the notification getters must work before initializeService.
            startForegroundNotification()
            initializeService()
            onBeforeStart()
            // Clears any leftover thread and handler so a second HandlerThread is never left
            // running. On a fresh instance it only leaves pendingStartTasks as an empty list.
            releaseWorkerThread()
            workerThread = HandlerThread(getThreadName(), android.os.Process.THREAD_PRIORITY_BACKGROUND)
            // The thread must be started first, because HandlerThread.looper is null until the
            // thread is alive.
            workerThread?.start()
            workerThread?.let { workerThread ->
                workerHandler = Handler(workerThread.looper)
            }
            logEvent("${getLogTag()} - onCreate", "Fired")
            // The deferred stop from stopServiceOnMainThread is honoured only after the handler
            // exists.
            isStarting = false
            if (stopRequested) {
                stopServiceOnMainThread()
            }
            logResult("onCreate", "Service started successfully.", null)
        } catch (e: Exception) {
            // Failures are logged, then the service leaves the foreground and stops itself so it
            // is not left running without a handler.
            logResult("onCreate", "Failed to start.", e)
            isStarting = false
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    /**
     * Lets the worker prepare for stopping and releases the worker thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The worker is prepared before the thread is released; any start tasks still queued are
        // dropped.
        worker?.onStopPrepare()
        releaseWorkerThread()
        logEvent("${getLogTag()} - onDestroy", "Called")
    }

    /**
     * Fires every time the service is started and posts the work for the intent onto the background thread.
     * @param intent The Intent supplied to [android.content.Context.startService], as given. This may be null if the service is being restarted after its process has gone away, and it had previously returned anything except [android.app.Service.START_STICKY_COMPATIBILITY].
     * @param flags Additional data about this start request.
     * @param startId Not used.
     * @return Will always return [android.app.Service.START_REDELIVER_INTENT], redeliver the intent so if the service is stopped, it will be automatically restarted from within the OS.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Repeated on every start command so the service is foreground for each start, not only
        // the first.
        startForegroundNotification()
        logEvent("${getLogTag()} - onStartCommand", "Fired")
        // The task is kept in pendingStartTasks so cancelPendingStarts can drop it before it runs.
        val task = Runnable { startWorkOnBackground(intent) }
        pendingStartTasks = pendingStartTasks ?: ArrayList()
        pendingStartTasks?.add(task)
        workerHandler?.post(task)
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT
    }

    /**
     * [android.app.Service.stopService] override
     * @param name The same Intent object as given to [android.app.Service.startService].
     * @return The result of the base implementation.
     */
    override fun stopService(name: Intent?): Boolean {
        logEvent("${getLogTag()} - stopService", "Fired")
        // When the intent targets this service, the worker is prepared and this service's thread
        // released before the base call.
        if (name?.component?.className == javaClass.name) {
            worker?.onStopPrepare()
            releaseWorkerThread()
        }
        return super.stopService(name)
    }

    // MARK: - Notifications

    /**
     * Activates the foreground flag for the service, indicating that this is a foreground service.
     */
    private fun startForegroundNotification() {
        val foregroundServiceType = getStartForegroundServiceType()
        // From Android 12 (S) the overload taking the service type is used; earlier versions use
        // the type-less one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startForeground(getNotificationId(), buildNotification(), foregroundServiceType)
        } else {
            startForeground(getNotificationId(), buildNotification())
        }
    }

    /**
     * A single builder is shared, so updateNotification mutates it and later builds keep the
     * changed text.
     */
    private val notificationBuilderLazy: Lazy<NotificationCompat.Builder> = lazy {
        NotificationCompat.Builder(applicationContext, getChannelId())
            .setContentTitle(getContentTitle())
            .setContentText(getContentText())
            .setLargeIcon(getLargeIcon())
            .setSmallIcon(getSmallIcon())
            .setContentIntent(getContentIntent())
            .setForegroundServiceBehavior(getPriority())
    }
    /**
     * Getter for the builder for the service notification
     * @return The builder for the service notification
     */
    fun getNotificationBuilder(): NotificationCompat.Builder {
        return notificationBuilderLazy.value
    }

    private val notificationManagerLazy = lazy {
        applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Getter for the notification manager for the service notification
     * @return The notification manager for the service notification
     */
    fun getNotificationManager(): NotificationManager {
        return notificationManagerLazy.value
    }

    /**
     * Builds the service notification.
     * @return The service notification
     */
    private fun buildNotification(): Notification {
        val builder = getNotificationBuilder()
        return synchronized(builder) { builder.build() }
    }

    /**
     * Updates the service notification.
     */
    open fun updateNotification(message: String?) {
        // A null message restores the default text from getContentText.
        val notification = synchronized(getNotificationBuilder()) {
            if (message != null) {
                getNotificationBuilder().setContentText(message)
            } else {
                getNotificationBuilder().setContentText(getContentText())
            }
            buildNotification()
        }
        // Notifying with the same id replaces the foreground notification in place. This is
        // reached from the worker thread through onUpdate.
        getNotificationManager().notify(getNotificationId(), notification)
    }

    // MARK: - Worker lifecycle methods

    /**
     * Removes the pending start tasks from the worker handler and clears the list.
     */
    fun cancelPendingStarts() {
        // After this call the list is never null and always empty.
        if ((pendingStartTasks != null) && (pendingStartTasks?.isNotEmpty() == true)) {
            pendingStartTasks?.forEach {
                workerHandler?.removeCallbacks(it)
            }
            pendingStartTasks?.clear()
        } else {
            pendingStartTasks = ArrayList()
        }
    }

    /**
     * Runs on the background thread.  Creates the worker if there is none yet and passes the intent to it.
     * @param intent Intent passed to the service from the client
     */
    private fun startWorkOnBackground(intent: Intent?) {
        logEvent("${getLogTag()} - onStartWork", "Starting work on background thread.")
        // One worker per service instance, reused for every later start command.
        if (worker == null) {
            worker = createWorker()
            worker?.addHandler(object : WorkerCallback {
                override fun onUpdate(message: String?) {
                    updateNotification(message)
                }

                override fun onStop() {
                    // onStop can arrive on the worker thread; the stop is moved to the main
                    // thread.
                    stopServiceOnMainThread()
                }
            })
        }
        // intent may be null when the service is restarted by the system.
        worker?.handleIntent(intent, applicationContext)
    }

    /**
     * Posts the stop of the service onto the main thread.  If the service is still starting (normally
     * because it has only just been created), store the stop request, and execute it when the service
     * finished starting.
     */
    private fun stopServiceOnMainThread() {
        // isStarting is true only while onCreate runs, so the request is replayed at the end of
        // onCreate.
        if (isStarting) {
            // Service just created, cannot push yet
            stopRequested = true
        } else {
            stopRequested = false
            // A new main-looper handler is made per call; the task is tracked in pendingStopTasks.
            mainHandler = Handler(Looper.getMainLooper())
            val task = Runnable { stopServiceNow(this) }
            pendingStopTasks = pendingStopTasks ?: ArrayList()
            pendingStopTasks?.add(task)
            mainHandler?.post(task)
        }
    }

    /**
     * Stops the worker and exits foreground mode.
     * @param service Reference to the calling service object
     */
    private fun stopServiceNow(
        service: LibraryBackgroundWorkForegroundService
    ) {
        service.logEvent("${service.getLogTag()} - stopServiceOnMainThread", "Stopping service back on Main thread.")
        // Order: work is stopped, the notification removed, then stopSelf, which leads to
        // onDestroy calling onStopPrepare.
        service.worker?.forceStopWork(service.applicationContext)
        service.stopForeground(STOP_FOREGROUND_REMOVE)
        service.stopSelf()
        service.logResult("stopServiceOnMainThread", "Service stopped successfully.", null)
    }

    /**
     * Cleans up the worker thread.
     */
    private fun releaseWorkerThread() {
        cancelPendingStarts()
        // Removes every remaining callback, whether tracked or not.
        workerHandler?.removeCallbacksAndMessages(null)
        workerHandler = null
        // quit discards messages not yet delivered, so queued start tasks never run after this.
        workerThread?.quit()
        workerThread = null
    }
}
