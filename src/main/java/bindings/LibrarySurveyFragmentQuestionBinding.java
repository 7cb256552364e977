/*
 * The two-argument constructor maps the view into a one-slot array and hands it to the
 * three-argument constructor. That constructor takes the root, clears its tag, attaches this
 * binding to the view and schedules a pass. Later passes find nothing to update.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;

/**
 * Binding of the survey question layout. It has no variables; only the root is tracked, so a pass
 * only clears the pending flag.
 */
public class LibrarySurveyFragmentQuestionBinding extends ViewDataBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts with all bits set; invalidateAll narrows it to 1 and executeBindings clears it to 0.
     * Any non-zero value means a pass is still pending.
     */
    public long dirtyFlags = ~0L;

    public LibrarySurveyFragmentQuestionBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    public LibrarySurveyFragmentQuestionBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the view.
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int flags) {
        // No observable field or variable exists, so every field change and every variable is
        // refused with false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
