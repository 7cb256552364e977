/*
 * Binds the views of one screen layout to a FragmentVehicleTCOViewModel: it finds the views,
 * observes 31 LiveData values from the view model, and copies their values into the text,
 * visibility, enabled state, text colour and image of those views. All coordination goes through
 * the bit set mDirtyFlags. Bits 0 to 30 mark which LiveData changed, bit 31 marks a new view model
 * and bit 32 marks a full refresh. executeBindings reads and clears that set, re-reads only the
 * flagged values and writes only the views those flags reach. Ten click listeners route clicks
 * back to onItemClick, which calls the matching view-model action. The constructor must end with
 * invalidateAll so the first pass reads every value, registers every observer and attaches the
 * listeners.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;
import co.za.altaren.librarycharts.bar.LibraryChartsViewBarHorizontalNonScrolling;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.LibraryImageDownloaderBindingsKt;
import listeners.ItemClickAdapter;
import androidx.lifecycle.MutableLiveData;

import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleTCOViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class FragmentVehicleTcoBinding extends VehicleTcoBinding implements ItemClickAdapter.ClickHandler {
  /**
   * Null because the layout has no included sub-layouts, so mapBindings is given nothing to bind
   * into child bindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps layout view ids to slots 52 to 100 of the array built by mapBindings. Slots 0 to 51 are
   * filled instead from the binding tags that the constructor clears after mapping.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Each listener is built once in the constructor with the digit in its name as its
   * ItemClickAdapter id, matched by a case in onItemClick. This one is attached to
   * guidanceVideoView and opens the guidance video.
   */
  public final View.OnClickListener mCallback1;
  
  /**
   * Attached to odometerGapsView; id 10 makes onItemClick open the odometer gaps report.
   */
  public final View.OnClickListener mCallback10;
  
  /**
   * Attached to fuelReportView; id 2 makes onItemClick open the fuel consumption report.
   */
  public final View.OnClickListener mCallback2;
  
  /**
   * Attached to totalCostReportView; id 3 makes onItemClick open the total cost of ownership
   * report.
   */
  public final View.OnClickListener mCallback3;
  
  /**
   * Attached to costTypeView; id 4 makes onItemClick call publishCostTypes on the view model.
   */
  public final View.OnClickListener mCallback4;
  
  /**
   * Attached to selectedRecoveryNameView; id 5 makes onItemClick call publishRecoveryRateTypes.
   */
  public final View.OnClickListener mCallback5;
  
  /**
   * Attached to submitView; id 6 makes onItemClick call enableSubmit.
   */
  public final View.OnClickListener mCallback6;
  
  /**
   * Attached to previousYearCostView; id 7 makes onItemClick select the previous financial year.
   */
  public final View.OnClickListener mCallback7;
  
  /**
   * Attached to currentYearCostView; id 8 makes onItemClick select the current financial year.
   */
  public final View.OnClickListener mCallback8;
  
  /**
   * Attached to costTypeReportView; id 9 makes onItemClick open the cost type report.
   */
  public final View.OnClickListener mCallback9;
  
  /**
   * Bit N for N from 0 to 30 is set when LiveData field N changes, bit 31 (0x80000000) by
   * setViewModel and bit 32 (0x100000000) by invalidateAll. Every read and write of this field
   * happens inside synchronized(this). The starting value of -1 is replaced by invalidateAll at
   * the end of the constructor.
   */
  public long mDirtyFlags = -1L;
  
  static  {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Slot numbers start right after the 52 tagged views, so each id gets its own index below the
    // array size of 101 passed to mapBindings.
    sparseIntArray.put(R.id.dividerView, 52);
    sViewsWithIds.put(R.id.view56, 53);
    sViewsWithIds.put(R.id.cardView16, 54);
    sViewsWithIds.put(R.id.constraintLayout4, 55);
    sViewsWithIds.put(R.id.view7, 56);
    sViewsWithIds.put(R.id.chartView5, 57);
    sViewsWithIds.put(R.id.cardView23, 58);
    sViewsWithIds.put(R.id.view26, 59);
    sViewsWithIds.put(R.id.imageView10, 60);
    sViewsWithIds.put(R.id.textView11, 61);
    sViewsWithIds.put(R.id.imageView21, 62);
    sViewsWithIds.put(R.id.textView22, 63);
    sViewsWithIds.put(R.id.cardView88, 64);
    sViewsWithIds.put(R.id.linearLayout98, 65);
    sViewsWithIds.put(R.id.view83, 66);
    sViewsWithIds.put(R.id.view84, 67);
    sViewsWithIds.put(R.id.view89, 68);
    sViewsWithIds.put(R.id.linearLayout92, 69);
    sViewsWithIds.put(R.id.linearLayout93, 70);
    sViewsWithIds.put(R.id.imageView86, 71);
    sViewsWithIds.put(R.id.textView87, 72);
    sViewsWithIds.put(R.id.cardView18, 73);
    sViewsWithIds.put(R.id.view65, 74);
    sViewsWithIds.put(R.id.linearLayout62, 75);
    sViewsWithIds.put(R.id.constraintLayout15, 76);
    sViewsWithIds.put(R.id.constraintLayout14, 77);
    sViewsWithIds.put(R.id.constraintLayout78, 78);
    sViewsWithIds.put(R.id.constraintLayout68, 79);
    sViewsWithIds.put(R.id.constraintLayout76, 80);
    sViewsWithIds.put(R.id.linearLayout81, 81);
    sViewsWithIds.put(R.id.view60, 82);
    sViewsWithIds.put(R.id.view61, 83);
    sViewsWithIds.put(R.id.linearLayout82, 84);
    sViewsWithIds.put(R.id.linearLayout74, 85);
    sViewsWithIds.put(R.id.imageView70, 86);
    sViewsWithIds.put(R.id.textView71, 87);
    sViewsWithIds.put(R.id.cardView31, 88);
    sViewsWithIds.put(R.id.linearLayout51, 89);
    sViewsWithIds.put(R.id.view29, 90);
    sViewsWithIds.put(R.id.view30, 91);
    sViewsWithIds.put(R.id.view34, 92);
    sViewsWithIds.put(R.id.linearLayout52, 93);
    sViewsWithIds.put(R.id.linearLayout32, 94);
    sViewsWithIds.put(R.id.constraintLayout46, 95);
    sViewsWithIds.put(R.id.linearLayout47, 96);
    sViewsWithIds.put(R.id.constraintLayout1, 97);
    sViewsWithIds.put(R.id.linearLayout43, 98);
    sViewsWithIds.put(R.id.imageView54, 99);
    sViewsWithIds.put(R.id.textView55, 100);
  }
  
  /**
   * Builds the view array with mapBindings, sized 101 so slots 0 to 100 all fit, then passes it on
   * to the array constructor.
   */
  public FragmentVehicleTcoBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 101, sIncludes, sViewsWithIds));
  }
  
  /**
   * Takes each view from its slot and casts it to the type the base class field expects. If a
   * layout edit changes a slot's view type, the cast throws ClassCastException here, so slot
   * numbers and types must stay in step with the layout. The 31 is the count of local observable
   * field ids, 0 to 30, used with updateLiveDataRegistration.
   */
  public FragmentVehicleTcoBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 31, (ConstraintLayout)paramArrayOfObject[97], (TextView)paramArrayOfObject[8], (CardView)paramArrayOfObject[4], (ConstraintLayout)paramArrayOfObject[55], (LibraryChartsViewBarHorizontalNonScrolling)paramArrayOfObject[57], (TextView)paramArrayOfObject[7], (View)paramArrayOfObject[56], (TextView)paramArrayOfObject[5], (ImageView)paramArrayOfObject[6], (ImageView)paramArrayOfObject[60], (TextView)paramArrayOfObject[61], (TextView)paramArrayOfObject[27], (TextView)paramArrayOfObject[26], (ConstraintLayout)paramArrayOfObject[77], (ConstraintLayout)paramArrayOfObject[76], (CardView)paramArrayOfObject[54], (TextView)paramArrayOfObject[3], (CardView)paramArrayOfObject[73], (ConstraintLayout)paramArrayOfObject[13], (ConstraintLayout)paramArrayOfObject[14], (ImageView)paramArrayOfObject[62], (TextView)paramArrayOfObject[63], (CardView)paramArrayOfObject[58], (TextView)paramArrayOfObject[11], (TextView)paramArrayOfObject[12], (View)paramArrayOfObject[59], (TextView)paramArrayOfObject[9], (ImageView)paramArrayOfObject[10], (View)paramArrayOfObject[90], (View)paramArrayOfObject[91], (CardView)paramArrayOfObject[88], (LinearLayoutCompat)paramArrayOfObject[94], (TextView)paramArrayOfObject[39], (View)paramArrayOfObject[92], (TextView)paramArrayOfObject[37], (ImageView)paramArrayOfObject[38], (TextView)paramArrayOfObject[42], (TextView)paramArrayOfObject[43], (TextView)paramArrayOfObject[44], (TextView)paramArrayOfObject[49], (TextView)paramArrayOfObject[50], (TextView)paramArrayOfObject[48], (LinearLayoutCompat)paramArrayOfObject[98], (TextView)paramArrayOfObject[45], (TextView)paramArrayOfObject[46], (ConstraintLayout)paramArrayOfObject[95], (LinearLayoutCompat)paramArrayOfObject[96], (TextView)paramArrayOfObject[47], (TextView)paramArrayOfObject[40], (TextView)paramArrayOfObject[41], (LinearLayoutCompat)paramArrayOfObject[89], (LinearLayoutCompat)paramArrayOfObject[93], (ConstraintLayout)paramArrayOfObject[51], (ImageView)paramArrayOfObject[99], (TextView)paramArrayOfObject[100], (View)paramArrayOfObject[53], (ConstraintLayout)paramArrayOfObject[0], (TextView)paramArrayOfObject[28], (ImageView)paramArrayOfObject[29], (View)paramArrayOfObject[82], (View)paramArrayOfObject[83], (LinearLayoutCompat)paramArrayOfObject[75], (TextView)paramArrayOfObject[25], (TextView)paramArrayOfObject[24], (View)paramArrayOfObject[74], (TextView)paramArrayOfObject[22], (ImageView)paramArrayOfObject[23], (ConstraintLayout)paramArrayOfObject[79], (ConstraintLayout)paramArrayOfObject[36], (ImageView)paramArrayOfObject[86], (TextView)paramArrayOfObject[87], (TextView)paramArrayOfObject[32], (TextView)paramArrayOfObject[35], (LinearLayoutCompat)paramArrayOfObject[85], (TextView)paramArrayOfObject[33], (ConstraintLayout)paramArrayOfObject[80], (TextView)paramArrayOfObject[34], (ConstraintLayout)paramArrayOfObject[78], (TextView)paramArrayOfObject[30], (TextView)paramArrayOfObject[31], (LinearLayoutCompat)paramArrayOfObject[81], (LinearLayoutCompat)paramArrayOfObject[84], (View)paramArrayOfObject[66], (View)paramArrayOfObject[67], (ConstraintLayout)paramArrayOfObject[21], (ImageView)paramArrayOfObject[71], (TextView)paramArrayOfObject[72], (CardView)paramArrayOfObject[64], (View)paramArrayOfObject[68], (TextView)paramArrayOfObject[15], (ImageView)paramArrayOfObject[16], (LinearLayoutCompat)paramArrayOfObject[69], (LinearLayoutCompat)paramArrayOfObject[70], (TextView)paramArrayOfObject[17], (TextView)paramArrayOfObject[18], (TextView)paramArrayOfObject[19], (TextView)paramArrayOfObject[20], (LinearLayoutCompat)paramArrayOfObject[65], (View)paramArrayOfObject[52], (LibraryImageDownloaderImageViewWithProgress)paramArrayOfObject[1], (TextView)paramArrayOfObject[2]);
    // Clears the binding tags that mapBindings used to find these 52 views, so after construction
    // each view's tag is free.
    this.unitLabelView.setTag(null);
    this.selectionValidView.setTag(null);
    this.chartHintView.setTag(null);
    this.costsTitleView.setTag(null);
    this.chartIconView.setTag(null);
    this.selectedRecoveryNameView.setTag(null);
    this.costTypeLabelsView.setTag(null);
    this.errorMessageView.setTag(null);
    this.guidanceVideoView.setTag(null);
    this.fuelReportView.setTag(null);
    this.fuelCostTextView.setTag(null);
    this.fuelCostHelpView.setTag(null);
    this.fuelCostLabelView.setTag(null);
    this.fuelCostIconView.setTag(null);
    this.unloggedMessageView.setTag(null);
    this.unloggedLabelView.setTag(null);
    this.unloggedIconView.setTag(null);
    this.notLoggedLabelView.setTag(null);
    this.previousYearDistanceView.setTag(null);
    this.currentYearDistanceView.setTag(null);
    this.previousYearClaimView.setTag(null);
    this.currentYearClaimView.setTag(null);
    this.potentialClaimLabelView.setTag(null);
    this.businessPercentageLabelView.setTag(null);
    this.previousYearRatioView.setTag(null);
    this.currentYearRatioView.setTag(null);
    this.previousYearLabelView.setTag(null);
    this.currentYearLabelView.setTag(null);
    this.odometerGapsView.setTag(null);
    this.headerView.setTag(null);
    this.validationMessageView.setTag(null);
    this.submitView.setTag(null);
    this.costTypeView.setTag(null);
    this.recoveryQuestionView.setTag(null);
    this.recoveryRateLabelView.setTag(null);
    this.recoveryIconView.setTag(null);
    this.costTypeReportView.setTag(null);
    this.selectedCostCaptionView.setTag(null);
    this.rateHintView.setTag(null);
    this.previousYearCostView.setTag(null);
    this.currentYearCostView.setTag(null);
    this.previousYearLabelCompactView.setTag(null);
    this.currentYearLabelCompactView.setTag(null);
    this.totalCostReportView.setTag(null);
    this.ownershipTitleView.setTag(null);
    this.ownershipIconView.setTag(null);
    this.previousYearLabelDetailView.setTag(null);
    this.actualsLabelView.setTag(null);
    this.currentYearLabelDetailView.setTag(null);
    this.yearLabelView.setTag(null);
    this.imageProgressView.setTag(null);
    this.statusTextView.setTag(null);
    // Links the root view to this binding so the binding can later be looked up from that view.
    setRootTag(paramView);
    // Creates the ten listeners before invalidateAll, so they already exist when the first pass
    // attaches them under bit 32.
    this.mCallback8 = new ItemClickAdapter(this, 8);
    this.mCallback9 = new ItemClickAdapter(this, 9);
    this.mCallback1 = new ItemClickAdapter(this, 1);
    this.mCallback10 = new ItemClickAdapter(this, 10);
    this.mCallback4 = new ItemClickAdapter(this, 4);
    this.mCallback5 = new ItemClickAdapter(this, 5);
    this.mCallback2 = new ItemClickAdapter(this, 2);
    this.mCallback3 = new ItemClickAdapter(this, 3);
    this.mCallback6 = new ItemClickAdapter(this, 6);
    this.mCallback7 = new ItemClickAdapter(this, 7);
    // Must stay last. It overwrites the flags with bit 32 and requests a rebind, and that first
    // pass is what reads every value, registers every observer and attaches the click listeners.
    // Without it the views would get none of these until something else set bit 32.
    invalidateAll();
  }
  
  /**
   * Reached through onFieldChange for id 0, which executeBindings registers for
   * getMutableSelectedCostCaption. A property id of 0 means the whole value changed, so bit 0
   * (0x1) is set and true is returned, which makes the base class schedule a rebind. Any other
   * property id returns false and leaves the flags alone. The other handlers below follow the same
   * pattern for their own bit.
   */
  public final boolean onChangeField0(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  /**
   * Id 1, getMutableFuelCostHelp; sets bit 1 (0x2) so only the text of fuelCostHelpView is
   * rewritten.
   */
  public final boolean onChangeField1(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
      return true;
    } 
  }
  
  /**
   * Id 10, getMutableShowRecoveryLoading; 1 << 10 is 0x400, which refreshes the visibility of
   * fuelReportView.
   */
  public final boolean onChangeField10(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x400L;
      return true;
    } 
  }
  
  /**
   * Id 11, getMutableSelectedRecoveryName; bit 0x800 refreshes the text of
   * selectedRecoveryNameView.
   */
  public final boolean onChangeField11(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x800L;
      return true;
    } 
  }
  
  /**
   * Id 12, getMutablePreviousYearLabel; bit 0x1000 rewrites all three previous-year label views
   * together.
   */
  public final boolean onChangeField12(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x1000L;
      return true;
    } 
  }
  
  /**
   * Id 13, getMutablePreviousYearCost; bit 0x2000 rewrites the spannable text of
   * previousYearCostView.
   */
  public final boolean onChangeField13(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x2000L;
      return true;
    } 
  }
  
  /**
   * Id 14, getMutablePreviousYearDistance; bit 0x4000 refreshes previousYearDistanceView.
   */
  public final boolean onChangeField14(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x4000L;
      return true;
    } 
  }
  
  /**
   * Id 15, getMutableErrorMessage; bit 0x8000 refreshes errorMessageView.
   */
  public final boolean onChangeField15(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x8000L;
      return true;
    } 
  }
  
  /**
   * Id 16, getMutableStatusText; bit 0x10000 refreshes statusTextView.
   */
  private boolean onChangeField16(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x10000L;
      return true;
    } 
  }
  
  /**
   * Id 17, getMutableShowCostLoading; bit 0x20000 refreshes the visibility of fuelCostHelpView,
   * which is separate from its text under bit 1.
   */
  public final boolean onChangeField17(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x20000L;
      return true;
    } 
  }
  
  /**
   * Id 18, getMutableCurrentYearRatio; bit 0x40000 refreshes currentYearRatioView.
   */
  public final boolean onChangeField18(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x40000L;
      return true;
    } 
  }
  
  /**
   * Field 19 is the image registered from getImageUri, so this handler takes LiveData rather than
   * MutableLiveData.
   */
  private boolean onChangeField19(LiveData paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x80000L;
      return true;
    } 
  }
  
  /**
   * Id 2, getMutableCurrentYearDistance; bit 0x4 refreshes currentYearDistanceView.
   */
  public final boolean onChangeField2(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
      return true;
    } 
  }
  
  /**
   * Id 20, getMutablePreviousYearClaim; bit 0x100000 refreshes previousYearClaimView.
   */
  public final boolean onChangeField20(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x100000L;
      return true;
    } 
  }
  
  /**
   * Id 21, getMutableCostTypeLabels; bit 0x200000 refreshes costTypeLabelsView.
   */
  public final boolean onChangeField21(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x200000L;
      return true;
    } 
  }
  
  /**
   * Id 22, getMutableFuelCostText; bit 0x400000 rewrites the spannable text of fuelCostTextView.
   */
  public final boolean onChangeField22(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x400000L;
      return true;
    } 
  }
  
  /**
   * Id 23, getValidationMessage; bit 0x800000 refreshes validationMessageView.
   */
  public final boolean onChangeField23(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x800000L;
      return true;
    } 
  }
  
  /**
   * Id 24, getMutableIsRecoveryCalculated; bit 0x1000000 refreshes the enabled state of both year
   * cost views.
   */
  public final boolean onChangeField24(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x1000000L;
      return true;
    } 
  }
  
  /**
   * Id 25, getMutableShowOwnershipLoading; bit 0x2000000 refreshes the visibility of
   * guidanceVideoView.
   */
  public final boolean onChangeField25(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x2000000L;
      return true;
    } 
  }
  
  /**
   * Id 26, getMutableYearCostColorResId; bit 0x4000000 re-resolves the colour and sets it on both
   * year cost views.
   */
  public final boolean onChangeField26(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x4000000L;
      return true;
    } 
  }
  
  /**
   * Id 27, registered from getBusy, which is handled as a plain LiveData. Bit 0x8000000 refreshes
   * the progress indicator of imageProgressView.
   */
  private boolean onChangeField27(LiveData paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x8000000L;
      return true;
    } 
  }
  
  /**
   * Id 28, getMutableCurrentYearClaim; bit 0x10000000 refreshes currentYearClaimView.
   */
  public final boolean onChangeField28(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x10000000L;
      return true;
    } 
  }
  
  /**
   * Id 29, getMutableSelectedCostTypeName; bit 0x20000000 rewrites the text of costTypeView.
   */
  public final boolean onChangeField29(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x20000000L;
      return true;
    } 
  }
  
  /**
   * Id 3, getMutableRateHint; bit 0x8 refreshes rateHintView.
   */
  public final boolean onChangeField3(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
      return true;
    } 
  }
  
  /**
   * Id 30, getMutablePreviousYearRatio. This is the highest field bit at 0x40000000, one below the
   * view-model bit 31.
   */
  public final boolean onChangeField30(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x40000000L;
      return true;
    } 
  }
  
  /**
   * Id 4, getMutableSelectionValid; bit 0x10 refreshes the visibility of selectionValidView.
   */
  public final boolean onChangeField4(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
      return true;
    } 
  }
  
  /**
   * Id 5, getMutableShowLoading; bit 0x20 refreshes the visibility of fuelCostTextView.
   */
  public final boolean onChangeField5(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
      return true;
    } 
  }
  
  /**
   * Id 6, getMutableCurrentYearCost; bit 0x40 rewrites the spannable text of currentYearCostView.
   */
  public final boolean onChangeField6(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x40L;
      return true;
    } 
  }
  
  /**
   * Id 7, getMutableUnitLabel; bit 0x80 refreshes unitLabelView.
   */
  public final boolean onChangeField7(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x80L;
      return true;
    } 
  }
  
  /**
   * Id 8, getMutableRecoveryRateLabel; bit 0x100 refreshes recoveryRateLabelView.
   */
  public final boolean onChangeField8(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x100L;
      return true;
    } 
  }
  
  /**
   * Id 9, getMutableCurrentYearLabel; bit 0x200 rewrites all three current-year label views.
   */
  public final boolean onChangeField9(MutableLiveData paramObservableValue, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x200L;
      return true;
    } 
  }
  
  /**
   * Runs one binding pass in two halves. First, for each field whose mask hits, it reads the value
   * and re-registers the observer; then it writes only the views whose masks hit. Each field mask
   * has the form 0x180000000 | (1 << N), so bit 32 (full refresh) or bit 31 (new view model)
   * refreshes everything, while bit N alone refreshes field N only.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Takes and clears the flags under the lock. A change that lands while this pass runs then
    // sets a fresh bit and triggers the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Read once so the whole pass works against one view model, even if setViewModel swaps it
    // while the pass runs.
    FragmentVehicleTCOViewModel fragmentVehicleTCOViewModel = this.mViewModel;
    int chartIconResId;
    int unloggedIconResId;
    int recoveryIconResId;
    int fuelCostIconResId;
    int ownershipIconResId;
    int yearCostColor;
    String previousYearRatio;
    String selectedCostTypeName;
    String selectedCostCaption;
    String fuelCostHelp;
    String currentYearDistance;
    String rateHint;
    int selectionValidVisibility;
    SpannableStringBuilder currentYearCost;
    String unitLabel;
    String recoveryRateLabel;
    String ownershipTitle;
    String costsTitle;
    String yearLabel;
    String unloggedMessage;
    String chartHint;
    String potentialClaimLabel;
    String notLoggedLabel;
    String fuelCostLabel;
    String unloggedLabel;
    String businessPercentageLabel;
    Boolean busy;
    int fuelReportVisibility;
    SpannableStringBuilder previousYearCost;
    String previousYearDistance;
    String errorMessage;
    String statusText;
    String selectedRecoveryName;
    int fuelCostHelpVisibility;
    Drawable image;
    String previousYearClaim;
    String costTypeLabels;
    SpannableStringBuilder fuelCostText;
    String validationMessage;
    String currentYearRatio;
    String currentYearClaim;
    int guidanceVideoVisibility;
    int fuelCostTextVisibility;
    String recoveryQuestion;
    String actualsLabel;
    String previousYearLabel;
    String currentYearLabel;
    boolean recoveryCalculated;
    // Covers bits 0 to 32, the only bits that can be set when a pass starts.
    if ((0x1FFFFFFFFL & dirtyFlags) != 0L) {
      // Example: after only the caption changes, the flags are 0x1. 0x180000001 & 0x1 is nonzero,
      // so the caption is re-read. 0x180000002 & 0x1 is zero, so fuelCostHelp becomes a null local
      // and its view is not written.
      if ((dirtyFlags & 0x180000001L) != 0L) {
        LiveData<?> liveData;
        // With no view model the LiveData is null. That removes the id 0 registration and makes
        // the caption null, which clears the view's text.
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableSelectedCostCaption();
        } else {
          liveData = null;
        } 
        // Registering again on every pass makes the observer follow whichever LiveData instance
        // the current view model returns, which matters after setViewModel. A later change to it
        // arrives in onChangeField0.
        updateLiveDataRegistration(0, liveData);
        if (liveData != null) {
          selectedCostCaption = (String)liveData.getValue();
        } else {
          selectedCostCaption = null;
        } 
      } else {
        selectedCostCaption = null;
      } 
      // These come from plain getters, not LiveData, so they are read only under bit 31 or 32. A
      // change inside the view model to any of them reaches the views only after setViewModel or
      // invalidateAll runs again.
      if ((dirtyFlags & 0x180000000L) != 0L && fragmentVehicleTCOViewModel != null) {
        recoveryQuestion = fragmentVehicleTCOViewModel.getRecoveryQuestion();
        ownershipTitle = fragmentVehicleTCOViewModel.getOwnershipTitle();
        costsTitle = fragmentVehicleTCOViewModel.getCostsVsRecoveryTitle();
        yearLabel = fragmentVehicleTCOViewModel.getYearLabel();
        unloggedMessage = fragmentVehicleTCOViewModel.getUnloggedMessageCurrent();
        chartIconResId = fragmentVehicleTCOViewModel.getChartIconResId();
        chartHint = fragmentVehicleTCOViewModel.getChartHint();
        unloggedIconResId = fragmentVehicleTCOViewModel.getUnloggedIconResId();
        potentialClaimLabel = fragmentVehicleTCOViewModel.getPotentialClaimLabel();
        notLoggedLabel = fragmentVehicleTCOViewModel.getNotLoggedLabel();
        recoveryIconResId = fragmentVehicleTCOViewModel.getRecoveryIconResId();
        fuelCostLabel = fragmentVehicleTCOViewModel.getFuelCostLabel();
        unloggedLabel = fragmentVehicleTCOViewModel.getUnloggedLabel();
        businessPercentageLabel = fragmentVehicleTCOViewModel.getBusinessPercentageLabel();
        fuelCostIconResId = fragmentVehicleTCOViewModel.getFuelCostIconResId();
        actualsLabel = fragmentVehicleTCOViewModel.getActualsLabel();
        ownershipIconResId = fragmentVehicleTCOViewModel.getOwnershipIconResId();
      } else {
        chartIconResId = 0;
        unloggedIconResId = 0;
        recoveryIconResId = 0;
        fuelCostIconResId = 0;
        ownershipIconResId = 0;
        recoveryQuestion = null;
        ownershipTitle = null;
        costsTitle = null;
        yearLabel = null;
        unloggedMessage = null;
        chartHint = null;
        potentialClaimLabel = null;
        notLoggedLabel = null;
        fuelCostLabel = null;
        unloggedLabel = null;
        businessPercentageLabel = null;
        actualsLabel = null;
      } 
      if ((dirtyFlags & 0x180000002L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableFuelCostHelp();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(1, liveData);
        if (liveData != null) {
          fuelCostHelp = (String)liveData.getValue();
        } else {
          fuelCostHelp = null;
        } 
      } else {
        fuelCostHelp = null;
      } 
      if ((dirtyFlags & 0x180000004L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableCurrentYearDistance();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(2, liveData);
        if (liveData != null) {
          currentYearDistance = (String)liveData.getValue();
        } else {
          currentYearDistance = null;
        } 
      } else {
        currentYearDistance = null;
      } 
      if ((dirtyFlags & 0x180000008L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableRateHint();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(3, liveData);
        if (liveData != null) {
          rateHint = (String)liveData.getValue();
        } else {
          rateHint = null;
        } 
      } else {
        rateHint = null;
      } 
      // safeUnbox turns a null LiveData or a null value into false. False gives visibility 8
      // (View.GONE) and true gives 0 (View.VISIBLE), so a missing value hides selectionValidView.
      long selectionValidFlags = dirtyFlags & 0x180000010L;
      if (selectionValidFlags != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableSelectionValid();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(4, liveData);
        boolean selectionValid = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
        if (selectionValidFlags != 0L) {
          dirtyFlags |= selectionValid ? 0x40000000000L : 0x20000000000L;
        } 
        if (!selectionValid) {
          selectionValidVisibility = 8;
        } else {
          selectionValidVisibility = 0;
        } 
      } else {
        selectionValidVisibility = 0;
      } 
      // Same rule for fuelCostTextView: a false or missing showLoading value gives 8 (View.GONE).
      long showLoadingFlags = dirtyFlags & 0x180000020L;
      if (showLoadingFlags != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableShowLoading();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(5, liveData);
        boolean showLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
        if (showLoadingFlags != 0L) {
          dirtyFlags |= showLoading ? 0x1000000000L : 0x800000000L;
        } 
        if (!showLoading) {
          fuelCostTextVisibility = 8;
        } else {
          fuelCostTextVisibility = 0;
        } 
      } else {
        fuelCostTextVisibility = 0;
      } 
      if ((dirtyFlags & 0x180000040L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableCurrentYearCost();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(6, liveData);
        if (liveData != null) {
          currentYearCost = (SpannableStringBuilder)liveData.getValue();
        } else {
          currentYearCost = null;
        } 
      } else {
        currentYearCost = null;
      } 
      if ((dirtyFlags & 0x180000080L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableUnitLabel();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(7, liveData);
        if (liveData != null) {
          unitLabel = (String)liveData.getValue();
        } else {
          unitLabel = null;
        } 
      } else {
        unitLabel = null;
      } 
      if ((dirtyFlags & 0x180000100L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableRecoveryRateLabel();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(8, liveData);
        if (liveData != null) {
          recoveryRateLabel = (String)liveData.getValue();
        } else {
          recoveryRateLabel = null;
        } 
      } else {
        recoveryRateLabel = null;
      } 
      if ((dirtyFlags & 0x180000200L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableCurrentYearLabel();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(9, liveData);
        if (liveData != null) {
          currentYearLabel = (String)liveData.getValue();
        } else {
          currentYearLabel = null;
        } 
      } else {
        currentYearLabel = null;
      } 
      // A false or missing showRecoveryLoading hides fuelReportView with 8 (View.GONE); true shows
      // it with 0.
      long showRecoveryLoadingFlags = dirtyFlags & 0x180000400L;
      if (showRecoveryLoadingFlags != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableShowRecoveryLoading();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(10, liveData);
        boolean showRecoveryLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
        if (showRecoveryLoadingFlags != 0L) {
          dirtyFlags |= showRecoveryLoading ? 0x10000000000L : 0x8000000000L;
        } 
        if (!showRecoveryLoading) {
          fuelReportVisibility = 8;
        } else {
          fuelReportVisibility = 0;
        } 
      } else {
        fuelReportVisibility = 0;
      } 
      if ((dirtyFlags & 0x180000800L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableSelectedRecoveryName();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(11, liveData);
        if (liveData != null) {
          selectedRecoveryName = (String)liveData.getValue();
        } else {
          selectedRecoveryName = null;
        } 
      } else {
        selectedRecoveryName = null;
      } 
      if ((dirtyFlags & 0x180001000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutablePreviousYearLabel();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(12, liveData);
        if (liveData != null) {
          previousYearLabel = (String)liveData.getValue();
        } else {
          previousYearLabel = null;
        } 
      } else {
        previousYearLabel = null;
      } 
      if ((dirtyFlags & 0x180002000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutablePreviousYearCost();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(13, liveData);
        if (liveData != null) {
          previousYearCost = (SpannableStringBuilder)liveData.getValue();
        } else {
          previousYearCost = null;
        } 
      } else {
        previousYearCost = null;
      } 
      if ((dirtyFlags & 0x180004000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutablePreviousYearDistance();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(14, liveData);
        if (liveData != null) {
          previousYearDistance = (String)liveData.getValue();
        } else {
          previousYearDistance = null;
        } 
      } else {
        previousYearDistance = null;
      } 
      if ((dirtyFlags & 0x180008000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableErrorMessage();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(15, liveData);
        if (liveData != null) {
          errorMessage = (String)liveData.getValue();
        } else {
          errorMessage = null;
        } 
      } else {
        errorMessage = null;
      } 
      if ((dirtyFlags & 0x180010000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableStatusText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(16, liveData);
        if (liveData != null) {
          statusText = (String)liveData.getValue();
        } else {
          statusText = null;
        } 
      } else {
        statusText = null;
      } 
      // showCostLoading drives only the visibility of fuelCostHelpView. Its text comes from field
      // 1 and is written independently.
      long showCostLoadingFlags = dirtyFlags & 0x180020000L;
      if (showCostLoadingFlags != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableShowCostLoading();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(17, liveData);
        boolean showCostLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
        if (showCostLoadingFlags != 0L) {
          dirtyFlags |= showCostLoading ? 0x400000000L : 0x200000000L;
        } 
        if (!showCostLoading) {
          fuelCostHelpVisibility = 8;
        } else {
          fuelCostHelpVisibility = 0;
        } 
      } else {
        fuelCostHelpVisibility = 0;
      } 
      if ((dirtyFlags & 0x180040000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableCurrentYearRatio();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(18, liveData);
        if (liveData != null) {
          currentYearRatio = (String)liveData.getValue();
        } else {
          currentYearRatio = null;
        } 
      } else {
        currentYearRatio = null;
      } 
      // The value is cast to Drawable, so this LiveData must hold a Drawable or null; anything
      // else throws ClassCastException here.
      if ((dirtyFlags & 0x180080000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getImageUri();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(19, liveData);
        if (liveData != null) {
          image = (Drawable)liveData.getValue();
        } else {
          image = null;
        } 
      } else {
        image = null;
      } 
      if ((dirtyFlags & 0x180100000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutablePreviousYearClaim();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(20, liveData);
        if (liveData != null) {
          previousYearClaim = (String)liveData.getValue();
        } else {
          previousYearClaim = null;
        } 
      } else {
        previousYearClaim = null;
      } 
      if ((dirtyFlags & 0x180200000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableCostTypeLabels();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(21, liveData);
        if (liveData != null) {
          costTypeLabels = (String)liveData.getValue();
        } else {
          costTypeLabels = null;
        } 
      } else {
        costTypeLabels = null;
      } 
      if ((dirtyFlags & 0x180400000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableFuelCostText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(22, liveData);
        if (liveData != null) {
          fuelCostText = (SpannableStringBuilder)liveData.getValue();
        } else {
          fuelCostText = null;
        } 
      } else {
        fuelCostText = null;
      } 
      if ((dirtyFlags & 0x180800000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getValidationMessage();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(23, liveData);
        if (liveData != null) {
          validationMessage = (String)liveData.getValue();
        } else {
          validationMessage = null;
        } 
      } else {
        validationMessage = null;
      } 
      // A missing value unboxes to false, which disables both year cost views so neither can be
      // clicked.
      if ((dirtyFlags & 0x181000000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableIsRecoveryCalculated();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(24, liveData);
        recoveryCalculated = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
      } else {
        recoveryCalculated = false;
      } 
      // showOwnershipLoading controls guidanceVideoView. False or missing gives 8 (View.GONE).
      long showOwnershipLoadingFlags = dirtyFlags & 0x182000000L;
      if (showOwnershipLoadingFlags != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableShowOwnershipLoading();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(25, liveData);
        boolean showOwnershipLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
        if (showOwnershipLoadingFlags != 0L) {
          dirtyFlags |= showOwnershipLoading ? 0x4000000000L : 0x2000000000L;
        } 
        if (!showOwnershipLoading) {
          guidanceVideoVisibility = 8;
        } else {
          guidanceVideoVisibility = 0;
        } 
      } else {
        guidanceVideoVisibility = 0;
      } 
      // The LiveData holds a colour resource id, not a colour. It is resolved through the root
      // view's context here, and both year cost views get the same resolved colour.
      if ((0x184000000L & dirtyFlags) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableYearCostColorResId();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(26, liveData);
        int colorResId = ViewDataBinding.safeUnbox(liveData != null ? (Integer)liveData.getValue() : null);
        yearCostColor = getRoot().getContext().getColor(colorResId);
      } else {
        yearCostColor = 0;
      } 
      // Kept as a nullable Boolean rather than unboxed, so bindProgressBarVisibility receives null
      // when there is no view model or no value.
      if ((dirtyFlags & 0x188000000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getBusy();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(27, liveData);
        if (liveData != null) {
          busy = (Boolean)liveData.getValue();
        } else {
          busy = null;
        } 
      } else {
        busy = null;
      } 
      // 0x190000000 is bits 32, 31 and 28, so currentYearClaim refreshes on a full refresh, a new
      // view model or its own change.
      if ((dirtyFlags & 0x190000000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableCurrentYearClaim();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(28, liveData);
        if (liveData != null) {
          currentYearClaim = (String)liveData.getValue();
        } else {
          currentYearClaim = null;
        } 
      } else {
        currentYearClaim = null;
      } 
      // 0x1A0000000 is bits 32, 31 and 29. The value becomes the text of costTypeView, the same
      // view that opens cost type selection when clicked.
      if ((dirtyFlags & 0x1A0000000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutableSelectedCostTypeName();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(29, liveData);
        if (liveData != null) {
          selectedCostTypeName = (String)liveData.getValue();
        } else {
          selectedCostTypeName = null;
        } 
      } else {
        selectedCostTypeName = null;
      } 
      // 0x1C0000000 is bits 32, 31 and 30, the last field in the pass.
      if ((dirtyFlags & 0x1C0000000L) != 0L) {
        LiveData<?> liveData;
        if (fragmentVehicleTCOViewModel != null) {
          liveData = fragmentVehicleTCOViewModel.getMutablePreviousYearRatio();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(30, liveData);
        if (liveData != null) {
          previousYearRatio = (String)liveData.getValue();
        } else {
          previousYearRatio = null;
        } 
      } else {
        previousYearRatio = null;
      } 
    } else {
      ownershipTitle = null;
      businessPercentageLabel = null;
      potentialClaimLabel = null;
      chartHint = null;
      selectionValidVisibility = 0;
      unitLabel = null;
      costsTitle = null;
      fuelCostLabel = null;
      actualsLabel = null;
      recoveryQuestion = null;
      unloggedMessage = null;
      unloggedLabel = null;
      notLoggedLabel = null;
      yearCostColor = 0;
      recoveryCalculated = false;
      fuelCostHelpVisibility = 0;
      fuelCostTextVisibility = 0;
      fuelReportVisibility = 0;
      guidanceVideoVisibility = 0;
      chartIconResId = 0;
      unloggedIconResId = 0;
      recoveryIconResId = 0;
      fuelCostIconResId = 0;
      ownershipIconResId = 0;
      yearLabel = null;
      selectedRecoveryName = null;
      costTypeLabels = null;
      errorMessage = null;
      fuelCostText = null;
      fuelCostHelp = null;
      previousYearDistance = null;
      currentYearDistance = null;
      previousYearClaim = null;
      currentYearClaim = null;
      previousYearRatio = null;
      currentYearRatio = null;
      previousYearLabel = null;
      currentYearLabel = null;
      validationMessage = null;
      selectedCostTypeName = null;
      recoveryRateLabel = null;
      selectedCostCaption = null;
      rateHint = null;
      previousYearCost = null;
      currentYearCost = null;
      busy = null;
      image = null;
      statusText = null;
    } 
    // Writes run after all reads, each under the same mask as its read. A view is therefore only
    // touched when its source was re-read in this pass, and unchanged views keep their current
    // state.
    if ((dirtyFlags & 0x180000080L) != 0L)
      TextViewBindingAdapter.setText(this.unitLabelView, unitLabel); 
    if ((dirtyFlags & 0x180000010L) != 0L)
      this.selectionValidView.setVisibility(selectionValidVisibility); 
    // Bit 31 or 32 only: these are the labels and icon resource ids read from plain getters above.
    if ((dirtyFlags & 0x180000000L) != 0L) {
      TextViewBindingAdapter.setText(this.chartHintView, chartHint);
      TextViewBindingAdapter.setText(this.costsTitleView, costsTitle);
      ViewBindingAdapters.setImageResource(this.chartIconView, chartIconResId);
      TextViewBindingAdapter.setText(this.fuelCostLabelView, fuelCostLabel);
      ViewBindingAdapters.setImageResource(this.fuelCostIconView, fuelCostIconResId);
      TextViewBindingAdapter.setText(this.unloggedMessageView, unloggedMessage);
      TextViewBindingAdapter.setText(this.unloggedLabelView, unloggedLabel);
      ViewBindingAdapters.setImageResource(this.unloggedIconView, unloggedIconResId);
      TextViewBindingAdapter.setText(this.notLoggedLabelView, notLoggedLabel);
      TextViewBindingAdapter.setText(this.potentialClaimLabelView, potentialClaimLabel);
      TextViewBindingAdapter.setText(this.businessPercentageLabelView, businessPercentageLabel);
      TextViewBindingAdapter.setText(this.recoveryQuestionView, recoveryQuestion);
      ViewBindingAdapters.setImageResource(this.recoveryIconView, recoveryIconResId);
      TextViewBindingAdapter.setText(this.ownershipTitleView, ownershipTitle);
      ViewBindingAdapters.setImageResource(this.ownershipIconView, ownershipIconResId);
      TextViewBindingAdapter.setText(this.actualsLabelView, actualsLabel);
      TextViewBindingAdapter.setText(this.yearLabelView, yearLabel);
    } 
    if ((dirtyFlags & 0x180000800L) != 0L)
      TextViewBindingAdapter.setText(this.selectedRecoveryNameView, selectedRecoveryName); 
    // Bit 32 alone, so listeners are attached on invalidateAll but not on setViewModel. That is
    // enough because each listener ends in onItemClick, which reads mViewModel at click time.
    if ((0x100000000L & dirtyFlags) != 0L) {
      this.selectedRecoveryNameView.setOnClickListener(this.mCallback5);
      this.guidanceVideoView.setOnClickListener(this.mCallback1);
      this.fuelReportView.setOnClickListener(this.mCallback2);
      this.odometerGapsView.setOnClickListener(this.mCallback10);
      this.submitView.setOnClickListener(this.mCallback6);
      this.costTypeView.setOnClickListener(this.mCallback4);
      this.costTypeReportView.setOnClickListener(this.mCallback9);
      this.previousYearCostView.setOnClickListener(this.mCallback7);
      this.currentYearCostView.setOnClickListener(this.mCallback8);
      this.totalCostReportView.setOnClickListener(this.mCallback3);
    } 
    if ((dirtyFlags & 0x180200000L) != 0L)
      TextViewBindingAdapter.setText(this.costTypeLabelsView, costTypeLabels); 
    if ((dirtyFlags & 0x180008000L) != 0L)
      TextViewBindingAdapter.setText(this.errorMessageView, errorMessage); 
    // Reuses the mask of field 25, so guidanceVideoView is re-shown or hidden only when
    // showOwnershipLoading or the whole binding is refreshed.
    if ((dirtyFlags & 0x182000000L) != 0L)
      this.guidanceVideoView.setVisibility(guidanceVideoVisibility); 
    if ((dirtyFlags & 0x180000400L) != 0L)
      this.fuelReportView.setVisibility(fuelReportVisibility); 
    // fuelCostTextView takes its text from field 22 and its visibility from field 5, two
    // independent masks.
    if ((dirtyFlags & 0x180400000L) != 0L)
      ViewBindingAdapters.setSpannableText(this.fuelCostTextView, fuelCostText); 
    if ((dirtyFlags & 0x180000020L) != 0L)
      this.fuelCostTextView.setVisibility(fuelCostTextVisibility); 
    if ((dirtyFlags & 0x180000002L) != 0L)
      TextViewBindingAdapter.setText(this.fuelCostHelpView, fuelCostHelp); 
    if ((dirtyFlags & 0x180020000L) != 0L)
      this.fuelCostHelpView.setVisibility(fuelCostHelpVisibility); 
    if ((dirtyFlags & 0x180004000L) != 0L)
      TextViewBindingAdapter.setText(this.previousYearDistanceView, previousYearDistance); 
    if ((dirtyFlags & 0x180000004L) != 0L)
      TextViewBindingAdapter.setText(this.currentYearDistanceView, currentYearDistance); 
    if ((dirtyFlags & 0x180100000L) != 0L)
      TextViewBindingAdapter.setText(this.previousYearClaimView, previousYearClaim); 
    if ((dirtyFlags & 0x190000000L) != 0L)
      TextViewBindingAdapter.setText(this.currentYearClaimView, currentYearClaim); 
    if ((dirtyFlags & 0x1C0000000L) != 0L)
      TextViewBindingAdapter.setText(this.previousYearRatioView, previousYearRatio); 
    if ((dirtyFlags & 0x180040000L) != 0L)
      TextViewBindingAdapter.setText(this.currentYearRatioView, currentYearRatio); 
    // One label feeds three views, so a new previous-year label updates all of them in the same
    // pass.
    if ((dirtyFlags & 0x180001000L) != 0L) {
      TextViewBindingAdapter.setText(this.previousYearLabelView, previousYearLabel);
      TextViewBindingAdapter.setText(this.previousYearLabelCompactView, previousYearLabel);
      TextViewBindingAdapter.setText(this.previousYearLabelDetailView, previousYearLabel);
    } 
    // Same for the current-year label, which is also shown in three places.
    if ((dirtyFlags & 0x180000200L) != 0L) {
      TextViewBindingAdapter.setText(this.currentYearLabelView, currentYearLabel);
      TextViewBindingAdapter.setText(this.currentYearLabelCompactView, currentYearLabel);
      TextViewBindingAdapter.setText(this.currentYearLabelDetailView, currentYearLabel);
    } 
    if ((dirtyFlags & 0x180800000L) != 0L)
      TextViewBindingAdapter.setText(this.validationMessageView, validationMessage); 
    if ((dirtyFlags & 0x1A0000000L) != 0L)
      TextViewBindingAdapter.setText(this.costTypeView, selectedCostTypeName); 
    if ((dirtyFlags & 0x180000100L) != 0L)
      TextViewBindingAdapter.setText(this.recoveryRateLabelView, recoveryRateLabel); 
    if ((dirtyFlags & 0x180000001L) != 0L)
      TextViewBindingAdapter.setText(this.selectedCostCaptionView, selectedCostCaption); 
    if ((dirtyFlags & 0x180000008L) != 0L)
      TextViewBindingAdapter.setText(this.rateHintView, rateHint); 
    if ((dirtyFlags & 0x180002000L) != 0L)
      ViewBindingAdapters.setSpannableText(this.previousYearCostView, previousYearCost); 
    // Both year cost views share one enabled flag from field 24; false disables them, and their
    // click listeners with them.
    if ((dirtyFlags & 0x181000000L) != 0L) {
      this.previousYearCostView.setEnabled(recoveryCalculated);
      this.currentYearCostView.setEnabled(recoveryCalculated);
    } 
    // Field 26 sets one resolved colour on both year cost views. Their text is written separately
    // under fields 13 and 6.
    if ((dirtyFlags & 0x184000000L) != 0L) {
      ViewBindingAdapters.setTextColor(this.previousYearCostView, yearCostColor);
      ViewBindingAdapters.setTextColor(this.currentYearCostView, yearCostColor);
    } 
    if ((dirtyFlags & 0x180000040L) != 0L)
      ViewBindingAdapters.setSpannableText(this.currentYearCostView, currentYearCost); 
    // imageProgressView gets both its progress state from field 27 and, next, its drawable from
    // field 19. The two are written independently.
    if ((dirtyFlags & 0x188000000L) != 0L)
      LibraryImageDownloaderBindingsKt.bindProgressBarVisibility(this.imageProgressView, busy); 
    if ((dirtyFlags & 0x180080000L) != 0L)
      LibraryImageDownloaderBindingsKt.bindImageDrawable(this.imageProgressView, image); 
    if ((dirtyFlags & 0x180010000L) != 0L)
      TextViewBindingAdapter.setText(this.statusTextView, statusText); 
  }
  
  /**
   * True while any bit is still set, that is, between a change or invalidation and the pass that
   * clears it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  /**
   * Overwrites rather than ORs the flags with bit 32 alone. That is enough because every read and
   * write mask contains bit 32. requestRebind then schedules the pass.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4294967296L;
    } 
    requestRebind();
  }
  
  /**
   * When this returns true the base class schedules a rebind. The result comes from the
   * onChangeField handler, so a change reported with a nonzero property id leaves the flags and
   * the views as they are.
   */
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // The first argument is the field id that executeBindings used in updateLiveDataRegistration.
    // The cast must match what was registered under that id: 19 (image) and 27 (busy) are handled
    // as LiveData, and every other id from 0 to 30 as MutableLiveData. An unknown id returns
    // false.
    switch (paramInt1) {
      default:
        return false;
      case 30:
        return onChangeField30((MutableLiveData)paramObject, paramInt2);
      case 29:
        return onChangeField29((MutableLiveData)paramObject, paramInt2);
      case 28:
        return onChangeField28((MutableLiveData)paramObject, paramInt2);
      case 27:
        return onChangeField27((LiveData)paramObject, paramInt2);
      case 26:
        return onChangeField26((MutableLiveData)paramObject, paramInt2);
      case 25:
        return onChangeField25((MutableLiveData)paramObject, paramInt2);
      case 24:
        return onChangeField24((MutableLiveData)paramObject, paramInt2);
      case 23:
        return onChangeField23((MutableLiveData)paramObject, paramInt2);
      case 22:
        return onChangeField22((MutableLiveData)paramObject, paramInt2);
      case 21:
        return onChangeField21((MutableLiveData)paramObject, paramInt2);
      case 20:
        return onChangeField20((MutableLiveData)paramObject, paramInt2);
      case 19:
        return onChangeField19((LiveData)paramObject, paramInt2);
      case 18:
        return onChangeField18((MutableLiveData)paramObject, paramInt2);
      case 17:
        return onChangeField17((MutableLiveData)paramObject, paramInt2);
      case 16:
        return onChangeField16((MutableLiveData)paramObject, paramInt2);
      case 15:
        return onChangeField15((MutableLiveData)paramObject, paramInt2);
      case 14:
        return onChangeField14((MutableLiveData)paramObject, paramInt2);
      case 13:
        return onChangeField13((MutableLiveData)paramObject, paramInt2);
      case 12:
        return onChangeField12((MutableLiveData)paramObject, paramInt2);
      case 11:
        return onChangeField11((MutableLiveData)paramObject, paramInt2);
      case 10:
        return onChangeField10((MutableLiveData)paramObject, paramInt2);
      case 9:
        return onChangeField9((MutableLiveData)paramObject, paramInt2);
      case 8:
        return onChangeField8((MutableLiveData)paramObject, paramInt2);
      case 7:
        return onChangeField7((MutableLiveData)paramObject, paramInt2);
      case 6:
        return onChangeField6((MutableLiveData)paramObject, paramInt2);
      case 5:
        return onChangeField5((MutableLiveData)paramObject, paramInt2);
      case 4:
        return onChangeField4((MutableLiveData)paramObject, paramInt2);
      case 3:
        return onChangeField3((MutableLiveData)paramObject, paramInt2);
      case 2:
        return onChangeField2((MutableLiveData)paramObject, paramInt2);
      case 1:
        return onChangeField1((MutableLiveData)paramObject, paramInt2);
      case 0:
        break;
    } 
    // Case 0 breaks out of the switch and is handled here, after every other id has returned.
    return onChangeField0((MutableLiveData)paramObject, paramInt2);
  }
  
  /**
   * Receives the id of the ItemClickAdapter that was clicked. Each case reads mViewModel at click
   * time and does nothing when it is null, and an id outside 1 to 10 is ignored.
   */
  @Override
  public final void onItemClick(int paramInt, View paramView) {
    FragmentVehicleTCOViewModel fragmentVehicleTCOViewModel;
    switch (paramInt) {
      default:
        return;
      case 10:
        fragmentVehicleTCOViewModel = this.mViewModel;
        if (fragmentVehicleTCOViewModel != null)
          fragmentVehicleTCOViewModel.openOdometerGapsReport(); 
        return;
      case 9:
        fragmentVehicleTCOViewModel = this.mViewModel;
        if (fragmentVehicleTCOViewModel != null)
          fragmentVehicleTCOViewModel.openCostTypeReport(); 
        return;
      case 8:
        fragmentVehicleTCOViewModel = this.mViewModel;
        if (fragmentVehicleTCOViewModel != null)
          fragmentVehicleTCOViewModel.selectCurrentFinancialYear(); 
        return;
      case 7:
        fragmentVehicleTCOViewModel = this.mViewModel;
        if (fragmentVehicleTCOViewModel != null)
          fragmentVehicleTCOViewModel.selectPreviousFinancialYear(); 
        return;
      case 6:
        fragmentVehicleTCOViewModel = this.mViewModel;
        if (fragmentVehicleTCOViewModel != null)
          fragmentVehicleTCOViewModel.enableSubmit(); 
        return;
      case 5:
        fragmentVehicleTCOViewModel = this.mViewModel;
        if (fragmentVehicleTCOViewModel != null)
          fragmentVehicleTCOViewModel.publishRecoveryRateTypes(); 
        return;
      case 4:
        fragmentVehicleTCOViewModel = this.mViewModel;
        if (fragmentVehicleTCOViewModel != null)
          fragmentVehicleTCOViewModel.publishCostTypes(); 
        return;
      case 3:
        fragmentVehicleTCOViewModel = this.mViewModel;
        if (fragmentVehicleTCOViewModel != null)
          fragmentVehicleTCOViewModel.openTotalCostOfOwnershipReport(); 
        return;
      case 2:
        fragmentVehicleTCOViewModel = this.mViewModel;
        if (fragmentVehicleTCOViewModel != null)
          fragmentVehicleTCOViewModel.openFuelConsumptionReport(); 
        return;
      case 1:
        break;
    } 
    // Case 1 arrives here through its break and opens the guidance video.
    FragmentVehicleTCOViewModel fragmentVehicleTCOViewModel1 = this.mViewModel;
    if (fragmentVehicleTCOViewModel1 != null)
      fragmentVehicleTCOViewModel1.openGuidanceVideo(); 
  }
  
  /**
   * Id 8 is the view-model variable, the same id setViewModel reports through
   * notifyPropertyChanged. Any other id returns false so the caller can tell the variable was not
   * taken. A non-view-model object for id 8 throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (8 == variableId) {
      setViewModel((FragmentVehicleTCOViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model and sets bit 31, so the next pass re-reads every value and re-registers all
   * 31 observers against the new model's LiveData. It then notifies listeners of property 8 and
   * requests that pass. Bit 32 is not set, so the click listeners stay attached as before.
   */
  @Override
  public void setViewModel(FragmentVehicleTCOViewModel paramFragmentVehicleTCOViewModel) {
    this.mViewModel = paramFragmentVehicleTCOViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x80000000L;
    } 
    notifyPropertyChanged(8);
    super.requestRebind();
  }
}
