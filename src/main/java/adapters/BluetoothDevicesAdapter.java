/*
 * Presents discovered Bluetooth devices for vehicle connection as a RecyclerView list, creating
 * the same device view holder for every view type. Binding passes the discovery view model
 * together with the row's ListItem from the differ that initDiffer prepares in the constructor.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;

import app.drararex.ui.VehicleDeviceViewHolder;
import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel;

public final class BluetoothDevicesAdapter extends BaseListAdapter {
    private final FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel;

    public BluetoothDevicesAdapter(FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(BaseBindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AsyncListDiffer listDiffer = getDiffer();
        List list;
        // A null item is bound when no differ or list exists yet.
        holder.bind(this.viewModel, (listDiffer == null || (list = listDiffer.getCurrentList()) == null) ? null : (ListItem) list.get(position), position);
    }

    @Override
    public BaseBindingViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so every item type gets a VehicleDeviceViewHolder.
        return VehicleDeviceViewHolder.Companion.create(parent);
    }
}
