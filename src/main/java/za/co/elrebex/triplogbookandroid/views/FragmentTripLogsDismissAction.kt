/*
 * No-argument callback that marks the fragment's dialog as no longer shown.
 */
package za.co.elrebex.triplogbookandroid.views

internal class FragmentTripLogsDismissAction(private val logs: FragmentTripLogs): () -> Unit {
    override fun invoke(){
        logs.setDialogShown(false)
    }
}
