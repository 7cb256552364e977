package dialogs

import app.alerts.AlertConfigHolder

// The alert text style under the name the reports screen uses: AlertConfigHolder's shared default
object AlertConfig {
    val defaultConfig get() = AlertConfigHolder.getDefaultConfig()
}
