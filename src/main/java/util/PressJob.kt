package util

import android.view.View
import app.util.ViewExtensionsKt
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs block in coroutineScope for as long as view is pressed (see ViewExtensionsKt.setupPressJob);
 * onCancel runs whenever a press ends or is abandoned.
 */
fun setupPressJob(view: View, coroutineScope: CoroutineScope, block: suspend CoroutineScope.() -> Unit, onCancel: (() -> Unit)?) {
    // A suspend lambda with a receiver is the two-argument function the Java launcher starts.
    @Suppress("UNCHECKED_CAST")
    ViewExtensionsKt.setupPressJob(view, coroutineScope, block as (CoroutineScope, Continuation<Unit>) -> Any?, onCancel)
}

/**
 * The coroutine scope that lives as long as view stays attached.
 */
fun getViewScope(view: View): CoroutineScope = ViewExtensionsKt.getViewScope(view)
