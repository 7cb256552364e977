/*
 * Base binding for the button setting row: it holds the heading and description views and leaves
 * the article and view model setters to the subclass. Both inflate overloads reach
 * ViewDataBinding.inflateInternal with the row layout; the three-argument one passes a null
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
import androidx.lifecycle.ViewModel;
import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.SettingModel;

/**
 * Abstract base for the button row: a heading and a description, plus the article and the
 * view model.
 */
public abstract class ButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView settingDescription;
    @NonNull
    public final TextView settingTitle;
    /**
     * Public fields for the bound article and view model, stored by the subclass setters.
     */
    public SettingModel article;
    public ViewModel viewModel;

    /**
     * The parameter order must match the casts in the subclass constructor.
     */
    public ButtonBinding(Object bindingComponent,
                    View root,
                    int localFieldCount,
                    TextView settingDescription,
                    TextView settingTitle) {
        super(bindingComponent, root, localFieldCount);
        this.settingDescription = settingDescription;
        this.settingTitle = settingTitle;
    }

    /**
     * Implemented by the subclass, which stores the value and schedules a rebind.
     */
    public abstract void setArticle(SettingModel article);

    public abstract void setViewModel(ViewModel viewModel);

    public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup root,
                                boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup root,
                                boolean attachToRoot,
                                @Nullable Object bindingComponent) {
        // The inflated binding is cast to this base type, so the layout must map to a subclass of
        // it.
        return (ButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_general_helper_card_view_setting_type_c, root, attachToRoot, bindingComponent);
    }
}
