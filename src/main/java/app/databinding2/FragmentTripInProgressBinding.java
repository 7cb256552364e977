/*
 * Declares the view holder for fragment_trip_in_progress: final references to the screen's
 * buttons, floating action buttons, map, speed view, texts and container layouts, plus one
 * bindable view model. The static inflate methods inflate without a parent through
 * ViewDataBinding.inflateInternal and cast the result to this type. The concrete binding passes
 * the mapped views to the constructor, which stores each in its field, and implements
 * setViewModel. No getter for the view model is declared, so callers read mViewModel directly.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.brivevo.libraryfabpopup.LibraryFabPopupBase;
import za.co.elrebex.triplogbookandroid.custom.PassThroughView;
import za.co.elrebex.triplogbookandroid.custommap.CustomViewWithMapShowingRoute;
import za.co.elrebex.triplogbookandroid.customviews.ViewSpeed;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripInProgressViewModel;
import za.co.elrebex.triplogbookandroid.R;

  /**
   * Abstract because setViewModel has no body here; it comes from the subclass instance that
   * inflateInternal returns.
   */
  public abstract class FragmentTripInProgressBinding extends ViewDataBinding {

      @NonNull
      public final Button stopButton;
      /**
       * Held like the other view fields; nothing in this class configures the map.
       */
      @NonNull
      public final CustomViewWithMapShowingRoute mapView;
      /**
       * Three separate FloatingActionButton references; this class attaches no listeners to them.
       */
      @NonNull
      public final FloatingActionButton pauseFab;
      @NonNull
      public final FloatingActionButton resumeFab;
      @NonNull
      public final FloatingActionButton endFab;
      @NonNull
      public final TextView speedLabel;
      @NonNull
      public final TextView distanceText;
      @NonNull
      public final TextView durationText;
      @NonNull
      public final TextView averageSpeedText;
      @NonNull
      public final LinearLayoutCompat infoLayout;
      /**
       * Typed as a plain View, so only View methods are available without a cast.
       */
      @NonNull
      public final View divider;
      @NonNull
      public final TextView timeText;
      @NonNull
      public final TextView odometerText;
      @NonNull
      public final TextView startText;
      @NonNull
      public final TextView endText;
      @NonNull
      public final TextView statusText;
      @NonNull
      public final TextView noteText;
      /**
       * Typed with the library's popup base class, so code using this field sees only that base
       * class's API.
       */
      @NonNull
      public final LibraryFabPopupBase fabPopup;
      @NonNull
      public final ConstraintLayout rootLayout;
      /**
       * Stored like the other views; nothing here changes its touch handling.
       */
      @NonNull
      public final PassThroughView passThroughView;
      @NonNull
      public final TextView warningText;
      @NonNull
      public final ViewSpeed speedView;
      @NonNull
      public final ConstraintLayout panelLayout;
      @NonNull
      public final LinearLayoutCompat buttonsLayout;
      @NonNull
      public final TextView elapsedText;
      @NonNull
      public final TextView remainingText;
      @NonNull
      public final RelativeLayout overlayLayout;
      @NonNull
      public final FrameLayout containerFrame;
      @NonNull
      public final TextView hintText;
      @NonNull
      public final FrameLayout mapFrame;
      @NonNull
      public final RelativeLayout bottomLayout;
      @NonNull
      public final TextView footerText;
    @Bindable
      public FragmentTripInProgressViewModel mViewModel;
    /**
     * Parameters arrive in field order and are stored unchanged. A caller that swaps two
     * same-typed arguments, for example two TextViews, would silently swap the fields.
     */
    public FragmentTripInProgressBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull Button stopButton,
        @NonNull CustomViewWithMapShowingRoute mapView,
        @NonNull FloatingActionButton pauseFab,
        @NonNull FloatingActionButton resumeFab,
        @NonNull FloatingActionButton endFab,
        @NonNull TextView speedLabel, @NonNull TextView distanceText, @NonNull TextView durationText,
        @NonNull TextView averageSpeedText, @NonNull LinearLayoutCompat infoLayout,
        @NonNull View divider, @NonNull TextView timeText, @NonNull TextView odometerText,
        @NonNull TextView startText, @NonNull TextView endText, @NonNull TextView statusText,
        @NonNull TextView noteText, @NonNull LibraryFabPopupBase fabPopup,
        @NonNull ConstraintLayout rootLayout,
        @NonNull PassThroughView passThroughView, @NonNull TextView warningText,
        @NonNull ViewSpeed speedView, @NonNull ConstraintLayout panelLayout,
        @NonNull LinearLayoutCompat buttonsLayout, @NonNull TextView elapsedText,
        @NonNull TextView remainingText, @NonNull RelativeLayout overlayLayout,
        @NonNull FrameLayout containerFrame, @NonNull TextView hintText,
        @NonNull FrameLayout mapFrame, @NonNull RelativeLayout bottomLayout,
        @NonNull TextView footerText) {
        // The super call must come first; it hands _localFieldCount to ViewDataBinding, which
        // sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.stopButton = stopButton;
        this.mapView = mapView;
        this.pauseFab = pauseFab;
        this.resumeFab = resumeFab;
        this.endFab = endFab;
        this.speedLabel = speedLabel;
        this.distanceText = distanceText;
        this.durationText = durationText;
        this.averageSpeedText = averageSpeedText;
        this.infoLayout = infoLayout;
        this.divider = divider;
        this.timeText = timeText;
        this.odometerText = odometerText;
        this.startText = startText;
        this.endText = endText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.fabPopup = fabPopup;
        this.rootLayout = rootLayout;
        this.passThroughView = passThroughView;
        this.warningText = warningText;
        this.speedView = speedView;
        this.panelLayout = panelLayout;
        this.buttonsLayout = buttonsLayout;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.overlayLayout = overlayLayout;
        this.containerFrame = containerFrame;
        this.hintText = hintText;
        this.mapFrame = mapFrame;
        this.bottomLayout = bottomLayout;
        this.footerText = footerText;
    }
    /**
     * The implementation decides whether setting the model marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable FragmentTripInProgressViewModel viewModel);
      /**
       * Convenience form that passes a null component.
       */
      @NonNull
    public static FragmentTripInProgressBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
      @NonNull
    public static FragmentTripInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Inflated with no parent and attachToRoot false, so the root's layout_ attributes are not
        // turned into LayoutParams; the caller must attach the returned root itself.
        return (FragmentTripInProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trip_in_progress, null, false, component);
    }
}
