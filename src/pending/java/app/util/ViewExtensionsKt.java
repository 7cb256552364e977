package app.util;

import J4.D_2;

import app.device.TagKeys;

import android.view.MotionEvent;
import android.view.View;

import kotlinx.coroutines.l_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import functions.p_2;

import app.util2.j_2;

public abstract class ViewExtensionsKt {
    /**
     * Runs block in coroutineScope while the view is pressed. Release, cancel, dragging outside
     * the view, or a disabled view cancel it and call onCancel.
     */
    public static final void setupPressJob(@NotNull View $this$setupPressJob, @NotNull D_2 coroutineScope, @NotNull final p_2 block, @Nullable final x4.a_2 onCancel) {
        j_2.k($this$setupPressJob, "<this>");
        j_2.k(coroutineScope, "coroutineScope");
        j_2.k(block, "block");
        $this$setupPressJob.setOnTouchListener(new View.OnTouchListener() {
            private l_2 job;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                j_2.k(view, "view");
                j_2.k(event, "event");

                // Returns false, so a disabled view does not consume the touch. Any running job is
                // stopped first.
                if (!$this$setupPressJob.isEnabled()) {
                    l_2 job = this.job;
                    if (job != null)
                        l_2.a_2.a(job, null, 1, null);
                    x4.a_2 function0 = onCancel;
                    if (function0 != null)
                        function0.d();
                    return false;// allow default disabled behavior
                }

                switch (event.getAction()) {
                    // Cancels the previous job before starting a new one, so at most one runs.
                    // onCancel fires even when no job existed.
                    case MotionEvent.ACTION_DOWN -> {
                        l_2 job = this.job;
                        if (job != null)
                            l_2.a_2.a(job, null, 1, null);

                        x4.a_2 function0 = onCancel;
                        if (function0 != null)
                            function0.d();

                        // The returned job is kept so later events can cancel it.
                        this.job = J4.e_2.d(coroutineScope, null, null, block, 3, null);
                        return true;
                    }
                    case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        l_2 job2 = this.job;
                        if (job2 != null)
                            l_2.a_2.a(job2, null, 1, null);

                        x4.a_2 function0 = onCancel;
                        if (function0 != null)
                            function0.d();

                        return true;
                    }
                    // x must stay within 0..width and y within 0..height. The job is not cleared,
                    // so onCancel runs on every move outside, not just the first.
                    case MotionEvent.ACTION_MOVE -> {
                        boolean withinBounds = true;

                        int width = view.getWidth();
                        int currentX = A4.b_2.a(event.getX());
                        if (currentX < 0 || currentX > width)
                            withinBounds = false;

                        int height = view.getHeight();
                        int currentY = A4.b_2.a(event.getY());
                        if (currentY < 0 || currentY > height)
                            withinBounds = false;

                        if (!withinBounds) {
                            l_2 job3 = job;
                            if (job3 != null)
                                l_2.a_2.a(job3, null, 1, null);

                            x4.a_2 function0 = onCancel;
                            if (function0 != null)
                                function0.d();

                            return true; // consume event
                        }
                        return true;
                    }
                }
                // Other actions, such as a second pointer going down, are not consumed.
                return false;
            }
        });
    }

    /**
     * Caches one scope per view in its tag and cancels it on detach. A scope fetched while
     * detached stays active until the view is attached and then detached.
     */
    @NotNull
    public static final D_2 getViewScope(@NotNull View $this$viewScope) {
        j_2.k($this$viewScope, "<this>");
        Object tag = $this$viewScope.getTag(TagKeys.viewScope);
        D_2 scope = tag instanceof D_2 ? (D_2) tag : null;

        if (scope != null) return scope;

        ViewScope created = new ViewScope();
        $this$viewScope.setTag(TagKeys.viewScope, created);
        $this$viewScope.addOnAttachStateChangeListener(created);
        return created;
    }
}
