/*
 * Abstract base for bindings of a layout with a container, a progress bar and an empty-state text,
 * all fixed at construction, plus a view model that a subclass shows. The subclass supplies
 * setViewModel, which stores the model and schedules a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView;

public abstract class BoilerplateBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final ProgressBar progress;
    public final AppCompatTextView emptyText;

    /**
     * Null until a subclass's setViewModel stores a model, since the field has no initializer.
     */
    public BoilerplateViewModelWithRecyclerView viewModel;

    public BoilerplateBinding(final Object _bindingComponent, View _root, final int localFieldCount
        , RelativeLayout container
        , ProgressBar progress
        , AppCompatTextView emptyText
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.container = container;
        this.progress = progress;
        this.emptyText = emptyText;
    }
    public abstract void setViewModel(BoilerplateViewModelWithRecyclerView ViewModel);
}
