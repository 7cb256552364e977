/*
 * Concrete binding for the backup entry layout whose only bound content is an included padded
 * divider line. Construction maps the root into a two-slot array, with the root layout at 0 and
 * the divider binding at 1. It then registers the divider as a contained binding and calls
 * invalidateAll. Later passes keep the divider in step: a change the divider reports sets bit 0,
 * invalidateAll cascades into it, and executeBindings clears this binding's flags before running
 * the divider's own pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AbstractLayoutBinding;
import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class FragmentBackupsWithDividerBinding extends FragmentBackupsBinding2 {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two slots match the count given to mapBindings. setIncludes(0, ...) places the include
        // inside the view at index 0, and its binding lands at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"library_general_helper_divider_line_padded"},
            new int[] {1}, 
            new int[] {R.layout.library_general_helper_divider_line_padded});
        sViewsWithIds = null;
    }
    // views
    public final ConstraintLayout rootLayout;
    // dirty flag: bit 0 included divider, bit 3 rebind all
    public long mDirtyFlags = -1L;
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object,
        int fieldId) {
        // Local field 0 is the only observed field, since the constructor passes a count of 1; any
        // other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onDividerChanged((AbstractLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDividerChanged(AbstractLayoutBinding divider, int fieldId) {
        // Only field id 0 from the divider sets bit 0. Returning true tells the base class the
        // change matters so a rebind is scheduled, and other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted here. An item passed through setVariable returns
        // false, so setItem must be called directly.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentBackupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(BackupItem item) {
        // Both setters only store the reference and set no dirty bit, because executeBindings
        // reads neither variable.
        this.item = item;
    }
    
    @Override
    public void setViewModel(FragmentBackupsViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the divider's pass runs, so a divider change
            // reported during that pass sets bit 0 again and is not lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any bit set or the divider still has work. The lock is
            // released before the divider is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any earlier bits rather than adding to them. The divider is
            // invalidated as well, so the next pass also refreshes it.
            mDirtyFlags = 0x8L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }
    
    public FragmentBackupsWithDividerBinding(DataBindingComponent bindingComponent, View root) {
        // The count of two gives index 0 for the root ConstraintLayout and index 1 for the
        // included divider binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    public FragmentBackupsWithDividerBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 1, (AbstractLayoutBinding) bindings[1]);
        // Links the divider to this binding as its container, so its rebinds run as part of this
        // binding's passes.
        this.setContainedBinding(this.includedBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
