package app.util;

import androidx.lifecycle.w_2;

import org.jetbrains.annotations.NotNull;

import t0.u_2;

import app.util2.j_2;

/**
 * Builds every requested ViewModel with the same creator, whatever class is asked for.
 */
public final class CreatorViewModelFactory implements w_2.c_2 {
    public final x4.a_2 creator;

    public CreatorViewModelFactory(@NotNull x4.a_2 creator) {
        j_2.k(creator, "creator");
        this.creator = creator;
    }

    @NotNull
    @Override
    public <T extends u_2> T a(@NotNull Class<T> modelClass) {
        j_2.k(modelClass, "modelClass");
        Object obj = creator.d();
        // Only the u_2 check happens here; the cast to T is unchecked.
        T typed = (obj instanceof u_2) ? (T) obj : null;
        if (typed == null)
            throw new IllegalStateException("Unknown ViewModel Class");
        return typed;
    }
}
