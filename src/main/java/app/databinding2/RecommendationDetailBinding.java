/*
 * Exposes the views of the fragment_recommendation_detail layout: two buttons, a scroll view,
 * three sections, and heading and description text. It also holds the recommendation and view
 * model bound to those views. A concrete subclass supplies both setters. The static inflate
 * methods create the layout without a parent and return it cast to this type, and getViewModel
 * reads back the stored view model.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import za.co.elrebex.triplogbookandroid.models.Recommendation;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationDetailViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class RecommendationDetailBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final MaterialButton backButton;

  public final ScrollView scrollView;

  public final ConstraintLayout firstSectionLayout;

  public final TextView firstItemTextView;

  public final ImageView firstItemImageView;

  public final LinearLayoutCompat firstSection;

  public final ConstraintLayout secondSectionLayout;

  public final TextView secondItemTextView;

  public final ImageView secondItemImageView;

  public final LinearLayoutCompat secondSection;

  public final LinearLayoutCompat thirdSection;

  public final TextView headingTextView;

  public final TextView descriptionTextView;

  /**
   * Public and starts null. setRecommendation is left to a subclass, and nothing in this class
   * reads the field.
   */
  public Recommendation mRecommendation;

  /**
   * Returned by getViewModel, so it reads null until something assigns it.
   */
  public FragmentRecommendationDetailViewModel mViewModel;

  /**
   * Arguments are positional, and some change name when stored: primaryButton becomes
   * actionButton, secondaryButton becomes backButton, descriptionView becomes headingTextView and
   * detailView becomes descriptionTextView. Callers must pass views in exactly this order.
   */
  public RecommendationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, ScrollView scrollView,
      ConstraintLayout firstSectionLayout, TextView firstHeading, ImageView firstImage,
      LinearLayoutCompat firstSection, ConstraintLayout secondSectionLayout,
      TextView secondHeading, ImageView secondImage, LinearLayoutCompat secondSection,
      LinearLayoutCompat thirdSection, TextView descriptionView, TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = primaryButton;
    this.backButton = secondaryButton;
    this.scrollView = scrollView;
    this.firstSectionLayout = firstSectionLayout;
    this.firstItemTextView = firstHeading;
    this.firstItemImageView = firstImage;
    this.firstSection = firstSection;
    this.secondSectionLayout = secondSectionLayout;
    this.secondItemTextView = secondHeading;
    this.secondItemImageView = secondImage;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.headingTextView = descriptionView;
    this.descriptionTextView = detailView;
  }

  public abstract void setRecommendation(Recommendation recommendation);

  public abstract void setViewModel(FragmentRecommendationDetailViewModel viewModel);

  public static RecommendationDetailBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null binding component to the two-argument overload.
    return inflate(inflater, null);
  }

  public static RecommendationDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null and attachToRoot is false, so the inflated view has no parent and the
    // caller must add getRoot() to its own container.
    return (RecommendationDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recommendation_detail, null, false, component);
  }

  // The view model under the name the fragment reads, as one property with setViewModel.
  public FragmentRecommendationDetailViewModel getViewModel() {
    return mViewModel;
  }
}
