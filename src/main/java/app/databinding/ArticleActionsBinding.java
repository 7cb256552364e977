/*
 * Base binding for the actions card layout: it holds the title, the description and the toggle
 * group, and leaves the setters to the subclass. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the card layout; the three-argument one passes a null
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.OptionSelectListener;
import app.ui.library.SettingModel;

/**
 * Abstract base for the actions card: a title, a description and a toggle group of options, plus
 * the article and the option listener.
 */
public abstract class ArticleActionsBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;
    /**
     * Public fields for the bound article and the listener, stored by the subclass setters.
     */
    public SettingModel article;
    public OptionSelectListener writer;

    /**
     * The parameter order must match the casts in the subclass constructor.
     */
    public ArticleActionsBinding(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 TextView descriptionView,
                                 TextView titleView,
                                 MaterialButtonToggleGroup toggleGroup) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.toggleGroup = toggleGroup;
    }

    /**
     * Implemented by the subclass, which stores the value and schedules a rebind.
     */
    public abstract void setArticle(SettingModel article);

    public abstract void setOptionListener(OptionSelectListener optionListener);

    public static ArticleActionsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ArticleActionsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object bindingComponent) {
        // inflateInternal returns whatever binding data binding maps to this layout, and it is
        // cast to this base type.
        return (ArticleActionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_general_helper_card_view_setting_type_e, root, attachToRoot, bindingComponent);
    }
}
