/*
 * Opens the app's own store listing by the activity's package name, then marks the fragment's
 * dialog as no longer shown.
 */
package za.co.elrebex.triplogbookandroid.views

import app.device.DeviceHelper
import androidx.fragment.app.FragmentActivity

internal class FragmentTripLogsOpenMarketAction(private val activity: FragmentActivity, private val logs: FragmentTripLogs): () -> Unit {
    override fun invoke(){
        DeviceHelper.openAppInMarket(activity, activity.packageName)
        logs.setDialogShown(false)
    }
}
