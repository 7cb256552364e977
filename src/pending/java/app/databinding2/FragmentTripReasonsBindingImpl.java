package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel;

/**
 * Binds no expressions. m() only clears the pending flags.
 */
public class FragmentTripReasonsBindingImpl extends FragmentTripReasonsBinding {

    public static final c0.n_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final View emptyView;

    // bit 2: initial bind
    public long dirtyFlags = -1L;

    public FragmentTripReasonsBindingImpl(c0.e_2 component, View[] views) {
        // 1 covers objects[0], the root emptyView.
        this(component, views, c0.n_2.D(component, views, 1, sIncludes, sViewsWithIds));
    }

    public FragmentTripReasonsBindingImpl(c0.e_2 component, View[] views,
            Object[] objects) {
        super(component, views[0], 0
            );
        this.emptyView = (View) objects[0];
        this.emptyView.setTag(null);

        O(views);
        z();

    }

    @Override
    public boolean E(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void m() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags makes x() report no pending work.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean x() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FragmentTripReasonsViewModel viewModel) {
        // No dirty bit is set because m() never reads the view model.
        this.viewModel = viewModel;
    }

    @Override
    public void z() {
        synchronized (this) {
            // Bit 2 is the only bit in use. This replaces the -1 start value.
            dirtyFlags = 0x2L;
        }
        I();
    }

}
