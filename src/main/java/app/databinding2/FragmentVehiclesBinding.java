/*
 * Abstract binding base for the card_view_vehicle layout. It holds the bound vehicle, a view model
 * reference and 25 final view fields, and declares setters for the vehicle and the view model. The
 * constructor only stores the views it is given, so the argument order of a subclass's super call
 * decides which view lands in which field. The inflate overloads create the layout through
 * inflateInternal and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewV2;
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehiclesViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentVehiclesBinding extends ViewDataBinding {
    public Vehicle vehicle;

    public FragmentVehiclesViewModel viewModel;

    /**
     * The subclass does not bind this view. It maps it from an id-only slot, as it does divider1,
     * divider2, detailsRow, infoRow, detailsLayout, registrationRow, engineRow and footerLayout.
     */
    public final ConstraintLayout container;

    public final View divider1;

    public final View divider2;

    public final LinearLayoutCompat detailsRow;

    /**
     * The subclass writes the vehicle's Bluetooth address label here, and the vehicle's Bluetooth
     * name into subtitleText.
     */
    public final TextView nameText;

    public final TextView subtitleText;

    /**
     * Shown when the vehicle reports a connected Bluetooth device. It is set to View.GONE
     * otherwise, including when no vehicle is set.
     */
    public final ConstraintLayout infoLayout;

    public final LinearLayoutCompat infoRow;

    public final TextView makeText;

    public final TextView modelText;

    public final FloatingActionButton editButton;

    public final FloatingActionButton deleteButton;

    /**
     * Clicks go to onVehicleSettingsClicked. The button's text and image come from the view
     * model's sales pitch section and placeholder image.
     */
    public final ViewFabMiniWithText addButton;

    public final ConstraintLayout detailsLayout;

    public final TextView registrationText;

    public final LinearLayoutCompat registrationRow;

    /**
     * In the subclass, yearText shows the odometer label and noValueText shows the registration.
     */
    public final TextView yearText;

    public final TextView noValueText;

    /**
     * Loaded from both the view model and the vehicle whenever either one changes.
     */
    public final LibraryImageDownloaderImageViewV2 photoView;

    public final TextView fuelText;

    /**
     * Shows the vehicle's Bluetooth name label.
     */
    public final TextView engineText;

    public final LinearLayoutCompat engineRow;

    public final ConstraintLayout footerLayout;

    /**
     * Shows the vehicle's display name. statusText below shows the trip trigger summary as
     * spannable text.
     */
    public final TextView odometerText;

    public final TextView statusText;

    public FragmentVehiclesBinding(Object obj, View root, int i, ConstraintLayout container, View divider1, View divider2, LinearLayoutCompat detailsRow, TextView nameText, TextView subtitleText, ConstraintLayout infoLayout, LinearLayoutCompat infoRow, TextView makeText, TextView modelText, FloatingActionButton editButton, FloatingActionButton deleteButton, ViewFabMiniWithText addButton, ConstraintLayout detailsLayout, TextView registrationText, LinearLayoutCompat registrationRow, TextView yearText, TextView noValueText, LibraryImageDownloaderImageViewV2 photoView, TextView fuelText, TextView engineText, LinearLayoutCompat engineRow, ConstraintLayout footerLayout, TextView odometerText, TextView statusText) {
        super(obj, root, i);
        this.container = container;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.detailsRow = detailsRow;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.infoRow = infoRow;
        this.makeText = makeText;
        this.modelText = modelText;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.addButton = addButton;
        this.detailsLayout = detailsLayout;
        this.registrationText = registrationText;
        this.registrationRow = registrationRow;
        this.yearText = yearText;
        this.noValueText = noValueText;
        this.photoView = photoView;
        this.fuelText = fuelText;
        this.engineText = engineText;
        this.engineRow = engineRow;
        this.footerLayout = footerLayout;
        this.odometerText = odometerText;
        this.statusText = statusText;
    }

    public abstract void setVehicle(Vehicle vehicle);

    public abstract void setViewModel(FragmentVehiclesViewModel fragmentVehiclesViewModel);

    public static FragmentVehiclesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static FragmentVehiclesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentVehiclesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_view_vehicle, viewGroup, z, obj);
    }
}
