/*
 * Holds the expanded flag and a component id hint for an expandable view, and round-trips both
 * through a Bundle under the keys "expanded" and "expandedComponentIdHint". After a restore to
 * expanded, it asks a CoordinatorLayout parent to re-run its dependent views.
 */
package app.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableViewState {
    public boolean expanded = false;
    public int expandedComponentIdHint = 0;
    public final View view;

    /**
     * Throws ClassCastException if the widget is not also a View.
     */
    public ExpandableViewState(ExpandableWidget baseDao) {
        this.view = (View) baseDao;
    }

    public final void notifyCoordinator() {
        ViewParent parent = this.view.getParent();
        // Only a direct CoordinatorLayout parent is notified; any other parent type is ignored.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    public final int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    /**
     * A null savedState throws NullPointerException. Missing keys fall back to false and 0.
     */
    public final void onRestoreInstanceState(Bundle savedState) {
        this.expanded = savedState.getBoolean("expanded", false);
        this.expandedComponentIdHint = savedState.getInt("expandedComponentIdHint", 0);
        // A collapsed restore triggers no notification, so dependents keep their current layout.
        if (this.expanded) {
            notifyCoordinator();
        }
    }

    /**
     * These keys must match those read in onRestoreInstanceState, or restored values silently
     * become the defaults.
     */
    public final Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public final void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
