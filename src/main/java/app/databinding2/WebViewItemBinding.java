/*
 * Binds the web page layout by mapping its root ConstraintLayout and its WebView, and does no data
 * binding beyond that. setModel only stores the model, setVariable accepts no id, and
 * executeBindings just clears the dirty flags, so no view is ever updated from the model. After
 * construction, invalidateAll leaves bit 0x2 set, so hasPendingBindings returns true until the
 * first executeBindings runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import webview.WebViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class WebViewItemBinding extends FragmentWebViewBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts R.id.webView in slot 1 of the two-slot array; slot 0 is the root container.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webView, 1);
    }

    public final ConstraintLayout rootContainer;

    public long dirtyFlags = -1L;

    public WebViewItemBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    public WebViewItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0, (WebView) _bindings[1]);
        rootContainer = ((ConstraintLayout) _bindings[0]);
        rootContainer.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any nonzero value, including the initial -1 and the 0x2 set by
            // invalidateAll. Reading under the lock matches the writes in invalidateAll and
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has an id, so none is set here.
        return false;
    }

    @Override
    public void setModel(WebViewModel model) {
        // Only the field is stored. Nothing is marked dirty and nothing is notified, and executeBindings() does
        // not read mModel.
        this.mModel = model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
