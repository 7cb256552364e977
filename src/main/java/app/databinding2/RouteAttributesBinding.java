/*
 * Declares the base binding for the route attributes card, which holds an icon, two floating
 * action buttons and five labels. Instances come from inflate, which inflates
 * card_view_route_attributes and casts the result to this type. The two abstract setters leave the
 * storing of routeAttributes and viewModel to the subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.RouteAttributes;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesViewModel;

/**
 * Base binding for R.layout.card_view_route_attributes. The view fields are final and set once here.
 * routeAttributes and viewModel are left to the subclass setters.
 */
public abstract class RouteAttributesBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final FloatingActionButton fabPrimary;

    public final FloatingActionButton fabSecondary;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    /**
     * Neither this field nor viewModel is assigned in this class, so both stay null until a
     * subclass setter stores a value.
     */
    public RouteAttributes routeAttributes;

    public FragmentRouteAttributesViewModel viewModel;

    /**
     * The view parameters are positional, so the subclass must pass them in this order. Swapping
     * two TextViews or the two buttons would compile but attach the wrong views.
     */
    public RouteAttributesBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage, FloatingActionButton fabPrimary, FloatingActionButton fabSecondary
        , TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour
        , TextView labelFive
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    public abstract void setRouteAttributes(RouteAttributes RouteAttributes);

    public abstract void setViewModel(FragmentRouteAttributesViewModel ViewModel);

    /**
     * Delegates to the four-argument form with a null component.
     */
    public static RouteAttributesBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static RouteAttributesBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot
        , Object component) {
        // The cast throws ClassCastException if the inflated layout yields a binding of another
        // type.
        return (RouteAttributesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_route_attributes, root, attachToRoot, component
        );
    }

}
