/*
 * Abstract data-binding base for the auth screen. It inflates R.layout.fragment_auth and keeps the
 * screen's buttons, scroll view, dividers, logo and texts as final fields, set once in the
 * constructor. The view model arrives through the abstract setViewModel that a subclass
 * implements. The three getters at the end hand out the scroll view and the two dividers under the
 * names the fragment uses.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class AbstractAuthBinding extends ViewDataBinding {
  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  public static AbstractAuthBinding inflate(LayoutInflater inflater) {
    // the default component is looked up, but no component is passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static AbstractAuthBinding inflate(LayoutInflater inflater, Object component) {
    // The cast throws ClassCastException if the binding created for fragment_auth does not extend
    // this class. With no parent and attachToRoot false, the root is left unattached.
    return (AbstractAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth, null, false, component);
  }

  public AbstractAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton loginButton, MaterialButton registerButton, ScrollView scrollView,
      LinearLayout contentLayout, View topDivider, View bottomDivider,
      AppCompatImageView logoImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Not final and not set by the constructor, so it stays null until something assigns it.
   */
  public FragmentAuthViewModel viewModel;

  public final MaterialButton loginButton;

  public final MaterialButton registerButton;

  public final ScrollView scrollView;

  public final LinearLayout contentLayout;

  public final View topDivider;

  public final View bottomDivider;

  public final AppCompatImageView logoImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public abstract void setViewModel(FragmentAuthViewModel viewModel);

  // The views under the names the fragment reads.
  public ScrollView getLayoutFeatureScrollview() {
    return scrollView;
  }

  public View getLayoutFeaturesGradientTop() {
    return topDivider;
  }

  public View getLayoutFeaturesGradientBottom() {
    return bottomDivider;
  }
}
