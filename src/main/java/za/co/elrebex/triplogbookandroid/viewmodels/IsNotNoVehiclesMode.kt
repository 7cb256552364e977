package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.models.LoggingMode

/**
 * Keeps every mode except the one whose key is "ModesIntroNoVehicles"; the exact opposite of
 * IsNoVehiclesMode.
 */
object IsNotNoVehiclesMode : Function1<LoggingMode, Boolean> {
    override fun invoke(p1: LoggingMode): Boolean {
        return p1.key != "ModesIntroNoVehicles"
    }
}
