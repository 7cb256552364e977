/*
 * Abstract binding base for the places screen. It holds an add button, a content frame, two
 * constraint layouts and a view model reference, and declares an abstract view model setter. The
 * two getters return contentFrame and contentLayout under other names, so both names give the same
 * view objects.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel;

public abstract class FragmentPlacesBinding extends ViewDataBinding {
    public final FloatingActionButton addButton;

    public final FrameLayout contentFrame;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout listLayout;

    public FragmentPlacesViewModel viewModel;

    /**
     * The argument order must match the subclass's super call, which passes objects[2],
     * objects[3], objects[0] and objects[1].
     */
    public FragmentPlacesBinding(Object obj, View root, int i, FloatingActionButton addButton, FrameLayout contentFrame, ConstraintLayout contentLayout, ConstraintLayout listLayout) {
        super(obj, root, i);
        this.addButton = addButton;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
    }

    public abstract void setViewModel(FragmentPlacesViewModel fragmentPlacesViewModel);

    // The views under the names the fragment reads.
    public FrameLayout getLayoutPlacesMapView() {
        return contentFrame;
    }

    public ConstraintLayout getLayoutPlacesMapViewConstraintLayoutParent() {
        return contentLayout;
    }
}
