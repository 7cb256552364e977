/*
 * A predicate that is true only for a logging mode whose key is "Auto".
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.models.LoggingMode

object IsAutoMode : Function1<LoggingMode, Boolean> {
    override fun invoke (mode: LoggingMode): Boolean {
        return mode.key == "Auto"
    }
}
