/*
 * Connects the calculation page's root and its card stack to the binding object and runs an empty
 * pending-work cycle. mapBindings fills a two-slot array, with the root in slot 0 and the stack in
 * slot 1, and the second constructor hands the stack to the base class. invalidateAll sets one
 * dirty bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it remains, each under the binding's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.CalculationViewModel;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Binding of the calculation page. The fragment adds the calculation cards to the stack itself, so
 * executeBindings() only clears the pending flags.
 */
public class FragmentReportCalculatorCalculationBindingImpl extends LayoutReportCalculatorCalculationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCalculationStack, 1);
    }

    public final ConstraintLayout rootLayout;

    // bit 1: initial bind
    public long dirtyFlags = -1L;

    public FragmentReportCalculatorCalculationBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentReportCalculatorCalculationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LinearLayoutCompat) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the view can
        // be used to look the binding up.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (0 local fields were passed to the base), so no change
        // can mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setViewModel(CalculationViewModel viewModel) {
        // No dirty bit is set because executeBindings() never reads the view model.
        this.mViewModel = viewModel;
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
