/*
 * Binds a settings layout that inflates to several top-level views: roots[0] becomes the base
 * binding's root, and setRootTag receives the whole array. With sViewsWithIds null and one slot
 * requested, the constructor reads only bindings[0] and casts it to the plain View kept in view.
 * The dirty-flag word follows the same cycle as the other bindings here: invalidateAll sets 0x2,
 * executeBindings clears it, and the view model setter only stores.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentSettingsViewModel;

/**
 * Binding for a settings layout with several root views. No views are bound from expressions, so executeBindings
 * only clears the flags.
 */
public class FragmentSettingsBinding2 extends FragmentSettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.view.View view;

    public FragmentSettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // One slot is requested, so bindings[0] is the only entry the three-argument constructor
        // reads.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    public FragmentSettingsBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The superclass receives only the first root; the full array goes to setRootTag below.
        super(bindingComponent, roots[0]
            , 0
        );
        this.view = (android.view.View) bindings[0];
        this.view.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, @Nullable Object variable, int fieldId) {
        return false ;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FragmentSettingsViewModel ViewModel) {
        // Stores into the inherited viewModel field without setting a flag or requesting a rebind.
        this.viewModel = ViewModel;
    }
    // dirty flags: 0x2L full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
