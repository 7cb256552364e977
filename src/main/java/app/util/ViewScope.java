/*
 * A coroutine scope tied to a view's window attachment: its coroutines run on the main dispatcher,
 * and a detach cancels them and unregisters the scope.
 */
package app.util;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import za.co.elrebex.triplogbookandroid.R;

import android.view.View;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ViewScope implements CoroutineScope, View.OnAttachStateChangeListener {
    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings or the scope.
     */
    public final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    @NotNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Once cancelled, this scope cancels any new launch at once, so the tag is cleared below
        // and getViewScope builds a fresh scope. The tagged scope is normally this same instance,
        // so its second cancel adds nothing.
        JobKt.cancel(getCoroutineContext(), (CancellationException) null);
        Object tag = view.getTag(R.id.viewScope);
        CoroutineScope scope = tag instanceof CoroutineScope ? (CoroutineScope) tag : null;
        if (scope != null && scope instanceof View.OnAttachStateChangeListener)
            view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) scope);
        if (scope != null)
            CoroutineScopeKt.cancel(scope, (CancellationException) null);
        view.setTag(R.id.viewScope, null);
    }
}
