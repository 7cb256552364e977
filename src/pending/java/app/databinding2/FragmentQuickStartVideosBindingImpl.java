package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;

/**
 * Binding with no observables and no bound values. Its root is roots[0] of a multi-root layout.
 */
public class FragmentQuickStartVideosBindingImpl extends FragmentQuickStartVideosBinding {

    public static final c0.n_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public final View mboundView0;

    public long mDirtyFlags = -1L;

    public FragmentQuickStartVideosBindingImpl(c0.e_2 bindingComponent, View[] roots) {
        this(bindingComponent, roots, D(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }

    public FragmentQuickStartVideosBindingImpl(c0.e_2 bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
                , 0
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        O(roots);
        z();
    }

    @Override
    public boolean x() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void z() {
        synchronized (this) {
            // 0x2 is the only bit ever set, and m() clears it without binding anything.
            mDirtyFlags = 0x2L;
        }
        I();
    }

    @Override
    public boolean E(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count given to super is 0.
        return false;
    }

    @Override
    public void setViewModel(FragmentQuickStartVideosViewModel viewModel) {
        // Only stores the reference. No dirty bit is set, so no rebinding follows.
        this.viewModel = viewModel;
    }

    // Nothing is bound; only the dirty flags are cleared
    @Override
    public void m() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
