/*
 * Abstract binding holder for an address search layout, exposing its root, toolbar, search view,
 * progress bar, overlay, message text and results list as final fields. The search view model is
 * its only variable, and the concrete binding uses it to give searchView its query listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import za.co.brivevo.zalralor.viewmodels.ZalraLorSearchAddressViewModel;

public abstract class SearchAddressBinding extends ViewDataBinding {
    public ZalraLorSearchAddressViewModel viewModel;
    public final TextView message;
    public final ConstraintLayout rootLayout;
    public final View overlay;
    public final ProgressBar progress;
    public final RecyclerView list;
    public final SearchView searchView;
    public final Toolbar toolbar;

    public SearchAddressBinding(Object obj, View view, int localFieldCount, TextView textView,
            ConstraintLayout constraintLayout, View view2, ProgressBar progressBar,
            RecyclerView recyclerView, SearchView searchView, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.message = textView;
        this.rootLayout = constraintLayout;
        this.overlay = view2;
        this.progress = progressBar;
        this.list = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    /**
     * Setting the view model marks it as changed and schedules a rebind that reconnects the query
     * listener.
     */
    public abstract void setViewModel(ZalraLorSearchAddressViewModel zalraLorSearchAddressViewModel);
}
