/*
 * Base type for the compact card binding. It holds final references to two icons, the root
 * ConstraintLayout and four text views, plus the article and actions variables that the
 * implementation reads. Callers get an instance through inflate, which inflates layout
 * library_general_helper_card_view_setting_type_g and casts the binding produced for it to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.ItemActionListener;
import app.ui.library.SettingModel;

public abstract class ArticleCompactBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    /**
     * Set through setArticle. The implementation reads it both when binding the texts and when an
     * icon is tapped.
     */
    public SettingModel article;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final TextView captionView;
    /**
     * Receives icon taps through the implementation. While it is null, taps are dropped.
     */
    public ItemActionListener actions;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView trailingIcon;

    /**
     * The ImageView and TextView parameters are matched by position. The implementation passes its
     * casts in exactly this order.
     */
    public ArticleCompactBinding(Object bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    ImageView leadingIcon,
                                    ImageView trailingIcon,
                                    ConstraintLayout rootLayout,
                                    TextView titleView,
                                    TextView subtitleView,
                                    TextView captionView,
                                    TextView footerView) {
        // localFieldCount is the number of observable fields the binding tracks; the
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    public abstract void setArticle(SettingModel article);

    public abstract void setCardActions(ItemActionListener cardActions);

    public static ArticleCompactBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ArticleCompactBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object bindingComponent) {
        // The cast holds only when the binding for that layout derives from this type; otherwise
        // it throws ClassCastException.
        return (ArticleCompactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_general_helper_card_view_setting_type_g, root, attachToRoot, bindingComponent);
    }
}
