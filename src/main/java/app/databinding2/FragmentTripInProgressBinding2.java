/*
 * Keeps the trip-in-progress views in step with a FragmentTripInProgressViewModel whose 29
 * observed fields are LiveData objects, and sends clicks on four buttons, the container and six
 * popup actions back to that view model. A change reaches onFieldChange, which routes it by
 * localFieldId to an onChangeViewModelN method that ORs one bit into mDirtyFlags; setViewModel and
 * invalidateAll() raise the wider bits 29 and 30. executeBindings() takes and clears mDirtyFlags
 * under the lock, rereads only the fields whose masks match, passes each LiveData it reads to
 * updateLiveDataRegistration, and then writes the values into views. Click listeners are attached
 * only on a pass that sees bit 30.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.ViewBindingAdapters;
import fabpopup.FabPopupBindingAdapters;
import fabpopup.FormEntryData;
import listeners.ItemClickAdapter;
import androidx.lifecycle.LiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dordavik.ui.SpeedBindingKt;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripInProgressViewModel;

/**
 * Binds the trip-in-progress layout to a FragmentTripInProgressViewModel. Pending work is kept as
 * bits in mDirtyFlags. Bits 0 to 28 each stand for one observed view-model field, numbered by
 * localFieldId. Bit 29 (0x20000000) is raised by setViewModel and bit 30 (0x40000000) by invalidateAll().
 * mDirtyFlags starts as all ones through its field initializer, which runs after the super
 * constructor and before the constructor body. The invalidateAll() call at the end of the constructor then
 * replaces it with 0x40000000.
 */
public class FragmentTripInProgressBinding2 extends FragmentTripInProgressBinding implements ItemClickAdapter.ClickHandler {

    /**
     * Passed as the includes argument to mapBindings in the first constructor; it is null, so the
     * layout is mapped with no included-layout entries.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block and shared by every instance; only the first constructor
     * reads it, through mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 25 to 31 of the bindings array. These views are looked up by id
        // but have no expression or listener applied in executeBindings(). Each slot must match the cast at the
        // same index in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtActivityStatus, 25);
        sViewsWithIds.put(R.id.warningText, 26);
        sViewsWithIds.put(R.id.txtStartAddress, 27);
        sViewsWithIds.put(R.id.txtEndAddress, 28);
        sViewsWithIds.put(R.id.txtActivityNote, 29);
        // The id named view goes to slot 30, which the constructor casts to a plain
        // android.view.View rather than to a widget type.
        sViewsWithIds.put(R.id.view, 30);
        sViewsWithIds.put(R.id.packedRingCommandButtons, 31);
    }
    /**
     * Built with source id 6, which is case 6 in onItemClick and calls onFourthActionClicked;
     * executeBindings() hands it to fabPopup as the fourth action listener. Like the other ten
     * listeners it is final and created once in the constructor, so every rebind reattaches the
     * same object.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener6;
    /**
     * Source id 7: the sixth popup action, reaching onSixthActionClicked through case 7 of
     * onItemClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener7;
    /**
     * Source id 1: set on containerFrame, and case 1 of onItemClick calls onContainerClicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener1;
    /**
     * Source id 10: the second popup action, calling onSecondActionClicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener10;
    /**
     * Source id 5: set on stopButton, and case 5 calls onStopClicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener5;
    /**
     * Source id 11: the first popup action, calling onFirstActionClicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener11;
    /**
     * Source id 8: the fifth popup action, calling onFifthActionClicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener8;
    /**
     * Source id 2: set on pauseFab, and case 2 calls onPauseClicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener2;
    /**
     * Source id 9: the third popup action, calling onThirdActionClicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener9;
    /**
     * Source id 4: set on resumeFab, and case 4 calls onResumeClicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener4;
    /**
     * Source id 3: set on endFab, and case 3 calls onEndClicked.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener3;

    /**
     * Finds the views under root: mapBindings returns an array of 32 slots, filled from the layout
     * plus the id map in sViewsWithIds, and the second constructor then unpacks that array.
     */
    public FragmentTripInProgressBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 passed to ViewDataBinding.mapBindings is one more than the highest slot read from bindings, which is
        // 31. Adding a view past slot 31 needs this count raised with it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must fit the view that actually sits in that slot, or construction fails with
     * ClassCastException. The superclass receives the views by position, so swapping two arguments
     * or two slot numbers changes which view each field names without any compile error when the
     * types agree.
     */
    public FragmentTripInProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 29 matches the number of observed fields, localFieldId 0 to 28, that onFieldChange dispatches on
        // and executeBindings() passes to updateLiveDataRegistration.
        super(bindingComponent, root, 29
            , (android.widget.Button) bindings[23]
            , (za.co.elrebex.triplogbookandroid.custommap.CustomViewWithMapShowingRoute) bindings[25]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (za.co.brivevo.libraryfabpopup.LibraryFabPopupBase) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (za.co.elrebex.triplogbookandroid.custom.PassThroughView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (za.co.elrebex.triplogbookandroid.customviews.ViewSpeed) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Cleared in the same order as the views are declared in the super call. Only views that
        // executeBindings() writes to, or that get a listener, appear in this list.
        this.stopButton.setTag(null);
        this.pauseFab.setTag(null);
        this.resumeFab.setTag(null);
        this.endFab.setTag(null);
        this.speedLabel.setTag(null);
        this.distanceText.setTag(null);
        this.durationText.setTag(null);
        this.averageSpeedText.setTag(null);
        this.timeText.setTag(null);
        this.odometerText.setTag(null);
        this.startText.setTag(null);
        this.endText.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        this.fabPopup.setTag(null);
        this.rootLayout.setTag(null);
        this.warningText.setTag(null);
        this.speedView.setTag(null);
        this.panelLayout.setTag(null);
        this.elapsedText.setTag(null);
        this.overlayLayout.setTag(null);
        this.containerFrame.setTag(null);
        this.hintText.setTag(null);
        this.bottomLayout.setTag(null);
        this.footerText.setTag(null);
        // Must run before the listeners are built and before invalidateAll(), so that the views are in place
        // when the first pass through executeBindings() touches them.
        setRootTag(root);
        // listeners
        mClickListener6 = new ItemClickAdapter(this, 6);
        mClickListener7 = new ItemClickAdapter(this, 7);
        mClickListener1 = new ItemClickAdapter(this, 1);
        mClickListener10 = new ItemClickAdapter(this, 10);
        mClickListener5 = new ItemClickAdapter(this, 5);
        mClickListener11 = new ItemClickAdapter(this, 11);
        mClickListener8 = new ItemClickAdapter(this, 8);
        mClickListener2 = new ItemClickAdapter(this, 2);
        mClickListener9 = new ItemClickAdapter(this, 9);
        mClickListener4 = new ItemClickAdapter(this, 4);
        mClickListener3 = new ItemClickAdapter(this, 3);
        // Called last because the pass it schedules reads the mClickListener fields once it sees
        // bit 0x40000000, so they must already be assigned. No view model is set yet, so that
        // first pass binds defaults: View.GONE for every Boolean-driven visibility and null for
        // every text, image and popup value.
        invalidateAll();
    }

    /**
     * Requests a full rebind. Plain assignment, not OR, is enough here, because every mask tested
     * in executeBindings() includes 0x40000000, so all fields are refreshed anyway.
     */
    @Override
    public void invalidateAll() {
        // The same monitor guards mDirtyFlags in the onChangeViewModel methods, setViewModel,
        // hasPendingBindings and executeBindings(), so a bit raised on another thread cannot be
        // lost between the read and the clear.
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
        }
        // requestRebind is called after the lock is released, so scheduling the pass does not hold
        // this binding's monitor.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including bits 29 and 30; it becomes false only after
     * executeBindings() has taken and zeroed mDirtyFlags. Straight after construction it returns
     * true, because invalidateAll() left 0x40000000 in place.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The test is made under the lock so that it sees a value written by another thread in
            // onFieldChange or setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number equals the first argument that executeBindings() passes to updateLiveDataRegistration for the same view-model
        // field. Renumbering one side without the other sends a change to the wrong bit.
        switch (localFieldId) {
            // Worked example: a change on localFieldId 0 reaches onChangeViewModel0, which sets
            // bit 0x1; the next pass matches mask 0x60000001 and updates only the visibility of
            // startText, leaving the other 28 fields unread.
            case 0 :
                return onChangeViewModel0((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModel1((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModel2((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModel3((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModel4((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModel5((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModel6((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModel7((LiveData) object, fieldId);
            case 8 :
                return onChangeViewModel8((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModel9((LiveData) object, fieldId);
            case 10 :
                return onChangeViewModel10((LiveData) object, fieldId);
            case 11 :
                return onChangeViewModel11((LiveData) object, fieldId);
            case 12 :
                return onChangeViewModel12((LiveData) object, fieldId);
            case 13 :
                return onChangeViewModel13((LiveData) object, fieldId);
            case 14 :
                return onChangeViewModel14((LiveData) object, fieldId);
            case 15 :
                // Fields 15 and 21 are cast to androidx.lifecycle.LiveData rather than LiveData. Their
                // values are read as a Boolean and a FormEntryData in executeBindings().
                return onChangeViewModel15((androidx.lifecycle.LiveData) object, fieldId);
            case 16 :
                return onChangeViewModel16((LiveData) object, fieldId);
            case 17 :
                return onChangeViewModel17((LiveData) object, fieldId);
            case 18 :
                return onChangeViewModel18((LiveData) object, fieldId);
            case 19 :
                return onChangeViewModel19((LiveData) object, fieldId);
            case 20 :
                return onChangeViewModel20((LiveData) object, fieldId);
            case 21 :
                return onChangeViewModel21((androidx.lifecycle.LiveData) object, fieldId);
            case 22 :
                return onChangeViewModel22((LiveData) object, fieldId);
            case 23 :
                return onChangeViewModel23((LiveData) object, fieldId);
            case 24 :
                return onChangeViewModel24((LiveData) object, fieldId);
            case 25 :
                return onChangeViewModel25((LiveData) object, fieldId);
            case 26 :
                return onChangeViewModel26((LiveData) object, fieldId);
            case 27 :
                return onChangeViewModel27((LiveData) object, fieldId);
            case 28 :
                return onChangeViewModel28((LiveData) object, fieldId);
        }
        // Reached only for ids outside 0 to 28; nothing is marked dirty and false is returned.
        return false;
    }
    /**
     * Sets bit 0x1, that is 1 << 0, for localFieldId 0, startTime, whose Boolean decides the
     * visibility of startText. Only fieldId 0 counts; any other fieldId returns false and leaves
     * mDirtyFlags untouched. The OR is made under the same lock executeBindings() uses to copy and
     * clear the flags, so a bit raised during a pass survives into the next one.
     */
    public final boolean onChangeViewModel0(LiveData ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x2, 1 << 1, for startAddress, whose String is written as text into elapsedText.
     */
    public final boolean onChangeViewModel1(LiveData ViewModelStartAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x4, 1 << 2, for eventStatus, whose String becomes the text of footerText.
     */
    public final boolean onChangeViewModel2(LiveData ViewModelEventStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x8, 1 << 3, for activityNote, whose SpannableStringBuilder goes into speedLabel
     * through ViewBindingAdapters.setSpannableText.
     */
    public final boolean onChangeViewModel3(LiveData ViewModelActivityNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x10, 1 << 4, for endAddress, whose spannable text goes into endText.
     */
    public final boolean onChangeViewModel4(LiveData ViewModelEndAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x20, 1 << 5, for endTime, whose Boolean drives the visibility of bottomLayout.
     */
    public final boolean onChangeViewModel5(LiveData ViewModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x40, 1 << 6, for startOdometer, whose Boolean shows or hides panelLayout.
     */
    public final boolean onChangeViewModel6(LiveData ViewModelStartOdometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x80, 1 << 7, for travelledText, whose Boolean drives the visibility of
     * averageSpeedText, not its text.
     */
    public final boolean onChangeViewModel7(LiveData ViewModelTravelledText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x100, 1 << 8, for startNote, whose spannable text goes into noteText.
     */
    public final boolean onChangeViewModel8(LiveData ViewModelStartNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x200, 1 << 9, for fabPopupEnabled, whose Boolean sets the visibility of
     * speedLabel; the enabled state of fabPopup comes from field 15 instead.
     */
    public final boolean onChangeViewModel9(LiveData ViewModelFabPopupEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x400, 1 << 10, for loading, whose Boolean shows or hides overlayLayout.
     */
    public final boolean onChangeViewModel10(LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x800, 1 << 11, for recordingActivity, whose Boolean sets the visibility of
     * statusText.
     */
    public final boolean onChangeViewModel11(LiveData ViewModelRecordingActivity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x1000, 1 << 12, for fabPopup, whose Integer is handed to
     * FabPopupBindingAdapters.setFabPopupValue.
     */
    public final boolean onChangeViewModel12(LiveData ViewModelFabPopup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x2000, 1 << 13, for averageSpeedText, whose spannable value becomes the text of
     * the view of the same name.
     */
    public final boolean onChangeViewModel13(LiveData ViewModelAverageSpeedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x4000, 1 << 14, for resuming, whose Boolean sets the visibility of stopButton.
     */
    public final boolean onChangeViewModel14(LiveData ViewModelResuming, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Same rule as its neighbours. The parameter type is androidx.lifecycle.LiveData, matching the cast
     * in onFieldChange case 15.
     */
    public final boolean onChangeViewModel15(androidx.lifecycle.LiveData ViewModelFabPopupEnabledPauseTrackingSubscription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x10000, 1 << 16, for durationText, written as spannable text into the view of the
     * same name.
     */
    public final boolean onChangeViewModel16(LiveData ViewModelDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x20000, 1 << 17, for statusText; its text goes into statusText, while the
     * visibility of that view comes from field 11.
     */
    public final boolean onChangeViewModel17(LiveData ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x40000, 1 << 18, for mapReady, whose Boolean sets the visibility of noteText.
     */
    public final boolean onChangeViewModel18(LiveData ViewModelMapReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x80000, 1 << 19, for movingText, whose spannable value becomes the text of
     * startText.
     */
    public final boolean onChangeViewModel19(LiveData ViewModelMovingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x100000, 1 << 20, for stopping, whose String becomes the label of stopButton.
     */
    public final boolean onChangeViewModel20(LiveData ViewModelStopping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Same rule as its neighbours, with androidx.lifecycle.LiveData as in onFieldChange case 21.
     */
    public final boolean onChangeViewModel21(androidx.lifecycle.LiveData ViewModelNoteModePauseTrackingSubscription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x400000, 1 << 22, for footerText, whose String is written into hintText.
     */
    public final boolean onChangeViewModel22(LiveData ViewModelFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x800000, 1 << 23, for resumeFabContDesc, whose Integer is passed to
     * ViewBindingAdapters.setImageResource for resumeFab.
     */
    public final boolean onChangeViewModel23(LiveData ViewModelResumeFabContDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x1000000, 1 << 24, for distanceText, whose Boolean sets the visibility of the
     * distanceText view.
     */
    public final boolean onChangeViewModel24(LiveData ViewModelDistanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x2000000, 1 << 25, for warningText, written as spannable text into the view of the
     * same name.
     */
    public final boolean onChangeViewModel25(LiveData ViewModelWarningText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x4000000, 1 << 26, for startTextOnlyNoEvent, whose spannable value goes into
     * odometerText.
     */
    public final boolean onChangeViewModel26(LiveData ViewModelStartTextOnlyNoEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x8000000, 1 << 27, for lastSpeedIndicator, whose Double goes to speedView through
     * SpeedBindingKt.bindSpeed.
     */
    public final boolean onChangeViewModel27(LiveData ViewModelLastSpeedIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x10000000, 1 << 28, the highest field bit, for speedLabel, whose spannable value
     * becomes the text of distanceText; bit 29 above it belongs to setViewModel.
     */
    public final boolean onChangeViewModel28(LiveData ViewModelSpeedLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Stores the model first and raises 0x20000000 under the lock afterwards. Any executeBindings() that takes
     * that bit out of mDirtyFlags therefore also reads the new mViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the id of the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false and changes nothing. A value that is
        // neither null nor a FragmentTripInProgressViewModel fails the cast with
        // ClassCastException.
        if (8 == variableId) {
            setViewModel((FragmentTripInProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does not touch the LiveData observers itself: the pass that sees bit 29 calls
     * updateLiveDataRegistration for all 29 fields with the new model's LiveData objects, or with
     * null for each when the model is null.
     */
    @Override
    public void setViewModel(@Nullable FragmentTripInProgressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 29 appears in every field mask in executeBindings() (0x60000000 | own bit), so a new view
            // model rereads and rebinds every field.
            mDirtyFlags |= 0x20000000L;
        }
        // Tells property-change listeners of this binding that variable 8 has changed.
        notifyPropertyChanged(8);
        // Schedules the pass that will consume bit 29; until it runs, the views still show the old
        // model's values.
        super.requestRebind();
    }

    /**
     * Each field block runs when its own bit, bit 29 or bit 30 is set, using the mask 0x60000000 |
     * (1 << n). Worked example: after startAddress changes, dirtyFlags is 0x2; 0x2 & 0x60000002 is
     * nonzero, so only block 1 and the elapsedText update run, while 0x2 & 0x60000001 is zero and
     * startText is left alone. Every view update tests the same mask as the block that fills its
     * local, so a default left by a skipped block is never written.
     */
    @Override
    public void executeBindings() {
        // Copied and zeroed as one step under the lock, so a change arriving after the copy stays
        // in mDirtyFlags for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        FragmentTripInProgressViewModel ViewModel = mViewModel;
        // For the int visibility locals the default 0 equals View.VISIBLE; the masks above keep
        // that default from reaching any view.
        int ViewModelStartTimeVisibility = 0;
        java.lang.String ViewModelStartAddressValue = null;
        java.lang.String ViewModelEventStatusValue = null;
        SpannableStringBuilder ViewModelActivityNoteValue = null;
        SpannableStringBuilder ViewModelEndAddressValue = null;
        int ViewModelEndTimeVisibility = 0;
        int ViewModelStartOdometerVisibility = 0;
        int ViewModelTravelledTextVisibility = 0;
        java.lang.String ViewModelTimeText = null;
        SpannableStringBuilder ViewModelStartNoteValue = null;
        int ViewModelFabPopupEnabledVisibility = 0;
        int ViewModelLoadingVisibility = 0;
        int ViewModelRecordingActivityVisibility = 0;
        java.lang.Integer ViewModelFabPopupValue = null;
        SpannableStringBuilder ViewModelAverageSpeedTextValue = null;
        int ViewModelResumingVisibility = 0;
        java.lang.Boolean ViewModelFabPopupEnabledPauseTrackingSubscription = null;
        SpannableStringBuilder ViewModelDurationTextValue = null;
        SpannableStringBuilder ViewModelStatusTextValue = null;
        int ViewModelMapReadyVisibility = 0;
        SpannableStringBuilder ViewModelMovingTextValue = null;
        java.lang.String ViewModelStoppingValue = null;
        FormEntryData ViewModelNoteModePauseTrackingSubscription = null;
        java.lang.String ViewModelFooterTextValue = null;
        java.lang.Integer ViewModelResumeFabContDescValue = null;
        int ViewModelDistanceTextVisibility = 0;
        SpannableStringBuilder ViewModelWarningTextValue = null;
        SpannableStringBuilder ViewModelStartTextOnlyNoEventValue = null;
        java.lang.Double ViewModelLastSpeedIndicatorValue = null;
        SpannableStringBuilder ViewModelSpeedLabelValue = null;

        // 0x7fffffff covers bits 0 to 30, all the bits any field block tests; with none set, no
        // getter on the view model is called.
        if ((dirtyFlags & 0x7fffffffL) != 0) {
            if ((dirtyFlags & 0x60000001L) != 0) {
                androidx.lifecycle.LiveData ViewModelStartTime = null;
                if (ViewModel != null) {
                        // read ViewModel.startTime
                        ViewModelStartTime = ViewModel.getStartTime();
                }
                // updateLiveDataRegistration is called even when ViewModelStartTime is null. Its index 0 matches case 0 in
                // onFieldChange and bit 0x1.
                updateLiveDataRegistration(0, ViewModelStartTime);
                // read ViewModel.startTime.getValue()
                boolean ViewModelStartTimeValue = ViewDataBinding.safeUnbox(ViewModelStartTime != null ? (java.lang.Boolean) ViewModelStartTime.getValue() : null);
                if ((dirtyFlags & 0x60000001L) != 0) {
                    if (ViewModelStartTimeValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // Example: startTime holding Boolean.TRUE gives View.VISIBLE; false, a null value,
                // or no LiveData at all gives View.GONE, because safeUnbox turns a null Boolean
                // into false.
                ViewModelStartTimeVisibility = ViewModelStartTimeValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60000002L) != 0) {
                androidx.lifecycle.LiveData ViewModelStartAddress = null;
                if (ViewModel != null) {
                        // read ViewModel.startAddress
                        ViewModelStartAddress = ViewModel.getStartAddress();
                }
                // Index 1 ties this LiveData to case 1 of onFieldChange and bit 0x2; passing null
                // here when there is no view model still happens.
                updateLiveDataRegistration(1, ViewModelStartAddress);
                // With no LiveData the value stays null and elapsedText is given null text.
                if (ViewModelStartAddress != null) {
                        // read ViewModel.startAddress.getValue()
                        ViewModelStartAddressValue = (java.lang.String) ViewModelStartAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x60000004L) != 0) {
                androidx.lifecycle.LiveData ViewModelEventStatus = null;
                if (ViewModel != null) {
                        // read ViewModel.eventStatus
                        ViewModelEventStatus = ViewModel.getEventStatus();
                }
                updateLiveDataRegistration(2, ViewModelEventStatus);
                if (ViewModelEventStatus != null) {
                        // read ViewModel.eventStatus.getValue()
                        ViewModelEventStatusValue = (java.lang.String) ViewModelEventStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x60000008L) != 0) {
                androidx.lifecycle.LiveData ViewModelActivityNote = null;
                if (ViewModel != null) {
                        // read ViewModel.activityNote
                        ViewModelActivityNote = ViewModel.getActivityNote();
                }
                updateLiveDataRegistration(3, ViewModelActivityNote);
                if (ViewModelActivityNote != null) {
                        // read ViewModel.activityNote.getValue()
                        ViewModelActivityNoteValue = (SpannableStringBuilder) ViewModelActivityNote.getValue();
                }
            }
            if ((dirtyFlags & 0x60000010L) != 0) {
                androidx.lifecycle.LiveData ViewModelEndAddress = null;
                if (ViewModel != null) {
                        // read ViewModel.endAddress
                        ViewModelEndAddress = ViewModel.getEndAddress();
                }
                updateLiveDataRegistration(4, ViewModelEndAddress);
                if (ViewModelEndAddress != null) {
                        // read ViewModel.endAddress.getValue()
                        ViewModelEndAddressValue = (SpannableStringBuilder) ViewModelEndAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x60000020L) != 0) {
                androidx.lifecycle.LiveData ViewModelEndTime = null;
                if (ViewModel != null) {
                        // read ViewModel.endTime
                        ViewModelEndTime = ViewModel.getEndTime();
                }
                // Registered under index 5, so a later change to endTime sets bit 0x20 and reruns
                // only this block and the bottomLayout visibility update.
                updateLiveDataRegistration(5, ViewModelEndTime);
                // read ViewModel.endTime.getValue()
                boolean ViewModelEndTimeValue = ViewDataBinding.safeUnbox(ViewModelEndTime != null ? (java.lang.Boolean) ViewModelEndTime.getValue() : null);
                if ((dirtyFlags & 0x60000020L) != 0) {
                    if (ViewModelEndTimeValue) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // bottomLayout receives this through ViewBindingAdapters.setVisibility rather than
                // View.setVisibility; a false or missing endTime gives View.GONE.
                ViewModelEndTimeVisibility = ViewModelEndTimeValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60000040L) != 0) {
                androidx.lifecycle.LiveData ViewModelStartOdometer = null;
                if (ViewModel != null) {
                        // read ViewModel.startOdometer
                        ViewModelStartOdometer = ViewModel.getStartOdometer();
                }
                updateLiveDataRegistration(6, ViewModelStartOdometer);
                // read ViewModel.startOdometer.getValue()
                boolean ViewModelStartOdometerValue = ViewDataBinding.safeUnbox(ViewModelStartOdometer != null ? (java.lang.Boolean) ViewModelStartOdometer.getValue() : null);
                if ((dirtyFlags & 0x60000040L) != 0) {
                    if (ViewModelStartOdometerValue) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                // Drives panelLayout; with no view model the odometer panel is GONE.
                ViewModelStartOdometerVisibility = ViewModelStartOdometerValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60000080L) != 0) {
                androidx.lifecycle.LiveData ViewModelTravelledText = null;
                if (ViewModel != null) {
                        // read ViewModel.travelledText
                        ViewModelTravelledText = ViewModel.getTravelledText();
                }
                updateLiveDataRegistration(7, ViewModelTravelledText);
                // read ViewModel.travelledText.getValue()
                boolean ViewModelTravelledTextValue = ViewDataBinding.safeUnbox(ViewModelTravelledText != null ? (java.lang.Boolean) ViewModelTravelledText.getValue() : null);
                if ((dirtyFlags & 0x60000080L) != 0) {
                    if (ViewModelTravelledTextValue) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                ViewModelTravelledTextVisibility = ViewModelTravelledTextValue ? View.VISIBLE : View.GONE;
            }
            // timeText is a plain String with no bit and no updateLiveDataRegistration call. It is reread only when the
            // view model is set or on a full rebind, never on its own change.
            if ((dirtyFlags & 0x60000000L) != 0 && ViewModel != null) {
                    // read ViewModel.timeText
                    ViewModelTimeText = ViewModel.getTimeText();
            }
            if ((dirtyFlags & 0x60000100L) != 0) {
                androidx.lifecycle.LiveData ViewModelStartNote = null;
                if (ViewModel != null) {
                        // read ViewModel.startNote
                        ViewModelStartNote = ViewModel.getStartNote();
                }
                updateLiveDataRegistration(8, ViewModelStartNote);
                if (ViewModelStartNote != null) {
                        // read ViewModel.startNote.getValue()
                        ViewModelStartNoteValue = (SpannableStringBuilder) ViewModelStartNote.getValue();
                }
            }
            // Controls the visibility of speedLabel; fabPopup's enabled state is bound separately
            // from field 15.
            if ((dirtyFlags & 0x60000200L) != 0) {
                androidx.lifecycle.LiveData ViewModelFabPopupEnabled = null;
                if (ViewModel != null) {
                        // read ViewModel.fabPopupEnabled
                        ViewModelFabPopupEnabled = ViewModel.getFabPopupEnabled();
                }
                updateLiveDataRegistration(9, ViewModelFabPopupEnabled);
                // read ViewModel.fabPopupEnabled.getValue()
                boolean ViewModelFabPopupEnabledValue = ViewDataBinding.safeUnbox(ViewModelFabPopupEnabled != null ? (java.lang.Boolean) ViewModelFabPopupEnabled.getValue() : null);
                if ((dirtyFlags & 0x60000200L) != 0) {
                    if (ViewModelFabPopupEnabledValue) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                ViewModelFabPopupEnabledVisibility = ViewModelFabPopupEnabledValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60000400L) != 0) {
                androidx.lifecycle.LiveData ViewModelLoading = null;
                if (ViewModel != null) {
                        // read ViewModel.loading
                        ViewModelLoading = ViewModel.getLoading();
                }
                updateLiveDataRegistration(10, ViewModelLoading);
                // read ViewModel.loading.getValue()
                boolean ViewModelLoadingValue = ViewDataBinding.safeUnbox(ViewModelLoading != null ? (java.lang.Boolean) ViewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x60000400L) != 0) {
                    if (ViewModelLoadingValue) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                // Handed to overlayLayout through ViewBindingAdapters.setVisibility; loading true
                // gives VISIBLE, anything else GONE.
                ViewModelLoadingVisibility = ViewModelLoadingValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60000800L) != 0) {
                androidx.lifecycle.LiveData ViewModelRecordingActivity = null;
                if (ViewModel != null) {
                        // read ViewModel.recordingActivity
                        ViewModelRecordingActivity = ViewModel.getRecordingActivity();
                }
                updateLiveDataRegistration(11, ViewModelRecordingActivity);
                // read ViewModel.recordingActivity.getValue()
                boolean ViewModelRecordingActivityValue = ViewDataBinding.safeUnbox(ViewModelRecordingActivity != null ? (java.lang.Boolean) ViewModelRecordingActivity.getValue() : null);
                if ((dirtyFlags & 0x60000800L) != 0) {
                    if (ViewModelRecordingActivityValue) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
                ViewModelRecordingActivityVisibility = ViewModelRecordingActivityValue ? View.VISIBLE : View.GONE;
            }
            // The Integer read here may be null and is passed on to setFabPopupValue as it is.
            if ((dirtyFlags & 0x60001000L) != 0) {
                androidx.lifecycle.LiveData ViewModelFabPopup = null;
                if (ViewModel != null) {
                        // read ViewModel.fabPopup
                        ViewModelFabPopup = ViewModel.getFabPopup();
                }
                updateLiveDataRegistration(12, ViewModelFabPopup);
                if (ViewModelFabPopup != null) {
                        // read ViewModel.fabPopup.getValue()
                        ViewModelFabPopupValue = (java.lang.Integer) ViewModelFabPopup.getValue();
                }
            }
            if ((dirtyFlags & 0x60002000L) != 0) {
                androidx.lifecycle.LiveData ViewModelAverageSpeedText = null;
                if (ViewModel != null) {
                        // read ViewModel.averageSpeedText
                        ViewModelAverageSpeedText = ViewModel.getAverageSpeedText();
                }
                updateLiveDataRegistration(13, ViewModelAverageSpeedText);
                if (ViewModelAverageSpeedText != null) {
                        // read ViewModel.averageSpeedText.getValue()
                        ViewModelAverageSpeedTextValue = (SpannableStringBuilder) ViewModelAverageSpeedText.getValue();
                }
            }
            // resuming decides whether stopButton is shown; its text comes from field 20 in a
            // separate block.
            if ((dirtyFlags & 0x60004000L) != 0) {
                androidx.lifecycle.LiveData ViewModelResuming = null;
                if (ViewModel != null) {
                        // read ViewModel.resuming
                        ViewModelResuming = ViewModel.getResuming();
                }
                updateLiveDataRegistration(14, ViewModelResuming);
                // read ViewModel.resuming.getValue()
                boolean ViewModelResumingValue = ViewDataBinding.safeUnbox(ViewModelResuming != null ? (java.lang.Boolean) ViewModelResuming.getValue() : null);
                if ((dirtyFlags & 0x60004000L) != 0) {
                    if (ViewModelResumingValue) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                ViewModelResumingVisibility = ViewModelResumingValue ? View.VISIBLE : View.GONE;
            }
            // The local holding the LiveData carries a 1 suffix because the Boolean variable of
            // the plain name, declared above, receives the value for setFabPopupEnabled.
            if ((dirtyFlags & 0x60008000L) != 0) {
                androidx.lifecycle.LiveData ViewModelFabPopupEnabledPauseTrackingSubscription1 = null;
                if (ViewModel != null) {
                        // read ViewModel.fabPopupEnabledPauseTrackingSubscription
                        ViewModelFabPopupEnabledPauseTrackingSubscription1 = ViewModel.getFabPopupEnabledPauseTrackingSubscription();
                }
                // Index 15 pairs with the androidx.lifecycle.LiveData cast in case 15 of
                // onFieldChange.
                updateLiveDataRegistration(15, ViewModelFabPopupEnabledPauseTrackingSubscription1);
                if (ViewModelFabPopupEnabledPauseTrackingSubscription1 != null) {
                        // read ViewModel.fabPopupEnabledPauseTrackingSubscription.getValue()
                        ViewModelFabPopupEnabledPauseTrackingSubscription = (java.lang.Boolean) ViewModelFabPopupEnabledPauseTrackingSubscription1.getValue();
                }
            }
            if ((dirtyFlags & 0x60010000L) != 0) {
                androidx.lifecycle.LiveData ViewModelDurationText = null;
                if (ViewModel != null) {
                        // read ViewModel.durationText
                        ViewModelDurationText = ViewModel.getDurationText();
                }
                updateLiveDataRegistration(16, ViewModelDurationText);
                if (ViewModelDurationText != null) {
                        // read ViewModel.durationText.getValue()
                        ViewModelDurationTextValue = (SpannableStringBuilder) ViewModelDurationText.getValue();
                }
            }
            if ((dirtyFlags & 0x60020000L) != 0) {
                androidx.lifecycle.LiveData ViewModelStatusText = null;
                if (ViewModel != null) {
                        // read ViewModel.statusText
                        ViewModelStatusText = ViewModel.getStatusText();
                }
                updateLiveDataRegistration(17, ViewModelStatusText);
                if (ViewModelStatusText != null) {
                        // read ViewModel.statusText.getValue()
                        ViewModelStatusTextValue = (SpannableStringBuilder) ViewModelStatusText.getValue();
                }
            }
            // mapReady decides noteText's visibility, while startNote from field 8 supplies its
            // text.
            if ((dirtyFlags & 0x60040000L) != 0) {
                androidx.lifecycle.LiveData ViewModelMapReady = null;
                if (ViewModel != null) {
                        // read ViewModel.mapReady
                        ViewModelMapReady = ViewModel.getMapReady();
                }
                updateLiveDataRegistration(18, ViewModelMapReady);
                // read ViewModel.mapReady.getValue()
                boolean ViewModelMapReadyValue = ViewDataBinding.safeUnbox(ViewModelMapReady != null ? (java.lang.Boolean) ViewModelMapReady.getValue() : null);
                if ((dirtyFlags & 0x60040000L) != 0) {
                    if (ViewModelMapReadyValue) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                ViewModelMapReadyVisibility = ViewModelMapReadyValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60080000L) != 0) {
                androidx.lifecycle.LiveData ViewModelMovingText = null;
                if (ViewModel != null) {
                        // read ViewModel.movingText
                        ViewModelMovingText = ViewModel.getMovingText();
                }
                updateLiveDataRegistration(19, ViewModelMovingText);
                if (ViewModelMovingText != null) {
                        // read ViewModel.movingText.getValue()
                        ViewModelMovingTextValue = (SpannableStringBuilder) ViewModelMovingText.getValue();
                }
            }
            // The String read here becomes stopButton's label; null when there is no view model or
            // no value.
            if ((dirtyFlags & 0x60100000L) != 0) {
                androidx.lifecycle.LiveData ViewModelStopping = null;
                if (ViewModel != null) {
                        // read ViewModel.stopping
                        ViewModelStopping = ViewModel.getStopping();
                }
                updateLiveDataRegistration(20, ViewModelStopping);
                if (ViewModelStopping != null) {
                        // read ViewModel.stopping.getValue()
                        ViewModelStoppingValue = (java.lang.String) ViewModelStopping.getValue();
                }
            }
            // As with field 15, the suffixed local holds the LiveData and the unsuffixed
            // FormEntryData variable receives its value for setEntryData.
            if ((dirtyFlags & 0x60200000L) != 0) {
                androidx.lifecycle.LiveData ViewModelNoteModePauseTrackingSubscription1 = null;
                if (ViewModel != null) {
                        // read ViewModel.noteModePauseTrackingSubscription
                        ViewModelNoteModePauseTrackingSubscription1 = ViewModel.getNoteModePauseTrackingSubscription();
                }
                updateLiveDataRegistration(21, ViewModelNoteModePauseTrackingSubscription1);
                if (ViewModelNoteModePauseTrackingSubscription1 != null) {
                        // read ViewModel.noteModePauseTrackingSubscription.getValue()
                        ViewModelNoteModePauseTrackingSubscription = (FormEntryData) ViewModelNoteModePauseTrackingSubscription1.getValue();
                }
            }
            if ((dirtyFlags & 0x60400000L) != 0) {
                androidx.lifecycle.LiveData ViewModelFooterText = null;
                if (ViewModel != null) {
                        // read ViewModel.footerText
                        ViewModelFooterText = ViewModel.getFooterText();
                }
                updateLiveDataRegistration(22, ViewModelFooterText);
                if (ViewModelFooterText != null) {
                        // read ViewModel.footerText.getValue()
                        ViewModelFooterTextValue = (java.lang.String) ViewModelFooterText.getValue();
                }
            }
            // The Integer read here is passed to setImageResource for resumeFab, null included.
            if ((dirtyFlags & 0x60800000L) != 0) {
                androidx.lifecycle.LiveData ViewModelResumeFabContDesc = null;
                if (ViewModel != null) {
                        // read ViewModel.resumeFabContDesc
                        ViewModelResumeFabContDesc = ViewModel.getResumeFabContDesc();
                }
                updateLiveDataRegistration(23, ViewModelResumeFabContDesc);
                if (ViewModelResumeFabContDesc != null) {
                        // read ViewModel.resumeFabContDesc.getValue()
                        ViewModelResumeFabContDescValue = (java.lang.Integer) ViewModelResumeFabContDesc.getValue();
                }
            }
            // distanceText's value is read as a Boolean and used only for visibility; the view's
            // text comes from field 28.
            if ((dirtyFlags & 0x61000000L) != 0) {
                androidx.lifecycle.LiveData ViewModelDistanceText = null;
                if (ViewModel != null) {
                        // read ViewModel.distanceText
                        ViewModelDistanceText = ViewModel.getDistanceText();
                }
                updateLiveDataRegistration(24, ViewModelDistanceText);
                // read ViewModel.distanceText.getValue()
                boolean ViewModelDistanceTextValue = ViewDataBinding.safeUnbox(ViewModelDistanceText != null ? (java.lang.Boolean) ViewModelDistanceText.getValue() : null);
                if ((dirtyFlags & 0x61000000L) != 0) {
                    if (ViewModelDistanceTextValue) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                ViewModelDistanceTextVisibility = ViewModelDistanceTextValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62000000L) != 0) {
                androidx.lifecycle.LiveData ViewModelWarningText = null;
                if (ViewModel != null) {
                        // read ViewModel.warningText
                        ViewModelWarningText = ViewModel.getWarningText();
                }
                updateLiveDataRegistration(25, ViewModelWarningText);
                if (ViewModelWarningText != null) {
                        // read ViewModel.warningText.getValue()
                        ViewModelWarningTextValue = (SpannableStringBuilder) ViewModelWarningText.getValue();
                }
            }
            if ((dirtyFlags & 0x64000000L) != 0) {
                androidx.lifecycle.LiveData ViewModelStartTextOnlyNoEvent = null;
                if (ViewModel != null) {
                        // read ViewModel.startTextOnlyNoEvent
                        ViewModelStartTextOnlyNoEvent = ViewModel.getStartTextOnlyNoEvent();
                }
                updateLiveDataRegistration(26, ViewModelStartTextOnlyNoEvent);
                if (ViewModelStartTextOnlyNoEvent != null) {
                        // read ViewModel.startTextOnlyNoEvent.getValue()
                        ViewModelStartTextOnlyNoEventValue = (SpannableStringBuilder) ViewModelStartTextOnlyNoEvent.getValue();
                }
            }
            // A Double that may be null; it is passed to SpeedBindingKt.bindSpeed unchanged.
            if ((dirtyFlags & 0x68000000L) != 0) {
                androidx.lifecycle.LiveData ViewModelLastSpeedIndicator = null;
                if (ViewModel != null) {
                        // read ViewModel.lastSpeedIndicator
                        ViewModelLastSpeedIndicator = ViewModel.getLastSpeedIndicator();
                }
                updateLiveDataRegistration(27, ViewModelLastSpeedIndicator);
                if (ViewModelLastSpeedIndicator != null) {
                        // read ViewModel.lastSpeedIndicator.getValue()
                        ViewModelLastSpeedIndicatorValue = (java.lang.Double) ViewModelLastSpeedIndicator.getValue();
                }
            }
            // Mask 0x70000000 is bit 28 plus bits 29 and 30, the same pattern as the others at the
            // top of the field range.
            if ((dirtyFlags & 0x70000000L) != 0) {
                androidx.lifecycle.LiveData ViewModelSpeedLabel = null;
                if (ViewModel != null) {
                        // read ViewModel.speedLabel
                        ViewModelSpeedLabel = ViewModel.getSpeedLabel();
                }
                updateLiveDataRegistration(28, ViewModelSpeedLabel);
                if (ViewModelSpeedLabel != null) {
                        // read ViewModel.speedLabel.getValue()
                        ViewModelSpeedLabelValue = (SpannableStringBuilder) ViewModelSpeedLabel.getValue();
                }
            }
        }
        // Only invalidateAll() raises bit 30, so the eleven listeners are attached on the first
        // pass after construction and again after any later invalidateAll(), but not when only the
        // view model changes. They reach the model through onItemClick, which reads mViewModel at
        // click time, so a new model needs no reattachment.
        if ((dirtyFlags & 0x40000000L) != 0) {
            this.stopButton.setOnClickListener(mClickListener5);
            this.pauseFab.setOnClickListener(mClickListener2);
            this.resumeFab.setOnClickListener(mClickListener4);
            this.endFab.setOnClickListener(mClickListener3);
            // Source ids for the popup actions run 11, 10, 9, 6, 8 and 7 for first through sixth,
            // so an action's number and its listener's id differ.
            FabPopupBindingAdapters.setFourthActionClickListener(this.fabPopup, mClickListener6);
            FabPopupBindingAdapters.setSixthActionClickListener(this.fabPopup, mClickListener7);
            FabPopupBindingAdapters.setFifthActionClickListener(this.fabPopup, mClickListener8);
            FabPopupBindingAdapters.setThirdActionClickListener(this.fabPopup, mClickListener9);
            FabPopupBindingAdapters.setSecondActionClickListener(this.fabPopup, mClickListener10);
            FabPopupBindingAdapters.setFirstActionClickListener(this.fabPopup, mClickListener11);
            // Clicks on containerFrame go through listener 1 to onContainerClicked.
            this.containerFrame.setOnClickListener(mClickListener1);
        }
        // stopButton is driven by two fields: its text comes from stopping (bit 0x100000) and its
        // visibility from resuming (bit 0x4000), each updated on its own.
        if ((dirtyFlags & 0x60100000L) != 0) {
            TextViewBindingAdapter.setText(this.stopButton, ViewModelStoppingValue);
        }
        if ((dirtyFlags & 0x60004000L) != 0) {
            this.stopButton.setVisibility(ViewModelResumingVisibility);
        }
        if ((dirtyFlags & 0x60800000L) != 0) {
            // Passes the Integer from resumeFabContDesc as an image resource, null included.
            ViewBindingAdapters.setImageResource(this.resumeFab, ViewModelResumeFabContDescValue);
        }
        if ((dirtyFlags & 0x60000008L) != 0) {
            // speedLabel's text comes from activityNote, and the next update takes its visibility
            // from fabPopupEnabled.
            ViewBindingAdapters.setSpannableText(this.speedLabel, ViewModelActivityNoteValue);
        }
        if ((dirtyFlags & 0x60000200L) != 0) {
            this.speedLabel.setVisibility(ViewModelFabPopupEnabledVisibility);
        }
        // distanceText's text comes from the speedLabel field (bit 28) and its visibility from the
        // distanceText field (bit 24).
        if ((dirtyFlags & 0x70000000L) != 0) {
            ViewBindingAdapters.setSpannableText(this.distanceText, ViewModelSpeedLabelValue);
        }
        if ((dirtyFlags & 0x61000000L) != 0) {
            this.distanceText.setVisibility(ViewModelDistanceTextVisibility);
        }
        if ((dirtyFlags & 0x60010000L) != 0) {
            ViewBindingAdapters.setSpannableText(this.durationText, ViewModelDurationTextValue);
        }
        if ((dirtyFlags & 0x60002000L) != 0) {
            ViewBindingAdapters.setSpannableText(this.averageSpeedText, ViewModelAverageSpeedTextValue);
        }
        if ((dirtyFlags & 0x60000080L) != 0) {
            this.averageSpeedText.setVisibility(ViewModelTravelledTextVisibility);
        }
        // timeText is written only when bit 29 or 30 is set; with no view model ViewModelTimeText
        // stays null and the view gets null text.
        if ((dirtyFlags & 0x60000000L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, ViewModelTimeText);
        }
        if ((dirtyFlags & 0x64000000L) != 0) {
            ViewBindingAdapters.setSpannableText(this.odometerText, ViewModelStartTextOnlyNoEventValue);
        }
        if ((dirtyFlags & 0x60080000L) != 0) {
            // startText shows movingText, while startTime controls whether it is visible.
            ViewBindingAdapters.setSpannableText(this.startText, ViewModelMovingTextValue);
        }
        if ((dirtyFlags & 0x60000001L) != 0) {
            this.startText.setVisibility(ViewModelStartTimeVisibility);
        }
        if ((dirtyFlags & 0x60000010L) != 0) {
            ViewBindingAdapters.setSpannableText(this.endText, ViewModelEndAddressValue);
        }
        if ((dirtyFlags & 0x60020000L) != 0) {
            ViewBindingAdapters.setSpannableText(this.statusText, ViewModelStatusTextValue);
        }
        // statusText is hidden unless recordingActivity holds true.
        if ((dirtyFlags & 0x60000800L) != 0) {
            this.statusText.setVisibility(ViewModelRecordingActivityVisibility);
        }
        if ((dirtyFlags & 0x60000100L) != 0) {
            ViewBindingAdapters.setSpannableText(this.noteText, ViewModelStartNoteValue);
        }
        if ((dirtyFlags & 0x60040000L) != 0) {
            this.noteText.setVisibility(ViewModelMapReadyVisibility);
        }
        // Three separate adapters drive fabPopup from fields 12, 15 and 21, so a change to one of
        // them rebinds only its own property of the popup.
        if ((dirtyFlags & 0x60001000L) != 0) {
            FabPopupBindingAdapters.setFabPopupValue(this.fabPopup, ViewModelFabPopupValue);
        }
        if ((dirtyFlags & 0x60008000L) != 0) {
            FabPopupBindingAdapters.setFabPopupEnabled(this.fabPopup, ViewModelFabPopupEnabledPauseTrackingSubscription);
        }
        if ((dirtyFlags & 0x60200000L) != 0) {
            FabPopupBindingAdapters.setEntryData(this.fabPopup, ViewModelNoteModePauseTrackingSubscription);
        }
        if ((dirtyFlags & 0x62000000L) != 0) {
            ViewBindingAdapters.setSpannableText(this.warningText, ViewModelWarningTextValue);
        }
        if ((dirtyFlags & 0x68000000L) != 0) {
            // speedView is updated only from lastSpeedIndicator; a null Double is handed on as is.
            SpeedBindingKt.bindSpeed(this.speedView, ViewModelLastSpeedIndicatorValue);
        }
        if ((dirtyFlags & 0x60000040L) != 0) {
            this.panelLayout.setVisibility(ViewModelStartOdometerVisibility);
        }
        if ((dirtyFlags & 0x60000002L) != 0) {
            TextViewBindingAdapter.setText(this.elapsedText, ViewModelStartAddressValue);
        }
        // overlayLayout and bottomLayout go through ViewBindingAdapters.setVisibility, while the
        // other views here call View.setVisibility directly.
        if ((dirtyFlags & 0x60000400L) != 0) {
            ViewBindingAdapters.setVisibility(this.overlayLayout, ViewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x60400000L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, ViewModelFooterTextValue);
        }
        if ((dirtyFlags & 0x60000020L) != 0) {
            ViewBindingAdapters.setVisibility(this.bottomLayout, ViewModelEndTimeVisibility);
        }
        // footerText shows the eventStatus String, while hintText above shows the footerText
        // field.
        if ((dirtyFlags & 0x60000004L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, ViewModelEventStatusValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        FragmentTripInProgressViewModel ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelNotNull = false;



        // sourceId is the number each ItemClickAdapter was built with in the constructor. Each
        // case rereads mViewModel and does nothing when it is null, so a click before
        // setViewModel, or after the model is set to null, is dropped. An id with no case, such as
        // 0 or 12, falls through without any call.
        switch(sourceId) {
            // Second popup action, attached through setSecondActionClickListener.
            case 10: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onSecondActionClicked();
                }
                break;
            }
            // resumeFab, whose image comes from resumeFabContDesc.
            case 4: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onResumeClicked();
                }
                break;
            }
            // containerFrame, the only non-button view with a listener.
            case 1: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onContainerClicked();
                }
                break;
            }
            // First popup action, attached through setFirstActionClickListener.
            case 11: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onFirstActionClicked();
                }
                break;
            }
            // Fifth popup action, attached through setFifthActionClickListener.
            case 8: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onFifthActionClicked();
                }
                break;
            }
            // stopButton, whose label and visibility come from stopping and resuming.
            case 5: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onStopClicked();
                }
                break;
            }
            // endFab, attached with setOnClickListener on bit 30.
            case 3: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onEndClicked();
                }
                break;
            }
            // pauseFab, attached with setOnClickListener on bit 30.
            case 2: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onPauseClicked();
                }
                break;
            }
            // Sixth popup action, attached through setSixthActionClickListener.
            case 7: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onSixthActionClicked();
                }
                break;
            }
            // Third popup action, attached through setThirdActionClickListener.
            case 9: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onThirdActionClicked();
                }
                break;
            }
            // Fourth popup action, attached through setFourthActionClickListener.
            case 6: {
                // ViewModel
                ViewModel = mViewModel;
                // ViewModel != null
                ViewModelNotNull = (ViewModel) != (null);
                if(ViewModelNotNull) {
                    ViewModel.onFourthActionClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
