/*
 * Binds the report export screen to its view model. It reads nineteen LiveData values into input
 * fields, labels, three switches and the visibility of several rows, and it pushes switch and text
 * edits back into the view model. Each observed LiveData slot N owns dirty bit 1<<N, bit 0x80000
 * marks a new view model, and bit 0x100000 marks a full invalidate. executeBindings snapshots and
 * clears these bits under the lock, then recomputes and applies only the values whose mask is hit.
 * Clicks on two inputs reach the view model through onItemClick.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.drararex.binding.CustomInputLayoutBindings;
import adapters.ViewBindingAdapters;
import androidx.lifecycle.MutableLiveData;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportExportViewModel;

public class ReportExportFragmentBinding extends FragmentReportExportBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout mboundView0;
    public final SwitchCompat mboundView10;
    public final TextView mboundView11;
    public final SwitchCompat mboundView13;
    public final SwitchCompat mboundView7;
    public final TextView mboundView9;
    // Two-way binding: writes the edited text back into the view model
    public InverseBindingListener etFromandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads etCurrencyRate and stores its text in the currency rate text LiveData, the
            // same LiveData that executeBindings writes back into etCurrencyRate under mask
            // 0x190000 (slot 16).
            String callbackArg_0 = CustomInputLayoutBindings.getInputText(etCurrencyRate);
            FragmentReportExportViewModel viewModel = mViewModel;
            // With no view model or no LiveData the edit is dropped; nothing is queued for a later
            // view model.
            if (viewModel != null) {
                MutableLiveData viewModelCurrencyRateText = viewModel.getCurrencyRateText();
                if (viewModelCurrencyRateText != null) {
                    viewModelCurrencyRateText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Attached to etFrom in executeBindings. It copies etFrom's text into the from text LiveData,
     * which slot 15 reads back into etFrom under mask 0x188000.
     */
    public InverseBindingListener etToandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = CustomInputLayoutBindings.getInputText(etFrom);
            FragmentReportExportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelFromText = viewModel.getFromText();
                if (viewModelFromText != null) {
                    viewModelFromText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors switch mboundView10 into the second option checked LiveData, which executeBindings
     * registers at slot 6 and pushes back into the same switch under mask 0x180040.
     */
    public InverseBindingListener mboundView10androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView10.isChecked();
            FragmentReportExportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelSecondOptionChecked = viewModel.getSecondOptionChecked();
                if (viewModelSecondOptionChecked != null) {
                    viewModelSecondOptionChecked.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors switch mboundView13 into the third option checked LiveData, read at slot 5 and
     * applied to mboundView13 under mask 0x180020.
     */
    public InverseBindingListener mboundView13androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView13.isChecked();
            FragmentReportExportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelThirdOptionChecked = viewModel.getThirdOptionChecked();
                if (viewModelThirdOptionChecked != null) {
                    viewModelThirdOptionChecked.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors switch mboundView7 into the first option checked LiveData, read at slot 2 and
     * applied to mboundView7 under mask 0x180004.
     */
    public InverseBindingListener mboundView7androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = mboundView7.isChecked();
            FragmentReportExportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelFirstOptionChecked = viewModel.getFirstOptionChecked();
                if (viewModelFirstOptionChecked != null) {
                    viewModelFirstOptionChecked.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Built once in the constructor. Each carries the id that selects a case in onItemClick: 1 for
     * mCallback2, 2 for mCallback3.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x100000.
     */
    public long mDirtyFlags = -1L;

    public ReportExportFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen bound views are expected, at array indexes 0 through 15, and the next
        // constructor casts each one to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ReportExportFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable slots, 0 to 18, that onFieldChange dispatches on and that
        // updateLiveDataRegistration fills in executeBindings.
        super(bindingComponent, root, 19
                , (TextView) bindings[15]
                , (CustomInputLayoutEditTextWithDropdownLeft) bindings[14]
                , (CustomInputLayoutEditTextWithButtonRight) bindings[2]
                , (TextView) bindings[1]
                , (CustomInputLayoutEditTextWithButtonRight) bindings[3]
                , (CustomInputLayoutEditTextWithDropdownLeft) bindings[5]
                , (CustomInputLayoutEditTextWithDropdownLeft) bindings[4]
                , (LinearLayoutCompat) bindings[6]
                , (LinearLayoutCompat) bindings[8]
                , (LinearLayoutCompat) bindings[11]
        );
        // Each view's tag is cleared once mapBindings has located it, so the layout tags no longer
        // sit on the views.
        this.etAmount.setTag(null);
        this.etCurrencyOut.setTag(null);
        this.etCurrencyRate.setTag(null);
        this.etDateIn.setTag(null);
        this.etFrom.setTag(null);
        this.etTo.setTag(null);
        this.labelTo.setTag(null);
        this.llFirst.setTag(null);
        this.llSecond.setTag(null);
        this.llThird.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (SwitchCompat) bindings[10];
        this.mboundView10.setTag(null);
        // mboundView11 is taken from array index 12, not 11; it receives the third option label.
        this.mboundView11 = (TextView) bindings[12];
        this.mboundView11.setTag(null);
        this.mboundView13 = (SwitchCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView7 = (SwitchCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Both callbacks are final and are assigned before invalidateAll schedules the first pass,
        // which attaches them under bit 0x100000; assigned later, that pass would hand null to the
        // click setters.
        mCallback2 = new ItemClickAdapter(this, 1);
        mCallback3 = new ItemClickAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit waits for executeBindings, which clears them all in one step.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only the listener bit is set, yet every read mask in executeBindings also contains
        // 0x100000, so this pass reloads every value and registers every slot as well.
        synchronized (this) {
            // 0x100000 marks the one-time setup of listeners
            mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is the view model, the same id setViewModel passes to notifyPropertyChanged; any
        // other id returns false and changes nothing.
        if (8 == variableId) {
            setViewModel((FragmentReportExportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentReportExportViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x80000 sits in every read mask (the 0x180000 prefix), so a new view model
            // reloads every value and re-registers all nineteen slots against its LiveData. The
            // listener bit stays clear, so listeners are not reattached.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // Case 1 runs for mCallback2, attached to etCurrencyRate, and case 2 for mCallback3,
        // attached to etFrom. A null view model ignores the click, and any other id does nothing.
        switch(callbackArg_0) {
            case 1: {
                FragmentReportExportViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCurrencyRateClick();
                }
                break;
            }
            case 2: {
                FragmentReportExportViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onFromClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot N maps to dirty bit 1<<N. For example, slot 13 sets 0x2000, which executeBindings
        // tests with mask 0x182000 to reload the amount text. An unknown slot returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelCurrencyInputError((MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelCurrencyInputHint((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelCurrencyInputText((MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelCurrencyInputVisible((MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangeViewModelInputContainerVisible((MutableLiveData) object, fieldId);
            }
            case 5: {
                return onChangeViewModelOptionsFirstChecked((MutableLiveData) object, fieldId);
            }
            case 6: {
                return onChangeViewModelOptionsSecondChecked((MutableLiveData) object, fieldId);
            }
            case 7: {
                return onChangeViewModelOptionsThirdChecked((MutableLiveData) object, fieldId);
            }
            case 8: {
                return onChangeViewModelProgressVisible((MutableLiveData) object, fieldId);
            }
            case 9: {
                return onChangeViewModelRegisteredUserAddress((MutableLiveData) object, fieldId);
            }
            case 10: {
                return onChangeViewModelRegisteredUserEmail((MutableLiveData) object, fieldId);
            }
            case 11: {
                return onChangeViewModelSelectCurrencyInVisible((MutableLiveData) object, fieldId);
            }
            case 12: {
                return onChangeViewModelSelectReportFormatVisible((MutableLiveData) object, fieldId);
            }
            case 13: {
                return onChangeViewModelSpWarningText((MutableLiveData) object, fieldId);
            }
            case 14: {
                return onChangeViewModelTitleInputError((MutableLiveData) object, fieldId);
            }
            case 15: {
                return onChangeViewModelTitleInputInput((MutableLiveData) object, fieldId);
            }
            case 16: {
                return onChangeViewModelTitleInputText((MutableLiveData) object, fieldId);
            }
            case 17: {
                return onChangeViewModelTitleInputVisible((MutableLiveData) object, fieldId);
            }
            case 18: {
                return onChangeViewModelTotalKm((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModelCurrencyInputError(MutableLiveData ViewModelCurrencyInputError, int fieldId) {
        // Only a whole-value change (field id 0) marks the bit. Returning true lets the base
        // binding schedule a rebind; any other field id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 belongs to slot 0, which executeBindings registers for currency rate
                    // visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCurrencyInputHint(MutableLiveData ViewModelCurrencyInputHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCurrencyInputText(MutableLiveData ViewModelCurrencyInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCurrencyInputVisible(MutableLiveData ViewModelCurrencyInputVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelInputContainerVisible(MutableLiveData ViewModelInputContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5's bit 0x20 drives the reload of the third switch's checked state through mask
     * 0x180020.
     */
    public final boolean onChangeViewModelOptionsFirstChecked(MutableLiveData ViewModelOptionsFirstChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOptionsSecondChecked(MutableLiveData ViewModelOptionsSecondChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOptionsThirdChecked(MutableLiveData ViewModelOptionsThirdChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8's bit 0x100 reloads the date text under mask 0x180100.
     */
    public final boolean onChangeViewModelProgressVisible(MutableLiveData ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRegisteredUserAddress(MutableLiveData ViewModelRegisteredUserAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRegisteredUserEmail(MutableLiveData ViewModelRegisteredUserEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSelectCurrencyInVisible(MutableLiveData ViewModelSelectCurrencyInVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSelectReportFormatVisible(MutableLiveData ViewModelSelectReportFormatVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13's bit 0x2000 reloads the amount text under mask 0x182000.
     */
    public final boolean onChangeViewModelSpWarningText(MutableLiveData ViewModelSpWarningText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleInputError(MutableLiveData ViewModelTitleInputError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleInputInput(MutableLiveData ViewModelTitleInputInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleInputText(MutableLiveData ViewModelTitleInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleInputVisible(MutableLiveData ViewModelTitleInputVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18's bit 0x40000 is the one in mask 0x1c0000 that reloads and applies the label text.
     */
    private boolean onChangeViewModelTotalKm(MutableLiveData ViewModelTotalKm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen together under the lock, so a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FragmentReportExportViewModel viewModel = mViewModel;
        int etFromVisibility;
        String labelToText;
        boolean secondOptionChecked;
        boolean firstOptionChecked;
        int llSecondVisibility;
        String thirdOptionLabel;
        String secondOptionLabel;
        boolean thirdOptionChecked;
        int llThirdVisibility;
        int llFirstVisibility;
        SpannableStringBuilder dateInText;
        int etToVisibility;
        int etAmountVisibility;
        String currencyOutText;
        String currencyRateText;
        SpannableStringBuilder amountText;
        int etCurrencyRateVisibility;
        int etDateInVisibility;
        String toText;
        String fromText;
        int labelToVisibility;

        // 0x1fffff covers slots 0 to 18 plus the view model and invalidate bits. When none of them
        // is set, the else branch only fills defaults, and no apply step below fires because each
        // apply mask lies inside this range.
        if ((dirtyFlags & 0x1fffffL) != 0L) {
            // 0x180001 is slot 0's bit plus the view model and invalidate bits. For example, flags
            // of 0x80000 after setViewModel give 0x80000 here, so currency rate visibility is
            // reloaded.
            long currencyRateVisibleDirty = dirtyFlags & 0x180001L;
            if (currencyRateVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCurrencyRateVisible();
                } else {
                    liveData = null;
                }
                // Re-registering points slot 0's observer at the current LiveData, or drops it
                // when that is null, so that later changes arrive in onFieldChange as local field
                // 0.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null LiveData or a null value into false, so the field stays
                // GONE until the view model supplies true.
                boolean visible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (currencyRateVisibleDirty != 0L) {
                    dirtyFlags |= visible ? 67108864L : 33554432L;
                }
                if (!visible) {
                    etCurrencyRateVisibility = View.GONE;
                } else {
                    etCurrencyRateVisibility = View.VISIBLE;
                }
            } else {
                // This default is never applied, because the matching setVisibility checks the
                // same mask, which is zero in this branch.
                etCurrencyRateVisibility = 0;
            }
            long dateInVisibleDirty = dirtyFlags & 0x180002L;
            if (dateInVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDateInVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                boolean visible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (dateInVisibleDirty != 0L) {
                    dirtyFlags |= visible ? 17179869184L : 8589934592L;
                }
                if (!visible) {
                    etDateInVisibility = View.GONE;
                } else {
                    etDateInVisibility = View.VISIBLE;
                }
            } else {
                etDateInVisibility = 0;
            }
            // Slot 2 holds the first option checked state; when it is not dirty, false is only a
            // placeholder that the apply step skips.
            if ((dirtyFlags & 0x180004L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFirstOptionChecked();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                firstOptionChecked = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                firstOptionChecked = false;
            }
            long secondOptionVisibleDirty = dirtyFlags & 0x180008L;
            if (secondOptionVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondOptionVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                boolean visible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (secondOptionVisibleDirty != 0L) {
                    dirtyFlags |= visible ? 4294967296L : 2147483648L;
                }
                if (!visible) {
                    llSecondVisibility = View.GONE;
                } else {
                    llSecondVisibility = View.VISIBLE;
                }
            } else {
                llSecondVisibility = 0;
            }
            // The two option labels come from plain getters, not LiveData, so they are not
            // observed and refresh only on a new view model or a full invalidate.
            if ((dirtyFlags & 0x180000L) != 0L && viewModel != null) {
                thirdOptionLabel = viewModel.getThirdOptionLabel();
                secondOptionLabel = viewModel.getSecondOptionLabel();
            } else {
                thirdOptionLabel = null;
                secondOptionLabel = null;
            }
            long fromVisibleDirty = dirtyFlags & 0x180010L;
            if (fromVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFromVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                boolean visible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (fromVisibleDirty != 0L) {
                    dirtyFlags |= visible ? 268435456L : 134217728L;
                }
                if (!visible) {
                    etFromVisibility = View.GONE;
                } else {
                    etFromVisibility = View.VISIBLE;
                }
            } else {
                etFromVisibility = 0;
            }
            if ((dirtyFlags & 0x180020L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdOptionChecked();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                thirdOptionChecked = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                thirdOptionChecked = false;
            }
            if ((dirtyFlags & 0x180040L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondOptionChecked();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                secondOptionChecked = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                secondOptionChecked = false;
            }
            if ((dirtyFlags & 0x180080L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getToText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                // A null value is passed on as it is, so setEditText receives null for etTo.
                if (liveData != null) {
                    toText = (String) liveData.getValue();
                } else {
                    toText = null;
                }
            } else {
                toText = null;
            }
            if ((dirtyFlags & 0x180100L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDateInText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    // The cast expects the LiveData to hold a SpannableStringBuilder; a value of
                    // another type throws ClassCastException during the pass.
                    dateInText = (SpannableStringBuilder) liveData.getValue();
                } else {
                    dateInText = null;
                }
            } else {
                dateInText = null;
            }
            long thirdOptionVisibleDirty = dirtyFlags & 0x180200L;
            if (thirdOptionVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdOptionVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                boolean visible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (thirdOptionVisibleDirty != 0L) {
                    dirtyFlags |= visible ? 1073741824L : 536870912L;
                }
                if (!visible) {
                    llThirdVisibility = View.GONE;
                } else {
                    llThirdVisibility = View.VISIBLE;
                }
            } else {
                llThirdVisibility = 0;
            }
            // Slot 10 drives etTo's visibility: for example, bit 0x400 alone gives 0x400 here,
            // while flags of 0 skip the whole block.
            long toVisibleDirty = dirtyFlags & 0x180400L;
            if (toVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getToVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                boolean visible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (toVisibleDirty != 0L) {
                    dirtyFlags |= visible ? 16777216L : 8388608L;
                }
                if (!visible) {
                    etToVisibility = View.GONE;
                } else {
                    etToVisibility = View.VISIBLE;
                }
            } else {
                etToVisibility = 0;
            }
            long amountVisibleDirty = dirtyFlags & 0x180800L;
            if (amountVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAmountVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                boolean visible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (amountVisibleDirty != 0L) {
                    dirtyFlags |= visible ? 4194304L : 2097152L;
                }
                if (!visible) {
                    etAmountVisibility = View.GONE;
                } else {
                    etAmountVisibility = View.VISIBLE;
                }
            } else {
                etAmountVisibility = 0;
            }
            // Slot 12 drives labelTo's visibility through mask 0x181000, separate from its text at
            // slot 18.
            long labelToVisibleDirty = dirtyFlags & 0x181000L;
            if (labelToVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLabelToVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                boolean visible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (labelToVisibleDirty != 0L) {
                    dirtyFlags |= visible ? 274877906944L : 137438953472L;
                }
                if (!visible) {
                    labelToVisibility = View.GONE;
                } else {
                    labelToVisibility = View.VISIBLE;
                }
            } else {
                labelToVisibility = 0;
            }
            if ((dirtyFlags & 0x182000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAmountText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    amountText = (SpannableStringBuilder) liveData.getValue();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            if ((dirtyFlags & 0x184000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCurrencyOutText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                if (liveData != null) {
                    currencyOutText = (String) liveData.getValue();
                } else {
                    currencyOutText = null;
                }
            } else {
                currencyOutText = null;
            }
            // Slot 15 holds the from text, the same LiveData that etFrom's text listener writes
            // into, so an edit comes back through this block.
            if ((dirtyFlags & 0x188000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFromText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    fromText = (String) liveData.getValue();
                } else {
                    fromText = null;
                }
            } else {
                fromText = null;
            }
            // Slot 16 holds the currency rate text, the target of etCurrencyRate's text listener.
            if ((dirtyFlags & 0x190000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCurrencyRateText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                if (liveData != null) {
                    currencyRateText = (String) liveData.getValue();
                } else {
                    currencyRateText = null;
                }
            } else {
                currencyRateText = null;
            }
            // Slot 17's bit 0x20000 plus the view model and invalidate bits gives 0x1a0000, which
            // drives the first row's visibility.
            long firstOptionVisibleDirty = dirtyFlags & 0x1a0000L;
            if (firstOptionVisibleDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFirstOptionVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                boolean visible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (firstOptionVisibleDirty != 0L) {
                    dirtyFlags |= visible ? 68719476736L : 34359738368L;
                }
                if (!visible) {
                    llFirstVisibility = View.GONE;
                } else {
                    llFirstVisibility = View.VISIBLE;
                }
            } else {
                llFirstVisibility = 0;
            }
            // Slot 18's bit 0x40000 plus the prefix gives 0x1c0000 for the label text.
            if ((0x1c0000L & dirtyFlags) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLabelToText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    labelToText = (String) liveData.getValue();
                } else {
                    labelToText = null;
                }
            } else {
                labelToText = null;
            }
        } else {
            // The defaults here only keep every local assigned for the compiler; none of them is
            // written, because every apply mask below misses.
            labelToText = null;
            currencyOutText = null;
            currencyRateText = null;
            fromText = null;
            toText = null;
            amountText = null;
            dateInText = null;
            etAmountVisibility = 0;
            etCurrencyRateVisibility = 0;
            etDateInVisibility = 0;
            etFromVisibility = 0;
            etToVisibility = 0;
            labelToVisibility = 0;
            llFirstVisibility = 0;
            llSecondVisibility = 0;
            llThirdVisibility = 0;
            secondOptionChecked = false;
            thirdOptionChecked = false;
            firstOptionChecked = false;
            thirdOptionLabel = null;
            secondOptionLabel = null;
        }

        // This is the apply phase: each view is written only when the same mask that computed its
        // value is set, so views whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x182000L) != 0L) {
            ViewBindingAdapters.setSpannableText(this.etAmount, amountText);
        }
        if ((dirtyFlags & 0x180800L) != 0L) {
            this.etAmount.setVisibility(etAmountVisibility);
        }
        if ((dirtyFlags & 0x184000L) != 0L) {
            CustomInputLayoutBindings.setEditText(this.etCurrencyOut, currencyOutText);
        }
        // Listeners are attached only when the invalidate bit is set. They read mViewModel when
        // they fire, so a later setViewModel works without reattaching them.
        if ((dirtyFlags & 0x100000L) != 0L) {
            CustomInputLayoutBindings.setClickListener(this.etCurrencyRate, mCallback2);
            // etCurrencyRate's text change goes to the listener that writes the currency rate text
            // LiveData.
            CustomInputLayoutBindings.setTextChangedListener(this.etCurrencyRate, etFromandroidTextAttrChanged);
            CustomInputLayoutBindings.setClickListener(this.etFrom, mCallback3);
            // etFrom's text change goes to the listener that writes the from text LiveData.
            CustomInputLayoutBindings.setTextChangedListener(this.etFrom, etToandroidTextAttrChanged);
            // Each switch gets a null checked-change listener plus its inverse listener, which
            // copies the checked state into the matching LiveData.
            CompoundButtonBindingAdapter.setListeners(this.mboundView10, null, mboundView10androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView13, null, mboundView13androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView7, null, mboundView7androidCheckedAttrChanged);
        }
        // Mask 0x190000 pairs slot 16 with the prefix, so etCurrencyRate shows the text its own
        // listener stored.
        if ((dirtyFlags & 0x190000L) != 0L) {
            CustomInputLayoutBindings.setInputText(this.etCurrencyRate, currencyRateText);
        }
        if ((dirtyFlags & 0x180001L) != 0L) {
            this.etCurrencyRate.setVisibility(etCurrencyRateVisibility);
        }
        if ((dirtyFlags & 0x180100L) != 0L) {
            ViewBindingAdapters.setSpannableText(this.etDateIn, dateInText);
        }
        if ((dirtyFlags & 0x180002L) != 0L) {
            this.etDateIn.setVisibility(etDateInVisibility);
        }
        // Mask 0x188000 is slot 15 with the prefix, feeding etFrom the value its text listener
        // wrote.
        if ((0x188000L & dirtyFlags) != 0L) {
            CustomInputLayoutBindings.setInputText(this.etFrom, fromText);
        }
        if ((dirtyFlags & 0x180010L) != 0L) {
            this.etFrom.setVisibility(etFromVisibility);
        }
        if ((dirtyFlags & 0x180080L) != 0L) {
            CustomInputLayoutBindings.setEditText(this.etTo, toText);
        }
        if ((dirtyFlags & 0x180400L) != 0L) {
            this.etTo.setVisibility(etToVisibility);
        }
        // labelTo gets text from slot 18 (mask 0x1c0000) and visibility from slot 12 (mask
        // 0x181000); each is refreshed on its own.
        if ((0x1c0000L & dirtyFlags) != 0L) {
            CustomInputLayoutBindings.setEditText(this.labelTo, labelToText);
        }
        if ((0x181000L & dirtyFlags) != 0L) {
            this.labelTo.setVisibility(labelToVisibility);
        }
        if ((0x1a0000L & dirtyFlags) != 0L) {
            this.llFirst.setVisibility(llFirstVisibility);
        }
        if ((dirtyFlags & 0x180008L) != 0L) {
            this.llSecond.setVisibility(llSecondVisibility);
        }
        if ((dirtyFlags & 0x180200L) != 0L) {
            this.llThird.setVisibility(llThirdVisibility);
        }
        // The second switch, mboundView10, follows slot 6.
        if ((dirtyFlags & 0x180040L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView10, secondOptionChecked);
        }
        // Both labels share mask 0x180000, so they refresh only on a new view model or a full
        // invalidate, never from a LiveData change.
        if ((dirtyFlags & 0x180000L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView11, thirdOptionLabel);
            TextViewBindingAdapter.setText(this.mboundView9, secondOptionLabel);
        }
        // The third switch, mboundView13, follows slot 5.
        if ((dirtyFlags & 0x180020L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView13, thirdOptionChecked);
        }
        // The first switch, mboundView7, follows slot 2.
        if ((dirtyFlags & 0x180004L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, firstOptionChecked);
        }
    }
}
