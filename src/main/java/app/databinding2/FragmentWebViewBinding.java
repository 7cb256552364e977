/*
 * Holds the WebView and a model for a web page layout, and inflates fragment_general_web without a
 * parent. setModel is left to subclasses, and getModel returns whatever they stored in mModel,
 * which is null until then.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import webview.WebViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentWebViewBinding extends ViewDataBinding {
    public final WebView webView;

    public WebViewModel mModel;

    public FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setModel(WebViewModel model);

    public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater,
            Object component) {
        // With no parent and attachToRoot false, the inflated root comes back detached, and the
        // caller must add it to a view hierarchy itself.
        return ((FragmentWebViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_general_web, null, false, component));
    }

    // The model, read with setModel as one property.
    public WebViewModel getModel() {
        return mModel;
    }
}
