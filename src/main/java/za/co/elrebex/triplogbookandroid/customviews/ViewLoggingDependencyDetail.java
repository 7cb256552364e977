/*
 * Vertical list of dependency rows for one trip trigger and dependency type. populate holds the
 * caller's callback weakly, clears the rows and adds one full-width LoggingDependencyView per
 * custom item, binding each row to this view. Button clicks come back through
 * onDependencyButtonClicked and are forwarded unchanged to that callback while it is still alive.
 */
package za.co.elrebex.triplogbookandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dordavik.ui.DependencyButtonCallback;
import app.dordavik.ui.LoggingDependencyDelegate;
import app.dordavik.ui.LoggingDependencyView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

import app.model2.LoggingDependencyCustomItem;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/* Detail shown on trip logging dependency item */
public final class ViewLoggingDependencyDetail extends LinearLayoutCompat implements LoggingDependencyDelegate {

    /* Delegate reference */
    public WeakReference delegate;

    /**
     * Type and trigger from the latest populate call.
     */
    public ProjectConstants.EnumLoggingDependencyType loggingType;
    public ProjectConstants.EnumVehicleTripTrigger vehicleTrigger;

    /* Constructor */
    public ViewLoggingDependencyDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /* Constructor */
    public ViewLoggingDependencyDetail(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setOrientation(VERTICAL);
    }

    /* Constructor multiplexing */
    public ViewLoggingDependencyDetail(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker){
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /* Populate trip logging dependency view with trigger data specific configurations */
    public final void populate(DependencyButtonCallback imageDelegate, ProjectConstants.EnumVehicleTripTrigger trigger, ProjectConstants.EnumLoggingDependencyType forType, List customItems) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        Intrinsics.checkNotNullParameter(forType, "forType");
        Intrinsics.checkNotNullParameter(customItems, "customItems");
        // imageDelegate may be null; the weak reference keeps this view from holding the callback
        // alive, so clicks are dropped once the callback is gone.
        delegate = new WeakReference(imageDelegate);
        this.loggingType = forType;
        this.vehicleTrigger = trigger;
        // Old rows are removed first, so an empty list leaves the view blank.
        removeAllViews();

        /* If dependencies available - layout and create views */
        if ( !( (Collection) customItems ).isEmpty() ) {

            // Each element is cast to LoggingDependencyCustomItem; an element of any other type
            // throws ClassCastException.
            for (LoggingDependencyCustomItem customItem : (List<LoggingDependencyCustomItem>) customItems) {
                LoggingDependencyView dependencyView = new LoggingDependencyView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                /* Bind to logging dependency delegate and customisation data */
                dependencyView.bindDependency(this, trigger, forType, customItem);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so rows stretch across
                // and stack at their own heights.
                dependencyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                this.addView(dependencyView);
            }

        }
    }


    /* Event - dependency button clicked */
    @Override
    public void onDependencyButtonClicked(ProjectConstants.EnumVehicleTripTrigger trigger, ProjectConstants.EnumLoggingDependencyType type, ProjectConstants.EnumLoggingDependencyButtonType button){
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(button, "button");
        DependencyButtonCallback imageDelegate;
        // delegate is null until populate runs; before that, and after the callback has been
        // collected, clicks are ignored.
        if (this.delegate != null) {
            imageDelegate = (DependencyButtonCallback)this.delegate.get();
            if (imageDelegate != null) {
                imageDelegate.onLoggingDependencyButtonClicked(trigger, type, button);
            }
        }
    }
}
