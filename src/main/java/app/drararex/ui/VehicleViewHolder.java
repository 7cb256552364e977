/*
 * Presents one vehicle as a row through FragmentVehiclesBinding. The companion is reachable by
 * both static names and offers factory, which forwards to create. create inflates the layout
 * against the parent without attaching it. bind writes the vehicles view model and the vehicle
 * into the binding and applies them before returning.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.FragmentVehiclesBinding;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehiclesViewModel;

public final class VehicleViewHolder extends BaseBindingViewHolder {
    public static final VehicleViewHolderCompanion companion = new VehicleViewHolderCompanion();
    // The name the adapter reaches the factory by
    public static final VehicleViewHolderCompanion Companion = companion;
    public final FragmentVehiclesBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentVehiclesViewModel ? (FragmentVehiclesViewModel) viewModel : null);
        // A value that is not a Vehicle is bound as null, so the row renders empty instead of
        // failing the cast.
        this.binding.setVehicle(item instanceof Vehicle ? (Vehicle) item : null);
        this.binding.executePendingBindings();

    }

    public VehicleViewHolder(FragmentVehiclesBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class VehicleViewHolderCompanion {

        public VehicleViewHolderCompanion() {
        }

        public final VehicleViewHolder factory(ViewGroup parent) {
            // Returns a new holder on each call, exactly as create does.
            return create(parent);
        }

        public final VehicleViewHolder create(ViewGroup parent) {
            FragmentVehiclesBinding binding = FragmentVehiclesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VehicleViewHolder(binding);
        }
    }

}
