package za.co.brivevo.librarygeneralhelper.snackbar

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import app.event.Event
import ui.snackbar.SnackBarText

/**
 * Shows the built-in Snackbar message when `snackBarEvent` LiveData gets the message. Does a null check before
 * attempting to go any further. Meant to be observed from the `lifecycleOwner` container: Activity/Fragment.
 *
 * @receiver view to attach the snackbar
 * @param lifecycleOwner, fragment or activity
 * @param snackBarEvent, event that contains the message
 * @param duration, snackbar duration
 *
 */

fun View.setupSnackBar(
    lifecycleOwner: LifecycleOwner,
    snackBarEvent: LiveData<Event<SnackBarText>>, duration: Int
) {
    // Only an event whose consume() returns non-null shows a snackbar. textRes takes precedence
    // over text, and a fixed fallback message is shown when both are null.
    snackBarEvent.observe(lifecycleOwner, { event ->
        val data = event.consume()
        data?.let {
            if (data.textRes != null) {
                showSnackBar(context.getString(data.textRes!!), duration)
            } else if (data.text != null) {
                showSnackBar(data.text!!, duration)
            } else {
                showSnackBar("Nothing to say", duration)
            }
        }
    })
}

/**
 * Snackbar.make finds a suitable parent by walking up from this view, so the receiver must be
 * attached to a hierarchy.
 */
fun View.showSnackBar(snackBarText: String, duration: Int) {
    Snackbar.make(this, snackBarText, duration).show()
}
