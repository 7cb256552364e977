/*
 * Declares the view holder for fragment_force_subscription_decision: two MaterialButtons, title
 * and message texts, an icon, the root ConstraintLayout, and one bindable view model. Both inflate
 * methods inflate without a parent and without attaching, so the caller places the returned root
 * itself. The concrete subclass implements setViewModel, and getViewModel returns whatever it last
 * stored.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentForceSubscriptionDecisionViewModel;
import za.co.elrebex.triplogbookandroid.R;

  public abstract class FragmentForceSubscriptionDecisionBinding extends ViewDataBinding {

      @NonNull
      public final MaterialButton primaryButton;
      @NonNull
      public final MaterialButton secondaryButton;
      @NonNull
      public final TextView titleText;
      @NonNull
      public final AppCompatImageView iconImage;
      @NonNull
      public final TextView messageText;
      @NonNull
      public final ConstraintLayout rootLayout;
    @Bindable
      public FragmentForceSubscriptionDecisionViewModel mViewModel;
    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
     * no fields.
     */
    public FragmentForceSubscriptionDecisionBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull MaterialButton primaryButton,
        @NonNull MaterialButton secondaryButton, @NonNull TextView titleText,
        @NonNull AppCompatImageView iconImage, @NonNull TextView messageText,
        @NonNull ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
    }
    public abstract void setViewModel(@Nullable FragmentForceSubscriptionDecisionViewModel viewModel);
      /**
       * Delegates with a null component.
       */
      @NonNull
    public static FragmentForceSubscriptionDecisionBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
      @NonNull
    public static FragmentForceSubscriptionDecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // With a null parent, the root element's layout_ attributes are not turned into
        // LayoutParams at inflate time; the caller must attach the returned view.
        return (FragmentForceSubscriptionDecisionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_force_subscription_decision, null, false, component);
    }

      // The view model, read with setViewModel as one property.
      public FragmentForceSubscriptionDecisionViewModel getViewModel() {
            return mViewModel;
      }
}
