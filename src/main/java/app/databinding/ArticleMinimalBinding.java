/*
 * Base type for the minimal card binding. It has no view fields, only the article variable, and
 * declares setters for an article and a Thumbnail. inflate inflates layout
 * library_general_helper_card_view_setting_type_h and casts the resulting binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import app.ui.library.SettingModel;
import app.ui.library.Thumbnail;

public abstract class ArticleMinimalBinding extends ViewDataBinding {
    /**
     * Holds the last value passed to setArticle.
     */
    public SettingModel article;

    public ArticleMinimalBinding(Object bindingComponent,
                                    View root,
                                    int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setArticle(SettingModel article);

    public abstract void setThumbnail(Thumbnail thumbnail);

    public static ArticleMinimalBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ArticleMinimalBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable Object bindingComponent) {
        // The cast holds only when the binding for that layout derives from this type; otherwise
        // it throws ClassCastException.
        return (ArticleMinimalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.library_general_helper_card_view_setting_type_h, root, attachToRoot, bindingComponent);
    }
}
