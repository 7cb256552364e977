package app.databinding2;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel;

/**
 * Base holding only the connect button.
 * IncludedVehicleConnectionDiscoverBluetoothDevicesBindingImpl extends it and passes bindings slot
 * 1 for that button.
 */
public abstract class FragmentVehicleConnectionDiscoverBluetoothDevicesBinding extends c0.n_2 {

  public FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel;

  public FragmentVehicleConnectionDiscoverBluetoothDevicesBinding(Object _bindingComponent,
      View _root, int _localFieldCount, MaterialButton connectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = connectButton;
  }

  public abstract void setViewModel(
      FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel ViewModel);

  public final MaterialButton connectButton;
}
