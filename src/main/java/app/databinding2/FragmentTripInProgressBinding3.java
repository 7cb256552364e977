/*
 * Holds references to the views of one screen: a map view showing a route, a button, three
 * floating action buttons, a popup, a speed view, panels, frames and many text fields. The class
 * adds no behaviour beyond storing them. Each view is passed once into the constructor and kept in
 * a final field, so a view cannot be swapped later. The view model is a plain public field that
 * this class never assigns, so it stays null until other code writes it.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.brivevo.libraryfabpopup.LibraryFabPopupBase;
import za.co.elrebex.triplogbookandroid.custom.PassThroughView;
import za.co.elrebex.triplogbookandroid.custommap.CustomViewWithMapShowingRoute;
import za.co.elrebex.triplogbookandroid.customviews.ViewSpeed;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripInProgressViewModel;

/**
 * Abstract, so it is only created through a subclass that supplies the views and the base
 * binding's abstract members.
 */
public abstract class FragmentTripInProgressBinding3 extends ViewDataBinding {
    public final Button buttonStop;

    public final CustomViewWithMapShowingRoute mapView;

    public final FloatingActionButton fabMenu;

    public final FloatingActionButton fabSpeed;

    public final FloatingActionButton fabLocation;

    public final TextView textDistance;

    public final TextView textDuration;

    public final TextView textSpeed;

    public final TextView textTime;

    public final LinearLayoutCompat toolbarRow;

    public final View divider;

    public final TextView textLabel1;

    public final TextView textLabel2;

    public final TextView textLabel3;

    public final TextView textLabel4;

    public final TextView textLabel5;

    public final TextView textLabel6;

    public final LibraryFabPopupBase fabPopup;

    public final ConstraintLayout panelTop;

    public final PassThroughView passThroughView;

    public final TextView textAverage;

    public final ViewSpeed speedView;

    public final ConstraintLayout panelBottom;

    public final LinearLayoutCompat rowActions;

    public final TextView textStatus1;

    public final TextView textStatus2;

    public final RelativeLayout overlayLayout;

    public final FrameLayout frameTop;

    public final TextView textFooter;

    public final FrameLayout frameBottom;

    public final RelativeLayout relativeBottom;

    public final TextView textExtra;

    /**
     * Unlike the views, this field is neither final nor set by the constructor. It starts null,
     * and any code holding the binding can replace it.
     */
    public FragmentTripInProgressViewModel viewModel;

    /**
     * Arguments are matched by position. The three FloatingActionButtons, the LinearLayoutCompats,
     * the ConstraintLayouts, the FrameLayouts, the RelativeLayouts and the many TextViews share
     * types, so an argument in the wrong slot still compiles and stores the wrong view.
     */
    public FragmentTripInProgressBinding3(Object _bindingComponent, View _root,
            int _localFieldCount, Button primaryButton,
            CustomViewWithMapShowingRoute mapView, FloatingActionButton fabMenu,
            FloatingActionButton fabSpeed, FloatingActionButton fabLocation, TextView textDistance,
            TextView textDuration, TextView textSpeed, TextView textTime,
            LinearLayoutCompat toolbarRow, View divider, TextView textLabel1, TextView textLabel2,
            TextView textLabel3, TextView textLabel4, TextView textLabel5, TextView textLabel6,
            LibraryFabPopupBase fabPopup, ConstraintLayout panelTop, PassThroughView passThroughView,
            TextView textAverage, ViewSpeed speedView, ConstraintLayout panelBottom,
            LinearLayoutCompat rowActions, TextView textStatus1, TextView textStatus2,
            RelativeLayout overlayLayout, FrameLayout frameTop, TextView textFooter,
            FrameLayout frameBottom, RelativeLayout relativeBottom, TextView textExtra) {
        // The binding component, root view and local field count pass straight to the base binding
        // before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter named primaryButton is the one kept as buttonStop. No field here carries
        // the name primaryButton.
        this.buttonStop = primaryButton;
        this.mapView = mapView;
        this.fabMenu = fabMenu;
        this.fabSpeed = fabSpeed;
        this.fabLocation = fabLocation;
        this.textDistance = textDistance;
        this.textDuration = textDuration;
        this.textSpeed = textSpeed;
        this.textTime = textTime;
        this.toolbarRow = toolbarRow;
        this.divider = divider;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
        this.fabPopup = fabPopup;
        this.panelTop = panelTop;
        this.passThroughView = passThroughView;
        this.textAverage = textAverage;
        this.speedView = speedView;
        this.panelBottom = panelBottom;
        this.rowActions = rowActions;
        this.textStatus1 = textStatus1;
        this.textStatus2 = textStatus2;
        this.overlayLayout = overlayLayout;
        this.frameTop = frameTop;
        this.textFooter = textFooter;
        this.frameBottom = frameBottom;
        this.relativeBottom = relativeBottom;
        this.textExtra = textExtra;
    }
}
