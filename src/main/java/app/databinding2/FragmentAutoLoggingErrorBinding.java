/*
 * Declares the view holder for the card_view_auto_logging_error layout: eleven final view
 * references, two bindable variables (an AutoLoggingError and its view model), and static inflate
 * methods. inflateInternal inflates the layout and returns a binding cast to this type, whose
 * constructor fills these fields through the super constructor. Callers then hand in the error and
 * view model through the abstract setters, and the getters return whatever those setters last
 * stored.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.elrebex.triplogbookandroid.customviews.ViewAutoLoggingErrorDetail;
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.AutoLoggingError;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAutoLoggingErrorViewModel;
import za.co.elrebex.triplogbookandroid.R;

  /**
   * The setters are abstract; FragmentAutoLoggingErrorBindingImpl supplies them together with the
   * dirty-flag and rebind logic.
   */
  public abstract class FragmentAutoLoggingErrorBinding extends ViewDataBinding {

      @NonNull
      public final ConstraintLayout rootLayout;
      @NonNull
      public final TextView primaryText;
      @NonNull
      public final ImageView iconImage;
      @NonNull
      public final TextView secondaryText;
      @NonNull
      public final ViewFabMiniWithText miniFabOne;
      @NonNull
      public final ViewFabMiniWithText miniFabTwo;
      @NonNull
      public final FloatingActionButton fab;
      @NonNull
      public final TextView headerText;
      @NonNull
      public final ViewAutoLoggingErrorDetail detailView;
      @NonNull
      public final TextView timeText;
      @NonNull
      public final TextView messageText;
    @Bindable
      public AutoLoggingError mAutoLoggingError;
    @Bindable
      public FragmentAutoLoggingErrorViewModel mViewModel;
    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observed fields; the subclass
     * passes 0. Each view is stored as passed, so the argument order must match the field order or
     * same-typed views such as the TextViews would silently swap.
     */
    public FragmentAutoLoggingErrorBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull ConstraintLayout rootLayout,
        @NonNull TextView primaryText, @NonNull ImageView iconImage, @NonNull TextView secondaryText,
        @NonNull ViewFabMiniWithText miniFabOne, @NonNull ViewFabMiniWithText miniFabTwo,
        @NonNull FloatingActionButton fab,
        @NonNull TextView headerText, @NonNull ViewAutoLoggingErrorDetail detailView,
        @NonNull TextView timeText, @NonNull TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.iconImage = iconImage;
        this.secondaryText = secondaryText;
        this.miniFabOne = miniFabOne;
        this.miniFabTwo = miniFabTwo;
        this.fab = fab;
        this.headerText = headerText;
        this.detailView = detailView;
        this.timeText = timeText;
        this.messageText = messageText;
    }
    /**
     * The implementation stores the value, marks it dirty and requests a rebind; a null error
     * clears the bound texts and hides both mini fabs on the next pass.
     */
    public abstract void setAutoLoggingError(@Nullable AutoLoggingError autoLoggingError);
    @Nullable
    public AutoLoggingError getAutoLoggingError() {
        return mAutoLoggingError;
    }
    public abstract void setViewModel(@Nullable FragmentAutoLoggingErrorViewModel viewModel);
    @Nullable
    public FragmentAutoLoggingErrorViewModel getViewModel() {
        return mViewModel;
    }
      @NonNull
    public static FragmentAutoLoggingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
      /**
       * root is used as the parent for layout params; the view is added to it only when
       * attachToRoot is true.
       */
      @NonNull
    public static FragmentAutoLoggingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for this layout is of another
        // class.
        return (FragmentAutoLoggingErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_auto_logging_error, root, attachToRoot, component);
    }
}
