/*
 * Supplies ViewModels to a ViewModelProvider by calling a stored creator function, whatever class
 * is requested.
 */
package app.util;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class CreatorViewModelFactory implements ViewModelProvider.Factory {
    public final Function0 creator;

    public CreatorViewModelFactory(@NotNull Function0 creator) {
        Intrinsics.checkNotNullParameter(creator, "creator");
        this.creator = creator;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The creator runs on every create call; the provider caches the result per ViewModelStore
        // key, so it normally runs once.
        Object created = creator.invoke();
        // Only the ViewModel check happens here; the cast to T is unchecked.
        T typed = (created instanceof ViewModel) ? (T) created : null;
        // A creator that returns a non-ViewModel, or null, fails here with IllegalStateException.
        if (typed == null)
            throw new IllegalStateException("Unknown ViewModel Class");
        return typed;
    }
}
