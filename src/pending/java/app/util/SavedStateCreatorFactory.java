package app.util;

import android.os.Bundle;

import androidx.lifecycle.p_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import t0.u_2;

import app.util2.j_2;

import app.viewmodel.BaseViewModel;

/**
 * Works like CreatorViewModelFactory, but also passes the saved-state handle to the created model.
 */
public final class SavedStateCreatorFactory extends androidx.lifecycle.a_2 {
    public final x4.a_2 creator;

    public SavedStateCreatorFactory(@NotNull x4.a_2 creator, @NotNull N0.f_2 owner, @Nullable Bundle defaultArgs) {
        super(owner, defaultArgs);
        j_2.k(creator, "creator");
        j_2.k(owner, "owner");
        this.creator = creator;
    }

    @NotNull
    @Override
    public <T extends u_2> T f(@NotNull String key, @NotNull Class<T> modelClass, @NotNull p_2 handle) {
        j_2.k(key, "key");
        j_2.k(modelClass, "modelClass");
        j_2.k(handle, "handle");

        // Whatever the creator returns must also be a BaseViewModel, because it receives the
        // handle before it is returned.
        Object obj = creator.d();
        T typed = (obj instanceof u_2) ? (T) obj : null;
        if (typed == null)
            throw new IllegalStateException("Unknown ViewModel Class");

        ((BaseViewModel) typed).initHandle(handle);

        return typed;
    }
}
