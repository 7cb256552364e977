/*
 * Abstract data-binding base for a layout with one variable, a FragmentFAQViewModel held in
 * viewModel and assigned through setViewModel; it holds no view references.
 */
package app.databinding2;

import android.view.View;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentFaqBinding extends ViewDataBinding {
  public FragmentFAQViewModel viewModel;

  public FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(FragmentFAQViewModel viewModel);
}
