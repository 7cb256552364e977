/*
 * Base binding holding one connect button and a view-model slot. The subclass supplies
 * setViewModel and decides how a new view model triggers a rebind.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel;

public abstract class FragmentVehicleConnectionDiscoverBluetoothDevicesBinding extends ViewDataBinding {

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
