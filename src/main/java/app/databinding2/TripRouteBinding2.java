/*
 * Declares a binding for a trip route screen. It holds direct references to a start button, a
 * route map view, three floating action buttons, eight text views, a list container, a divider
 * view and the root ConstraintLayout, along with the trip route view model. The constructor only
 * stores the views it is given and forwards the binding component, root and observed-field count
 * to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.custommap.CustomViewWithMapShowingRoute;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripRouteViewModel;

public abstract class TripRouteBinding2 extends ViewDataBinding {
    public final Button button;
    public final CustomViewWithMapShowingRoute routeMap;
    public final FloatingActionButton fabFirst;
    public final FloatingActionButton fabSecond;
    public final FloatingActionButton fabThird;
    public final TextView textFirst;
    public final TextView textSecond;
    public final LinearLayoutCompat layoutList;
    public final View dividerView;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;
    public final TextView textSeventh;
    public final TextView textEighth;
    public final TextView textNinth;
    public final ConstraintLayout rootLayout;
    /**
     * The constructor leaves this null, and nothing in this class assigns it.
     */
    public FragmentTripRouteViewModel viewModel;

    /**
     * Each view parameter is stored in the field of the same name, so a caller must pass the views
     * in exactly this order. Swapping two views of the same type, such as two TextViews, still
     * compiles but binds the wrong view.
     */
    public TripRouteBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, CustomViewWithMapShowingRoute routeMap, FloatingActionButton fabFirst
        , FloatingActionButton fabSecond, FloatingActionButton fabThird, TextView textFirst
        , TextView textSecond, LinearLayoutCompat layoutList, View dividerView
        , TextView textFourth, TextView textFifth, TextView textSixth, TextView textSeventh
        , TextView textEighth, TextView textNinth, ConstraintLayout rootLayout) {
        // The third argument tells ViewDataBinding how many observable local fields a subclass
        // will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.routeMap = routeMap;
        this.fabFirst = fabFirst;
        this.fabSecond = fabSecond;
        this.fabThird = fabThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.layoutList = layoutList;
        this.dividerView = dividerView;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.rootLayout = rootLayout;
    }
}
