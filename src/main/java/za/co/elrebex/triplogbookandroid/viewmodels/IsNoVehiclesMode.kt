/*
 * A predicate that is true only for the mode whose key is "ModesIntroNoVehicles".
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.models.LoggingMode

object IsNoVehiclesMode : Function1<LoggingMode, Boolean> {
    override fun invoke(mode: LoggingMode): Boolean {
        return mode.key == "ModesIntroNoVehicles"
    }
}
