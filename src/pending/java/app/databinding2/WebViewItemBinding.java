package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import webview.WebViewModel;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Concrete binding for the web view layout. Bit 0x2 is the only flag it ever sets.
 */
public class WebViewItemBinding extends FragmentWebViewBinding  {
    public static final c0.n_2.i_2 sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The WebView is found by id at index 1. Index 0 is the root, which is why the binding
        // array size is 2.
        sViewsWithIds.put(R.id.webView, 1);
    }

    public final ConstraintLayout rootContainer;

    public long dirtyFlags = -1L;

    public WebViewItemBinding(c0.e_2 _bindingComponent, View _root) {
        this(_bindingComponent, _root, c0.n_2.C(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    public WebViewItemBinding(c0.e_2 _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0, (WebView) _bindings[1]);
        rootContainer = ((ConstraintLayout) _bindings[0]);
        rootContainer.setTag(null);
        N(_root);
        z();
    }

    @Override
    public void z() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        I();
    }

    @Override
    public boolean x() {
        synchronized (this) {
            // Returning inside the lock still releases it, so the read stays consistent with the
            // other synchronized blocks.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setModel(WebViewModel model) {
        // Only the field is stored. Nothing is marked dirty and nothing is notified, and m() does
        // not read mModel.
        this.mModel = model;
    }

    @Override
    public boolean E(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void m() {
        // The pass only clears the flags and touches no view.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
