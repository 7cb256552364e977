/*
 * Binds a layout whose content is several root views and whose only variable is the view model. It
 * tracks a full-rebind bit, but no view depends on the view model. So executeBindings only clears
 * the flags, and changing the view model schedules nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

public class RecommendationViewBinding extends FragmentRecommendationBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View root;
    // Dirty flags; 0x2 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public RecommendationViewBinding(DataBindingComponent bindingComponent, View[] views) {
        // One binding slot, which becomes root through bindings[0].
        this(bindingComponent, views, mapBindings(bindingComponent, views, 1, sIncludes, sViewsWithIds));
    }
    public RecommendationViewBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The first root view serves as the binding's root for ViewDataBinding.
        super(bindingComponent, views[0], 0
        );
        this.root = (View) bindings[0];
        this.root.setTag(null);
        // Tags every root view in the array, not just views[0], so each can be traced back to this
        // binding.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the viewModel variable is accepted; any other id returns false.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentRecommendationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentRecommendationViewModel ViewModel) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false; nothing is written to any
            // view.
            mDirtyFlags = 0;
        }
    }
}
