/*
 * Declares the view holder for card_view_recommendation_intro, with one description TextView and
 * two bindable variables, a Recommendation and a view model. inflate creates it through
 * ViewDataBinding.inflateInternal, and FragmentRecommendationBindingImpl implements the two
 * setters.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.models.Recommendation;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;
import za.co.elrebex.triplogbookandroid.R;

  public abstract class FragmentRecommendationBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;
    @Bindable
  public Recommendation mRecommendation;
    @Bindable
  public FragmentRecommendationViewModel mViewModel;
  /**
   * _localFieldCount is passed through to ViewDataBinding, and descriptionText is stored as given.
   */
  public FragmentRecommendationBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , TextView descriptionText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
  }
  public abstract void setRecommendation(Recommendation recommendation);

  public abstract void setViewModel(FragmentRecommendationViewModel viewModel);

  @NonNull
  public static FragmentRecommendationBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
  }
  /**
   * root serves as the parent, and the view is added to it only when attachToRoot is true. The
   * cast throws ClassCastException if the layout's binding is of another class.
   */
  @NonNull
  public static FragmentRecommendationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (FragmentRecommendationBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_recommendation_intro, root, attachToRoot, component);
  }
}
