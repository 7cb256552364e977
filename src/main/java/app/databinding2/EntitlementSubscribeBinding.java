/*
 * Declares the data-binding base for the subscribe screen. It keeps one final reference to each
 * view it is handed and the current view model, and leaves setViewModel to a subclass that binds
 * view-model values onto these views. Two getters expose the button stack and the pager under
 * other names.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.databinding.AbstractLayoutBinding;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel;

public abstract class EntitlementSubscribeBinding extends ViewDataBinding {

  /**
   * Stores each view in the field of the same name. The component, root and count go to
   * ViewDataBinding, where _localFieldCount is the number of observed fields the subclass tracks.
   */
  public EntitlementSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, ImageView iconImage, Button primaryButton, Button secondaryButton,
      AbstractLayoutBinding dividerLayout, TextView subtitleText, LinearLayoutCompat contentLayout,
      ProgressBar progressBar, View dividerView, TextView statusText, ConstraintLayout rootLayout,
      Button subscribeButton, LinearLayoutCompat buttonLayout, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.dividerLayout = dividerLayout;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.dividerView = dividerView;
    this.statusText = statusText;
    this.rootLayout = rootLayout;
    this.subscribeButton = subscribeButton;
    this.buttonLayout = buttonLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public final TextView headerText;

  public final ImageView iconImage;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final AbstractLayoutBinding dividerLayout;

  public final TextView subtitleText;

  public final LinearLayoutCompat contentLayout;

  public final ProgressBar progressBar;

  public final View dividerView;

  public final TextView statusText;

  public final ConstraintLayout rootLayout;

  public final Button subscribeButton;

  public final LinearLayoutCompat buttonLayout;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Holds the model last passed to setViewModel and stays null until then, so readers must check
   * it.
   */
  @Nullable
  public FragmentEntitlementSubscribeViewModel viewModel;

  /**
   * Implemented to store the model and schedule a rebind; a null model is accepted.
   */
  public abstract void setViewModel(@Nullable FragmentEntitlementSubscribeViewModel viewModel);

  // The views under the names the fragment reads.
  public LinearLayoutCompat getLayoutPurchaseOptionsStack() {
    return buttonLayout;
  }

  public ViewPager2 getLayoutValuePropositionParentView() {
    return viewPager;
  }
}
