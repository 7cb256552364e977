/*
 * FrameLayout that reports each touch it receives to a weakly held TimeoutListener and then lets
 * the touch go on. The delegate is set from outside through setDelegate; while it is null or its
 * listener has been collected, touches are simply ignored.
 */
package za.co.elrebex.triplogbookandroid.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.drararex.binding.TimeoutListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/* View that notifies its delegate on touch and lets the touch pass through */
@SuppressLint("ClickableViewAccessibility")
public final class PassThroughView extends FrameLayout {

    /* Weak reference to the listener notified on touch */
    public WeakReference<TimeoutListener> delegate;

    /* Constructor */
    public PassThroughView(Context context, AttributeSet attrs) {
        // Mask 4 makes defStyleAttr fall back to 0 while attrs is kept.
        this(context, attrs, 0, 4, null);
    }

    /* Constructor */
    public PassThroughView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(context, "context");
        setLayoutParams(new ViewGroup.LayoutParams(getWidth(), getHeight()));
        setOnTouchListener((view, event) -> {
            TimeoutListener listener;
            if (this.delegate != null) {
                listener = this.delegate.get();
                if (listener != null) {
                    listener.onTimeout();
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs and, if nothing here consumes it, the touch can reach the views beneath.
            return false;
        });

    }

    /* Constructor multiplexing */
    public PassThroughView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; for
        // example, mask 4 keeps attrs and uses style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final WeakReference<TimeoutListener> getDelegate() {
        return this.delegate;
    }

    public final void setDelegate(WeakReference<TimeoutListener> delegate) {
        this.delegate = delegate;
    }
}
