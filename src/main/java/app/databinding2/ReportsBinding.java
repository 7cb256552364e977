/*
 * Base binding for the reports layout. It exposes no views, only a nullable
 * FragmentReportsViewModel field and a setter that subclasses implement.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel;

public abstract class ReportsBinding extends ViewDataBinding {

  public ReportsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  @Nullable
  public FragmentReportsViewModel viewModel;

  public abstract void setViewModel(@Nullable FragmentReportsViewModel viewModel);
}
