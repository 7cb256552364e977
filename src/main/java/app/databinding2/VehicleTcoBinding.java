/*
 * Collects the views of a large layout (charts, cards, stacks, labels and images) as public final
 * fields of an abstract data-binding base. A concrete subclass supplies setViewModel. The
 * constructor takes the binding component, root, local field count and one argument per view, and
 * the numeral in each parameter name matches its position among the view arguments. Many arguments
 * are stored under descriptive field names instead. The getters at the end republish chosen fields
 * under the names the fragment reads, mostly fields whose own names carry only the numeral.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.za.altaren.librarycharts.bar.LibraryChartsViewBarHorizontalNonScrolling;

import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleTCOViewModel;

public abstract class VehicleTcoBinding extends ViewDataBinding {
  /**
   * Fields follow the constructor's argument order. A field still named with a numeral holds the
   * view argument at that position, so constraintLayout1 is the first view passed after the local
   * field count.
   */
  public final ConstraintLayout constraintLayout1;

  /**
   * Holds textView2, the second view argument.
   */
  public final TextView unitLabelView;

  /**
   * Holds cardView3, the third view argument. getLayoutTcoCard returns this same object.
   */
  public final CardView selectionValidView;

  /**
   * Returned by getGapsPotentialClaimParentView.
   */
  public final ConstraintLayout constraintLayout4;

  /**
   * Returned by getLayoutBarChart.
   */
  public final LibraryChartsViewBarHorizontalNonScrolling chartView5;

  /**
   * Holds textView6; costsTitleView and chartIconView below hold textView8 and imageView9.
   */
  public final TextView chartHintView;

  public final View view7;

  public final TextView costsTitleView;

  public final ImageView chartIconView;

  public final ImageView imageView10;

  /**
   * Returned by getLayoutClarificationEmployeeClaimTypeChosenOption.
   */
  public final TextView textView11;

  /**
   * Holds textView12, and costTypeLabelsView below holds textView13.
   */
  public final TextView selectedRecoveryNameView;

  public final TextView costTypeLabelsView;

  /**
   * Returned by getLayoutClarificationEmployeeClaimTypeView. The next field, constraintLayout15,
   * is returned by getLayoutGapRatioParentView.
   */
  public final ConstraintLayout constraintLayout14;

  public final ConstraintLayout constraintLayout15;

  /**
   * Returned by getLayoutBarCard.
   */
  public final CardView cardView16;

  /**
   * Holds textView17, the 17th view argument.
   */
  public final TextView errorMessageView;

  /**
   * Returned by getLayoutCommunicationCard.
   */
  public final CardView cardView18;

  /**
   * Holds constraintLayout19, and fuelReportView below holds constraintLayout20.
   */
  public final ConstraintLayout guidanceVideoView;

  public final ConstraintLayout fuelReportView;

  public final ImageView imageView21;

  /**
   * Returned by getLayoutRecoveryClarificationTypeChosenOption.
   */
  public final TextView textView22;

  /**
   * Returned by getLayoutFuelCostCard.
   */
  public final CardView cardView23;

  /**
   * Holds textView24; the three fields after it hold textView25, textView27 and imageView28, with
   * view26 between them.
   */
  public final TextView fuelCostTextView;

  public final TextView fuelCostHelpView;

  public final View view26;

  public final TextView fuelCostLabelView;

  public final ImageView fuelCostIconView;

  public final View view29;

  public final View view30;

  /**
   * Returned by getLayoutGapCard.
   */
  public final CardView cardView31;

  /**
   * Returned by getLayoutTcoLineItemStack.
   */
  public final LinearLayoutCompat linearLayout32;

  /**
   * Holds textView33; the distance, claim and label fields down to potentialClaimLabelView hold
   * textView35 through textView42 in order, with imageView36 in its place.
   */
  public final TextView unloggedMessageView;

  public final View view34;

  public final TextView unloggedLabelView;

  public final ImageView unloggedIconView;

  public final TextView notLoggedLabelView;

  public final TextView previousYearDistanceView;

  public final TextView currentYearDistanceView;

  public final TextView previousYearClaimView;

  public final TextView currentYearClaimView;

  public final TextView potentialClaimLabelView;

  /**
   * Returned by getLayoutRecoveryResultStack.
   */
  public final LinearLayoutCompat linearLayout43;

  public final TextView businessPercentageLabelView;

  public final TextView previousYearRatioView;

  /**
   * Returned by getLayoutRecoveryMissingInfo.
   */
  public final ConstraintLayout constraintLayout46;

  public final LinearLayoutCompat linearLayout47;

  public final TextView currentYearRatioView;

  public final TextView previousYearLabelView;

  public final TextView currentYearLabelView;

  public final LinearLayoutCompat linearLayout51;

  public final LinearLayoutCompat linearLayout52;

  /**
   * Holds constraintLayout53, the 53rd view argument.
   */
  public final ConstraintLayout odometerGapsView;

  public final ImageView imageView54;

  /**
   * Returned by getLayoutRecoveryRateInstructionLabel.
   */
  public final TextView textView55;

  public final View view56;

  public final ConstraintLayout constraintLayout57;

  public final TextView validationMessageView;

  public final ImageView recoveryIconView;

  public final View view60;

  public final View view61;

  public final LinearLayoutCompat linearLayout62;

  public final TextView costTypeView;

  public final TextView recoveryQuestionView;

  public final View view65;

  public final TextView recoveryRateLabelView;

  public final ImageView ownershipIconView;

  /**
   * Returned by getLayoutRecoveryRateParentView.
   */
  public final ConstraintLayout constraintLayout68;

  /**
   * Holds constraintLayout69, and submitView further down holds constraintLayout85.
   */
  public final ConstraintLayout headerView;

  public final ImageView imageView70;

  public final TextView textView71;

  public final TextView selectedCostCaptionView;

  public final TextView rateHintView;

  public final LinearLayoutCompat linearLayout74;

  public final TextView previousYearCostView;

  public final ConstraintLayout constraintLayout76;

  public final TextView currentYearCostView;

  public final ConstraintLayout constraintLayout78;

  public final TextView previousYearLabelCompactView;

  public final TextView currentYearLabelCompactView;

  public final LinearLayoutCompat linearLayout81;

  public final LinearLayoutCompat linearLayout82;

  public final View view83;

  public final View view84;

  public final ConstraintLayout submitView;

  public final ImageView imageView86;

  public final TextView textView87;

  /**
   * Returned by getLayoutRecoveryCard.
   */
  public final CardView cardView88;

  public final View view89;

  /**
   * Holds textView90, and costTypeReportView below holds imageView91.
   */
  public final TextView ownershipTitleView;

  public final ImageView costTypeReportView;

  public final LinearLayoutCompat linearLayout92;

  public final LinearLayoutCompat linearLayout93;

  /**
   * Holds textView94; the next three fields hold textView95, textView96 and textView97 in order.
   */
  public final TextView previousYearLabelDetailView;

  public final TextView actualsLabelView;

  public final TextView currentYearLabelDetailView;

  public final TextView yearLabelView;

  public final LinearLayoutCompat linearLayout98;

  /**
   * Holds view99. The last three view arguments, 99 to 101, fill this field, imageProgressView and
   * statusTextView in that order.
   */
  public final View totalCostReportView;

  public final LibraryImageDownloaderImageViewWithProgress imageProgressView;

  public final TextView statusTextView;

  /**
   * Starts null, and nothing in this class reads it; assigning it is left to the subclass's
   * setViewModel.
   */
  public FragmentVehicleTCOViewModel mViewModel;

  public VehicleTcoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout1, TextView textView2, CardView cardView3,
      ConstraintLayout constraintLayout4,
      LibraryChartsViewBarHorizontalNonScrolling chartView5, TextView textView6, View view7,
      TextView textView8, ImageView imageView9, ImageView imageView10, TextView textView11,
      TextView textView12, TextView textView13, ConstraintLayout constraintLayout14,
      ConstraintLayout constraintLayout15, CardView cardView16, TextView textView17,
      CardView cardView18, ConstraintLayout constraintLayout19,
      ConstraintLayout constraintLayout20, ImageView imageView21, TextView textView22,
      CardView cardView23, TextView textView24, TextView textView25, View view26, TextView textView27,
      ImageView imageView28, View view29, View view30, CardView cardView31,
      LinearLayoutCompat linearLayout32, TextView textView33, View view34, TextView textView35,
      ImageView imageView36, TextView textView37, TextView textView38, TextView textView39,
      TextView textView40, TextView textView41, TextView textView42,
      LinearLayoutCompat linearLayout43, TextView textView44, TextView textView45,
      ConstraintLayout constraintLayout46, LinearLayoutCompat linearLayout47, TextView textView48,
      TextView textView49, TextView textView50, LinearLayoutCompat linearLayout51,
      LinearLayoutCompat linearLayout52, ConstraintLayout constraintLayout53,
      ImageView imageView54, TextView textView55, View view56, ConstraintLayout constraintLayout57,
      TextView textView58, ImageView imageView59, View view60, View view61,
      LinearLayoutCompat linearLayout62, TextView textView63, TextView textView64, View view65,
      TextView textView66, ImageView imageView67, ConstraintLayout constraintLayout68,
      ConstraintLayout constraintLayout69, ImageView imageView70, TextView textView71,
      TextView textView72, TextView textView73, LinearLayoutCompat linearLayout74,
      TextView textView75, ConstraintLayout constraintLayout76, TextView textView77,
      ConstraintLayout constraintLayout78, TextView textView79, TextView textView80,
      LinearLayoutCompat linearLayout81, LinearLayoutCompat linearLayout82, View view83,
      View view84, ConstraintLayout constraintLayout85, ImageView imageView86, TextView textView87,
      CardView cardView88, View view89, TextView textView90, ImageView imageView91,
      LinearLayoutCompat linearLayout92, LinearLayoutCompat linearLayout93,
      TextView textView94, TextView textView95, TextView textView96, TextView textView97,
      LinearLayoutCompat linearLayout98, View view99,
      LibraryImageDownloaderImageViewWithProgress imageViewWithProgress100,
      TextView textView101) {
    // ViewDataBinding receives the component, root and local field count before any field is
    // assigned. Each argument below is then copied exactly once, so adding a view means adding a
    // parameter and an assignment in matching positions.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout1 = constraintLayout1;
    this.unitLabelView = textView2;
    this.selectionValidView = cardView3;
    this.constraintLayout4 = constraintLayout4;
    this.chartView5 = chartView5;
    this.chartHintView = textView6;
    this.view7 = view7;
    this.costsTitleView = textView8;
    this.chartIconView = imageView9;
    this.imageView10 = imageView10;
    this.textView11 = textView11;
    this.selectedRecoveryNameView = textView12;
    this.costTypeLabelsView = textView13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.cardView16 = cardView16;
    this.errorMessageView = textView17;
    this.cardView18 = cardView18;
    this.guidanceVideoView = constraintLayout19;
    this.fuelReportView = constraintLayout20;
    this.imageView21 = imageView21;
    this.textView22 = textView22;
    this.cardView23 = cardView23;
    this.fuelCostTextView = textView24;
    this.fuelCostHelpView = textView25;
    this.view26 = view26;
    this.fuelCostLabelView = textView27;
    this.fuelCostIconView = imageView28;
    this.view29 = view29;
    this.view30 = view30;
    this.cardView31 = cardView31;
    this.linearLayout32 = linearLayout32;
    this.unloggedMessageView = textView33;
    this.view34 = view34;
    this.unloggedLabelView = textView35;
    this.unloggedIconView = imageView36;
    this.notLoggedLabelView = textView37;
    this.previousYearDistanceView = textView38;
    this.currentYearDistanceView = textView39;
    this.previousYearClaimView = textView40;
    this.currentYearClaimView = textView41;
    this.potentialClaimLabelView = textView42;
    this.linearLayout43 = linearLayout43;
    this.businessPercentageLabelView = textView44;
    this.previousYearRatioView = textView45;
    this.constraintLayout46 = constraintLayout46;
    this.linearLayout47 = linearLayout47;
    this.currentYearRatioView = textView48;
    this.previousYearLabelView = textView49;
    this.currentYearLabelView = textView50;
    this.linearLayout51 = linearLayout51;
    this.linearLayout52 = linearLayout52;
    this.odometerGapsView = constraintLayout53;
    this.imageView54 = imageView54;
    this.textView55 = textView55;
    this.view56 = view56;
    this.constraintLayout57 = constraintLayout57;
    this.validationMessageView = textView58;
    this.recoveryIconView = imageView59;
    this.view60 = view60;
    this.view61 = view61;
    this.linearLayout62 = linearLayout62;
    this.costTypeView = textView63;
    this.recoveryQuestionView = textView64;
    this.view65 = view65;
    this.recoveryRateLabelView = textView66;
    this.ownershipIconView = imageView67;
    this.constraintLayout68 = constraintLayout68;
    this.headerView = constraintLayout69;
    this.imageView70 = imageView70;
    this.textView71 = textView71;
    this.selectedCostCaptionView = textView72;
    this.rateHintView = textView73;
    this.linearLayout74 = linearLayout74;
    this.previousYearCostView = textView75;
    this.constraintLayout76 = constraintLayout76;
    this.currentYearCostView = textView77;
    this.constraintLayout78 = constraintLayout78;
    this.previousYearLabelCompactView = textView79;
    this.currentYearLabelCompactView = textView80;
    this.linearLayout81 = linearLayout81;
    this.linearLayout82 = linearLayout82;
    this.view83 = view83;
    this.view84 = view84;
    this.submitView = constraintLayout85;
    this.imageView86 = imageView86;
    this.textView87 = textView87;
    this.cardView88 = cardView88;
    this.view89 = view89;
    this.ownershipTitleView = textView90;
    this.costTypeReportView = imageView91;
    this.linearLayout92 = linearLayout92;
    this.linearLayout93 = linearLayout93;
    this.previousYearLabelDetailView = textView94;
    this.actualsLabelView = textView95;
    this.currentYearLabelDetailView = textView96;
    this.yearLabelView = textView97;
    this.linearLayout98 = linearLayout98;
    this.totalCostReportView = view99;
    this.imageProgressView = imageViewWithProgress100;
    this.statusTextView = textView101;
  }

  /**
   * Implemented by a concrete subclass; this class only declares it.
   */
  public abstract void setViewModel(FragmentVehicleTCOViewModel viewModel);

  // The views under the names the fragment reads.
  public LibraryChartsViewBarHorizontalNonScrolling getLayoutBarChart() {
    // Returns the fifth view argument, chartView5, as the same object the constructor stored.
    return chartView5;
  }

  public LinearLayoutCompat getLayoutTcoLineItemStack() {
    // Returns the 32nd view argument.
    return linearLayout32;
  }

  public CardView getLayoutBarCard() {
    // Returns the 16th view argument.
    return cardView16;
  }

  public CardView getLayoutCommunicationCard() {
    // Returns the 18th view argument.
    return cardView18;
  }

  public CardView getLayoutFuelCostCard() {
    // Returns the 23rd view argument.
    return cardView23;
  }

  public CardView getLayoutGapCard() {
    // Returns the 31st view argument.
    return cardView31;
  }

  public CardView getLayoutRecoveryCard() {
    // Returns the 88th view argument.
    return cardView88;
  }

  public CardView getLayoutTcoCard() {
    // The only getter here whose field was renamed: it returns selectionValidView, which holds the
    // third view argument, cardView3.
    return selectionValidView;
  }

  public ConstraintLayout getGapsPotentialClaimParentView() {
    // Returns the fourth view argument.
    return constraintLayout4;
  }

  public ConstraintLayout getLayoutClarificationEmployeeClaimTypeView() {
    // Returns the 14th view argument, which sits next to the 15th returned by
    // getLayoutGapRatioParentView.
    return constraintLayout14;
  }

  public ConstraintLayout getLayoutGapRatioParentView() {
    return constraintLayout15;
  }

  public ConstraintLayout getLayoutRecoveryMissingInfo() {
    // Returns the 46th view argument.
    return constraintLayout46;
  }

  public ConstraintLayout getLayoutRecoveryRateParentView() {
    // Returns the 68th view argument.
    return constraintLayout68;
  }

  public LinearLayoutCompat getLayoutRecoveryResultStack() {
    // Returns the 43rd view argument.
    return linearLayout43;
  }

  public TextView getLayoutClarificationEmployeeClaimTypeChosenOption() {
    // Returns the 11th view argument.
    return textView11;
  }

  public TextView getLayoutRecoveryClarificationTypeChosenOption() {
    // Returns the 22nd view argument.
    return textView22;
  }

  public TextView getLayoutRecoveryRateInstructionLabel() {
    // Returns the 55th view argument.
    return textView55;
  }
}
