/*
 * Declares the trip route screen's binding as final fields: a route map, three floating action
 * buttons, a start button, trip detail text views and their containers, plus a view model slot.
 * inflate builds the binding from fragment_trip_route without a parent. Three accessors expose the
 * back button, the map-type button and the map.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.elrebex.triplogbookandroid.custommap.CustomViewWithMapShowingRoute;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripRouteViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class TripRouteFragmentBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns this field; setViewModel is left to implementations.
     */
    public FragmentTripRouteViewModel viewModel;

    public final Button startButton;

    public final CustomViewWithMapShowingRoute routeMap;

    public final FloatingActionButton fabPrimary;

    public final FloatingActionButton fabSecondary;

    public final FloatingActionButton fabTertiary;

    public final TextView dateText;

    public final TextView distanceText;

    public final LinearLayoutCompat buttonsContainer;

    public final View buttonDivider;

    public final TextView durationText;

    public final TextView labelStart;

    public final TextView speedText;

    public final TextView statusText;

    public final TextView timeText;

    public final TextView labelEnd;

    public final ConstraintLayout rootLayout;

    /**
     * Some parameter names differ from the fields they fill: primaryFab, secondaryFab and
     * tertiaryFab go to fabPrimary, fabSecondary and fabTertiary, mapTypeLabel to labelStart and
     * tripNumberLabel to labelEnd, so check these pairings when changing the order.
     */
    public TripRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button startButton, CustomViewWithMapShowingRoute routeMap, FloatingActionButton primaryFab, FloatingActionButton secondaryFab, FloatingActionButton tertiaryFab, TextView dateText, TextView distanceText, LinearLayoutCompat buttonsContainer, View buttonDivider, TextView durationText, TextView mapTypeLabel, TextView speedText, TextView statusText, TextView timeText, TextView tripNumberLabel, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
        this.routeMap = routeMap;
        this.fabPrimary = primaryFab;
        this.fabSecondary = secondaryFab;
        this.fabTertiary = tertiaryFab;
        this.dateText = dateText;
        this.distanceText = distanceText;
        this.buttonsContainer = buttonsContainer;
        this.buttonDivider = buttonDivider;
        this.durationText = durationText;
        this.labelStart = mapTypeLabel;
        this.speedText = speedText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.labelEnd = tripNumberLabel;
        this.rootLayout = rootLayout;
    }

    public static TripRouteFragmentBinding inflate(LayoutInflater inflater) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        // With no parent and attachToRoot false, the inflated root stays detached; the caller must
        // add getRoot() to its own container.
        return inflateInternal(inflater, null);
    }

    public static TripRouteFragmentBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        // The cast requires fragment_trip_route to be a data-binding layout whose binding extends
        // this class.
        return (TripRouteFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trip_route, null, false, bindingComponent);
    }

    public abstract void setViewModel(FragmentTripRouteViewModel viewModel);

    // The screen reaches its back and map-type buttons and its map under these names.
    public FloatingActionButton getLayoutFabBack() { return fabPrimary; }

    /**
     * The map-type button is the tertiary FAB; fabSecondary has no accessor here.
     */
    public FloatingActionButton getLayoutFabTerrain() { return fabTertiary; }

    public CustomViewWithMapShowingRoute getLayoutCustomViewWithMapShowingRoute() { return routeMap; }

}
