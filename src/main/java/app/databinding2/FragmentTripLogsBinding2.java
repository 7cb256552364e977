/*
 * Connects a FragmentTripLogsViewModel to the trip-logs layout: 28 LiveData values drive a main
 * floating button, a five-option popup, a secondary button, an icon, a badge, a title and a
 * text-arc toggle, while nine click callbacks and one checked-state listener send user actions
 * back to the view model. Each LiveData slot n owns bit 1<<n of mDirtyFlags; its change handler
 * sets that bit, setViewModel sets bit 28 and invalidateAll sets bit 29. executeBindings takes and
 * clears the flags under the object's lock, re-reads only slots whose own bit or a shared bit is
 * set, and pushes those values to their views. The click callbacks and the checked-state listener
 * read mViewModel when they fire and do nothing while it is null.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.ViewBindingAdapters;
import fabpopup.FabPopupBindingAdapters;
import fabpopup.FabPopupState;
import listeners.ItemClickAdapter;
import androidx.lifecycle.MutableLiveData;
import textarc.TextArcBindingAdapters;
import za.co.brivevo.libraryfabpopup.LibraryFabPopupBase;
import za.co.brivevo.librarythemehelper.textarc.LibraryThemeTextArcTextView;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripLogsViewModel;

/**
 * Slot numbering must agree in three places: the index passed to updateLiveDataRegistration, the
 * case in onFieldChange, and the bit its handler sets. For example, slot 5 is mainDrawable,
 * handler onChangeField5, bit 0x20. Renumbering one of them without the others makes a view stop
 * refreshing or refresh from the wrong value.
 */
public class FragmentTripLogsBinding2 extends FragmentTripLogsBinding implements ItemClickAdapter.ClickHandler {

    /**
     * The layout includes no other layouts, so mapBindings has no included-layout table to
     * resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array. The
     * static block below fills it with slots 9 and 10, which the constructor passes to the
     * superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    // views
    public final RelativeLayout mRoot;
    /**
     * The title TextView has no field in the superclass, so this class keeps it. executeBindings
     * writes titleText to it.
     */
    public final android.widget.TextView mTitleText;
    // listeners
    public final View.OnClickListener mClickCallback3;
    /**
     * Click listeners built in the constructor. Each carries an id from 1 to 9 that matches a case
     * in onItemClick. The first binding pass attaches them to the root, the main button, the
     * controls layout, the secondary button and the five popup options.
     */
    public final View.OnClickListener mClickCallback6;
    public final View.OnClickListener mClickCallback7;
    public final View.OnClickListener mClickCallback1;
    public final View.OnClickListener mClickCallback4;
    public final View.OnClickListener mClickCallback2;
    public final View.OnClickListener mClickCallback5;
    public final View.OnClickListener mClickCallback8;
    public final View.OnClickListener mClickCallback9;
    // Inverse Binding Event Handlers
    public InverseBindingListener mFlagCallback = new InverseBindingListener() {
        // Writes the text-arc view's checked state back into the view model. This is the reverse
        // side of the binding that executeBindings applies with setChecked. It is registered on
        // textArcView only in the first binding pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.textArcChecked
            boolean textArcChecked = TextArcBindingAdapters.isChecked(textArcView);
            // Reads mViewModel once, so a setViewModel call on another thread cannot swap it
            // between the null check and the write.
            FragmentTripLogsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // When there is no view model, or getTextArcChecked returns null, the user's
                // change is dropped and not stored anywhere.
                MutableLiveData viewModelTextArcChecked = viewModel.getTextArcChecked();
                if (viewModelTextArcChecked != null) {
                    viewModelTextArcChecked.setValue(textArcChecked);
                }
            }
        }
    };

    static {
        // Slot 9 is passed to the superclass as a FrameLayout and slot 10 as the second
        // FrameLayout. Neither has a binding expression, so the constructor does not clear their
        // tags.
        sViewsWithIds.put(R.id.button_capture_image_2, 9);
        sViewsWithIds.put(R.id.recycler_layout,10);
    }

    // General
    public long mDirtyFlags = -1;

    /**
     * Entry point used with the inflated roots. mapBindings walks the view tree into an array of
     * 11 slots, indices 0 to 10, using sViewsWithIds for the two id-only views.
     */
    public FragmentTripLogsBinding2(DataBindingComponent bindingComponent, View[] roots) {
        // Delegates to the three-argument constructor so the view casts and callback setup live in
        // one place.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }

    /**
     * The bindings array must hold the views at the exact indices used below, for example index 1
     * as the main FloatingActionButton and index 8 as the text-arc view. A wrong layout makes
     * these casts throw ClassCastException.
     */
    public FragmentTripLogsBinding2(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 28 passed here is the number of LiveData slots this binding observes, matching cases
        // 0 to 27 in onFieldChange.
        super(bindingComponent, root[0], 28, (android.widget.FrameLayout) bindings[9], (FloatingActionButton) bindings[1], (LibraryFabPopupBase) bindings[7], (android.widget.FrameLayout) bindings[10], (RelativeLayout) bindings[3], (FloatingActionButton) bindings[5], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[6], (LibraryThemeTextArcTextView) bindings[8]);
        // Clears the tag that marked each bound view in the inflated layout. Once the binding owns
        // the views, the tags are no longer needed for lookup.
        this.mainFab.setTag(null);
        this.fabPopup.setTag(null);
        this.controlsLayout.setTag(null);
        this.secondaryFab.setTag(null);
        this.iconImageView.setTag(null);
        this.badgeImageView.setTag(null);
        // The root RelativeLayout is bound directly. Its visibility and click listener follow
        // contentVisible, slot 8.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[4];
        this.mTitleText.setTag(null);
        this.textArcView.setTag(null);
        // Tags the root view or views with this binding, so the binding can be found again from
        // the view.
        setRootTag(root);
        // Callback ids are fixed here. Changing one requires changing the matching case in
        // onItemClick, or the click reaches the wrong view-model method.
        this.mClickCallback3 = new ItemClickAdapter(this, 3);
        this.mClickCallback6 = new ItemClickAdapter(this, 6);
        this.mClickCallback7 = new ItemClickAdapter(this, 7);
        this.mClickCallback1 = new ItemClickAdapter(this, 1);
        this.mClickCallback4 = new ItemClickAdapter(this, 4);
        this.mClickCallback2 = new ItemClickAdapter(this, 2);
        this.mClickCallback5 = new ItemClickAdapter(this, 5);
        this.mClickCallback8 = new ItemClickAdapter(this, 8);
        this.mClickCallback9 = new ItemClickAdapter(this, 9);
        // Sets only the first-run bit 29 and schedules the first pass. The field's initial value
        // of -1 is overwritten here before any pass reads it.
        invalidateAll();
    }

    /**
     * Routes a change notification from observed slot localFieldId to its handler. Each handler
     * reacts only to fieldId 0, the whole-value change of a LiveData, and returns true after
     * marking its bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast in each case matches the getter type used in executeBindings for that slot. For
        // example, slot 0 is getIconImage as MutableLiveData and slot 2 is getTitleText as
        // LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeField0((MutableLiveData) object, fieldId);
            case 1:
                return onChangeField1((MutableLiveData) object, fieldId);
            case 2:
                return onChangeField2((LiveData) object, fieldId);
            case 3:
                return onChangeField3((LiveData) object, fieldId);
            case 4:
                return onChangeField4((LiveData) object, fieldId);
            case 5:
                return onChangeField5((LiveData) object, fieldId);
            case 6:
                return onChangeField6((MutableLiveData) object, fieldId);
            case 7:
                return onChangeField7((MutableLiveData) object, fieldId);
            case 8:
                return onChangeField8((LiveData) object, fieldId);
            case 9:
                return onChangeField9((LiveData) object, fieldId);
            case 10:
                return onChangeField10((LiveData) object, fieldId);
            case 11:
                return onChangeField11((MutableLiveData) object, fieldId);
            case 12:
                return onChangeField12((LiveData) object, fieldId);
            case 13:
                return onChangeField13((LiveData) object, fieldId);
            case 14:
                return onChangeField14((MutableLiveData) object, fieldId);
            case 15:
                return onChangeField15((LiveData) object, fieldId);
            case 16:
                return onChangeField16((MutableLiveData) object, fieldId);
            case 17:
                return onChangeField17((LiveData) object, fieldId);
            case 18:
                return onChangeField18((LiveData) object, fieldId);
            case 19:
                return onChangeField19((LiveData) object, fieldId);
            case 20:
                return onChangeField20((LiveData) object, fieldId);
            case 21:
                return onChangeField21((LiveData) object, fieldId);
            case 22:
                return onChangeField22((LiveData) object, fieldId);
            case 23:
                return onChangeField23((MutableLiveData) object, fieldId);
            case 24:
                return onChangeField24((LiveData) object, fieldId);
            case 25:
                return onChangeField25((MutableLiveData) object, fieldId);
            case 26:
                return onChangeField26((LiveData) object, fieldId);
            case 27:
                return onChangeField27((MutableLiveData) object, fieldId);
        }
        // A slot id outside 0 to 27 is reported as not handled and marks nothing dirty.
        return false;
    }

    /**
     * Forces a full refresh. Bit 29 is part of every read and write mask in executeBindings, and
     * it is the only bit that attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so any pending per-slot bits are discarded. Bit 29 already
            // covers them.
            mDirtyFlags = 0x20000000L;
        }
        // Schedules executeBindings instead of running it here. Several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 28 from setViewModel and bit 29 from
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Variable id 8 is the only one this layout accepts. It routes to setViewModel, and any other
     * id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A non-view-model object passed with id 8 fails the cast with ClassCastException. It is
        // not ignored.
        if (8 == variableId) {
            setViewModel((FragmentTripLogsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the bound view model and forces every slot to be re-read from it in the next pass.
     */
    @Override
    public void setViewModel(FragmentTripLogsViewModel viewModel) {
        // Set before the dirty bit, so a pass triggered by the bit always sees the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 28 (0x10000000) appears in every slot mask in executeBindings. For example, the
            // icon mask 0x30000001 is bit 0 plus bits 28 and 29, so a new view model refreshes all
            // 28 slots, including re-registering observers on its LiveData.
            mDirtyFlags |= 0x10000000;
        }
        // Notifies observers of this binding that property 8, the view model, changed.
        notifyPropertyChanged(8);
        // Requests a rebind pass instead of binding synchronously, so the views update on the next
        // frame.
        super.requestRebind();
    }


    /**
     * Slot 5, mainDrawable. A value change sets bit 0x20, and executeBindings then re-reads
     * getMainDrawable and applies it to fabPopup with setMainDrawable. Every onChangeFieldN below
     * follows this pattern with bit 1<<N.
     */
    public final boolean onChangeField5(LiveData mainDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, openDrawable: 1<<13 is 0x2000.
     */
    public final boolean onChangeField13(LiveData openDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField15(LiveData firstOptionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField24(LiveData firstOptionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, closeDrawable: 1<<12 is 0x1000.
     */
    public final boolean onChangeField12(LiveData closeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField18(LiveData secondOptionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField22(LiveData secondOptionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField4(LiveData thirdOptionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField17(LiveData thirdOptionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField3(LiveData fourthOptionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField26(LiveData fourthOptionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, iconImage, the lowest bit 0x1. It pairs with the icon image resource in
     * executeBindings.
     */
    public final boolean onChangeField0(MutableLiveData iconImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, iconVisible, bit 0x40. Drives only the icon view's visibility.
     */
    public final boolean onChangeField6(MutableLiveData iconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField1(MutableLiveData badgeImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16, badgeVisible, bit 0x10000.
     */
    public final boolean onChangeField16(MutableLiveData badgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField11(MutableLiveData secondaryFabIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21, popupState: 1<<21 is 0x200000.
     */
    private boolean onChangeField21(LiveData popupState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25, mainFabVisible, bit 0x2000000. Controls both visibility and enabled state of the
     * main button.
     */
    private boolean onChangeField25(MutableLiveData mainFabVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField23(MutableLiveData mainFabIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19, popupShown, bit 0x80000. Controls both the popup's shown flag and its visibility.
     */
    private boolean onChangeField19(LiveData popupShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField14(MutableLiveData popupColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField2(LiveData titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, textArcChecked, bit 0x80. A change here calls setChecked on the text-arc view, the
     * forward half of the two-way binding completed by mFlagCallback.
     */
    public final boolean onChangeField7(MutableLiveData textArcChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, contentVisible, bit 0x100. Controls the root's visibility and whether its click
     * callback is active.
     */
    public final boolean onChangeField8(LiveData contentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, controlsVisible, bit 0x200. Drives four views at once in executeBindings.
     */
    public final boolean onChangeField9(LiveData controlsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField10(LiveData fifthOptionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField20(LiveData fifthOptionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 27, textArcText, the highest slot. 1<<27 is 0x8000000, directly below the shared bits
     * 28 and 29.
     */
    public final boolean onChangeField27(MutableLiveData textArcText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * For each slot, a read step and a write step test the same mask, so a value is fetched from
     * the view model only when it will be written to a view. The defaults in the else branches
     * never reach a view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen atomically. A LiveData change arriving during this pass sets a
        // fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once. A concurrent setViewModel affects only the next pass, which its own bit 28
        // schedules.
        FragmentTripLogsViewModel viewModel = mViewModel;
        boolean mainFabVisible;
        String textArcText;
        Integer iconImage;
        Integer badgeImage;
        String titleText;
        Integer fourthOptionIcon;
        Integer thirdOptionIcon;
        Drawable mainDrawable;
        int mainFabVisibility;
        boolean contentVisible;
        Integer secondaryFabIcon;
        Drawable closeDrawable;
        Drawable openDrawable;
        Integer popupColor;
        Integer firstOptionIcon;
        int contentVisibility;
        int badgeVisibility;
        Integer secondOptionIcon;
        String thirdOptionLabel;
        FabPopupState popupState;
        String secondOptionLabel;
        Integer mainFabIcon;
        String firstOptionLabel;
        int popupVisibility;
        boolean textArcChecked;
        Boolean popupShown;
        Integer fifthOptionIcon;
        int iconVisibility;
        String fifthOptionLabel;
        String fourthOptionLabel;
        int controlsVisibility;
        boolean controlsVisible;
        // 0x3fffffff covers slots 0 to 27 plus bits 28 and 29. With none of them set, every value
        // takes its default in the final else branch.
        if ((0x3fffffffL & dirtyFlags) != 0L) {
            // Runs when slot 0 changed, or on a new view model or full refresh.
            if ((dirtyFlags & 0x30000001L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getIconImage();
                } else {
                    liveData = null;
                }
                // Re-points observation slot 0 at the LiveData currently returned by the view
                // model. A replaced LiveData instance is watched from then on, and passing null
                // stops observing when there is no view model.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    // A LiveData that has never been set yields null here, and null is what
                    // reaches the image setter.
                    iconImage = (Integer) liveData.getValue();
                } else {
                    iconImage = null;
                }
            } else {
                // Not dirty: this placeholder is never applied, because the matching write step
                // uses the same mask.
                iconImage = null;
            }
            if ((dirtyFlags & 0x30000002L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getBadgeImage();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    badgeImage = (Integer) liveData.getValue();
                } else {
                    badgeImage = null;
                }
            } else {
                badgeImage = null;
            }
            if ((dirtyFlags & 0x30000004L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTitleText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    titleText = (String) liveData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x30000008L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFourthOptionIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    fourthOptionIcon = (Integer) liveData.getValue();
                } else {
                    fourthOptionIcon = null;
                }
            } else {
                fourthOptionIcon = null;
            }
            if ((dirtyFlags & 0x30000010L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdOptionIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    thirdOptionIcon = (Integer) liveData.getValue();
                } else {
                    thirdOptionIcon = null;
                }
            } else {
                thirdOptionIcon = null;
            }
            if ((dirtyFlags & 0x30000020L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMainDrawable();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    mainDrawable = (Drawable) liveData.getValue();
                } else {
                    mainDrawable = null;
                }
            } else {
                mainDrawable = null;
            }
            long iconVisibleDirty = dirtyFlags & 0x30000040L;
            if (iconVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getIconVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                // safeUnbox turns a null Boolean into false. With no value, the icon is hidden.
                boolean iconVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (iconVisibleDirty != 0L) {
                    dirtyFlags |= iconVisible ? 549755813888L : 274877906944L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. For example, getIconVisible holding true
                // gives iconVisibility 0.
                if (!iconVisible) {
                    iconVisibility = 8;
                } else {
                    iconVisibility = 0;
                }
            } else {
                iconVisibility = 0;
            }
            if ((dirtyFlags & 0x30000080L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextArcChecked();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                // A null or unset value unchecks the text-arc view.
                textArcChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                textArcChecked = false;
            }
            long contentVisibleDirty = dirtyFlags & 0x30000100L;
            if (contentVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getContentVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                // For example, getContentVisible holding null unboxes to false. That gives
                // contentVisibility 8 (GONE), and the root's click listener is attached with
                // clickable false.
                contentVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (contentVisibleDirty != 0L) {
                    dirtyFlags |= contentVisible ? 2199023255552L : 1099511627776L;
                }
                if (!contentVisible) {
                    contentVisibility = 8;
                } else {
                    contentVisibility = 0;
                }
            } else {
                // Both the Boolean and its derived visibility need defaults, because the write
                // step uses both.
                contentVisible = false;
                contentVisibility = 0;
            }
            long controlsVisibleDirty = dirtyFlags & 0x30000200L;
            if (controlsVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getControlsVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                // One Boolean feeds both the visibility and the enabled and clickable state of the
                // controls layout, the secondary button and the text-arc view.
                controlsVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (controlsVisibleDirty != 0L) {
                    dirtyFlags |= controlsVisible ? 8589934592L : 4294967296L;
                }
                if (!controlsVisible) {
                    controlsVisibility = 8;
                } else {
                    controlsVisibility = 0;
                }
            } else {
                controlsVisible = false;
                controlsVisibility = 0;
            }
            if ((dirtyFlags & 0x30000400L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFifthOptionIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    fifthOptionIcon = (Integer) liveData.getValue();
                } else {
                    fifthOptionIcon = null;
                }
            } else {
                fifthOptionIcon = null;
            }
            if ((dirtyFlags & 0x30000800L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondaryFabIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    secondaryFabIcon = (Integer) liveData.getValue();
                } else {
                    secondaryFabIcon = null;
                }
            } else {
                secondaryFabIcon = null;
            }
            if ((dirtyFlags & 0x30001000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCloseDrawable();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    closeDrawable = (Drawable) liveData.getValue();
                } else {
                    closeDrawable = null;
                }
            } else {
                closeDrawable = null;
            }
            if ((dirtyFlags & 0x30002000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getOpenDrawable();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    openDrawable = (Drawable) liveData.getValue();
                } else {
                    openDrawable = null;
                }
            } else {
                openDrawable = null;
            }
            if ((dirtyFlags & 0x30004000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPopupColor();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                if (liveData != null) {
                    popupColor = (Integer) liveData.getValue();
                } else {
                    popupColor = null;
                }
            } else {
                popupColor = null;
            }
            if ((dirtyFlags & 0x30008000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFirstOptionIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    firstOptionIcon = (Integer) liveData.getValue();
                } else {
                    firstOptionIcon = null;
                }
            } else {
                firstOptionIcon = null;
            }
            long badgeVisibleDirty = dirtyFlags & 0x30010000L;
            if (badgeVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getBadgeVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                boolean badgeVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (badgeVisibleDirty != 0L) {
                    dirtyFlags |= badgeVisible ? 34359738368L : 17179869184L;
                }
                if (!badgeVisible) {
                    badgeVisibility = 8;
                } else {
                    badgeVisibility = 0;
                }
            } else {
                badgeVisibility = 0;
            }
            if ((dirtyFlags & 0x30020000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdOptionLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                if (liveData != null) {
                    thirdOptionLabel = (String) liveData.getValue();
                } else {
                    thirdOptionLabel = null;
                }
            } else {
                thirdOptionLabel = null;
            }
            if ((dirtyFlags & 0x30040000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondOptionIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    secondOptionIcon = (Integer) liveData.getValue();
                } else {
                    secondOptionIcon = null;
                }
            } else {
                secondOptionIcon = null;
            }
            long popupShownDirty = dirtyFlags & 0x30080000L;
            if (popupShownDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPopupShown();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(19, liveData);
                if (liveData != null) {
                    // The Boolean is kept boxed as well as unboxed: setShown receives the raw
                    // value, possibly null, while visibility uses the unboxed one.
                    popupShown = (Boolean) liveData.getValue();
                } else {
                    popupShown = null;
                }
                // A null popupShown counts as false, giving popupVisibility 8, so the popup is
                // gone until a true value arrives.
                boolean popupShownValue = ViewDataBinding.safeUnbox(popupShown);
                if (popupShownDirty != 0L) {
                    dirtyFlags |= popupShownValue ? 2147483648L : 1073741824L;
                }
                if (!popupShownValue) {
                    popupVisibility = 8;
                } else {
                    popupVisibility = 0;
                }
            } else {
                popupShown = null;
                popupVisibility = 0;
            }
            if ((dirtyFlags & 0x30100000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFifthOptionLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(20, liveData);
                if (liveData != null) {
                    fifthOptionLabel = (String) liveData.getValue();
                } else {
                    fifthOptionLabel = null;
                }
            } else {
                fifthOptionLabel = null;
            }
            if ((dirtyFlags & 0x30200000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPopupState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(21, liveData);
                if (liveData != null) {
                    // The stored value must be a FabPopupState, or this cast throws
                    // ClassCastException during binding.
                    popupState = (FabPopupState) liveData.getValue();
                } else {
                    popupState = null;
                }
            } else {
                popupState = null;
            }
            if ((dirtyFlags & 0x30400000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondOptionLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(22, liveData);
                if (liveData != null) {
                    secondOptionLabel = (String) liveData.getValue();
                } else {
                    secondOptionLabel = null;
                }
            } else {
                secondOptionLabel = null;
            }
            if ((dirtyFlags & 0x30800000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMainFabIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(23, liveData);
                if (liveData != null) {
                    mainFabIcon = (Integer) liveData.getValue();
                } else {
                    mainFabIcon = null;
                }
            } else {
                mainFabIcon = null;
            }
            if ((dirtyFlags & 0x31000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFirstOptionLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(24, liveData);
                if (liveData != null) {
                    firstOptionLabel = (String) liveData.getValue();
                } else {
                    firstOptionLabel = null;
                }
            } else {
                firstOptionLabel = null;
            }
            // mainFabVisible sits at bit 25, so the mask is 0x2000000 plus the shared bits
            // 0x30000000, which gives 0x32000000.
            long mainFabVisibleDirty = dirtyFlags & 0x32000000L;
            if (mainFabVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMainFabVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(25, liveData);
                mainFabVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (mainFabVisibleDirty != 0L) {
                    dirtyFlags |= mainFabVisible ? 137438953472L : 68719476736L;
                }
                if (!mainFabVisible) {
                    mainFabVisibility = 8;
                } else {
                    mainFabVisibility = 0;
                }
            } else {
                mainFabVisible = false;
                mainFabVisibility = 0;
            }
            if ((dirtyFlags & 0x34000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFourthOptionLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(26, liveData);
                if (liveData != null) {
                    fourthOptionLabel = (String) liveData.getValue();
                } else {
                    fourthOptionLabel = null;
                }
            } else {
                fourthOptionLabel = null;
            }
            // Slot 27's mask: 0x8000000 plus 0x30000000 gives 0x38000000.
            if ((dirtyFlags & 0x38000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTextArcText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(27, liveData);
                if (liveData != null) {
                    textArcText = (String) liveData.getValue();
                } else {
                    textArcText = null;
                }
            } else {
                textArcText = null;
            }
        } else {
            // No slot or shared bit set. Every value gets a default, and every write step below is
            // skipped because each tests a subset of the bits already found clear.
            popupVisibility = 0;
            mainFabVisible = false;
            fifthOptionIcon = null;
            thirdOptionIcon = null;
            mainFabVisibility = 0;
            thirdOptionLabel = null;
            mainDrawable = null;
            mainFabIcon = null;
            popupColor = null;
            fifthOptionLabel = null;
            fourthOptionLabel = null;
            popupShown = null;
            popupState = null;
            textArcChecked = false;
            contentVisible = false;
            contentVisibility = 0;
            badgeVisibility = 0;
            iconVisibility = 0;
            controlsVisible = false;
            controlsVisibility = 0;
            fourthOptionIcon = null;
            secondOptionLabel = null;
            closeDrawable = null;
            secondOptionIcon = null;
            firstOptionLabel = null;
            openDrawable = null;
            firstOptionIcon = null;
            secondaryFabIcon = null;
            iconImage = null;
            badgeImage = null;
            titleText = null;
            textArcText = null;
        }

        // Write steps follow. Each applies one value under the same mask that read it, so only
        // changed views are touched.
        if ((dirtyFlags & 0x30800000L) != 0L) {
            ViewBindingAdapters.setImageResource(this.mainFab, mainFabIcon);
        }
        // Hidden also means disabled. For example, false gives GONE plus setEnabled(false).
        if ((dirtyFlags & 0x32000000L) != 0L) {
            this.mainFab.setVisibility(mainFabVisibility);
            this.mainFab.setEnabled(mainFabVisible);
        }
        // Only bit 29 reaches here, from the constructor's invalidateAll or a later invalidateAll.
        // A setViewModel pass (bit 28 alone) does not re-attach listeners. The listeners look up
        // mViewModel when they fire, so they keep working after the view model changes.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            // one-time setup of listeners on the first binding pass
            this.mainFab.setOnClickListener(mClickCallback2);
            // The popup is set to close automatically on every full refresh. No view-model value
            // controls it.
            FabPopupBindingAdapters.setAutoClose(this.fabPopup, Boolean.TRUE);
            FabPopupBindingAdapters.setFirstOptionClickListener(this.fabPopup, mClickCallback5);
            FabPopupBindingAdapters.setSecondOptionClickListener(this.fabPopup, mClickCallback6);
            FabPopupBindingAdapters.setThirdOptionClickListener(this.fabPopup, mClickCallback7);
            FabPopupBindingAdapters.setFourthOptionClickListener(this.fabPopup, mClickCallback8);
            FabPopupBindingAdapters.setFifthOptionClickListener(this.fabPopup, mClickCallback9);
            this.secondaryFab.setOnClickListener(mClickCallback4);
            TextArcBindingAdapters.setCheckedChangedListener(this.textArcView, mFlagCallback);
        }
        // popupColor may be null, from an unset LiveData or no view model, and is passed through
        // as is.
        if ((dirtyFlags & 0x30004000L) != 0L) {
            FabPopupBindingAdapters.setPopupColor(this.fabPopup, popupColor);
        }
        // The popup's state, shown flag and visibility are each applied under their own masks, so
        // a change to one does not re-apply the others.
        if ((0x30200000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setPopupState(this.fabPopup, popupState);
        }
        // Sets the popup's shown flag from the raw Boolean, then its visibility from the unboxed
        // value. A null value sets shown to null but visibility to GONE.
        if ((0x30080000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setShown(this.fabPopup, popupShown);
            this.fabPopup.setVisibility(popupVisibility);
        }
        if ((dirtyFlags & 0x30000020L) != 0L) {
            FabPopupBindingAdapters.setMainDrawable(this.fabPopup, mainDrawable);
        }
        if ((0x30020000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setThirdOptionLabel(this.fabPopup, thirdOptionLabel);
        }
        if ((dirtyFlags & 0x30000010L) != 0L) {
            FabPopupBindingAdapters.setThirdOptionIcon(this.fabPopup, thirdOptionIcon);
        }
        if ((0x30100000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setFifthOptionLabel(this.fabPopup, fifthOptionLabel);
        }
        if ((dirtyFlags & 0x30000400L) != 0L) {
            FabPopupBindingAdapters.setFifthOptionIcon(this.fabPopup, fifthOptionIcon);
        }
        if ((0x34000000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setFourthOptionLabel(this.fabPopup, fourthOptionLabel);
        }
        if ((dirtyFlags & 0x30000008L) != 0L) {
            FabPopupBindingAdapters.setFourthOptionIcon(this.fabPopup, fourthOptionIcon);
        }
        if ((0x30400000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setSecondOptionLabel(this.fabPopup, secondOptionLabel);
        }
        if ((dirtyFlags & 0x30001000L) != 0L) {
            FabPopupBindingAdapters.setCloseDrawable(this.fabPopup, closeDrawable);
        }
        if ((0x30040000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setSecondOptionIcon(this.fabPopup, secondOptionIcon);
        }
        if ((0x31000000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setFirstOptionLabel(this.fabPopup, firstOptionLabel);
        }
        if ((0x30002000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setOpenDrawable(this.fabPopup, openDrawable);
        }
        if ((0x30008000L & dirtyFlags) != 0L) {
            FabPopupBindingAdapters.setFirstOptionIcon(this.fabPopup, firstOptionIcon);
        }
        // controlsVisible hides or shows the controls layout, the secondary button and the
        // text-arc view together. It also toggles the layout's clickability and the button's
        // enabled state.
        if ((dirtyFlags & 0x30000200L) != 0L) {
            this.controlsLayout.setVisibility(controlsVisibility);
            // The listener is attached together with clickable set to controlsVisible, so a hidden
            // controls layout does not accept clicks.
            ViewBindingAdapter.setOnClick(this.controlsLayout, mClickCallback3, controlsVisible);
            this.secondaryFab.setVisibility(controlsVisibility);
            this.secondaryFab.setEnabled(controlsVisible);
            this.textArcView.setVisibility(controlsVisibility);
        }
        // The secondary button's image comes from an Integer that may be null, passed unchanged to
        // setImageResource.
        if ((dirtyFlags & 0x30000800L) != 0L) {
            ViewBindingAdapters.setImageResource(this.secondaryFab, secondaryFabIcon);
        }
        // The icon's visibility and image are separate slots, 6 and 0, so showing the icon does
        // not reload its image.
        if ((dirtyFlags & 0x30000040L) != 0L) {
            this.iconImageView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x30000001L) != 0L) {
            ViewBindingAdapters.setImageResource(this.iconImageView, iconImage);
        }
        if ((dirtyFlags & 0x30000002L) != 0L) {
            // Slot 1's Integer is applied with setTintColor, not as an image resource, and may be
            // null.
            ViewBindingAdapters.setTintColor(this.badgeImageView, badgeImage);
        }
        if ((0x30010000L & dirtyFlags) != 0L) {
            this.badgeImageView.setVisibility(badgeVisibility);
        }
        // Content visibility applies to the whole root layout. When false, the root is GONE and
        // not clickable.
        if ((dirtyFlags & 0x30000100L) != 0L) {
            this.mRoot.setVisibility(contentVisibility);
            // Callback 1, attached here, routes to onContentClicked.
            ViewBindingAdapter.setOnClick(this.mRoot, mClickCallback1, contentVisible);
        }
        // A null title is passed through to TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x30000004L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitleText, titleText);
        }
        // Applying the checked state can trigger the listener attached in the first pass, which
        // writes the same value back through mFlagCallback.
        if ((dirtyFlags & 0x30000080L) != 0L) {
            TextArcBindingAdapters.setChecked(this.textArcView, textArcChecked);
        }
        // Last step. Text-arc text has its own slot, 27, separate from the checked state.
        if ((dirtyFlags & 0x38000000L) != 0L) {
            TextArcBindingAdapters.setText(this.textArcView, textArcText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // viewModel
        FragmentTripLogsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case null-checks mViewModel, read once above, and calls one view-model method. Ids
        // match the constructor: 1 root, 2 main button, 3 controls layout, 4 secondary button, 5
        // to 9 popup options. An unknown id does nothing.
        switch (callbackId) {
            // Id 1 comes from the root layout's listener, attached only while contentVisible is
            // true.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContentClicked();
                }
                break;
            }
            // Id 2 comes from the main floating button. Clicks arrive only while the button is
            // enabled, which follows mainFabVisible.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMainFabClicked();
                }
                break;
            }
            // Id 3 comes from the controls layout, clickable only while controlsVisible is true.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onControlsLayoutClicked();
                }
                break;
            }
            // Id 4 comes from the secondary button, enabled only while controlsVisible is true.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSecondaryFabClicked();
                }
                break;
            }
            // Ids 5 to 9 come from the popup's first to fifth options, in order, registered
            // through FabPopupBindingAdapters in the first binding pass.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFirstOptionClicked();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSecondOptionClicked();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onThirdOptionClicked();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFourthOptionClicked();
                }
                break;
            }
            // Id 9, the fifth and last popup option.
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFifthOptionClicked();
                }
                break;
            }
        }
    }
}
