package za.co.elrebex.triplogbookandroid.views

import app.device.DeviceHelper
import host.HostActivity

internal class FragmentTripLogsOpenMarketAction(private val activity: HostActivity, private val logs: FragmentTripLogs): () -> Unit {
    override fun invoke(){
        // Opens the market entry for this app's package, then marks the dialog hidden.
        DeviceHelper.openAppInMarket(activity, activity.packageName)
        logs.setDialogShown(false)
    }
}
