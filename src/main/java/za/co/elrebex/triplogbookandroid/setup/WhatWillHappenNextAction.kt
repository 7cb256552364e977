/*
 * Callback that clears the guidance-dialog flag and then runs the optional callback it was given,
 * doing nothing further when that callback is null.
 */
package za.co.elrebex.triplogbookandroid.setup

class WhatWillHappenNextAction(
    private val manager: SetupManager,
    private val callback: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        runThenCallback()
    }

    private fun runThenCallback() {
        manager.setGuidanceDialogShowing(boolean = false)
        callback?.invoke()
    }
}
