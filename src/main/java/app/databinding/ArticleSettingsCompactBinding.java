/*
 * Same fields as the settings card binding: a root ConstraintLayout, three text views, a
 * SwitchCompat, and the article and settingsActions variables. Its inflate instead inflates layout
 * library_general_helper_card_view_setting_type_i_critical and casts to this type. The two types
 * share no supertype but ViewDataBinding, so code handling both has to treat them separately.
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

public abstract class ArticleSettingsCompactBinding extends ViewDataBinding {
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
     * Holds the article that a subclass's setArticle receives.
     */
    public SettingModel article;

    /**
     * Holds the listener given to setSettingsActions, which is meant to receive switch changes.
     */
    public ToggleListener settingsActions;

    public abstract void setSettingsActions(ToggleListener settings);

    /**
     * The view parameters are matched by position, so an implementation must pass its casts in
     * this order.
     */
    public ArticleSettingsCompactBinding(Object bindingComponent,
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

    public static ArticleSettingsCompactBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ArticleSettingsCompactBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot,
                                                        @Nullable Object bindingComponent) {
        // The cast holds only when the binding for that layout derives from this type; otherwise
        // it throws ClassCastException.
        return (ArticleSettingsCompactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_general_helper_card_view_setting_type_i_critical, root, attachToRoot, bindingComponent);
    }
}
