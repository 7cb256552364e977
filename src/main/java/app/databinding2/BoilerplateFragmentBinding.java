/*
 * Gives typed access to the views of the fragment_boilerplate_with_recycler_view layout and to the
 * view model bound to it. The static inflate methods build that layout through the base class and
 * cast the result to this type, and a concrete subclass supplies setViewModel. The constructor
 * stores each view once in a final field. The two getters hand back the coordinator and list views
 * under the names the fragment code reads.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView;

public abstract class BoilerplateFragmentBinding extends ViewDataBinding {

    public final FloatingActionButton addFab;

    public final FloatingActionButton secondaryFab;

    public final AppCompatTextView titleText;

    public final ConstraintLayout contentLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final BoilerplateBinding emptyStateInclude;

    public final RecyclerView recyclerView;

    public final FrameLayout frameLayout;

    public final ImageView imageView;

    public final RelativeLayout relativeLayout;

    public final ConstraintLayout containerLayout;

    public final ConstraintLayout bottomLayout;

    /**
     * Not final and never assigned in this class; the abstract setViewModel leaves to the subclass
     * how the value is stored and when a rebind happens.
     */
    public BoilerplateViewModelWithRecyclerView viewModel;

    public BoilerplateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addFab
        , FloatingActionButton secondaryFab
        , AppCompatTextView titleText
        , ConstraintLayout contentLayout
        , CoordinatorLayout coordinatorLayout
        , BoilerplateBinding emptyStateInclude
        , RecyclerView recyclerView
        , FrameLayout frameLayout
        , ImageView imageView
        , RelativeLayout relativeLayout
        , ConstraintLayout containerLayout
        , ConstraintLayout bottomLayout
    ) {
        // Takes views the subclass has already located, so nothing is looked up here;
        // _localFieldCount sizes the set of observed fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addFab = addFab;
        this.secondaryFab = secondaryFab;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyStateInclude = emptyStateInclude;
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.containerLayout = containerLayout;
        this.bottomLayout = bottomLayout;
    }

    public abstract void setViewModel(BoilerplateViewModelWithRecyclerView viewModel);

    public static BoilerplateFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static BoilerplateFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToParent false, so the root of the returned binding is
        // not added to any view group and the caller must place it.
        return (BoilerplateFragmentBinding) inflateInternal(inflater, R.layout.fragment_boilerplate_with_recycler_view, null, false, component);
    }

    // The views under the names the fragment reads.
    public CoordinatorLayout getLayoutMTheMainCoordinatorLayout() {
        return coordinatorLayout;
    }

    public RecyclerView getLayoutMTheRecyclerView() {
        return recyclerView;
    }
}
