/*
 * Abstract binding holder for the general-item card library_choose_general_item_list_card, whose
 * single view is the TextView in text. It carries the item and presenter variables. Its inflate
 * methods create the card through ViewDataBinding.inflateInternal, attaching it to the parent only
 * when attachToParent is true, and cast the result to this type.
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

public abstract class TextItemBinding extends ViewDataBinding {
    public ZalraLorGeneralItemSingle item;
    public dao.BaseDao presenter;
    public final TextView text;

    public TextItemBinding(Object obj, View view, int localFieldCount, TextView textView) {
        super(obj, view, localFieldCount);
        this.text = textView;
    }

    public static TextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }

    public static TextItemBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent, Object obj) {
        return (TextItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.library_choose_general_item_list_card, viewGroup, attachToParent, obj);
    }

    /**
     * Concrete bindings store the item, mark it as changed and schedule a rebind.
     */
    public abstract void setItem(ZalraLorGeneralItemSingle zalraLorGeneralItemSingle);

    public abstract void setPresenter(dao.BaseDao baseDao);
}
