/*
 * Fills a vehicle card from a Vehicle and the vehicles view model, and routes the card's three
 * buttons back to the view model. Setting the vehicle marks bit 1 and setting the view model marks
 * bit 2, and each setter announces its id and asks for a rebind. executeBindings() reads the
 * vehicle's texts, trip summary and Bluetooth state when bit 1 or 4 is set, and the view model's
 * button text and image when bit 2 or 4 is set. It writes each group of views only when the
 * group's bits are set. Nothing is observed, so changes inside either object show only after a
 * setter or invalidateAll() runs again.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import app.dordavik.ui.ViewFabBindingsKt;
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewV2;
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehiclesViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class FragmentVehiclesBindingImpl extends FragmentVehiclesBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The root view, held in slot 0 of the mapped views.
     */
    public final CardView cardView;

    /**
     * Each listener is an ItemClickAdapter that holds a source id, and onItemClick switches on
     * that id.
     */
    public final View.OnClickListener selectClickListener;
    public final View.OnClickListener editClickListener;
    public final View.OnClickListener deleteClickListener;

    // bit 1: vehicle, bit 2: view model, bit 4: initial bind
    public long dirtyFlags = -1L;

    static {
        // Slots 17 to 25 are the views whose tags the constructor does not clear. executeBindings() never binds
        // them.
        sViewsWithIds.put(R.id.container, 17);
        sViewsWithIds.put(R.id.divider2, 18);
        sViewsWithIds.put(R.id.divider1, 19);
        sViewsWithIds.put(R.id.footerLayout, 20);
        sViewsWithIds.put(R.id.registrationRow, 21);
        sViewsWithIds.put(R.id.engineRow, 22);
        sViewsWithIds.put(R.id.infoRow, 23);
        sViewsWithIds.put(R.id.detailsRow, 24);
        sViewsWithIds.put(R.id.detailsLayout, 25);
    }

    public FragmentVehiclesBindingImpl(DataBindingComponent component, View view) {
        // 26 slots: 0 is the card, 1 to 16 are the bound views whose tags are cleared below, and
        // 17 to 25 are the id-only views listed in the static block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 26, sIncludes, sViewsWithIds));
    }

    public FragmentVehiclesBindingImpl(DataBindingComponent component, View view,
            Object[] objects) {
        // The order follows the base constructor's parameter list, so changing a slot index here
        // puts a different view into that field.
        super(component, view, 0
            , (ConstraintLayout) objects[17]
            , (View) objects[19]
            , (View) objects[18]
            , (LinearLayoutCompat) objects[24]
            , (TextView) objects[12]
            , (TextView) objects[13]
            , (ConstraintLayout) objects[9]
            , (LinearLayoutCompat) objects[23]
            , (TextView) objects[10]
            , (TextView) objects[11]
            , (FloatingActionButton) objects[16]
            , (FloatingActionButton) objects[14]
            , (ViewFabMiniWithText) objects[15]
            , (ConstraintLayout) objects[25]
            , (TextView) objects[4]
            , (LinearLayoutCompat) objects[21]
            , (TextView) objects[5]
            , (TextView) objects[6]
            , (LibraryImageDownloaderImageViewV2) objects[1]
            , (TextView) objects[2]
            , (TextView) objects[3]
            , (LinearLayoutCompat) objects[22]
            , (ConstraintLayout) objects[20]
            , (TextView) objects[7]
            , (TextView) objects[8]
            );
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.infoLayout.setTag(null);
        this.makeText.setTag(null);
        this.modelText.setTag(null);
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        this.addButton.setTag(null);
        this.registrationText.setTag(null);
        this.yearText.setTag(null);
        this.noValueText.setTag(null);
        this.photoView.setTag(null);
        this.fuelText.setTag(null);
        this.engineText.setTag(null);
        this.odometerText.setTag(null);
        this.statusText.setTag(null);
        this.cardView = (CardView) objects[0];
        this.cardView.setTag(null);

        // Source ids pick the branch in onItemClick: 1 for deleteButton, 2 for addButton, 3 for
        // editButton. They are assigned before invalidateAll() sets bit 4, because the bit-4 branch of executeBindings()
        // installs them.
        setRootTag(view);

        { selectClickListener = new ItemClickAdapter(this, 2); }
        { editClickListener = new ItemClickAdapter(this, 3); }
        { deleteClickListener = new ItemClickAdapter(this, 1); }
        // Leaves bit 4, which every mask in executeBindings() includes, so the first pass writes
        // all views and attaches the listeners.
        invalidateAll();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Both values are read at click time, so a click acts on the current vehicle and view
        // model. With a null view model the click is ignored, while a null vehicle is passed on as
        // is (the delete alone needs one).
        Vehicle vehicle = this.vehicle;
        FragmentVehiclesViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 1: {
                // The delete button asks the list's delete question for this vehicle
                if (viewModel != null && vehicle != null) {
                    viewModel.onDeleteClick(vehicle);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onVehicleSettingsClicked(vehicle);
                }
                break;
            }
            case 3: {
                // Calls through the BoilerplateViewModelWithRecyclerView type. The assignment
                // compiles because FragmentVehiclesViewModel is that type or a subtype of it.
                BoilerplateViewModelWithRecyclerView recyclerViewModel = viewModel;
                if (recyclerViewModel != null) {
                    recyclerViewModel.onVehicleClicked(vehicle);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String vehicleBluetoothAddressLabel = null;
        String vehicleMakeText = null;
        String vehicleBluetoothNameLabel = null;
        String vehicleRegistrationText = null;
        String vehicleDisplayName = null;
        String vehicleRegistration = null;
        String vehicleBluetoothName = null;
        String vehicleModelText = null;
        SpannableStringBuilder vehicleTripSummary = null;
        String vehicleFuelText = null;
        String vehicleOdometerLabel = null;
        int infoLayoutVisibility = 0;
        String viewModelSalesPitchSection = null;
        int viewModelIconPlaceholderImage = 0;
        // Snapshot and clear under the lock, so that a setter running during the pass marks its
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Vehicle vehicle = this.vehicle;
        FragmentVehiclesViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is bit 1 or bit 4. For example, setVehicle alone gives 0x1, so this branch runs
            // and the 0x6 branch below does not. setViewModel alone gives 0x2 and skips this
            // branch.
            long vehicleFlags = dirtyFlags & 0x5L;
            if (vehicleFlags != 0) {
                boolean vehicleHasConnectedBluetoothDevice = false;
                // With a null vehicle, every string and the trip summary stay null, and the
                // connected flag stays false.
                if (vehicle != null) {
                    vehicleBluetoothAddressLabel = vehicle.getBluetoothAddressLabel();
                    vehicleMakeText = vehicle.getMakeText();
                    vehicleBluetoothNameLabel = vehicle.getBluetoothNameLabel();
                    vehicleRegistrationText = vehicle.getRegistrationText();
                    vehicleDisplayName = vehicle.getDisplayName();
                    vehicleRegistration = vehicle.getRegistration();
                    vehicleBluetoothName = vehicle.getBluetoothName();
                    vehicleModelText = vehicle.getModelText();
                    // The summary is built with the root view's context, and it is rebuilt on
                    // every pass that carries bit 1 or bit 4.
                    vehicleTripSummary = vehicle.buildTripTriggerSummary(getRoot().getContext());
                    vehicleHasConnectedBluetoothDevice = vehicle.hasConnectedBluetoothDevice();
                    vehicleFuelText = vehicle.getFuelText();
                    vehicleOdometerLabel = vehicle.getOdometerLabel();
                }
                if (vehicleFlags != 0) {
                    dirtyFlags |= vehicleHasConnectedBluetoothDevice ? 0x10L : 0x8L;
                }
                // 8 is View.GONE: the info layout hides when no Bluetooth device is connected or
                // no vehicle is set, and 0 shows it.
                if (!vehicleHasConnectedBluetoothDevice) {
                    infoLayoutVisibility = 8;
                } else {
                    infoLayoutVisibility = 0;
                }
            }
            // 0x6 is bit 2 or bit 4. Without a view model, the section text stays null and the
            // placeholder image stays 0.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelSalesPitchSection = viewModel.getSalesPitchSection();
                viewModelIconPlaceholderImage = viewModel.getIconPlaceholderImage();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each text field takes the vehicle value paired with it here. For example, nameText
            // gets the Bluetooth address label and odometerText gets the display name.
            TextViewBindingAdapter.setText(this.nameText, vehicleBluetoothAddressLabel);
            TextViewBindingAdapter.setText(this.subtitleText, vehicleBluetoothName);
            this.infoLayout.setVisibility(infoLayoutVisibility);
            TextViewBindingAdapter.setText(this.makeText, vehicleMakeText);
            TextViewBindingAdapter.setText(this.modelText, vehicleModelText);
            TextViewBindingAdapter.setText(this.registrationText, vehicleRegistrationText);
            TextViewBindingAdapter.setText(this.yearText, vehicleOdometerLabel);
            TextViewBindingAdapter.setText(this.noValueText, vehicleRegistration);
            TextViewBindingAdapter.setText(this.fuelText, vehicleFuelText);
            TextViewBindingAdapter.setText(this.engineText, vehicleBluetoothNameLabel);
            TextViewBindingAdapter.setText(this.odometerText, vehicleDisplayName);
            // The trip summary goes through a spannable-text adapter, not through
            // TextViewBindingAdapter.setText.
            ViewBindingAdapters.setSpannableText(this.statusText, vehicleTripSummary);
        }
        // Listeners are attached only on passes with bit 4. They read the vehicle and the view
        // model at click time, so they need no rebinding when those change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.editButton.setOnClickListener(editClickListener);
            this.deleteButton.setOnClickListener(deleteClickListener);
            this.addButton.setOnClickListener(selectClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewFabBindingsKt.bindButtonText(this.addButton, viewModelSalesPitchSection);
            ViewFabBindingsKt.bindButtonImage(this.addButton, viewModelIconPlaceholderImage);
        }
        // Any of the three bits reloads the photo, because loadImage takes both the view model and
        // the vehicle.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapters.loadImage(this.photoView, viewModel, vehicle);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 and 15 are the ids that setVehicle and setViewModel announce. Any other id returns
        // false.
        if (10 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentVehiclesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVehicle(Vehicle Vehicle) {
        // The stored reference is read by the next pass, and also by onItemClick when a button is
        // pressed.
        this.vehicle = Vehicle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentVehiclesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so any pending bits 1 and 2 are dropped. Bit 4 still
            // opens every branch, so no view is skipped.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
