/*
 * Binding for a profile layout with no bound expressions, built over an array of root views. The
 * constructor maps a single view, clears its tag and marks a pass as pending. executeBindings()
 * then only clears the flags, so this binding never changes a view after construction.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

/**
 * Binding with no bound expressions: executeBindings() only clears flags and onFieldChange observes nothing.
 */
public class FragmentProfileBindingImpl extends AbstractProfileBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View contentView;
    public long mDirtyFlags = -1L;

    public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots must hold at least one view, because roots[0] becomes the binding's root. An empty
        // array throws ArrayIndexOutOfBoundsException.
        super(bindingComponent, roots[0]
, 0
            );
        this.contentView = (View) bindings[0];
        this.contentView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 only so that hasPendingBindings() reports true until the next
                // executeBindings() clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Matches the view-model id through its BR constant. Any other id returns false.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentProfileViewModel ViewModel) {
        // Stores the reference only. No dirty bit is set, and executeBindings() never reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor asked for zero local fields, so nothing is ever registered and every
        // call returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
