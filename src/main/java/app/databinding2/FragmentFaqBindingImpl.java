/*
 * Concrete binding for the FAQ layout: it keeps the root view, accepts only the viewModel variable
 * and writes nothing to any view. The dirty flags track only whether a pass is pending;
 * executeBindings clears them and does nothing else.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentFaqBindingImpl extends FragmentFaqBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final View contentView;
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 2; any
     * nonzero value makes hasPendingBindings true.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentFaqBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // One binding slot is mapped, and it holds the root as bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FragmentFaqBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0);
        this.contentView = (View) bindings[0];
        // The root's binding tag is cleared once the root has been found.
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentFAQViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentFAQViewModel fragmentFAQViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.viewModel = fragmentFAQViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
