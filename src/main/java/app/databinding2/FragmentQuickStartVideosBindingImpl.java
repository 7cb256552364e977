/*
 * Holds a FragmentQuickStartVideosViewModel for a layout with several root views but binds nothing
 * from it: setViewModel() only stores the model, and executeBindings() only clears the dirty
 * flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;

public class FragmentQuickStartVideosBindingImpl extends FragmentQuickStartVideosBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public final View mboundView0;

    public long mDirtyFlags = -1L;

    public FragmentQuickStartVideosBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // roots holds the layout's top-level views; mapBindings() fills a single slot from them.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }

    public FragmentQuickStartVideosBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] goes to the base class as its root, while setRootTag(roots) below tags
        // every root.
        super(bindingComponent, roots[0]
                , 0
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set, and executeBindings() clears it without binding anything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentQuickStartVideosViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentQuickStartVideosViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, since no view depends on the model.
        this.viewModel = viewModel;
    }

    // Nothing is bound; only the dirty flags are cleared
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
