/*
 * Abstract data binding for the route-attributes screen. It holds the add FloatingActionButton,
 * the ConstraintLayout container and a FragmentRouteAttributesViewModel; the concrete subclass
 * supplies the views and implements setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesViewModel;

public abstract class FragmentRouteAttributesBinding extends ViewDataBinding {
  public final FloatingActionButton addButton;

  public final ConstraintLayout container;

  /**
   * Null until setViewModel runs; FragmentRouteAttributesBindingImpl reads it on every binding
   * pass.
   */
  public FragmentRouteAttributesViewModel viewModel;

  public FragmentRouteAttributesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addButton, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.container = container;
  }

  public abstract void setViewModel(FragmentRouteAttributesViewModel viewModel);
}
