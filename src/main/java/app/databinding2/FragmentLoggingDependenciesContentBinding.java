/*
 * Concrete binding for the logging-dependencies layout, built from an array of root views with one
 * mapped slot, contentView. It has no binding expressions: setViewModel only stores the model and
 * onFieldChange reports nothing. executeBindings just clears the flags that invalidateAll set
 * during construction, so hasPendingBindings is true only between an invalidateAll and the next
 * pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel;

public class FragmentLoggingDependenciesContentBinding extends FragmentLoggingDependenciesBinding2 {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final View contentView;
    // dirty flag
    public long mDirtyFlags = -1L;
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel returns false, telling the caller the variable does not
        // belong to this binding.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentLoggingDependenciesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentLoggingDependenciesViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 only marks a pending pass, and executeBindings() just clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    public FragmentLoggingDependenciesContentBinding(DataBindingComponent bindingComponent, View[] root) {
        // There is one slot: index 0 is contentView, with no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    
    public FragmentLoggingDependenciesContentBinding(DataBindingComponent bindingComponent, View[] root,
        Object[] bindings) {
        // A local field count of 0 means no observable fields. root[0] serves as the binding root,
        // while setRootTag tags every root in the array.
        super(bindingComponent, root[0], 0);
        this.contentView = (View) bindings[0];
        this.contentView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
