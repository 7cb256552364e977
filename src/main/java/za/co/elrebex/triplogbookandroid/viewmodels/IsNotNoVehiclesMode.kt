/*
 * The negation of IsNoVehiclesMode: true for every mode except the one keyed
 * "ModesIntroNoVehicles".
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.models.LoggingMode

object IsNotNoVehiclesMode : Function1<LoggingMode, Boolean> {
    override fun invoke(mode: LoggingMode): Boolean {
        return mode.key != "ModesIntroNoVehicles"
    }
}
