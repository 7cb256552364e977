package foregroundservice

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.logging.GeneralLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import za.co.brivevo.librarybackgroundwork.services.LibraryBackgroundWorkForegroundService
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.views.ActivitySplashScreen

/**
 * The app's base for background work run as a foreground service: the library's service with the
 * app's notification channel, icons, title and tap target, and its events in the app's log.
 * Subclasses give the worker, the notification id and text, and the log tag. The service type is
 * location unless a subclass says otherwise.
 */
abstract class BackgroundWorkForegroundService : LibraryBackgroundWorkForegroundService() {
    private val logger: GeneralLogger? by lazy { getProjectDatabase()?.let { GeneralLogger(it, applicationContext) } }

    override fun onCreate() {
        // The channel must exist before the service enters the foreground in super.onCreate.
        NotificationManagerCompat.from(applicationContext).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("Background work")
                .build()
        )
        super.onCreate()
    }

    /** The app's database, or null when it can't be opened. */
    fun getProjectDatabase(): ProjectDatabase? {
        return try {
            ProjectDatabase.getDatabase(applicationContext)
        } catch (e: Exception) {
            null
        }
    }

    override fun initializeService() {}

    override fun getChannelId(): String = CHANNEL_ID

    override fun getContentTitle(): String = getString(R.string.app_name)

    override fun getSmallIcon(): Int = R.drawable.ic_notification_small

    override fun getLargeIcon(): Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)

    override fun getContentIntent(): PendingIntent {
        return PendingIntent.getActivity(applicationContext, 0, Intent(applicationContext, ActivitySplashScreen::class.java), PendingIntent.FLAG_IMMUTABLE)
    }

    override fun getStartForegroundServiceType(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0
    }

    override fun getThreadName(): String = "${getLogTag()}Thread"

    override fun logEvent(tag: String, message: String) {
        logger?.logEntry(LOG_HEADING, getLogTag(), "$tag: $message", true, false)
    }

    override fun logResult(tag: String, message: String, exception: Exception?) {
        if (exception == null) {
            logEvent(tag, message)
        } else {
            logEvent(tag, "$message ${exception.localizedMessage ?: exception.toString()}")
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    companion object {
        const val CHANNEL_ID = "channelIdBackgroundWork"
        private const val LOG_HEADING = "Background Work"
    }
}
