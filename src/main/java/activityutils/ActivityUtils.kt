package activityutils

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/**
 * Window setup of the survey's paged screen: it draws from edge to edge.
 */
object ActivityUtils {
    @JvmStatic
    fun configure(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
