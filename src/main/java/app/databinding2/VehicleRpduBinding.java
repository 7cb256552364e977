/*
 * Two-way binds a validated text input to the view model's financial-year label, which is held in
 * MutableLiveData. setViewModel sets dirty bit 0x2 and requests a rebind. executeBindings fetches
 * the LiveData, registers it for observation at local slot 0 and writes its value into inputField.
 * A later LiveData change arrives through onFieldChange and sets bit 0x1. Edits in the field
 * travel back through textWatcher, which is attached only on a full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.MutableLiveData;

import app.validation2.TextInputUtils;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.customviews.ViewRPDUControl;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleRPDUViewModel;

public class VehicleRpduBinding extends FragmentVehicleRpduBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding tags are found by id: R.id.Vehicle goes to slot 2 and
        // R.id.textView to slot 3. Slots 0 and 1 hold the tagged root and input field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Vehicle, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }
    public final ConstraintLayout rootLayout;
    // Dirty flags: 0x1 label data, 0x2 view model, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public VehicleRpduBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    public VehicleRpduBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 1 reserves the single slot used for the observed LiveData.
        super(bindingComponent, view, 1
            , (TextInputEditTextValidated) bindings[1]
            , (TextInputLayout) bindings[2]
            , (ViewRPDUControl) bindings[3]
        );
        // Only the tag-mapped views have their tags cleared; the id-mapped views in slots 2 and 3
        // are left as they are.
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Literal id 8 must match the id that setViewModel passes to notifyPropertyChanged.
        if (8 == variableId) {
            setViewModel((FragmentVehicleRPDUViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentVehicleRPDUViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLiveData(MutableLiveData ViewModelLiveData, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the label dirty; any other
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ViewModelFinancialYearLabel1 = null;
        FragmentVehicleRPDUViewModel viewModel = this.viewModel;
        LiveData viewModelFinancialYearLabel = null;
        // 0x7 covers all three bits, so a label change, a new view model or a full rebind each
        // cause the label to be read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelFinancialYearLabel = viewModel.getFinancialYearLabel();
                }
                // Called even with null, so the registration in slot 0 is replaced or dropped when
                // the view model changes.
                updateLiveDataRegistration(0, viewModelFinancialYearLabel);

                if (viewModelFinancialYearLabel != null) {
                    ViewModelFinancialYearLabel1 = (String) viewModelFinancialYearLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextInputUtils.setText(this.inputField, ViewModelFinancialYearLabel1);
        }
        // Because this runs only under bit 0x4, the watcher is attached once per full rebind, not
        // on every label change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextInputUtils.setTextChangedListener(this.inputField, textWatcher);
        }
    }
    // Writes the edited text back into viewModel.financialYearLabel
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // For example, typing calls onChange and the text is written with setValue. The
            // observed LiveData then sets bit 0x1 through onFieldChange, and the next
            // executeBindings writes the same text back through TextInputUtils.setText.
            String callbackArg0 = TextInputUtils.getText(inputField);
            FragmentVehicleRPDUViewModel viewModel = VehicleRpduBinding.this.viewModel;
            // With no view model or no LiveData, the edit stays only in the view.
            if (viewModel != null) {
                MutableLiveData viewModelFinancialYearLabel = viewModel.getFinancialYearLabel();
                if (viewModelFinancialYearLabel != null) {
                    viewModelFinancialYearLabel.setValue(callbackArg0);
                }
            }
        }
    };
}
