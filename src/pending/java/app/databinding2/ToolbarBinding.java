package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import binding.BindingBase;
import binding.BindingInflater;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Base type for the toolbar layout. It binds a view that is already inflated instead of inflating
 * a new one.
 */
public abstract class ToolbarBinding extends BindingBase {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Assigned through the abstract setViewModel below, and may be null.
     */
    public androidx.lifecycle.l_2 mViewModel;
    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , AppCompatTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable androidx.lifecycle.l_2 viewModel);

    @NonNull
    public static ToolbarBinding inflate(@NonNull View view) {
        // Runs BindingInflater.initialize first, then binds the given view with no binding
        // component.
        BindingInflater.initialize();    return inflate(view, null);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull View view, @Nullable Object bindingComponent) {
        // BindingBase.bind must return a ToolbarBinding for R.layout.toolbar. Any other type fails
        // here with ClassCastException.
        ToolbarBinding ret = (ToolbarBinding) BindingBase.bind(bindingComponent, view, R.layout.toolbar);
        return ret;
    }
}
