/*
 * Holds the coordinator, scroll view and floating button of the add/edit scroll layout, plus the
 * view model a subclass binds, and inflates that layout into a concrete binding. Subclasses supply
 * setViewModel and do the view updates; callers inflate, set the view model, then reach the views
 * through the public fields or the scroll view getter.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import base.AddEditViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class CoordinatorScrollBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fab;

  public final ScrollView scrollView;

  public AddEditViewModel mViewModel;

  public CoordinatorScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, ScrollView scrollView, FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.fab = fab;
  }

  public abstract void setViewModel(AddEditViewModel viewModel);

  public static CoordinatorScrollBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static CoordinatorScrollBinding inflate(LayoutInflater inflater,
      Object component) {
    // The layout is inflated with no parent and attachToRoot false, so the caller must add
    // getRoot() to its own container.
    return (CoordinatorScrollBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_boilerplate_with_add_edit, null, false, component);
  }

  // The scroll view under the name the fragment reads.
  public ScrollView getLayoutMTheAddEditScrollView() {
    return scrollView;
  }
}
