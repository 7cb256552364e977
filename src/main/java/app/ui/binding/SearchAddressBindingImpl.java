/*
 * Concrete binding for the address search layout, whose only bound behaviour is giving searchView
 * the view model's query listener. mapBindings fills seven slots: the root at 0, the search view
 * at 1 and the five id-mapped views at 2 to 6. Bit 1 of dirtyFlags records a view model change and
 * bit 2 a full rebind. executeBindings snapshots and clears them under the lock, then rebinds the
 * listener when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import za.co.elrebex.triplogbookandroid.R;
import app.binding2.NumericConstants;
import app.binding2.WidgetBindingsKt;
import za.co.brivevo.zalralor.viewmodels.ZalraLorSearchAddressViewModel;

public class SearchAddressBindingImpl extends SearchAddressBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    public long dirtyFlags;

    static {
        INCLUDES = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_BY_ID = sparseIntArray;
        // Slot 1, the search view, has no id entry here; the constructor clears its tag after
        // mapping.
        sparseIntArray.put(R.id.searchAddressOverlay, 2);
        sparseIntArray.put(R.id.searchAddressToolbar, 3);
        sparseIntArray.put(R.id.searchAddressProgress, 4);
        sparseIntArray.put(R.id.searchAddressMessage, 5);
        sparseIntArray.put(R.id.searchAddressRecycler, 6);
    }

    public SearchAddressBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, INCLUDES, VIEWS_BY_ID));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id, FIRST_VALUE included, returns false.
        if (NumericConstants.SECOND_VALUE == variableId) {
            setViewModel((ZalraLorSearchAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ZalraLorSearchAddressViewModel zalraLorSearchAddressViewModel) {
        this.viewModel = zalraLorSearchAddressViewModel;
        synchronized (this) {
            // Bit 1 marks the view model, and the field is written first so the next pass reads
            // the new value.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(NumericConstants.SECOND_VALUE);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ZalraLorSearchAddressViewModel zalraLorSearchAddressViewModel = this.viewModel;
        SearchView.OnQueryTextListener queryListener = null;
        // With no view model the listener stays null and null is still passed on, as with dirty =
        // 2 after invalidateAll when no view model has been set.
        if ((dirty & 3) != 0 && zalraLorSearchAddressViewModel != null) {
            queryListener = zalraLorSearchAddressViewModel.getQueryListener();
        }
        if ((dirty & 3) != 0) {
            WidgetBindingsKt.bindQueryListener(this.searchView, queryListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces the listener binding on the next pass, since 2 & 3 is non-zero.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    public SearchAddressBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[5], (ConstraintLayout) objArr[0],
                (View) objArr[2], (ProgressBar) objArr[4], (RecyclerView) objArr[6],
                (SearchView) objArr[1], (Toolbar) objArr[3]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);

        this.searchView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
