/*
 * Binds the Bluetooth-discovery screen's view model to two text views and two buttons.
 * setViewModel ORs bit 0x1 into mDirtyFlags, and a full rebind sets 0x2. executeBindings() takes
 * and clears the mask, re-reads both messages on either bit, and attaches click listeners only on
 * 0x2. Each button's ItemClickAdapter calls onItemClick with its id, which forwards to a method on
 * the view model current at click time. Nothing is observed, so only the setter and
 * invalidateAll() cause a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel;

public class FragmentVehicleConnectionDiscoverBluetoothDevicesBindingImpl extends AbstractVehicleConnectionDiscoverBluetoothDevicesBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    public long mDirtyFlags = -1L;
    public FragmentVehicleConnectionDiscoverBluetoothDevicesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is sized 5 for slots 0 to 4, all located by binding tags since sViewsWithIds
        // is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentVehicleConnectionDiscoverBluetoothDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find these views.
        this.scanButton.setTag(null);
        this.stopButton.setTag(null);
        this.statusText.setTag(null);
        this.deviceListText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickAdapter(this, 1);
        mCallback2 = new ItemClickAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both masks in executeBindings(), because 0x2 & 0x3 and 0x2 &
                // 0x2 are both nonzero.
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
        // Only id 8 is taken, and other ids return false. A non-null value of the wrong type fails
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
            // Example: with the mask at 0x1, 0x1 & 0x3 re-reads both messages. But 0x1 & 0x2 is 0,
            // so the listeners from the first pass stay.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View root) {
        // Case 1 is the stop button's callback and case 2 the scan button's, per the listeners set
        // in executeBindings().
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.signalBluetoothPrompt();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.signalCompleted();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and zeroed in one locked step, so bits set during the pass lead to
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelD3 = null;
        java.lang.String viewModelI3 = null;
        FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel = this.viewModel;

        // dirty bits: 0x1 view model set, 0x2 full rebind
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves both strings null, and they are still pushed to the
                // views below.
                if (viewModel != null) {
                    viewModelD3 = viewModel.getChooseDeviceMessage();
                    viewModelI3 = viewModel.getInfoMessage();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full rebind because the callbacks are fixed objects that read
            // this.viewModel when clicked.
            this.scanButton.setOnClickListener(mCallback2);
            this.stopButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelD3);
            TextViewBindingAdapter.setText(this.deviceListText, viewModelI3);
        }
    }
}
