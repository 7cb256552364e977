/*
 * Binds a view model to the connect button of the Bluetooth-discovery layout. The button's label
 * comes from the view model, and its single click listener forwards to the view model.
 * setViewModel ORs 0x1 and invalidateAll() sets 0x2. executeBindings() takes and clears the mask,
 * re-reads the label on either bit, and attaches the listener only on 0x2. Nothing is observed, so
 * the label changes only when the view model is set again or the whole binding is invalidated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel;

public class IncludedVehicleConnectionDiscoverBluetoothDevicesBindingImpl extends FragmentVehicleConnectionDiscoverBluetoothDevicesBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;
    public IncludedVehicleConnectionDiscoverBluetoothDevicesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are used: 0 for the root layout and 1 for the connect button, both found by
        // binding tags since sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public IncludedVehicleConnectionDiscoverBluetoothDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.connectButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, which passes both the 0x3 and the 0x2 checks in
                // executeBindings().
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
        // Only id 8 is taken, and others return false. A non-null value of the wrong type fails
        // the cast.
        if (8 == variableId) {
            setViewModel((FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // With the mask at 0x1, only the label is refreshed. 0x1 & 0x2 is 0, so the listener
            // is not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * sourceId is ignored because mCallback1 is the only adapter created here, so every click goes
     * to showBluetoothFaq.
     */
    @Override
    public final void onItemClick(int sourceId, View root) {
        // localize variables for thread safety
        FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showBluetoothFaq();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under one lock, so bits set while the button is updated
        // cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelB3 = null;
        FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel = this.viewModel;

        // dirty bits: 0x1 view model set, 0x2 full rebind
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves the label null, and it is still pushed to the button
                // below.
                if (viewModel != null) {
                    viewModelB3 = viewModel.getNoBluetoothLabel();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is a fixed object that reads this.viewModel on click, so it only needs
            // attaching on a full rebind.
            this.connectButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.connectButton, viewModelB3);
        }
    }
}
