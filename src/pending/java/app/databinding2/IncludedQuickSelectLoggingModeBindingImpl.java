package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

/**
 * No bound expressions: the flags only track whether a pass is pending, and m() just clears them.
 */
public class IncludedQuickSelectLoggingModeBindingImpl extends IncludedQuickSelectLoggingModeBinding  {

    public static final c0.n_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View contentView;
    public long mDirtyFlags = -1L;

    public IncludedQuickSelectLoggingModeBindingImpl(c0.e_2 bindingComponent, View[] roots) {
        // Size 1 covers slot 0. roots[0] is taken as the binding's root.
        this(bindingComponent, roots, c0.n_2.D(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    public IncludedQuickSelectLoggingModeBindingImpl(c0.e_2 bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
, 0
            );
        this.contentView = (View) bindings[0];
        this.contentView.setTag(null);
        O(roots);
        z();
    }

    @Override
    public void z() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        I();
    }

    @Override
    public boolean x() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FragmentQuickSelectLoggingModeViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set, since no expression reads it.
        this.viewModel = ViewModel;
    }
    @Override
    public boolean E(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void m() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
