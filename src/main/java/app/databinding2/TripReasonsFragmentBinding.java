/*
 * Abstract data binding for a trip reason card: a root ConstraintLayout, two FloatingActionButtons
 * and three TextViews, plus TripReason and FragmentTripReasonsViewModel variables assigned by a
 * subclass through the abstract setters. inflate passes a layout resource and the caller's parent
 * and attach flag to ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.elrebex.triplogbookandroid.models.TripReason;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class TripReasonsFragmentBinding extends ViewDataBinding {
    public final FloatingActionButton addButton;

    public final FloatingActionButton editButton;

    public final TextView emptyText;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Not final: left null here and assigned by a subclass's setItem, as is viewModel below.
     */
    public TripReason item;

    public FragmentTripReasonsViewModel viewModel;

    /**
     * Views are passed positionally; addButton and editButton share a type, as do the three
     * TextViews, so swapped arguments compile but bind the wrong views.
     */
    public TripReasonsFragmentBinding(Object ignoredComponent, View root, int ignoredFieldCount, ConstraintLayout rootLayout, FloatingActionButton addButton, FloatingActionButton editButton, TextView titleText, TextView subtitleText, TextView emptyText) {
        super(ignoredComponent, root, ignoredFieldCount);
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.editButton = editButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
    }

    public abstract void setItem(TripReason item);

    public abstract void setViewModel(FragmentTripReasonsViewModel viewModel);

    public static TripReasonsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so no custom DataBindingComponent reaches
        // inflateInternal.
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static TripReasonsFragmentBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object ignoredComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // TripReasonsFragmentBinding.
        return (TripReasonsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_trip_reason, root, attachToRoot, ignoredComponent);
    }
}
