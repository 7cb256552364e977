/*
 * Holds the views of one trip card and redraws only the parts whose inputs changed since the last
 * bind. The constructor maps the views by a fixed id-to-slot table, hands them to the base class,
 * then requests a full bind. The setters for the trip, the fuel rate and the cost-of-ownership
 * rate store their value, set their own bit in mDirtyFlags under the object's lock and ask for a
 * rebind. executeBindings takes and clears that mask under the same lock, then rewrites each
 * section whose bits are in it. The view model and the first-item flag are stored without a bit,
 * so setting them alone never triggers a rebind.
 */
package app.databinding2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.DraraRex;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel;

/**
 * Binds one trip to the trip card: date, odometer, start time, distance, type, places, reason,
 * the fuel and cost-of-ownership costs of the trip, refuel and repair amounts, the gap between
 * this trip and its neighbour and the trip's icons. The view holder handles the menu clicks.
 */
public class DraraRexDetailBinding extends ItemDraraRexBinding {

    /**
     * Null means the card has no included layouts, so mapBindings creates no nested bindings for
     * it.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 to 69, and each slot number must agree with the bindings[] index cast
     * in the constructor, or a view lands in the wrong field or the cast fails.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once in the static block, before any instance exists, so every card shares the
        // same table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftLayout, 1);
        sViewsWithIds.put(R.id.rightLayout, 2);
        sViewsWithIds.put(R.id.detailsLayout, 3);
        sViewsWithIds.put(R.id.iconOne, 4);
        sViewsWithIds.put(R.id.iconTwo, 5);
        sViewsWithIds.put(R.id.iconThree, 6);
        sViewsWithIds.put(R.id.iconFour, 7);
        sViewsWithIds.put(R.id.fabOne, 8);
        sViewsWithIds.put(R.id.imageOne, 9);
        sViewsWithIds.put(R.id.imageTwo, 10);
        sViewsWithIds.put(R.id.layoutOne, 11);
        sViewsWithIds.put(R.id.layoutTwo, 12);
        sViewsWithIds.put(R.id.fabTwo, 13);
        sViewsWithIds.put(R.id.layoutThree, 14);
        sViewsWithIds.put(R.id.textOne, 15);
        sViewsWithIds.put(R.id.fabThree, 16);
        sViewsWithIds.put(R.id.linearOne, 17);
        sViewsWithIds.put(R.id.linearTwo, 18);
        sViewsWithIds.put(R.id.separatorView, 19);
        sViewsWithIds.put(R.id.linearThree, 20);
        sViewsWithIds.put(R.id.layoutFour, 21);
        sViewsWithIds.put(R.id.textTwo, 22);
        sViewsWithIds.put(R.id.fabFour, 23);
        sViewsWithIds.put(R.id.fabFive, 24);
        sViewsWithIds.put(R.id.cardView, 25);
        sViewsWithIds.put(R.id.layoutFive, 26);
        sViewsWithIds.put(R.id.buttonOne, 27);
        sViewsWithIds.put(R.id.textThree, 28);
        sViewsWithIds.put(R.id.textFour, 29);
        sViewsWithIds.put(R.id.textFive, 30);
        sViewsWithIds.put(R.id.textSix, 31);
        sViewsWithIds.put(R.id.linearFour, 32);
        sViewsWithIds.put(R.id.textSeven, 33);
        sViewsWithIds.put(R.id.textEight, 34);
        sViewsWithIds.put(R.id.textNine, 35);
        sViewsWithIds.put(R.id.textTen, 36);
        sViewsWithIds.put(R.id.textEleven, 37);
        sViewsWithIds.put(R.id.textTwelve, 38);
        sViewsWithIds.put(R.id.textThirteen, 39);
        sViewsWithIds.put(R.id.buttonTwo, 40);
        sViewsWithIds.put(R.id.buttonThree, 41);
        sViewsWithIds.put(R.id.imageThree, 42);
        sViewsWithIds.put(R.id.textFourteen, 43);
        sViewsWithIds.put(R.id.textFifteen, 44);
        sViewsWithIds.put(R.id.linearFive, 45);
        sViewsWithIds.put(R.id.textSixteen, 46);
        sViewsWithIds.put(R.id.textSeventeen, 47);
        sViewsWithIds.put(R.id.textEighteen, 48);
        sViewsWithIds.put(R.id.linearSix, 49);
        sViewsWithIds.put(R.id.textNineteen, 50);
        sViewsWithIds.put(R.id.textTwenty, 51);
        sViewsWithIds.put(R.id.textTwentyOne, 52);
        sViewsWithIds.put(R.id.textTwentyTwo, 53);
        sViewsWithIds.put(R.id.textTwentyThree, 54);
        sViewsWithIds.put(R.id.textTwentyFour, 55);
        sViewsWithIds.put(R.id.textTwentyFive, 56);
        sViewsWithIds.put(R.id.textTwentySix, 57);
        sViewsWithIds.put(R.id.linearSeven, 58);
        sViewsWithIds.put(R.id.fabSix, 59);
        sViewsWithIds.put(R.id.layoutSix, 60);
        sViewsWithIds.put(R.id.textTwentySeven, 61);
        sViewsWithIds.put(R.id.textTwentyEight, 62);
        sViewsWithIds.put(R.id.buttonFour, 63);
        sViewsWithIds.put(R.id.buttonFive, 64);
        sViewsWithIds.put(R.id.imageFour, 65);
        sViewsWithIds.put(R.id.textTwentyNine, 66);
        sViewsWithIds.put(R.id.textThirty, 67);
        sViewsWithIds.put(R.id.textThirtyOne, 68);
        sViewsWithIds.put(R.id.separatorTwo, 69);
    }

    /**
     * The card's outer LinearLayout, taken from slot 0 and kept here rather than passed to the
     * base class.
     */
    public final LinearLayout rootLayout;

    // bit 1: trip, bit 2: view model, bit 4: first item, bit 8: fuel cost, bit 16: cost of
    // ownership, bit 32: full rebind
    public long mDirtyFlags = -1L;

    /**
     * Walks the inflated tree under root once and collects the root and every view listed in
     * sViewsWithIds into an array of 70 slots, 0 through 69, which the three-argument constructor
     * unpacks.
     */
    public DraraRexDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }

    public DraraRexDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is tracked, which is why
        // onFieldChange returns false. Each cast below must match the type and position of the
        // base constructor's parameter in the same place.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ViewFabMiniWithText) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (ViewFabMiniWithText) bindings[13]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[15]
            , (ViewFabMiniWithText) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (View) bindings[19]
            , (LinearLayout) bindings[20]
            , (ConstraintLayout) bindings[21]
            , (TextView) bindings[22]
            , (FloatingActionButton) bindings[23]
            , (FloatingActionButton) bindings[24]
            , (CardView) bindings[25]
            , (ConstraintLayout) bindings[26]
            , (ImageButton) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (LinearLayout) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (ImageButton) bindings[40]
            , (ImageButton) bindings[41]
            , (ImageView) bindings[42]
            , (TextView) bindings[43]
            , (TextView) bindings[44]
            , (LinearLayout) bindings[45]
            , (TextView) bindings[46]
            , (TextView) bindings[47]
            , (TextView) bindings[48]
            , (LinearLayout) bindings[49]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (TextView) bindings[52]
            , (TextView) bindings[53]
            , (TextView) bindings[54]
            , (TextView) bindings[55]
            , (TextView) bindings[56]
            , (TextView) bindings[57]
            , (LinearLayout) bindings[58]
            , (FloatingActionButton) bindings[59]
            , (ConstraintLayout) bindings[60]
            , (TextView) bindings[61]
            , (TextView) bindings[62]
            , (ImageButton) bindings[63]
            , (ImageButton) bindings[64]
            , (ImageView) bindings[65]
            , (TextView) bindings[66]
            , (TextView) bindings[67]
            , (TextView) bindings[68]
            , (View) bindings[69]
            );
        // mapBindings puts the view it was given in slot 0, so the root is read from there.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag now that the root has been placed in its slot.
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so the binding can later be found from the view.
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules executeBindings, which
        // reads those fields. mDirtyFlags goes from its initial -1 to 0x20 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x20 alone matches all three masks in executeBindings (0x21,
        // 0x29, 0x31), so a full bind redraws every section.
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        // Called after the lock is released. The pass it schedules reads the mask that was just
        // set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x20 from invalidateAll, until
            // executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model can be set by id. The trip, the first-item flag and the two rates go
        // through their typed setters.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentTripLogsViewModel) variable);
        }
        else {
            // False reports that the id is not one this binding handles.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDraraRex(DraraRex draraRex) {
        // Stored before the bit is set, so the rebind that follows reads the new trip.
        this.draraRex = draraRex;
        synchronized(this) {
            // Bit 0x1 matches all three masks in executeBindings, because both cost rows also
            // depend on the trip.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentTripLogsViewModel viewModel) {
        // Nothing bound reads the view model; the view holder passes it to the menu actions.
        this.viewModel = viewModel;
    }

    @Override
    public void setFirstItem(Boolean firstItem) {
        // Kept for the view holder, which lays out the first row's tag itself.
        this.booleanValue = firstItem;
    }

    @Override
    public void setFuelCostPerDU(Double fuelCostPerDU) {
        // Stored first, so the scheduled bind reads this value. A null rate is kept and passed on
        // as it is.
        this.doubleValue = fuelCostPerDU;
        synchronized(this) {
            // Example: with the mask at 0, this leaves 0x8. Because 0x8 & 0x21 and 0x8 & 0x31 are
            // both 0, only the fuel cost row, under mask 0x29, is rebuilt.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setTcoPerDU(Float tcoPerDU) {
        this.floatValue = tcoPerDU;
        synchronized(this) {
            // Bit 0x10 matches only the 0x31 mask, so a new rate rebuilds only the
            // cost-of-ownership row.
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding observes no fields (its local field count is 0).
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask in one locked step. A setter that runs during the rest of
        // this method sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every section of this pass uses the same trip even if
        // setDraraRex runs meanwhile.
        DraraRex draraRex = this.draraRex;
        Context context = getRoot().getContext();
        // The default locale at bind time formats the refuel, repair and cost amounts. A later
        // change of locale does not by itself cause a rebind.
        Locale locale = Locale.getDefault();

        // The trip's own texts change with the trip (0x1) or on a full rebind (0x20). A null trip
        // clears them.
        if ((dirtyFlags & 0x21L) != 0) {
            // hasTrip guards every read of draraRex. With no trip, each text below is set to null.
            boolean hasTrip = draraRex != null;
            // Fetched once and reused for the closing label, the opening label and the gap text.
            String metric = hasTrip ? draraRex.getTripDistanceMetricToUse() : null;
            TextViewBindingAdapter.setText(this.textTwo, hasTrip ? draraRex.getShortDateLabel() : null);
            TextViewBindingAdapter.setText(this.textOne, hasTrip ? draraRex.getCloseLabel(metric) : null);
            TextViewBindingAdapter.setText(this.textTwentyNine, hasTrip ? draraRex.formatOdoClosing() : null);
            TextViewBindingAdapter.setText(this.textTwentyThree, hasTrip ? draraRex.getOpenLabel(metric) : null);
            TextViewBindingAdapter.setText(this.textThirty, hasTrip ? draraRex.formatOdoOpening() : null);
            TextViewBindingAdapter.setText(this.textThree, hasTrip ? draraRex.getStartTimeLabel() : null);
            TextViewBindingAdapter.setText(this.textFour, hasTrip ? draraRex.getStartTimeFormatted() : null);
            TextViewBindingAdapter.setText(this.textFive, hasTrip ? draraRex.getDistanceLabel() : null);
            TextViewBindingAdapter.setText(this.textSix, hasTrip ? draraRex.formatDistance() : null);
            TextViewBindingAdapter.setText(this.textSeven, hasTrip ? draraRex.getTypeLabel() : null);
            TextViewBindingAdapter.setText(this.textEight, hasTrip ? draraRex.getTripTypeDescription() : null);
            TextViewBindingAdapter.setText(this.textNine, hasTrip ? draraRex.getFromLabel() : null);
            TextViewBindingAdapter.setText(this.textTen, hasTrip ? draraRex.buildTravelFromSpannableDisplay(context) : null);
            TextViewBindingAdapter.setText(this.textEleven, hasTrip ? draraRex.getToLabel() : null);
            TextViewBindingAdapter.setText(this.textTwelve, hasTrip ? draraRex.buildTravelToSpannable(context) : null);
            TextViewBindingAdapter.setText(this.textThirteen, hasTrip ? draraRex.getReasonLabel() : null);
            TextViewBindingAdapter.setText(this.textFourteen, hasTrip ? draraRex.getReasonDisplayName() : null);
            TextViewBindingAdapter.setText(this.textFifteen, hasTrip ? draraRex.getTripCostFuelLabel() : null);
            TextViewBindingAdapter.setText(this.textSeventeen, hasTrip ? draraRex.getTripCostTcoLabel() : null);

            // Refuel and repair rows show only when the trip has an amount.
            int refuelVisibility = hasTrip && draraRex.getHasFuelAmount() ? View.VISIBLE : View.GONE;
            TextViewBindingAdapter.setText(this.textNineteen, hasTrip ? draraRex.getRefuelAmountLabel() : null);
            TextViewBindingAdapter.setText(this.textTwenty, hasTrip ? draraRex.formatFuelAmount(locale) : null);
            // The label and the value get the same visibility, so the refuel row shows or hides as
            // a pair.
            this.textNineteen.setVisibility(refuelVisibility);
            this.textTwenty.setVisibility(refuelVisibility);
            int repairVisibility = hasTrip && draraRex.getHasRepairAmount() ? View.VISIBLE : View.GONE;
            TextViewBindingAdapter.setText(this.textTwentyOne, hasTrip ? draraRex.getRepairAmountLabel() : null);
            TextViewBindingAdapter.setText(this.textTwentyTwo, hasTrip ? draraRex.formatRepairAmount(locale) : null);
            // Follows the same rule as refuel: the label and the value hide together when the trip
            // has no repair amount.
            this.textTwentyOne.setVisibility(repairVisibility);
            this.textTwentyTwo.setVisibility(repairVisibility);

            // The gap section shows only for a trip followed by an odometer gap.
            boolean hasGap = hasTrip && draraRex.hasGap();
            // With no gap, the section is hidden and its texts are set to null, so no earlier
            // trip's gap text remains.
            this.layoutSix.setVisibility(hasGap ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.textTwentyFour, hasGap ? draraRex.buildGapSpannable(metric, context) : null);
            TextViewBindingAdapter.setText(this.textTwentyFive, hasGap ? draraRex.getFixLabel() : null);
            TextViewBindingAdapter.setText(this.textTwentySix, hasGap ? draraRex.getSplitGapLabel() : null);
            TextViewBindingAdapter.setText(this.textTwentySeven, hasGap ? draraRex.getAbsorbPreviousLabel() : null);
            TextViewBindingAdapter.setText(this.textTwentyEight, hasGap ? draraRex.getAbsorbNextLabel() : null);

            // The icons are set only when there is a trip. With a null trip, the images from the
            // previous bind stay in place.
            if (hasTrip) {
                this.iconOne.setImageResource(draraRex.getIconResource());
                this.iconTwo.setImageResource(draraRex.getConfirmIconResource());
            }
        }
        // The costs depend on the trip's distance and on the rate for the trip's date.
        if ((dirtyFlags & 0x29L) != 0) {
            // Mask 0x29 is the trip (0x1), the fuel rate (0x8) and a full bind (0x20). doubleValue
            // is the last value given to setFuelCostPerDU.
            SpannableStringBuilder fuelCost = draraRex != null ? draraRex.buildFuelSpannable(context, this.doubleValue, locale) : null;
            TextViewBindingAdapter.setText(this.textSixteen, fuelCost);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Mask 0x31 is the trip (0x1), the cost-of-ownership rate (0x10) and a full bind
            // (0x20). floatValue is the last value given to setTcoPerDU.
            SpannableStringBuilder tcoCost = draraRex != null ? draraRex.buildFuelSpannableForFloat(context, this.floatValue, locale) : null;
            TextViewBindingAdapter.setText(this.textEighteen, tcoCost);
        }
    }
}
