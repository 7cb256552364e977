/*
 * Runs an optional callback once, just before the view's next draw, removing itself first and
 * letting that draw go ahead.
 */
package app.device

import android.view.View
import android.view.ViewTreeObserver

class PreDrawListener(
    private val view    : View,
    private val callback: (() -> Unit)?,
): ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        callback?.invoke()
        return true
    }

}
