package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAutoLoggingErrorViewModel;

/**
 * Binding of fragment_auto_logging_errors. The layout binds no expressions, so executeBindings() only clears the
 * pending flags; the view model is kept for the fragment.
 */
public class AutoLoggingErrorBinding2 extends AutoLoggingErrorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final View rootView;

    // bit 1: initial bind
    public long dirtyFlags = -1L;

    public AutoLoggingErrorBinding2(DataBindingComponent component, View[] views) {
        // 1 covers objects[0], the root view.
        this(component, views, ViewDataBinding.mapBindings(component, views, 1, sIncludes, sViewsWithIds));
    }

    public AutoLoggingErrorBinding2(DataBindingComponent component, View[] views, Object[] objects) {
        super(component, views[0], 0);
        this.rootView = (View) objects[0];
        this.rootView.setTag(null);

        setRootTag(views);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has an id, so none is set here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FragmentAutoLoggingErrorViewModel viewModel) {
        // No dirty bit is set because executeBindings() never reads the view model.
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
