/*
 * Creates ViewModels through a stored creator, then hands each one the SavedStateHandle that the
 * saved-state base factory built for its key, from the owner's registry and defaultArgs.
 */
package app.util;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import base.BaseViewModel;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.savedstate.SavedStateRegistryOwner;
import kotlin.jvm.functions.Function0;

public final class SavedStateCreatorFactory extends AbstractSavedStateViewModelFactory {
    public final Function0 creator;

    public SavedStateCreatorFactory(@NotNull Function0 creator, @NotNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs) {
        super(owner, defaultArgs);
        Intrinsics.checkNotNullParameter(creator, "creator");
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.creator = creator;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull String key, @NotNull Class<T> modelClass, @NotNull SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(handle, "handle");

        // The creator must return a BaseViewModel subclass. Any other ViewModel fails the cast
        // below with ClassCastException. Because the handle arrives only after construction, the
        // ViewModel's constructor cannot read saved state.
        Object created = creator.invoke();
        T typed = (created instanceof ViewModel) ? (T) created : null;
        if (typed == null)
            throw new IllegalStateException("Unknown ViewModel Class");

        ((BaseViewModel) typed).initHandle(handle);

        return typed;
    }
}
