/*
 * Abstract binding holder for a one-TextView item card that shows a general item and reports taps
 * to a presenter. Its static inflate methods create the card through
 * ViewDataBinding.inflateInternal and cast the result to this type; setItem and setPresenter are
 * supplied by the concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import za.co.elrebex.triplogbookandroid.R;
import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle;

/**
 * This holds the same variables as TextItemBinding but inflates R.layout.library_choose_picker_list_single_item_card.
 */
public abstract class TextItemAltBinding extends ViewDataBinding {
    public dao.BaseDao presenter;
    public ZalraLorGeneralItemSingle item;
    public final TextView text;

    public TextItemAltBinding(Object component, View root, int localFieldCount,
            TextView text) {
        super(component, root, localFieldCount);
        this.text = text;
    }

    public static TextItemAltBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // A null component is passed on, and attachToParent decides whether the inflated card
        // joins parent at once.
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    public static TextItemAltBinding inflateInternal(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return (TextItemAltBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_choose_picker_list_single_item_card, parent, attachToParent,
                component);
    }

    public abstract void setItem(ZalraLorGeneralItemSingle item);

    public abstract void setPresenter(dao.BaseDao presenter);
}
