/*
 * Abstract data binding for the fragment_faq_detail layout, holding its content
 * LinearLayoutCompat, its ScrollView and a FragmentFAQDetailViewModel set through setViewModel.
 * Both inflate overloads end in ViewDataBinding.inflateInternal, whose result is cast to this
 * type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQDetailViewModel;

public abstract class FragmentFaqDetailBinding extends ViewDataBinding {
  public final LinearLayoutCompat contentLayout;

  public final ScrollView scrollView;

  public FragmentFAQDetailViewModel viewModel;

  public FragmentFaqDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat contentLayout, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(FragmentFAQDetailViewModel viewModel);

  public static FragmentFaqDetailBinding inflate(LayoutInflater inflater) {
    // The default component's value is not kept; null is passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static FragmentFaqDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // There is no parent and no attaching, so the caller must place the returned root in a
    // hierarchy.
    return (FragmentFaqDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_faq_detail, null, false, component);
  }
}
