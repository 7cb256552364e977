/*
 * Base type for the settings card binding. It holds final references to the root ConstraintLayout,
 * three text views and a SwitchCompat, plus the article and settingsActions variables. The
 * implementation reads these variables when binding and when the switch changes. inflate inflates
 * layout library_general_helper_card_view_setting_type_i and casts the resulting binding to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.SettingModel;
import app.ui.library.ToggleListener;

public abstract class ArticleSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final SwitchCompat toggleSwitch;
    /**
     * Read by the implementation on each binding pass and again on each switch change.
     */
    public SettingModel article;

    /**
     * Receives switch changes through the implementation. While it is null, they are dropped.
     */
    public ToggleListener settingsActions;

    public abstract void setSettingsActions(ToggleListener settings);

    /**
     * The view parameters are matched by position, and the implementation passes its casts in this
     * order.
     */
    public ArticleSettingsBinding(Object bindingComponent,
                                     View root, int localFieldCount,
                                     ConstraintLayout rootLayout,
                                     TextView titleView,
                                     TextView subtitleView,
                                     SwitchCompat toggleSwitch,
                                    TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toggleSwitch = toggleSwitch;
        this.footerView = footerView;
    }

    public abstract void setArticle(SettingModel article);

    public static ArticleSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ArticleSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot,
                                                 @Nullable Object bindingComponent) {
        // The cast holds only when the binding for that layout derives from this type; otherwise
        // it throws ClassCastException.
        return (ArticleSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_general_helper_card_view_setting_type_i, root, attachToRoot, bindingComponent);
    }
}
