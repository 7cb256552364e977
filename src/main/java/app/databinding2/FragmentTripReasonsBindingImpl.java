/*
 * Holds the view model for a layout whose one mapped view, emptyView, carries no expressions. The
 * constructor takes its root from the first entry of a views array, clears emptyView's tag and
 * calls invalidateAll(). That leaves a single dirty bit for the first pass to clear. setViewModel
 * stores the reference without marking anything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel;

/**
 * Binds no expressions. executeBindings() only clears the pending flags.
 */
public class FragmentTripReasonsBindingImpl extends FragmentTripReasonsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final View emptyView;

    // bit 2: initial bind
    public long dirtyFlags = -1L;

    public FragmentTripReasonsBindingImpl(DataBindingComponent component, View[] views) {
        // mapBindings maps one slot, which becomes emptyView. sIncludes and sViewsWithIds are
        // null.
        this(component, views, ViewDataBinding.mapBindings(component, views, 1, sIncludes, sViewsWithIds));
    }

    public FragmentTripReasonsBindingImpl(DataBindingComponent component, View[] views,
            Object[] objects) {
        super(component, views[0], 0
            );
        this.emptyView = (View) objects[0];
        this.emptyView.setTag(null);

        setRootTag(views);
        // From here, hasPendingBindings() reports true until the first pass runs.
        invalidateAll();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags makes hasPendingBindings() report no pending work.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentTripReasonsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentTripReasonsViewModel viewModel) {
        // No dirty bit is set because executeBindings() never reads the view model.
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
