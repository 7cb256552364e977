/*
 * Runs an optional callback once, on the view's next global layout pass, removing itself before
 * calling it.
 */
package app.device

import android.view.View
import android.view.ViewTreeObserver

class GlobalLayoutListener(
    private val view    : View        ,
    private val callback: (()  -> Unit)?,
): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback?.invoke()
    }

}
