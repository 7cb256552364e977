/*
 * Two View helpers. setupPressJob runs a coroutine for as long as a view is held down. Its touch
 * listener owns the current Job: a press starts it, and release, cancel, leaving the bounds or a
 * disabled view stop it, each followed by onCancel. getViewScope gives each view one cached scope
 * that is cancelled on detach. Passing it to setupPressJob also ends the press job on detach.
 */
package app.util;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import za.co.elrebex.triplogbookandroid.R;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewExtensionsKt {
    public static final void setupPressJob(@NotNull View pressedView, @NotNull CoroutineScope coroutineScope, @NotNull final Function2 block, @Nullable final Function0 onCancel) {
        Intrinsics.checkNotNullParameter(pressedView, "<this>");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(block, "block");
        // This replaces any earlier touch listener, and because it consumes presses, the view's
        // own click handling does not run.
        pressedView.setOnTouchListener(new View.OnTouchListener() {
            // The press currently running; null before the first press.
            private Job job;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(event, "event");

                // Checked before the action, so disabling the view mid-press stops the job on the
                // next touch event.
                if (!pressedView.isEnabled()) {
                    Job job = this.job;
                    if (job != null)
                        job.cancel((CancellationException) null);
                    Function0 function0 = onCancel;
                    if (function0 != null)
                        function0.invoke();
                    return false;// allow default disabled behavior
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN -> {
                        // The earlier job is cancelled first, so at most one press job runs per
                        // listener.
                        Job job = this.job;
                        if (job != null)
                            job.cancel((CancellationException) null);

                        Function0 function0 = onCancel;
                        if (function0 != null)
                            function0.invoke();

                        // Returning true claims the gesture, which Android requires for later move
                        // and up events to reach this listener.
                        this.job = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                        return true;
                    }
                    case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        Job job2 = this.job;
                        if (job2 != null)
                            job2.cancel((CancellationException) null);

                        Function0 function0 = onCancel;
                        if (function0 != null)
                            function0.invoke();

                        return true;
                    }
                    case MotionEvent.ACTION_MOVE -> {
                        boolean withinBounds = true;

                        int width = view.getWidth();
                        // Coordinates are view-relative and rounded, and the edges count as
                        // inside: with width 200, x 200.4 stays in and x 200.6 cancels.
                        int currentX = MathKt.roundToInt(event.getX());
                        if (currentX < 0 || currentX > width)
                            withinBounds = false;

                        int height = view.getHeight();
                        int currentY = MathKt.roundToInt(event.getY());
                        if (currentY < 0 || currentY > height)
                            withinBounds = false;

                        // Each move outside cancels and calls onCancel again; moving back inside
                        // does not restart the job.
                        if (!withinBounds) {
                            Job job3 = job;
                            if (job3 != null)
                                job3.cancel((CancellationException) null);

                            Function0 function0 = onCancel;
                            if (function0 != null)
                                function0.invoke();

                            return true; // consume event
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @NotNull
    public static final CoroutineScope getViewScope(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The scope is cached in a view tag, so repeated calls return one instance until a detach
        // clears the tag.
        Object tag = view.getTag(R.id.viewScope);
        CoroutineScope scope = tag instanceof CoroutineScope ? (CoroutineScope) tag : null;

        if (scope != null) return scope;

        ViewScope created = new ViewScope();
        view.setTag(R.id.viewScope, created);
        // Registering as an attach listener is what cancels the scope when the view leaves the
        // window.
        view.addOnAttachStateChangeListener(created);
        return created;
    }
}
