/*
 * Abstract data binding for the card_view_recommendation layout, holding its ImageView and
 * TextView plus a Recommendation item and a FragmentRecommendationViewModel that subclasses set
 * through setItem and setViewModel. Both inflate overloads end in ViewDataBinding.inflateInternal
 * and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.Recommendation;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

public abstract class RecommendationItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView textView;

  /**
   * Both variables stay null until their setters run.
   */
  public Recommendation mItem;

  public FragmentRecommendationViewModel mViewModel;

  public RecommendationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setItem(Recommendation item);

  public abstract void setViewModel(FragmentRecommendationViewModel viewModel);

  public static RecommendationItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component's value is not kept; null is passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static RecommendationItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The caller's root and attachToRoot go straight to inflateInternal.
    return (RecommendationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_recommendation, root, attachToRoot, component);
  }
}
