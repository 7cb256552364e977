package app.util;

import J4.D_2;
import J4.J_2;
import J4.e0_2;
import J4.u0_2;

import app.device.TagKeys;

import android.view.View;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import app.util2.j_2;

/**
 * Coroutine scope tied to a view. It is cancelled on detach and then unlinked, so a later
 * getViewScope call creates a fresh scope.
 */
public final class ViewScope implements D_2, View.OnAttachStateChangeListener {
    public final CoroutineContext context = u0_2.b(null, 1, null).L(J_2.c());

    @NotNull
    @Override
    public CoroutineContext k() {
        return context;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull View view) {
        j_2.k(view, "view");
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull View view) {
        j_2.k(view, "view");
        // Cancels this scope's own context. The scope found in the tag, usually this one, is
        // cancelled below as well.
        e0_2.d(k(), null, 1, null);
        Object tag = view.getTag(TagKeys.viewScope);
        D_2 scope = tag instanceof D_2 ? (D_2) tag : null;
        if (scope != null && scope instanceof View.OnAttachStateChangeListener)
            view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) scope);
        if (scope != null)
            kotlinx.coroutines.d_2.c(scope, null, 1, null);
        // Clears the tag so a cancelled scope is never handed out again.
        view.setTag(TagKeys.viewScope, null);
    }
}
