/*
 * Abstract data-binding holder for a single address card whose only view is one TextView. It keeps
 * the search view model and the address item as binding variables. Its static inflate methods
 * create library_choose_search_address_card through ViewDataBinding.inflateInternal and cast the
 * result to this type, attaching it to the parent only when attachToParent is true.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import za.co.elrebex.triplogbookandroid.R;
import za.co.brivevo.zalralor.models.ZalraLorAddressItemSingle;
import za.co.brivevo.zalralor.viewmodels.ZalraLorSearchAddressViewModel;

public abstract class AddressItemBinding extends ViewDataBinding {
    public ZalraLorSearchAddressViewModel viewModel;
    public ZalraLorAddressItemSingle item;
    public final TextView text;

    public AddressItemBinding(Object component, View root, int localFieldCount, TextView text) {
        super(component, root, localFieldCount);
        this.text = text;
    }

    public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // A null component is passed on, so no custom binding component takes part in this
        // inflation.
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    public static AddressItemBinding inflateInternal(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return (AddressItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_choose_search_address_card, parent, attachToParent,
                component);
    }

    public abstract void setItem(ZalraLorAddressItemSingle item);

    public abstract void setViewModel(ZalraLorSearchAddressViewModel viewModel);
}
