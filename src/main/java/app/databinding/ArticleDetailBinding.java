/*
 * Base type for the detailed card binding. It keeps final references to 17 views (eight text
 * views, four ImageViews, four LinearLayout containers and a MaterialButtonToggleGroup) plus the
 * mArticle and author variables. inflate inflates layout
 * library_general_helper_card_view_setting_type_f and casts the resulting binding to this type.
 * The implementation fills these views from a SettingModel and hands the image views and the
 * toggle group to a SettingsListener.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.SettingModel;
import app.ui.library.SettingsListener;

public abstract class ArticleDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarTwo;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final LinearLayout countContainer;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView dateView;
    /**
     * Unlike the other card bindings, the article variable here is named mArticle. The
     * implementation reads it on every pass.
     */
    public SettingModel mArticle;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView handleView;
    @NonNull
    public final LinearLayout handleContainer;
    @NonNull
    public final LinearLayout nameContainer;
    @NonNull
    public final LinearLayout dateContainer;
    @NonNull
    public final TextView nameView;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Set through setAuthor, which setVariable calls for the listener id.
     */
    public SettingsListener author;

    public abstract void setAuthor(SettingsListener classic);

    /**
     * The parameter order differs from the field declaration order. The implementation passes its
     * casts in exactly this order, so both sides must change together.
     */
    public ArticleDetailBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   TextView titleView,
                                   TextView subtitleView,
                                   TextView descriptionView,
                                   TextView dateView,
                                   LinearLayout dateContainer,
                                   ImageView avatarView,
                                   TextView nameView,
                                   LinearLayout nameContainer,
                                   ImageView avatarTwo,
                                   TextView handleView,
                                   LinearLayout handleContainer,
                                   ImageView badgeView,
                                   TextView countView,
                                   LinearLayout countContainer,
                                   ImageView iconView,
                                   TextView labelView,
                                   MaterialButtonToggleGroup toggleAction) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.dateView = dateView;
        this.dateContainer = dateContainer;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.nameContainer = nameContainer;
        this.avatarTwo = avatarTwo;
        this.handleView = handleView;
        this.handleContainer = handleContainer;
        this.badgeView = badgeView;
        this.countView = countView;
        this.countContainer = countContainer;
        this.iconView = iconView;
        this.labelView = labelView;
        // The toggleAction parameter is stored as toggleGroup.
        this.toggleGroup = toggleAction;
    }

    public abstract void setArticle(SettingModel item);

    @NonNull
    public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot,
                                               @Nullable Object bindingComponent) {
        // The cast holds only when the binding for that layout derives from this type; otherwise
        // it throws ClassCastException.
        return (ArticleDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_general_helper_card_view_setting_type_f, root, attachToRoot, bindingComponent);
    }
}
