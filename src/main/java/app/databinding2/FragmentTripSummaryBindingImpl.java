/*
 * Keeps the trip summary views in step with a FragmentTripSummaryViewModel through a bit mask of
 * pending work. Setting the view model, or invalidating everything, sets bits and requests a
 * rebind. executeBindings then reads each LiveData getter whose bit is set, registers that
 * LiveData in a numbered slot from 0 to 21, and writes its current value into the matching view
 * through the binding adapters. When a registered LiveData changes, onFieldChange routes its slot
 * to a handler that sets bit 1 << slot, so the next pass refreshes only the views fed by that
 * slot. A click on the trip image goes through an ItemClickAdapter to the view model's
 * onTripImageClick.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.binding.LibraryImageDownloaderBindingsKt;
import listeners.ItemClickAdapter;
import androidx.lifecycle.LiveData;
import adapters.ViewBindingAdapters;
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripSummaryViewModel;

public class FragmentTripSummaryBindingImpl extends TripSummaryBinding implements ItemClickAdapter.ClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. These eleven entries take
     * slots 20 to 30, the top of the 31-slot array that the first constructor requests.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The casts in the second constructor depend on these slots. For example, slot 21
        // (R.id.labelStart) is cast to CardView and slot 24 (R.id.labelFuel) to FrameLayout. If a
        // view's type changes in the layout while it keeps its slot, construction fails with
        // ClassCastException.
        sViewsWithIds.put(R.id.valueStart, 20);
        sViewsWithIds.put(R.id.labelStart, 21);
        sViewsWithIds.put(R.id.labelEnd, 22);
        sViewsWithIds.put(R.id.labelDistance, 23);
        sViewsWithIds.put(R.id.labelFuel, 24);
        sViewsWithIds.put(R.id.labelNotes, 25);
        sViewsWithIds.put(R.id.labelTotalDistance, 26);
        sViewsWithIds.put(R.id.labelBusiness, 27);
        sViewsWithIds.put(R.id.labelPrivate, 28);
        sViewsWithIds.put(R.id.labelTotalFuel, 29);
        sViewsWithIds.put(R.id.labelTotalDuration, 30);
    }
    /**
     * This class holds only two views itself: rootLayout from slot 0 and tripImageView from slot
     * 11. Every other view goes to the TripSummaryBinding constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView tripImageView;
    /**
     * A single listener, created in the constructor with id 1 and this class as its handler. It is
     * attached to tripImageView only on a pass where bit 0x800000 is set.
     */
    @NonNull
    public final android.view.View.OnClickListener mCallback;
    /**
     * Bits 0 to 21 mark changed LiveData slots, 0x400000 marks a new view model, and 0x800000
     * marks a full refresh. The constructor's call to invalidateAll replaces the initial -1 with
     * 0x800000.
     */
    public long mDirtyFlags = -1L;

    /**
     * Locates the layout's views once, through mapBindings, into a 31-slot array and passes that
     * array to the other constructor.
     */
    public FragmentTripSummaryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public FragmentTripSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 22 is the number of LiveData slots, 0 to 21, that executeBindings registers and
        // onFieldChange handles. Each cast must match the type of the view stored at its slot.
        super(bindingComponent, root, 22
            , (TextView) bindings[26]
            , (TextView) bindings[15]
            , (TextView) bindings[27]
            , (TextView) bindings[16]
            , (TextView) bindings[28]
            , (TextView) bindings[17]
            , (TextView) bindings[29]
            , (TextView) bindings[18]
            , (TextView) bindings[30]
            , (TextView) bindings[19]
            , (CardView) bindings[9]
            , (CardView) bindings[25]
            , (CardView) bindings[13]
            , (CardView) bindings[21]
            , (CardView) bindings[23]
            , (CardView) bindings[22]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[24]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (View) bindings[20]
            , (LibraryImageDownloaderImageViewWithProgress) bindings[1]
            , (TextView) bindings[2]
            );
        // The tags on these views are cleared once the views are captured. setRootTag then tags
        // the root so that it can be mapped back to this binding.
        this.tripNumberText.setTag(null);
        this.endOdometerText.setTag(null);
        this.businessDistanceText.setTag(null);
        this.durationText.setTag(null);
        this.notesText.setTag(null);
        this.cardStart.setTag(null);
        this.cardDistance.setTag(null);
        this.labelStart.setTag(null);
        this.labelEnd.setTag(null);
        this.labelDistance.setTag(null);
        this.labelFuel.setTag(null);
        this.labelNotes.setTag(null);
        this.valueStart.setTag(null);
        this.valueEnd.setTag(null);
        this.valueDistance.setTag(null);
        this.valueFuel.setTag(null);
        this.mapView.setTag(null);
        this.labelRoute.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tripImageView is the view that mCallback is attached to in executeBindings.
        this.tripImageView = (ImageView) bindings[11];
        this.tripImageView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists by the time a pass with bit
        // 0x800000 set attaches it.
        mCallback = new ItemClickAdapter(this, 1);
        // Sets the full-refresh bit and requests a rebind, so every view is filled on the first
        // pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock that the setters and change handlers use to write it.
        // Any nonzero bit, including one left from a pass that has not run yet, means a rebind is
        // due.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any bits already set are replaced by the
                // full-refresh bit alone. That is enough, because each read block in
                // executeBindings also fires on 0x800000 through the 0xc00000 part of its mask.
                mDirtyFlags = 8388608L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted; setViewModel passes the same id to
        // notifyPropertyChanged. Any other id stores nothing and returns false. A value of the
        // wrong type fails the cast with ClassCastException.
        if (8 == variableId) {
            setViewModel((FragmentTripSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FragmentTripSummaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400000 is in every block mask in executeBindings except the one for the click
            // listener. A new view model therefore re-reads all 22 LiveData getters and
            // re-registers their slots.
            mDirtyFlags |= 0x400000L;
        }
        // Observers of this binding are told that property 8 changed, then a rebind is requested.
        // A null view model is accepted: every getter block then registers null and leaves its
        // value null, or 0 for the boxed numbers.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called when the LiveData registered in slot localFieldId changes. The slot is the first
     * argument passed to updateLiveDataRegistration in executeBindings. A true result marks that a
     * rebind is needed; any slot outside 0 to 21 returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the LiveData from getValueDistance. This handler's bit 0x1 is what
                // makes the next pass re-read it.
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelDate((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelDistance((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelOdometer((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelDuration((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelNotes((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelPurpose((LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelStartLocation((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelEndLocation((LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelCategory((LiveData) object, fieldId);
            case 11 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelTotal((LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData) object, fieldId);
            case 14 :
                return onChangeViewModelIcon((LiveData) object, fieldId);
            case 15 :
                // Slot 15 holds the LiveData from getTripNumber, so bit 0x8000, set by
                // onChangeLifecycleOwner, refreshes tripNumberText.
                return onChangeLifecycleOwner((androidx.lifecycle.LiveData) object, fieldId);
            case 16 :
                return onChangeViewModelColor((LiveData) object, fieldId);
            case 17 :
                return onChangeViewModelWeight((LiveData) object, fieldId);
            case 18 :
                return onChangeViewModelFlag((LiveData) object, fieldId);
            case 19 :
                return onChangeViewModelSelected((LiveData) object, fieldId);
            case 20 :
                return onChangeViewModelVisible((LiveData) object, fieldId);
            case 21 :
                return onChangeViewModelBackground((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler follows one pattern. A fieldId of 0 sets this slot's bit under the lock and
     * returns true; here that bit is 1 << 0. Any other fieldId is ignored and returns false.
     */
    public final boolean onChangeViewModelTitle(LiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(LiveData ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDate(LiveData ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDistance(LiveData ViewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOdometer(LiveData ViewModelOdometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDuration(LiveData ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNotes(LiveData ViewModelNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPurpose(LiveData ViewModelPurpose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStartLocation(LiveData ViewModelStartLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEndLocation(LiveData ViewModelEndLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCategory(LiveData ViewModelCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.lifecycle.LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTotal(LiveData ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIcon(LiveData ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * This handler is private, but it follows the same pattern for slot 15, setting bit 0x8000 = 1
     * << 15.
     */
    private boolean onChangeLifecycleOwner(androidx.lifecycle.LiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelColor(LiveData ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelWeight(LiveData ViewModelWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(LiveData ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSelected(LiveData ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVisible(LiveData ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBackground(LiveData ViewModelBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives while this pass
        // runs sets a fresh bit in mDirtyFlags and is handled by the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass uses one view model even if setViewModel
        // is called while it runs.
        FragmentTripSummaryViewModel viewModel = this.viewModel;
        java.lang.String viewModelValueDistanceGetValue = null;
        int viewModelDistanceCardVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLabelEndGetValue = null;
        java.lang.String viewModelValueFuelGetValue = null;
        java.lang.String viewModelDurationGetValue = null;
        SpannableStringBuilder viewModelLabelFuelGetValue = null;
        java.lang.Float viewModelDistanceAmountGetValue = null;
        java.lang.String viewModelBusinessDistanceGetValue = null;
        int viewModelDistanceColorResGetValueInt0 = 0;
        java.lang.String viewModelEndOdometerGetValue = null;
        java.lang.String viewModelValueEndGetValue = null;
        Drawable viewModelTripImageGetValue = null;
        java.lang.String viewModelLabelNotesGetValue = null;
        java.lang.Boolean viewModelProgressVisibleGetValue = null;
        int viewModelIsCardStartVisibleViewVISIBLEViewGONE = 0;
        SpannableStringBuilder viewModelTripNumberGetValue = null;
        java.lang.String viewModelNotesGetValue = null;
        int viewModelValueEndColorGetValueInt0 = 0;
        java.lang.String viewModelLabelRouteGetValue = null;
        java.lang.String viewModelLabelStartGetValue = null;
        java.lang.String viewModelValueStartGetValue = null;
        java.lang.String viewModelLabelDistanceGetValue = null;

        // 0xffffff covers bits 0 to 23, which is every bit the handlers and setters can set. When
        // nothing is dirty, all the reads are skipped.
        if ((dirtyFlags & 0xffffffL) != 0) {

            // Each block's mask is its slot bit OR 0xc00000 (new view model or full refresh). For
            // example, slot 0 gives 0x1 | 0xc00000 = 0xc00001. A change to that LiveData alone
            // sets 0x1, which runs this block and the setText on valueDistance below, and nothing
            // else.
            if ((dirtyFlags & 0xc00001L) != 0) {
                androidx.lifecycle.LiveData viewModelValueDistance = null;
                if (viewModel != null) {
                    viewModelValueDistance = viewModel.getValueDistance();
                }
                // Registering on every run of this block moves slot 0 to whatever LiveData the
                // current view model returns. Passing null drops the previous registration.
                updateLiveDataRegistration(0, viewModelValueDistance);

                if (viewModelValueDistance != null) {
                    viewModelValueDistanceGetValue = (java.lang.String) viewModelValueDistance.getValue();
                }
            }
            if ((dirtyFlags & 0xc00002L) != 0) {
                androidx.lifecycle.LiveData viewModelDistanceCardVisible = null;
                if (viewModel != null) {
                    viewModelDistanceCardVisible = viewModel.isDistanceCardVisible();
                }
                updateLiveDataRegistration(1, viewModelDistanceCardVisible);

                // safeUnbox turns a missing LiveData or a null value into false, which becomes
                // View.GONE below.
                boolean viewModelIsDistanceCardVisibleViewVISIBLE = ViewDataBinding.safeUnbox(viewModelDistanceCardVisible != null ? (java.lang.Boolean) viewModelDistanceCardVisible.getValue() : null);
            if((dirtyFlags & 0xc00002L) != 0) {
                if(viewModelIsDistanceCardVisibleViewVISIBLE) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                    // read viewModel.isDistanceCardVisible().getValue() ? View.VISIBLE : View.GONE
                    viewModelDistanceCardVisibleViewVISIBLEViewGONE = ((viewModelIsDistanceCardVisibleViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc00004L) != 0) {
                androidx.lifecycle.LiveData viewModelLabelEnd = null;
                if (viewModel != null) {
                    viewModelLabelEnd = viewModel.getLabelEnd();
                }
                updateLiveDataRegistration(2, viewModelLabelEnd);

                if (viewModelLabelEnd != null) {
                    viewModelLabelEndGetValue = (java.lang.String) viewModelLabelEnd.getValue();
                }
            }
            if ((dirtyFlags & 0xc00008L) != 0) {
                androidx.lifecycle.LiveData viewModelValueFuel = null;
                if (viewModel != null) {
                    viewModelValueFuel = viewModel.getValueFuel();
                }
                updateLiveDataRegistration(3, viewModelValueFuel);

                if (viewModelValueFuel != null) {
                    viewModelValueFuelGetValue = (java.lang.String) viewModelValueFuel.getValue();
                }
            }
            if ((dirtyFlags & 0xc00010L) != 0) {
                androidx.lifecycle.LiveData viewModelDuration = null;
                if (viewModel != null) {
                    viewModelDuration = viewModel.getDuration();
                }
                updateLiveDataRegistration(4, viewModelDuration);

                if (viewModelDuration != null) {
                    viewModelDurationGetValue = (java.lang.String) viewModelDuration.getValue();
                }
            }
            if ((dirtyFlags & 0xc00020L) != 0) {
                androidx.lifecycle.LiveData viewModelLabelFuel = null;
                if (viewModel != null) {
                    viewModelLabelFuel = viewModel.getLabelFuel();
                }
                updateLiveDataRegistration(5, viewModelLabelFuel);

                if (viewModelLabelFuel != null) {
                    viewModelLabelFuelGetValue = (SpannableStringBuilder) viewModelLabelFuel.getValue();
                }
            }
            if ((dirtyFlags & 0xc00040L) != 0) {
                androidx.lifecycle.LiveData viewModelDistanceAmount = null;
                if (viewModel != null) {
                    viewModelDistanceAmount = viewModel.getDistanceAmount();
                }
                updateLiveDataRegistration(6, viewModelDistanceAmount);

                if (viewModelDistanceAmount != null) {
                    viewModelDistanceAmountGetValue = (java.lang.Float) viewModelDistanceAmount.getValue();
                }
            }
            if ((dirtyFlags & 0xc00080L) != 0) {
                androidx.lifecycle.LiveData viewModelBusinessDistance = null;
                if (viewModel != null) {
                    viewModelBusinessDistance = viewModel.getBusinessDistance();
                }
                updateLiveDataRegistration(7, viewModelBusinessDistance);

                if (viewModelBusinessDistance != null) {
                    viewModelBusinessDistanceGetValue = (java.lang.String) viewModelBusinessDistance.getValue();
                }
            }
            if ((dirtyFlags & 0xc00100L) != 0) {
                androidx.lifecycle.LiveData viewModelDistanceColorRes = null;
                if (viewModel != null) {
                    viewModelDistanceColorRes = viewModel.getDistanceColorRes();
                }
                updateLiveDataRegistration(8, viewModelDistanceColorRes);

                // A missing LiveData or a null value unboxes to 0 before getColor resolves it as a
                // colour resource id.
                int viewModelDistanceColorResGetValue = ViewDataBinding.safeUnbox(viewModelDistanceColorRes != null ? (java.lang.Integer) viewModelDistanceColorRes.getValue() : null);

                // resolve the colour resource against the root view's context
                viewModelDistanceColorResGetValueInt0 = getRoot().getContext().getColor(viewModelDistanceColorResGetValue);
            }
            if ((dirtyFlags & 0xc00200L) != 0) {
                androidx.lifecycle.LiveData viewModelEndOdometer = null;
                if (viewModel != null) {
                    viewModelEndOdometer = viewModel.getEndOdometer();
                }
                updateLiveDataRegistration(9, viewModelEndOdometer);

                if (viewModelEndOdometer != null) {
                    viewModelEndOdometerGetValue = (java.lang.String) viewModelEndOdometer.getValue();
                }
            }
            if ((dirtyFlags & 0xc00400L) != 0) {
                androidx.lifecycle.LiveData viewModelValueEnd = null;
                if (viewModel != null) {
                    viewModelValueEnd = viewModel.getValueEnd();
                }
                updateLiveDataRegistration(10, viewModelValueEnd);

                if (viewModelValueEnd != null) {
                    viewModelValueEndGetValue = (java.lang.String) viewModelValueEnd.getValue();
                }
            }
            if ((dirtyFlags & 0xc00800L) != 0) {
                androidx.lifecycle.LiveData viewModelTripImage = null;
                if (viewModel != null) {
                    viewModelTripImage = viewModel.getTripImage();
                }
                updateLiveDataRegistration(11, viewModelTripImage);

                if (viewModelTripImage != null) {
                    viewModelTripImageGetValue = (Drawable) viewModelTripImage.getValue();
                }
            }
            if ((dirtyFlags & 0xc01000L) != 0) {
                androidx.lifecycle.LiveData viewModelLabelNotes = null;
                if (viewModel != null) {
                    viewModelLabelNotes = viewModel.getLabelNotes();
                }
                updateLiveDataRegistration(12, viewModelLabelNotes);

                if (viewModelLabelNotes != null) {
                    viewModelLabelNotesGetValue = (java.lang.String) viewModelLabelNotes.getValue();
                }
            }
            if ((dirtyFlags & 0xc02000L) != 0) {
                androidx.lifecycle.LiveData viewModelProgressVisible = null;
                if (viewModel != null) {
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                updateLiveDataRegistration(13, viewModelProgressVisible);

                // This value stays boxed, so null reaches bindProgressBarVisibility as it is,
                // unlike the two visibility flags that go through safeUnbox.
                if (viewModelProgressVisible != null) {
                    viewModelProgressVisibleGetValue = (java.lang.Boolean) viewModelProgressVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc04000L) != 0) {
                androidx.lifecycle.LiveData viewModelCardStartVisible = null;
                if (viewModel != null) {
                    viewModelCardStartVisible = viewModel.isCardStartVisible();
                }
                updateLiveDataRegistration(14, viewModelCardStartVisible);

                // The same rule applies as for the distance card: false or null gives View.GONE
                // for cardStart.
                boolean viewModelIsCardStartVisibleViewVISIBLE = ViewDataBinding.safeUnbox(viewModelCardStartVisible != null ? (java.lang.Boolean) viewModelCardStartVisible.getValue() : null);
            if((dirtyFlags & 0xc04000L) != 0) {
                if(viewModelIsCardStartVisibleViewVISIBLE) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                    // read viewModel.isCardStartVisible().getValue() ? View.VISIBLE : View.GONE
                    viewModelIsCardStartVisibleViewVISIBLEViewGONE = ((viewModelIsCardStartVisibleViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc08000L) != 0) {
                androidx.lifecycle.LiveData viewModelTripNumber = null;
                if (viewModel != null) {
                    viewModelTripNumber = viewModel.getTripNumber();
                }
                updateLiveDataRegistration(15, viewModelTripNumber);

                if (viewModelTripNumber != null) {
                    viewModelTripNumberGetValue = (SpannableStringBuilder) viewModelTripNumber.getValue();
                }
            }
            if ((dirtyFlags & 0xc10000L) != 0) {
                androidx.lifecycle.LiveData viewModelNotes = null;
                if (viewModel != null) {
                    viewModelNotes = viewModel.getNotes();
                }
                updateLiveDataRegistration(16, viewModelNotes);

                if (viewModelNotes != null) {
                    viewModelNotesGetValue = (java.lang.String) viewModelNotes.getValue();
                }
            }
            if ((dirtyFlags & 0xc20000L) != 0) {
                androidx.lifecycle.LiveData viewModelValueEndColor = null;
                if (viewModel != null) {
                    viewModelValueEndColor = viewModel.getValueEndColor();
                }
                updateLiveDataRegistration(17, viewModelValueEndColor);

                int viewModelValueEndColorGetValue = ViewDataBinding.safeUnbox(viewModelValueEndColor != null ? (java.lang.Integer) viewModelValueEndColor.getValue() : null);

                // resolve the colour resource against the root view's context
                viewModelValueEndColorGetValueInt0 = getRoot().getContext().getColor(viewModelValueEndColorGetValue);
            }
            if ((dirtyFlags & 0xc40000L) != 0) {
                androidx.lifecycle.LiveData viewModelLabelRoute = null;
                if (viewModel != null) {
                    viewModelLabelRoute = viewModel.getLabelRoute();
                }
                updateLiveDataRegistration(18, viewModelLabelRoute);

                if (viewModelLabelRoute != null) {
                    viewModelLabelRouteGetValue = (java.lang.String) viewModelLabelRoute.getValue();
                }
            }
            if ((dirtyFlags & 0xc80000L) != 0) {
                androidx.lifecycle.LiveData viewModelLabelStart = null;
                if (viewModel != null) {
                    viewModelLabelStart = viewModel.getLabelStart();
                }
                updateLiveDataRegistration(19, viewModelLabelStart);

                if (viewModelLabelStart != null) {
                    viewModelLabelStartGetValue = (java.lang.String) viewModelLabelStart.getValue();
                }
            }
            // Slot 20's mask is 0x100000 | 0xc00000 = 0xd00000. Slot 21 below gives 0x200000 |
            // 0xc00000 = 0xe00000.
            if ((dirtyFlags & 0xd00000L) != 0) {
                androidx.lifecycle.LiveData viewModelValueStart = null;
                if (viewModel != null) {
                    viewModelValueStart = viewModel.getValueStart();
                }
                updateLiveDataRegistration(20, viewModelValueStart);

                if (viewModelValueStart != null) {
                    viewModelValueStartGetValue = (java.lang.String) viewModelValueStart.getValue();
                }
            }
            if ((dirtyFlags & 0xe00000L) != 0) {
                androidx.lifecycle.LiveData viewModelLabelDistance = null;
                if (viewModel != null) {
                    viewModelLabelDistance = viewModel.getLabelDistance();
                }
                updateLiveDataRegistration(21, viewModelLabelDistance);

                if (viewModelLabelDistance != null) {
                    viewModelLabelDistanceGetValue = (java.lang.String) viewModelLabelDistance.getValue();
                }
            }
        }
        // Views are written only after all reads are done. Each write is guarded by the same mask
        // as the block that read its value, so a view is never written from a variable that stayed
        // at its default.
        if ((dirtyFlags & 0xc08000L) != 0) {
            ViewBindingAdapters.setSpannableText(this.tripNumberText, viewModelTripNumberGetValue);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            TextViewBindingAdapter.setText(this.endOdometerText, viewModelEndOdometerGetValue);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            TextViewBindingAdapter.setText(this.businessDistanceText, viewModelBusinessDistanceGetValue);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, viewModelDurationGetValue);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
            TextViewBindingAdapter.setText(this.notesText, viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
            this.cardStart.setVisibility(viewModelIsCardStartVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            this.cardDistance.setVisibility(viewModelDistanceCardVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
            TextViewBindingAdapter.setText(this.labelStart, viewModelLabelStartGetValue);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
            TextViewBindingAdapter.setText(this.labelEnd, viewModelLabelEndGetValue);
        }
        if ((dirtyFlags & 0xe00000L) != 0) {
            TextViewBindingAdapter.setText(this.labelDistance, viewModelLabelDistanceGetValue);
        }
        // labelDistance takes its text from slot 21 and its colour from slot 8, independently, so
        // either can change without rewriting the other.
        if ((dirtyFlags & 0xc00100L) != 0) {
            ViewBindingAdapters.setTextColor(this.labelDistance, viewModelDistanceColorResGetValueInt0);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            ViewBindingAdapters.setSpannableText(this.labelFuel, viewModelLabelFuelGetValue);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            TextViewBindingAdapter.setText(this.labelNotes, viewModelLabelNotesGetValue);
        }
        if ((dirtyFlags & 0xd00000L) != 0) {
            TextViewBindingAdapter.setText(this.valueStart, viewModelValueStartGetValue);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            TextViewBindingAdapter.setText(this.valueEnd, viewModelValueEndGetValue);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {
            ViewBindingAdapters.setTextColor(this.valueEnd, viewModelValueEndColorGetValueInt0);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {
            TextViewBindingAdapter.setText(this.valueDistance, viewModelValueDistanceGetValue);
        }
        // This runs after the setText from slot 0 on the same view. On a pass where both slots are
        // dirty, such as a full refresh, setFloatText is the last to write to valueDistance.
        if ((dirtyFlags & 0xc00040L) != 0) {
            ViewBindingAdapters.setFloatText(this.valueDistance, viewModelDistanceAmountGetValue);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            TextViewBindingAdapter.setText(this.valueFuel, viewModelValueFuelGetValue);
        }
        // mapView takes its progress visibility from slot 13 and its image from slot 11. With no
        // view model set, both receive null.
        if ((dirtyFlags & 0xc02000L) != 0) {
            LibraryImageDownloaderBindingsKt.bindProgressBarVisibility(this.mapView, viewModelProgressVisibleGetValue);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {
            LibraryImageDownloaderBindingsKt.bindImageDrawable(this.mapView, viewModelTripImageGetValue);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            TextViewBindingAdapter.setText(this.labelRoute, viewModelLabelRouteGetValue);
        }
        // Only bit 0x800000 attaches the listener, so it is attached on each full refresh and not
        // on a view-model change. onItemClick reads this.viewModel at click time, so a click still
        // reaches the current view model.
        if ((dirtyFlags & 0x800000L) != 0) {
            this.tripImageView.setOnClickListener(this.mCallback);
        }
    }

    /**
     * Reached through mCallback, the ItemClickAdapter created with id 1, when tripImageView is
     * clicked.
     */
    @Override
    public final void onItemClick(int sectionPosition, View view) {
        FragmentTripSummaryViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The action depends only on the view model set at the time of the click; with none set,
        // the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onTripImageClick();
        }
    }
}
