package setup

import androidx.activity.ComponentActivity
import activityutils.ActivityUtils

/** The window setup a full-screen activity makes first: it draws from edge to edge. */
object ActivityInitializer {
    @JvmStatic
    fun initialize(activity: ComponentActivity) = ActivityUtils.configure(activity)
}
