/*
 * Holds the views and variables shared by the divider row's binding and inflates that row's
 * layout. The two text views are fixed at construction, while the article and listener fields are
 * written by the subclass setters; the shown subclass rebinds only when the article changes. Both
 * inflate overloads end in inflateInternal, which inflates
 * library_general_helper_card_view_setting_type_b and returns the binding created for it.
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
import app.ui.library.ItemActionListener;
import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.SettingModel;

/**
 * Abstract base for the divider row: a heading and a description, plus the article and the
 * the listener.
 */
public abstract class DividerBinding extends ViewDataBinding {
    @NonNull
    public final TextView settingDescription;
    @NonNull
    public final TextView settingTitle;
    public SettingModel article;
    public ItemActionListener listener;

    /**
     * The parameter order must match the casts in the subclass constructor.
     */
    public DividerBinding(Object bindingComponent,
                    View root,
                    int localFieldCount,
                    TextView settingDescription,
                    TextView settingTitle) {
        // localFieldCount is the number of observable fields the subclass tracks; the shown
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.settingDescription = settingDescription;
        this.settingTitle = settingTitle;
    }

    public abstract void setArticle(SettingModel article);

    public abstract void setListener(ItemActionListener listener);

    public static DividerBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup root,
                                boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static DividerBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup root,
                                boolean attachToRoot,
                                @Nullable Object bindingComponent) {
        // The cast succeeds only if the binding created for this layout extends DividerBinding;
        // otherwise it throws ClassCastException.
        return (DividerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_general_helper_card_view_setting_type_b, root, attachToRoot, bindingComponent);
    }
}
