/*
 * Abstract base holding the FAQ web layout's progress bar and web view, plus the view model
 * reference that subclasses fill through setViewModel. The static inflate overloads build a
 * subclass instance through ViewDataBinding.inflateInternal with no parent and no attachment, and
 * cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQWebViewModel;

public abstract class FaqWebBaseBinding extends ViewDataBinding {

    /**
     * Written by the subclass setViewModel and returned by getViewModel; it is null until set.
     */
    public FragmentFAQWebViewModel mViewModel;
    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    public FaqWebBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , ProgressBar progressBar
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable FragmentFAQWebViewModel ViewModel);

    @NonNull
    public static FaqWebBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Only the one-argument overload runs DataBindingUtil.getDefaultComponent().
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    public static FaqWebBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the inflated binding is not a FaqWebBaseBinding.
        return (FaqWebBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_faq_web, null, false, bindingComponent);
    }

    // The view model, read with setViewModel as one property.
    public FragmentFAQWebViewModel getViewModel() {
        return mViewModel;
    }
}
