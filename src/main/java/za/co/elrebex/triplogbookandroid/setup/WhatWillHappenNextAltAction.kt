/*
 * Callback that clears the guidance-dialog flag and then runs its optional callback if it is
 * present; its body is the same as WhatWillHappenNextAction's.
 */
package za.co.elrebex.triplogbookandroid.setup

class WhatWillHappenNextAltAction(
    private val manager: SetupManager,
    private val callback: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        runThenCallbackAlt()
    }

    private fun runThenCallbackAlt() {
        manager.setGuidanceDialogShowing(boolean = false)
        callback?.invoke()
    }
}
