/*
 * Declares the places screen's binding: one message text view, plus a view model slot that an
 * implementation fills through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel;

public abstract class PlacesFragmentBinding extends ViewDataBinding {

    public FragmentPlacesViewModel mViewModel;

    public final TextView messageText;

    /**
     * The text view arrives already resolved and is kept as a final field.
     */
    public PlacesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    public abstract void setViewModel(FragmentPlacesViewModel viewModel);

}
