/*
 * Keeps the vehicle add/edit screen's views in step with a FragmentVehicleAddEditViewModel by
 * recording pending work as bits in dirtyFlags. executeBindings registers an observer on each
 * LiveData under a local field id. When one fires, onFieldChange passes that id to an onChange
 * method that sets the matching bit, and the next executeBindings pass re-reads and re-applies
 * only the values whose bits are set. Bit 25 (setViewModel) and bit 26 (invalidateAll) make every
 * value refresh, and only bit 26 also installs the text watchers, switch listener and click
 * listeners that carry edits and clicks back.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.customviews.ViewRadioButtonCustom;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleAddEditViewModel;

/**
 * Binds FragmentVehicleAddEditViewModel to this layout. It tracks 25 observed values, carries
 * edits from five inputs and the switch back to the view model, and routes three click targets
 * through onItemClick.
 */
public class VehicleAddEditBinding extends AbstractVehicleAddEditBinding implements ItemClickAdapter.ClickHandler {

    /**
     * Null tells mapBindings that this layout has no included layouts to bind.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Views that have an id but no binding expression, mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no expression take slots 31 to 43 of the bindings array, and
        // the tagged bound views fill slots 0 to 30, which is why the constructor asks mapBindings
        // for 44 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_vehicle_add_edit, 31);
        sViewsWithIds.put(R.id.ll_side_headings, 32);
        sViewsWithIds.put(R.id.tv_details_label, 33);
        sViewsWithIds.put(R.id.ll_side_connection, 34);
        sViewsWithIds.put(R.id.ll_bluetooth__description, 35);
        sViewsWithIds.put(R.id.btn_add, 36);
        sViewsWithIds.put(R.id.tvAutoTracOnBluetooth, 37);
        sViewsWithIds.put(R.id.triggerHelp, 38);
        sViewsWithIds.put(R.id.btn_remove, 39);
        sViewsWithIds.put(R.id.cavViewRight, 40);
        sViewsWithIds.put(R.id.ll_side_distance, 41);
        sViewsWithIds.put(R.id.ll_side_good_to_know, 42);
        sViewsWithIds.put(R.id.ll_side_automatic_trip, 43);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener footerInputTextListener = new InverseBindingListener() {
        // Runs after each change reported by the text watcher that executeBindings installs on
        // footerInput, so the view model's footer input value follows every keystroke.
        @Override
        public void onChange() {
            // Copies the edited text from footerInput and hands it to setValue. Nothing happens when the
            // view model or getFooterInputText() is null.
            String text = TextViewBindingAdapter.getTextString(VehicleAddEditBinding.this.footerInput);
            FragmentVehicleAddEditViewModel viewModel = VehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getFooterInputText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Same round trip as the footer listener, for middleInput: the text is written only when the
     * view model and getMiddleInputText() are non-null, and it comes back through local field 18,
     * bit 0x40000.
     */
    public InverseBindingListener middleInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleAddEditBinding.this.middleInput);
            FragmentVehicleAddEditViewModel viewModel = VehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getMiddleInputText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Same round trip for firstInput through local field 15, bit 0x8000; while no view model is
     * set, the edit stays only in the view.
     */
    public InverseBindingListener firstInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleAddEditBinding.this.firstInput);
            FragmentVehicleAddEditViewModel viewModel = VehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getFirstInputText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Same round trip for secondInput through local field 5, bit 0x20.
     */
    public InverseBindingListener secondInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleAddEditBinding.this.secondInput);
            FragmentVehicleAddEditViewModel viewModel = VehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getSecondInputText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Same round trip for thirdInput through local field 16, bit 0x10000.
     */
    public InverseBindingListener thirdInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(VehicleAddEditBinding.this.thirdInput);
            FragmentVehicleAddEditViewModel viewModel = VehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getThirdInputText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Reports the switch's checked state after each toggle, through the listener that
     * CompoundButtonBindingAdapter.setListeners attaches in executeBindings.
     */
    public InverseBindingListener activeSwitchCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = VehicleAddEditBinding.this.activeSwitch.isChecked();
            FragmentVehicleAddEditViewModel viewModel = VehicleAddEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData value = viewModel.getActiveChecked();
                if (value != null) {
                    // The boolean is autoboxed into the MutableLiveData. The observer callback on
                    // local field 21 then sets bit 0x200000, and the rebind's setChecked call
                    // finds the switch already in that state.
                    value.setValue(checked);
                }
            }
        }
    };
    // dirty flag, one bit per observed value; -1 means everything is dirty
    public long dirtyFlags = 0xffffffffffffffffL;
    // listeners
    public final View.OnClickListener primaryButtonClickListener;
    /**
     * All three click listeners are ItemClickAdapter instances that hold this binding and a source
     * id: 1 for the primary button, 2 for the secondary button and 3 for the action text. They are
     * final and built once, so every full refresh attaches the same objects.
     */
    public final View.OnClickListener secondaryButtonClickListener;
    public final View.OnClickListener actionTextClickListener;

    /**
     * Has mapBindings walk the inflated roots into a 44-slot array, using sIncludes and
     * sViewsWithIds, then hands that array to the second constructor.
     */
    public VehicleAddEditBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 44, sIncludes, sViewsWithIds));
    }

    /**
     * Slot positions are fixed by the layout: each cast picks a slot and passes it to
     * AbstractVehicleAddEditBinding in that constructor's parameter order. Reordering either list
     * hands a view to the wrong field or fails the cast with ClassCastException. The 25 sizes the
     * observer table for local field ids 0 to 24.
     */
    public VehicleAddEditBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 25, (TextView) bindings[19], (ConstraintLayout) bindings[39],
                (Button) bindings[17], (Button) bindings[18], (TextView) bindings[15],
                (LinearLayoutCompat) bindings[36], (ConstraintLayout) bindings[0], (TextInputLayout) bindings[38],
                (TextInputEditTextValidated) bindings[16], (TextInputEditTextValidated) bindings[8],
                (TextView) bindings[1], (TextInputEditTextValidated) bindings[2],
                (TextInputEditTextValidated) bindings[3], (TextView) bindings[6],
                (TextInputEditTextValidated) bindings[4], (TextView) bindings[5], (TextView) bindings[30],
                (TextView) bindings[28], (LinearLayoutCompat) bindings[42], (SwitchCompat) bindings[25],
                (TextView) bindings[24], (LinearLayoutCompat) bindings[23], (TextView) bindings[22],
                (LinearLayoutCompat) bindings[40], (ConstraintLayout) bindings[13],
                (ViewRadioButtonCustom) bindings[37], (TextView) bindings[14], (ConstraintLayout) bindings[26],
                (ViewRadioButtonCustom) bindings[43], (TextView) bindings[27], (ConstraintLayout) bindings[20],
                (ViewRadioButtonCustom) bindings[41], (TextView) bindings[21], (LinearLayoutCompat) bindings[35],
                (TextView) bindings[12], (ImageView) bindings[11], (TextView) bindings[29],
                (TextView) bindings[9], (TextView) bindings[10], (TextInputLayout) bindings[34],
                (TextInputLayout) bindings[31], (TextInputLayout) bindings[32], (TextInputLayout) bindings[33],
                (TextView) bindings[7]);
        // Clears the tags that mapBindings used to locate each bound view, now that the views are
        // held in fields.
        this.distanceLabel.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.footerText.setTag(null);
        this.detailsLayout.setTag(null);
        this.footerInput.setTag(null);
        this.middleInput.setTag(null);
        this.titleText.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.statusText.setTag(null);
        this.thirdInput.setTag(null);
        this.sectionLabelText.setTag(null);
        this.summaryText.setTag(null);
        this.detailText.setTag(null);
        this.activeSwitch.setTag(null);
        this.switchLabelText.setTag(null);
        this.switchLayout.setTag(null);
        this.switchDescriptionText.setTag(null);
        this.optionsLayout.setTag(null);
        this.firstOptionText.setTag(null);
        this.secondaryLayout.setTag(null);
        this.secondOptionText.setTag(null);
        this.tertiaryLayout.setTag(null);
        this.thirdOptionText.setTag(null);
        this.sectionHeaderText.setTag(null);
        this.infoIcon.setTag(null);
        this.infoTextSecondary.setTag(null);
        this.infoText.setTag(null);
        this.infoValueText.setTag(null);
        this.noteText.setTag(null);
        // setRootTag marks the root view with this binding, so the library can later find the
        // binding from that view.
        setRootTag(roots);
        // listeners
        primaryButtonClickListener = new ItemClickAdapter(this, 1);
        // Source ids 1 to 3 must match the branches in onItemClick; an id with no branch there
        // makes the click do nothing.
        secondaryButtonClickListener = new ItemClickAdapter(this, 2);
        actionTextClickListener = new ItemClickAdapter(this, 3);
        // Replaces the all-ones start value of dirtyFlags with bit 26 alone. Every mask in
        // executeBindings includes 0x4000000, so the first pass still reads every value, registers
        // every observer and installs the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including a value change that arrived after the last
        // pass cleared the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites rather than ORs, so other pending bits are dropped; bit
            // 26 alone passes every mask, so no value is left unrefreshed.
            dirtyFlags = 67108864L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is bound. Any other id returns false and leaves the binding
        // untouched, and a value of another type fails the cast with ClassCastException.
        if (8 == variableId) {
            setViewModel((FragmentVehicleAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentVehicleAddEditViewModel viewModel) {
        // The field is assigned before the bit is set, so the scheduled pass reads the new view
        // model. A null view model gives null texts, an unchecked switch and GONE for every
        // observed visibility.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 25 is in every mask except the listener check 0x4000000. A new view model
            // therefore refreshes every value and re-registers the observers against its LiveData
            // objects, but keeps the listeners already installed, which look up this.viewModel
            // only when they fire.
            dirtyFlags |= 0x2000000L;
        }
        // Tells callbacks watching this binding that variable 8 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the local field id that executeBindings gives
        // updateLiveDataRegistration for the same LiveData. Returning true makes the library
        // schedule a rebind; an unknown id returns false and requests none.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchLayoutVisible((MutableLiveData) object, fieldId);
            case 1 :
                return onChangePrimaryButtonVisible((LiveData) object, fieldId);
            case 2 :
                return onChangeThirdOptionVisible((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeFirstOptionLabel((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeActionTextVisible((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeSecondInputText((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeFirstOptionBackground((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeFooterInputText((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeSecondOptionBackground((MutableLiveData) object, fieldId);
            case 9 :
                return onChangeSwitchDescription((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeDetail((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeSummary((MutableLiveData) object, fieldId);
            case 12 :
                return onChangeThirdOptionLabel((MutableLiveData) object, fieldId);
            case 13 :
                return onChangeStatus((MutableLiveData) object, fieldId);
            case 14 :
                return onChangeSecondaryButtonVisible((LiveData) object, fieldId);
            case 15 :
                return onChangeFirstInputText((MutableLiveData) object, fieldId);
            case 16 :
                return onChangeThirdInputText((MutableLiveData) object, fieldId);
            case 17 :
                return onChangePrimaryButtonText((MutableLiveData) object, fieldId);
            case 18 :
                return onChangeMiddleInputText((MutableLiveData) object, fieldId);
            case 19 :
                return onChangeThirdOptionBackground((MutableLiveData) object, fieldId);
            case 20 :
                return onChangeSecondOptionLabel((MutableLiveData) object, fieldId);
            case 21 :
                return onChangeActiveChecked((MutableLiveData) object, fieldId);
            case 22 :
                return onChangeFooter((MutableLiveData) object, fieldId);
            case 23 :
                return onChangeInfoVisible((MutableLiveData) object, fieldId);
            case 24 :
                return onChangeInfoValue((MutableLiveData) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Local field 0 sets bit 0x1, which the 0x6000001 mask in executeBindings turns into a refresh
     * of switchLayout's visibility. Only fieldId 0 counts, and any other id returns false with
     * dirtyFlags unchanged. The lock is on this because observers can fire while executeBindings
     * swaps the flags out.
     */
    public final boolean onChangeSwitchLayoutVisible(MutableLiveData switchLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 sets bit 0x2, which refreshes the primary button's visibility through mask
     * 0x6000002.
     */
    public final boolean onChangePrimaryButtonVisible(LiveData primaryButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 sets bit 0x4, which refreshes tertiaryLayout's visibility through mask
     * 0x6000004.
     */
    public final boolean onChangeThirdOptionVisible(MutableLiveData thirdOptionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 sets bit 0x8, which re-applies firstOptionText's spannable label.
     */
    public final boolean onChangeFirstOptionLabel(MutableLiveData firstOptionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4 sets bit 0x10, which shows or hides distanceLabel through mask 0x6000010.
     */
    public final boolean onChangeActionTextVisible(MutableLiveData actionTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5 sets bit 0x20, which re-applies secondInput's text, including echoes of the
     * user's own edits.
     */
    public final boolean onChangeSecondInputText(MutableLiveData secondInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6 sets bit 0x40, which re-applies optionsLayout's background.
     */
    public final boolean onChangeFirstOptionBackground(MutableLiveData firstOptionBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7 sets bit 0x80, which re-applies footerInput's text; footerInputTextListener's
     * own writes arrive here too.
     */
    public final boolean onChangeFooterInputText(MutableLiveData footerInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8 sets bit 0x100, which re-applies secondaryLayout's background.
     */
    public final boolean onChangeSecondOptionBackground(MutableLiveData secondOptionBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9 sets bit 0x200, which re-applies switchDescriptionText.
     */
    public final boolean onChangeSwitchDescription(MutableLiveData switchDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10 sets bit 0x400, which re-applies detailText.
     */
    public final boolean onChangeDetail(MutableLiveData detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11 sets bit 0x800, which re-applies summaryText.
     */
    public final boolean onChangeSummary(MutableLiveData summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 12 sets bit 0x1000, which re-applies thirdOptionText.
     */
    public final boolean onChangeThirdOptionLabel(MutableLiveData thirdOptionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 13 sets bit 0x2000, which re-applies statusText.
     */
    public final boolean onChangeStatus(MutableLiveData status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 14 sets bit 0x4000, which shows or hides the secondary button through mask
     * 0x6004000.
     */
    public final boolean onChangeSecondaryButtonVisible(LiveData secondaryButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 15 sets bit 0x8000, which re-applies firstInput's text.
     */
    public final boolean onChangeFirstInputText(MutableLiveData firstInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 16 sets bit 0x10000, which re-applies thirdInput's text.
     */
    public final boolean onChangeThirdInputText(MutableLiveData thirdInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 17 sets bit 0x20000, which re-applies the primary button's label without
     * touching its visibility.
     */
    public final boolean onChangePrimaryButtonText(MutableLiveData primaryButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 18 sets bit 0x40000, which re-applies middleInput's text.
     */
    public final boolean onChangeMiddleInputText(MutableLiveData middleInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 19 sets bit 0x80000, which re-applies tertiaryLayout's background.
     */
    public final boolean onChangeThirdOptionBackground(MutableLiveData thirdOptionBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 20 sets bit 0x100000, which re-applies secondOptionText.
     */
    public final boolean onChangeSecondOptionLabel(MutableLiveData secondOptionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 21 sets bit 0x200000, which re-applies the switch's checked state.
     */
    public final boolean onChangeActiveChecked(MutableLiveData activeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 22 sets bit 0x400000, which re-applies footerText.
     */
    public final boolean onChangeFooter(MutableLiveData footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 23 sets bit 0x800000, which refreshes the shared visibility of infoIcon,
     * infoTextSecondary and infoText.
     */
    public final boolean onChangeInfoVisible(MutableLiveData infoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 24 sets bit 0x1000000, which is read through mask 0x7000000, that is, this bit
     * plus bits 25 and 26.
     */
    public final boolean onChangeInfoValue(MutableLiveData infoValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // Copies and clears the flags in one locked step. Bits that observers set while the pass
        // runs land in the fresh dirtyFlags and cause another pass, instead of being wiped at the
        // end.
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once into a local, so every getter call in this pass uses the same view model even
        // if setViewModel runs meanwhile.
        FragmentVehicleAddEditViewModel viewModel = this.viewModel;
        int thirdOptionVisibility;
        String sectionHeader;
        SpannableStringBuilder firstOptionLabel;
        Drawable secondOptionBackground;
        String sectionLabel;
        String switchLabel;
        SpannableStringBuilder switchDescription;
        SpannableStringBuilder summary;
        SpannableStringBuilder thirdOptionLabel;
        String status;
        int switchLayoutVisibility;
        int secondaryButtonVisibility;
        String primaryButtonText;
        String middleInputText;
        boolean activeChecked;
        String footer;
        String firstInputText;
        int primaryButtonVisibility;
        String secondInputText;
        Drawable firstOptionBackground;
        String info;
        Drawable thirdOptionBackground;
        String infoValue;
        int actionTextVisibility;
        String note;
        String detail;
        String thirdInputText;
        SpannableStringBuilder secondOptionLabel;
        String title;
        String actionLabel;
        String footerInputText;
        int infoVisibility;
        // Bits 0 to 26 cover every observed value plus the two refresh bits. When none is set, the
        // else branch fills the locals and every view-setting block below is skipped, since each
        // block's mask lies inside this one.
        if ((0x7ffffffL & flags) != 0L) {
            // For example, after only switchLayoutVisible fires, flags is 0x1, so 0x1 & 0x6000001
            // is non-zero and this block runs. A block masked 0x6000002 sees 0 and its local keeps
            // its default, but the setter below uses the same mask, so that default never reaches
            // a view. A change to one mask must be made to its setter check as well.
            long switchLayoutFlags = flags & 0x6000001L;
            if (switchLayoutFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSwitchLayoutVisible();
                } else {
                    liveData = null;
                }
                // Observes this LiveData under local field 0, replacing an earlier registration
                // for that id when the instance differs and dropping it when liveData is null;
                // this is how a later value change reaches onFieldChange case 0.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Boolean into false, so a missing view model, a null
                // LiveData and a LiveData with no value all count as hidden.
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (switchLayoutFlags != 0L) {
                    flags |= visible ? 17179869184L : 8589934592L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. Boolean.TRUE gives 0, while false or null
                // gives 8 and the layout stops reserving space for the view.
                if (!visible) {
                    switchLayoutVisibility = 8;
                } else {
                    switchLayoutVisibility = 0;
                }
            } else {
                switchLayoutVisibility = 0;
            }
            long primaryButtonFlags = flags & 0x6000002L;
            if (primaryButtonFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPrimaryButtonVisible();
                } else {
                    liveData = null;
                }
                // The same visibility pattern, under local field 1, for the primary button.
                updateLiveDataRegistration(1, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (primaryButtonFlags != 0L) {
                    flags |= visible ? 68719476736L : 34359738368L;
                }
                if (!visible) {
                    primaryButtonVisibility = 8;
                } else {
                    primaryButtonVisibility = 0;
                }
            } else {
                primaryButtonVisibility = 0;
            }
            long thirdOptionFlags = flags & 0x6000004L;
            if (thirdOptionFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdOptionVisible();
                } else {
                    liveData = null;
                }
                // Local field 2 drives tertiaryLayout, the same view whose background comes from
                // local field 19.
                updateLiveDataRegistration(2, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (thirdOptionFlags != 0L) {
                    flags |= visible ? 4294967296L : 2147483648L;
                }
                if (!visible) {
                    thirdOptionVisibility = 8;
                } else {
                    thirdOptionVisibility = 0;
                }
            } else {
                thirdOptionVisibility = 0;
            }
            // These seven getters are called without any observer, so a later change in what they
            // return reaches the views only after setViewModel or invalidateAll sets bit 25 or 26.
            if ((flags & 0x6000000L) != 0L && viewModel != null) {
                title = viewModel.getTitle();
                actionLabel = viewModel.getActionLabel();
                sectionHeader = viewModel.getSectionHeader();
                info = viewModel.getInfo();
                note = viewModel.getNote();
                sectionLabel = viewModel.getSectionLabel();
                switchLabel = viewModel.getSwitchLabel();
            } else {
                title = null;
                actionLabel = null;
                sectionHeader = null;
                info = null;
                note = null;
                sectionLabel = null;
                switchLabel = null;
            }
            if ((flags & 0x6000008L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFirstOptionLabel();
                } else {
                    liveData = null;
                }
                // Under local field 3, the value is cast to SpannableStringBuilder, so a LiveData
                // holding any other CharSequence type fails here with ClassCastException.
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    firstOptionLabel = (SpannableStringBuilder) liveData.getValue();
                } else {
                    firstOptionLabel = null;
                }
            } else {
                firstOptionLabel = null;
            }
            long actionTextFlags = flags & 0x6000010L;
            if (actionTextFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getActionTextVisible();
                } else {
                    liveData = null;
                }
                // Local field 4 drives the visibility of distanceLabel, the view that also shows
                // actionLabel and reports clicks with source id 3.
                updateLiveDataRegistration(4, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (actionTextFlags != 0L) {
                    flags |= visible ? 274877906944L : 137438953472L;
                }
                if (!visible) {
                    actionTextVisibility = 8;
                } else {
                    actionTextVisibility = 0;
                }
            } else {
                actionTextVisibility = 0;
            }
            if ((flags & 0x6000020L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondInputText();
                } else {
                    liveData = null;
                }
                // Local field 5 feeds secondInput; a null value passed to setText clears a field
                // that holds text.
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    secondInputText = (String) liveData.getValue();
                } else {
                    secondInputText = null;
                }
            } else {
                secondInputText = null;
            }
            if ((flags & 0x6000040L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFirstOptionBackground();
                } else {
                    liveData = null;
                }
                // Local field 6; a null drawable here later removes optionsLayout's background.
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    firstOptionBackground = (Drawable) liveData.getValue();
                } else {
                    firstOptionBackground = null;
                }
            } else {
                firstOptionBackground = null;
            }
            if ((flags & 0x6000080L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFooterInputText();
                } else {
                    liveData = null;
                }
                // Local field 7 is the value that footerInputTextListener writes, and reading it
                // back here completes the two-way round trip.
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    footerInputText = (String) liveData.getValue();
                } else {
                    footerInputText = null;
                }
            } else {
                footerInputText = null;
            }
            if ((flags & 0x6000100L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondOptionBackground();
                } else {
                    liveData = null;
                }
                // Local field 8 supplies secondaryLayout's background, cast to Drawable.
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    secondOptionBackground = (Drawable) liveData.getValue();
                } else {
                    secondOptionBackground = null;
                }
            } else {
                secondOptionBackground = null;
            }
            if ((flags & 0x6000200L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSwitchDescription();
                } else {
                    liveData = null;
                }
                // Local field 9 is a SpannableStringBuilder like the option labels, yet it is
                // applied with the library's setText rather than setSpannableText.
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    switchDescription = (SpannableStringBuilder) liveData.getValue();
                } else {
                    switchDescription = null;
                }
            } else {
                switchDescription = null;
            }
            if ((flags & 0x6000400L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDetail();
                } else {
                    liveData = null;
                }
                // Local field 10 supplies detailText's plain string.
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    detail = (String) liveData.getValue();
                } else {
                    detail = null;
                }
            } else {
                detail = null;
            }
            if ((flags & 0x6000800L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSummary();
                } else {
                    liveData = null;
                }
                // Local field 11 supplies the summary, cast to SpannableStringBuilder.
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    summary = (SpannableStringBuilder) liveData.getValue();
                } else {
                    summary = null;
                }
            } else {
                summary = null;
            }
            if ((flags & 0x6001000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdOptionLabel();
                } else {
                    liveData = null;
                }
                // Local field 12 supplies the third option's label.
                updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    thirdOptionLabel = (SpannableStringBuilder) liveData.getValue();
                } else {
                    thirdOptionLabel = null;
                }
            } else {
                thirdOptionLabel = null;
            }
            if ((flags & 0x6002000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getStatus();
                } else {
                    liveData = null;
                }
                // Local field 13 supplies statusText's string.
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    status = (String) liveData.getValue();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
            long secondaryButtonFlags = flags & 0x6004000L;
            if (secondaryButtonFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondaryButtonVisible();
                } else {
                    liveData = null;
                }
                // Local field 14 gives the secondary button's visibility, with null or false
                // giving GONE.
                updateLiveDataRegistration(14, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (secondaryButtonFlags != 0L) {
                    flags |= visible ? 1073741824L : 536870912L;
                }
                if (!visible) {
                    secondaryButtonVisibility = 8;
                } else {
                    secondaryButtonVisibility = 0;
                }
            } else {
                secondaryButtonVisibility = 0;
            }
            if ((flags & 0x6008000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFirstInputText();
                } else {
                    liveData = null;
                }
                // Local field 15 supplies firstInput's text, the value firstInputTextListener
                // writes.
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    firstInputText = (String) liveData.getValue();
                } else {
                    firstInputText = null;
                }
            } else {
                firstInputText = null;
            }
            if ((flags & 0x6010000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdInputText();
                } else {
                    liveData = null;
                }
                // Local field 16 supplies thirdInput's text, the value thirdInputTextListener
                // writes.
                updateLiveDataRegistration(16, liveData);
                if (liveData != null) {
                    thirdInputText = (String) liveData.getValue();
                } else {
                    thirdInputText = null;
                }
            } else {
                thirdInputText = null;
            }
            if ((flags & 0x6020000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPrimaryButtonText();
                } else {
                    liveData = null;
                }
                // Local field 17 supplies the primary button's label; its visibility comes
                // separately from local field 1, so the label can change while the button is
                // hidden.
                updateLiveDataRegistration(17, liveData);
                if (liveData != null) {
                    primaryButtonText = (String) liveData.getValue();
                } else {
                    primaryButtonText = null;
                }
            } else {
                primaryButtonText = null;
            }
            if ((flags & 0x6040000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMiddleInputText();
                } else {
                    liveData = null;
                }
                // Local field 18 supplies middleInput's text, the value middleInputTextListener
                // writes.
                updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    middleInputText = (String) liveData.getValue();
                } else {
                    middleInputText = null;
                }
            } else {
                middleInputText = null;
            }
            if ((flags & 0x6080000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdOptionBackground();
                } else {
                    liveData = null;
                }
                // Local field 19 supplies tertiaryLayout's background.
                updateLiveDataRegistration(19, liveData);
                if (liveData != null) {
                    thirdOptionBackground = (Drawable) liveData.getValue();
                } else {
                    thirdOptionBackground = null;
                }
            } else {
                thirdOptionBackground = null;
            }
            if ((flags & 0x6100000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondOptionLabel();
                } else {
                    liveData = null;
                }
                // Local field 20 supplies the second option's label.
                updateLiveDataRegistration(20, liveData);
                if (liveData != null) {
                    secondOptionLabel = (SpannableStringBuilder) liveData.getValue();
                } else {
                    secondOptionLabel = null;
                }
            } else {
                secondOptionLabel = null;
            }
            if ((flags & 0x6200000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getActiveChecked();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(21, liveData);
                // Under local field 21, safeUnbox makes a null value an unchecked switch.
                activeChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                activeChecked = false;
            }
            if ((flags & 0x6400000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFooter();
                } else {
                    liveData = null;
                }
                // Local field 22 supplies footerText's string.
                updateLiveDataRegistration(22, liveData);
                if (liveData != null) {
                    footer = (String) liveData.getValue();
                } else {
                    footer = null;
                }
            } else {
                footer = null;
            }
            long infoFlags = flags & 0x6800000L;
            if (infoFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getInfoVisible();
                } else {
                    liveData = null;
                }
                // Local field 23 is one visibility value shared by three views.
                updateLiveDataRegistration(23, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (infoFlags != 0L) {
                    flags |= visible ? 268435456L : 134217728L;
                }
                if (!visible) {
                    infoVisibility = 8;
                } else {
                    infoVisibility = 0;
                }
            } else {
                infoVisibility = 0;
            }
            // The mask is bit 24 plus bits 25 and 26, so the info value refreshes on its own
            // change or on any full refresh.
            if ((0x7000000L & flags) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getInfoValue();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(24, liveData);
                if (liveData != null) {
                    infoValue = (String) liveData.getValue();
                } else {
                    infoValue = null;
                }
            } else {
                infoValue = null;
            }
        } else {
            // These defaults only satisfy Java's definite-assignment rule, since no setter block
            // below can run when bits 0 to 26 are all clear.
            footerInputText = null;
            primaryButtonText = null;
            footer = null;
            switchLabel = null;
            info = null;
            note = null;
            sectionHeader = null;
            actionLabel = null;
            title = null;
            secondaryButtonVisibility = 0;
            primaryButtonVisibility = 0;
            actionTextVisibility = 0;
            sectionLabel = null;
            infoValue = null;
            thirdOptionLabel = null;
            thirdOptionBackground = null;
            secondOptionLabel = null;
            firstOptionBackground = null;
            switchDescription = null;
            activeChecked = false;
            detail = null;
            summary = null;
            thirdInputText = null;
            status = null;
            secondInputText = null;
            firstInputText = null;
            middleInputText = null;
            switchLayoutVisibility = 0;
            thirdOptionVisibility = 0;
            infoVisibility = 0;
            firstOptionLabel = null;
            secondOptionBackground = null;
        }
        // The unobserved texts refresh only on bit 25 or 26, matching the condition under which
        // they were read.
        if ((flags & 0x6000000L) != 0L) {
            TextViewBindingAdapter.setText(this.distanceLabel, actionLabel);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.sectionLabelText, sectionLabel);
            TextViewBindingAdapter.setText(this.switchLabelText, switchLabel);
            TextViewBindingAdapter.setText(this.sectionHeaderText, sectionHeader);
            TextViewBindingAdapter.setText(this.infoTextSecondary, info);
            // infoText and infoTextSecondary show the same string and share one visibility value
            // below.
            TextViewBindingAdapter.setText(this.infoText, info);
            TextViewBindingAdapter.setText(this.noteText, note);
        }
        // Only invalidateAll's bit 26 passes this check, so the listeners and watchers are
        // attached on the first pass and after later invalidateAll calls, never on setViewModel
        // alone. Because they look up this.viewModel when they fire, a new view model needs no
        // reattachment.
        if ((0x4000000L & flags) != 0L) {
            this.distanceLabel.setOnClickListener(actionTextClickListener);
            this.primaryButton.setOnClickListener(primaryButtonClickListener);
            this.secondaryButton.setOnClickListener(secondaryButtonClickListener);
            // The three nulls leave the before, on and after text-change callbacks unset, so the
            // only thing attached is the inverse listener that writes each edit back.
            TextViewBindingAdapter.setTextWatcher(this.footerInput, null, null, null, footerInputTextListener);
            TextViewBindingAdapter.setTextWatcher(this.middleInput, null, null, null, middleInputTextListener);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstInputTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondInputTextListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, thirdInputTextListener);
            // No checked-change listener is given, only the inverse listener, so each toggle goes
            // to activeSwitchCheckedListener.
            CompoundButtonBindingAdapter.setListeners(this.activeSwitch, null, activeSwitchCheckedListener);
        }
        if ((flags & 0x6000010L) != 0L) {
            // distanceLabel's visibility follows local field 4, separately from the actionLabel
            // text it shows.
            this.distanceLabel.setVisibility(actionTextVisibility);
        }
        if ((0x6020000L & flags) != 0L) {
            // The primary button's label follows local field 17.
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonText);
        }
        if ((flags & 0x6000002L) != 0L) {
            // The primary button's visibility follows local field 1.
            this.primaryButton.setVisibility(primaryButtonVisibility);
        }
        if ((0x6004000L & flags) != 0L) {
            // The secondary button's visibility follows local field 14; its label is not bound.
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
        if ((0x6400000L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, footer);
        }
        if ((flags & 0x6000080L) != 0L) {
            // setText skips an unchanged value, which keeps the write-back from
            // footerInputTextListener from resetting the text and cursor while the user types.
            TextViewBindingAdapter.setText(this.footerInput, footerInputText);
        }
        if ((0x6040000L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.middleInput, middleInputText);
        }
        if ((0x6008000L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.firstInput, firstInputText);
        }
        if ((flags & 0x6000020L) != 0L) {
            TextViewBindingAdapter.setText(this.secondInput, secondInputText);
        }
        if ((0x6002000L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }
        if ((0x6010000L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.thirdInput, thirdInputText);
        }
        if ((flags & 0x6000800L) != 0L) {
            // The summary goes through the project's setSpannableText adapter, as do the three
            // option labels below.
            ViewBindingAdapters.setSpannableText(this.summaryText, summary);
        }
        if ((flags & 0x6000400L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, detail);
        }
        if ((0x6200000L & flags) != 0L) {
            // setChecked changes the switch only when the state differs, so the value just written
            // by activeSwitchCheckedListener does not toggle it again.
            CompoundButtonBindingAdapter.setChecked(this.activeSwitch, activeChecked);
        }
        if ((flags & 0x6000001L) != 0L) {
            this.switchLayout.setVisibility(switchLayoutVisibility);
        }
        if ((flags & 0x6000200L) != 0L) {
            TextViewBindingAdapter.setText(this.switchDescriptionText, switchDescription);
        }
        if ((flags & 0x6000040L) != 0L) {
            // optionsLayout takes the first option's background, secondaryLayout the second and
            // tertiaryLayout the third; a null drawable removes the background.
            ViewBindingAdapter.setBackground(this.optionsLayout, firstOptionBackground);
        }
        if ((flags & 0x6000008L) != 0L) {
            ViewBindingAdapters.setSpannableText(this.firstOptionText, firstOptionLabel);
        }
        if ((flags & 0x6000100L) != 0L) {
            ViewBindingAdapter.setBackground(this.secondaryLayout, secondOptionBackground);
        }
        if ((0x6100000L & flags) != 0L) {
            ViewBindingAdapters.setSpannableText(this.secondOptionText, secondOptionLabel);
        }
        if ((0x6080000L & flags) != 0L) {
            ViewBindingAdapter.setBackground(this.tertiaryLayout, thirdOptionBackground);
        }
        if ((flags & 0x6000004L) != 0L) {
            // Of the three option layouts, only tertiaryLayout has an observed visibility.
            this.tertiaryLayout.setVisibility(thirdOptionVisibility);
        }
        if ((0x6001000L & flags) != 0L) {
            ViewBindingAdapters.setSpannableText(this.thirdOptionText, thirdOptionLabel);
        }
        if ((0x6800000L & flags) != 0L) {
            // One value from local field 23 shows or hides the icon and both info texts together.
            this.infoIcon.setVisibility(infoVisibility);
            this.infoTextSecondary.setVisibility(infoVisibility);
            this.infoText.setVisibility(infoVisibility);
        }
        if ((flags & 0x7000000L) != 0L) {
            // infoValueText refreshes on bit 24, 25 or 26.
            TextViewBindingAdapter.setText(this.infoValueText, infoValue);
        }
    }

    // Dispatches clicks by the source id given to each ItemClickAdapter
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Id 1 is the primary button, 2 the secondary button and 3 distanceLabel, matching the
        // constructor. Any other id does nothing, and a click that arrives while no view model is
        // set is dropped.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    FragmentVehicleAddEditViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.onActionTextClick();
                    }
                }
            } else {
                FragmentVehicleAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSecondaryButtonClick();
                }
            }
        } else {
            FragmentVehicleAddEditViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onPrimaryButtonClick();
            }
        }
    }
}
