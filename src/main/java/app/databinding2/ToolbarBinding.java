package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Base type for the toolbar layout. It binds a view that is already inflated instead of inflating
 * a new one.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Assigned through the abstract setViewModel below, and may be null.
     */
    public androidx.lifecycle.LiveData mViewModel;
    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , AppCompatTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable androidx.lifecycle.LiveData viewModel);

    /**
     * The toolbar under the name the navigation activity reads.
     */
    @NonNull
    public Toolbar getLayoutMTheToolbar() {
        return toolbar;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull View view) {
        // Runs DataBindingUtil.getDefaultComponent first, then binds the given view with no binding
        // component.
        DataBindingUtil.getDefaultComponent();    return inflate(view, null);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind must return a ToolbarBinding for R.layout.custom_toolbar_general. Any other type fails
        // here with ClassCastException.
        ToolbarBinding ret = (ToolbarBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.custom_toolbar_general);
        return ret;
    }

    // The title LiveData, read with setViewModel as one property.
    public androidx.lifecycle.LiveData getViewModel() {
        return mViewModel;
    }
}
