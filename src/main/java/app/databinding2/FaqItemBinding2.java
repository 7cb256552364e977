/*
 * Declares the binding for the FAQ category card layout. It holds the card's image and title
 * views, plus the FAQCategory item and FAQ view model that the card is bound to. The static
 * inflate methods inflate R.layout.card_view_faq_category through ViewDataBinding.inflateInternal
 * and cast the result to this type. Subclasses supply setItem and setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FaqItemBinding2 extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleView;
    public FAQCategory item;
    public FragmentFAQViewModel viewModel;

    public FaqItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public static FaqItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This overload runs DataBindingUtil.getDefaultComponent() first, then inflates with no binding
        // component. The four-argument overload skips that step.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FaqItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for this layout is of any
        // other type.
        return (FaqItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_faq_category, root, attachToRoot, component);
    }

    /**
     * Implementations store the item and are expected to schedule a rebind so the views pick up
     * its image and title.
     */
    public abstract void setItem(FAQCategory item);

    public abstract void setViewModel(FragmentFAQViewModel viewModel);
}
