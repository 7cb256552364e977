/*
 * Holds an optional action; runAction invokes it only when non-null.
 */
package za.co.brivevo.librarydialogs.alerts

private class ShowAlertDialogWithOneActionSpannableStringFirstClick (val action: (() -> Unit)?) {
    fun runAction() {
        action?.invoke()
    }
}
