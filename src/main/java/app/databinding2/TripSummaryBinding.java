/*
 * Abstract base for a trip summary layout: it holds the layout's text views, cards, labels, map
 * views and divider, all fixed at construction, plus the summary view model that a subclass binds.
 * The constructor only passes the observed-field count up to ViewDataBinding and stores each view
 * in its final field. Nothing here reads the views or the model. Writing model values into them is
 * left to the concrete binding through setViewModel and its binding pass.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripSummaryViewModel;

public abstract class TripSummaryBinding extends ViewDataBinding {

    public final TextView tripDateText;
    public final TextView tripNumberText;
    public final TextView startOdometerText;
    public final TextView endOdometerText;
    public final TextView totalDistanceText;
    public final TextView businessDistanceText;
    public final TextView personalDistanceText;
    public final TextView durationText;
    public final TextView fuelText;
    public final TextView notesText;
    /**
     * The six cards sit apart from the text views above and the label and value views below, and
     * each one is set once by the constructor.
     */
    public final CardView cardStart;
    public final CardView cardEnd;
    public final CardView cardDistance;
    public final CardView cardFuel;
    public final CardView cardNotes;
    public final CardView cardRoute;
    public final TextView labelStart;
    public final TextView labelEnd;
    public final TextView labelDistance;
    public final TextView labelFuel;
    public final FrameLayout mapContainer;
    public final TextView labelNotes;
    public final TextView valueStart;
    public final TextView valueEnd;
    public final TextView valueDistance;
    public final TextView valueFuel;
    public final View divider;
    public final LibraryImageDownloaderImageViewWithProgress mapView;
    public final TextView labelRoute;

    /**
     * Null until set. In the bindings alongside, setViewModel also marks a dirty bit and requests
     * a rebind, which a direct write to this public field skips.
     */
    public FragmentTripSummaryViewModel viewModel;

    /**
     * A subclass must pass the views in exactly this parameter order. Most share the TextView
     * type, so two swapped arguments still compile and bind the wrong views.
     */
    public TripSummaryBinding(final Object _bindingComponent, View _root, final int localFieldCount
        , TextView tripDateText
        , TextView tripNumberText
        , TextView startOdometerText
        , TextView endOdometerText
        , TextView totalDistanceText
        , TextView businessDistanceText
        , TextView personalDistanceText
        , TextView durationText
        , TextView fuelText
        , TextView notesText
        , CardView cardStart
        , CardView cardEnd
        , CardView cardDistance
        , CardView cardFuel
        , CardView cardNotes
        , CardView cardRoute
        , TextView labelStart
        , TextView labelEnd
        , TextView labelDistance
        , TextView labelFuel
        , FrameLayout mapContainer
        , TextView labelNotes
        , TextView valueStart
        , TextView valueEnd
        , TextView valueDistance
        , TextView valueFuel
        , View divider
        , LibraryImageDownloaderImageViewWithProgress mapView
        , TextView labelRoute
        ) {
        // localFieldCount passes through unchanged; the subclass chooses how many LiveData slots
        // it observes.
        super(_bindingComponent, _root, localFieldCount);
        this.tripDateText = tripDateText;
        this.tripNumberText = tripNumberText;
        this.startOdometerText = startOdometerText;
        this.endOdometerText = endOdometerText;
        this.totalDistanceText = totalDistanceText;
        this.businessDistanceText = businessDistanceText;
        this.personalDistanceText = personalDistanceText;
        this.durationText = durationText;
        this.fuelText = fuelText;
        this.notesText = notesText;
        this.cardStart = cardStart;
        this.cardEnd = cardEnd;
        this.cardDistance = cardDistance;
        this.cardFuel = cardFuel;
        this.cardNotes = cardNotes;
        this.cardRoute = cardRoute;
        this.labelStart = labelStart;
        this.labelEnd = labelEnd;
        this.labelDistance = labelDistance;
        this.labelFuel = labelFuel;
        this.mapContainer = mapContainer;
        this.labelNotes = labelNotes;
        this.valueStart = valueStart;
        this.valueEnd = valueEnd;
        this.valueDistance = valueDistance;
        this.valueFuel = valueFuel;
        this.divider = divider;
        this.mapView = mapView;
        this.labelRoute = labelRoute;
    }
    /**
     * Implemented by the concrete binding, which decides how a new model reaches the views.
     */
    public abstract void setViewModel(FragmentTripSummaryViewModel ViewModel);
}
