package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQWebViewModel;

/**
 * FAQ web binding. The progress bar and web view are not driven by expressions, so m only clears
 * the dirty flags and setViewModel only stores.
 */
public class FaqWebBinding extends FaqWebBaseBinding  {

    public static final c0.n_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three slots: 0 is the root rootLayout, 1 the web view and 2 the progress bar. The
        // constructor passes them to the base in its own order, progressBar before webView.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public FaqWebBinding(@NonNull c0.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, c0.n_2.C(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FaqWebBinding(c0.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (WebView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        N(root);
        z();
    }
    @Override
    public void m() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean x() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void z() {
        synchronized(this) {
            // The 0x2 full-rebind bit is the only flag ever set, and m clears it without touching
            // any view.
            mDirtyFlags = 0x2L;
        }
        I();
    }

    @Override
    public boolean E(int variableId, @Nullable Object variable, int fieldId) {
        return false ;
    }
    @Override
    public void setViewModel(@Nullable FragmentFAQWebViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    // dirty flags: 0x2L full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
