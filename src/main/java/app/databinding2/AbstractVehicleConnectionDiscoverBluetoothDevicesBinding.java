/*
 * Abstract data-binding base for the Bluetooth device discovery screen. It holds the scan and stop
 * buttons plus the status and device-list texts as final fields set in the constructor. The view
 * model arrives only through a subclass's setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel;

public abstract class AbstractVehicleConnectionDiscoverBluetoothDevicesBinding extends ViewDataBinding {
  /**
   * Views must be passed in parameter order: scan button, stop button, status text, then
   * device-list text.
   */
  public AbstractVehicleConnectionDiscoverBluetoothDevicesBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button scanButton, Button stopButton, TextView statusText,
      TextView deviceListText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanButton = scanButton;
    this.stopButton = stopButton;
    this.statusText = statusText;
    this.deviceListText = deviceListText;
  }

  public FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel;

  public final Button scanButton;

  public final Button stopButton;

  public final TextView statusText;

  public final TextView deviceListText;

  public abstract void setViewModel(
      FragmentVehicleConnectionDiscoverBluetoothDevicesViewModel viewModel);
}
