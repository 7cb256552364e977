/*
 * Abstract base for the FAQ card layout: it holds the card, its icon and its title view, plus the
 * FAQ item and view model that a subclass binds. The static inflate methods create the layout
 * through the data binding library and return its binding. The abstract setters let a subclass
 * record each variable and schedule a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.models.FAQItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FaqBinding extends ViewDataBinding {

    public final ImageView icon;
    public final CardView card;
    public final TextView title;

    public FAQItem item;
    public FragmentFAQViewModel viewModel;

    public FaqBinding(final Object _bindingComponent, View _root, final int localFieldCount
        , ImageView icon
        , CardView card
        , TextView title
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.icon = icon;
        this.card = card;
        this.title = title;
    }
    public static FaqBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * inflateInternal inflates card_view_faq_item. The cast requires that the binding the library
     * creates for that layout extends this class.
     */
    public static FaqBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FaqBinding)inflateInternal(inflater, R.layout.card_view_faq_item, root, attachToRoot, bindingComponent);
    }
    public abstract void setItem(FAQItem Item);
    public abstract void setViewModel(FragmentFAQViewModel ViewModel);
}
