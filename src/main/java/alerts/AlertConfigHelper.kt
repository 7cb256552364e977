package alerts

import app.alerts.AlertConfigHolder

// The alert text style under the name the FAQ screens use: AlertConfigHolder's shared default
object AlertConfigHelper {
    fun getAlertConfig() = AlertConfigHolder.getDefaultConfig()
}
