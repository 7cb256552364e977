/*
 * Keeps the trip log add and edit screen in step with FragmentDraraRexAddEditViewModel in both
 * directions. The constructor casts the views that mapBindings finds, builds eight numbered click
 * adapters and calls invalidateAll. After that, a LiveData change reaches onFieldChange, whose
 * handler sets that LiveData's bit in mDirtyFlags, and the base class schedules executeBindings.
 * That pass takes and clears the bits under a lock, re-reads the dirty LiveData values,
 * re-registers their observers and writes only the views whose masks match. Typed text returns to
 * the view model through the textListener fields, and clicks reach view model handlers through
 * onItemClick; bit 47 marks a new view model and bit 48 a full invalidation, and every value mask
 * includes both.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;

import bindings.ButtonRightInputBindings;
import bindings.TextBindings;
import bindings.TwoButtonsInputBindings;
import listeners.ItemClickAdapter;
import app.drararex.binding.CustomInputLayoutBindings;
import duration.DurationPickerBindings;
import androidx.lifecycle.MutableLiveData;
import app.validation2.TextInputUtils;

import za.co.brivevo.zalralor.wheels.ZalraLorDurationHoursMinutesUpDownSideBySide;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithTwoImageButtonsRight;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentDraraRexAddEditViewModel;

/**
 * Binds FragmentDraraRexAddEditViewModel to the trip log add and edit views. Each observed field
 * owns one bit of mDirtyFlags, and only views whose bits are set are updated on a pass. Clicks go
 * through onItemClick, and typed text goes back to the view model through the textListener fields.
 */
public class DraraRexAddEditBinding2 extends DraraRexAddEditBinding implements ItemClickAdapter.ClickHandler {

    /**
     * There are no included sub-layouts, so mapBindings receives null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 33 to 40 of the bindings array. These views carry ids but no
     * binding expressions, so mapBindings places them by id. A new id must get a slot below the
     * count of 41 passed to mapBindings, or it falls outside the array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerLayout, 33);
        sViewsWithIds.put(R.id.pickerLinearLayout, 34);
        sViewsWithIds.put(R.id.timeLabelThree, 35);
        sViewsWithIds.put(R.id.timeLabelFour, 36);
        sViewsWithIds.put(R.id.timeLabelTwo, 37);
        sViewsWithIds.put(R.id.dropdownInputOne, 38);
        sViewsWithIds.put(R.id.dropdownLayoutOne, 39);
        sViewsWithIds.put(R.id.dropdownLayoutTwo, 40);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener clickListener1;
    /**
     * Each click field wraps this binding with a source number, and that number, not the field's
     * own name, picks the case in onItemClick. For example, clickListener1 carries 3 and so ends
     * in onButtonInputTwoButtonClick, and clickListener2 carries 4 and ends in
     * onPickerButtonFourClick.
     */
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener8;

    /**
     * Entry point for an inflated root. mapBindings walks the root and fills an array of bound
     * views, which the second constructor then casts into the typed fields of the superclass.
     */
    public DraraRexAddEditBinding2(DataBindingComponent bindingComponent, View root) {
        // 41 is the array size, one past the highest slot, 40, used both in sViewsWithIds and in
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the superclass 47, the count of observable slots, which matches localFieldId 0 to 46
     * in onFieldChange, followed by the views in the order the superclass declares them. Every
     * cast must match the view actually found at that slot, or this constructor throws
     * ClassCastException.
     */
    public DraraRexAddEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 47
            , (TextView) bindings[1]
            , (TextView) bindings[23]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[21]
            , (ImageButton) bindings[27]
            , (ImageButton) bindings[28]
            , (CustomInputLayoutEditTextWithButtonRight) bindings[2]
            , (TextInputEditTextValidated) bindings[24]
            , (ZalraLorDurationHoursMinutesUpDownSideBySide) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (CustomInputLayoutEditTextWithTwoImageButtonsRight) bindings[11]
            , (ImageButton) bindings[9]
            , (ImageView) bindings[10]
            , (TextInputEditTextValidated) bindings[29]
            , (TextInputEditTextValidated) bindings[31]
            , (TextInputEditTextValidated) bindings[32]
            , (TextInputEditTextValidated) bindings[22]
            , (TextInputEditTextValidated) bindings[20]
            , (CustomInputLayoutEditTextWithTwoImageButtonsRight) bindings[17]
            , (TextInputEditTextValidated) bindings[7]
            , (CustomInputLayoutEditTextWithTwoImageButtonsRight) bindings[15]
            , (ImageButton) bindings[13]
            , (ImageView) bindings[14]
            , (CustomInputLayoutEditTextWithDropdownLeft) bindings[18]
            , (CustomInputLayoutEditTextWithDropdownLeft) bindings[19]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[38]
            , (TextView) bindings[26]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextInputLayout) bindings[37]
            , (TextInputLayout) bindings[39]
            , (TextInputLayout) bindings[30]
            , (TextInputLayout) bindings[40]
            , (TextInputLayout) bindings[36]
            , (TextInputLayout) bindings[35]
            );
        // Clears the tag that mapBindings used to locate each bound view, so the tag no longer
        // holds layout binding data once the views are mapped.
        this.timeLabelOne.setTag(null);
        this.timeLabelTwo.setTag(null);
        this.timeLabelThree.setTag(null);
        this.timeLabelFour.setTag(null);
        this.timeLabelFive.setTag(null);
        this.pickerButtonOne.setTag(null);
        this.pickerButtonTwo.setTag(null);
        this.buttonInputOne.setTag(null);
        this.validatedInputOne.setTag(null);
        this.durationPicker.setTag(null);
        this.labelSix.setTag(null);
        this.labelSeven.setTag(null);
        this.buttonInputTwo.setTag(null);
        this.pickerButtonThree.setTag(null);
        this.iconOne.setTag(null);
        this.validatedInputTwo.setTag(null);
        this.validatedInputThree.setTag(null);
        this.validatedInputFour.setTag(null);
        this.validatedInputFive.setTag(null);
        this.validatedInputSix.setTag(null);
        this.buttonInputThree.setTag(null);
        this.validatedInputSeven.setTag(null);
        this.buttonInputFour.setTag(null);
        this.pickerButtonFour.setTag(null);
        this.iconTwo.setTag(null);
        this.dropdownInputOne.setTag(null);
        this.dropdownInputTwo.setTag(null);
        this.containerLayout.setTag(null);
        this.labelNine.setTag(null);
        this.labelTwelve.setTag(null);
        this.labelThirteen.setTag(null);
        // Slot 0 is the root ConstraintLayout. It is not handed to the superclass, so this class
        // keeps and assigns it after super returns.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutThree.setTag(null);
        // Records this binding on the root view so that the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        clickListener1 = new ItemClickAdapter(this, 3);
        // The numbers 1 to 8 are each given to exactly one adapter. Changing a number here without
        // changing the matching case in onItemClick would send that view's clicks to a different
        // view model handler.
        clickListener2 = new ItemClickAdapter(this, 4);
        clickListener3 = new ItemClickAdapter(this, 1);
        clickListener4 = new ItemClickAdapter(this, 2);
        clickListener5 = new ItemClickAdapter(this, 7);
        clickListener6 = new ItemClickAdapter(this, 8);
        clickListener7 = new ItemClickAdapter(this, 5);
        clickListener8 = new ItemClickAdapter(this, 6);
        // Runs after the click adapters exist and after the textListener field initializers have
        // run, because those initializers execute when super returns. The first binding pass can
        // therefore attach non-null listeners.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with bit 48 alone. Every mask in executeBindings includes bit 48,
     * so the next pass re-reads every value, re-registers every observer and attaches the
     * listeners. Example: 0x1000000000000 & 0x1800000000040 is nonzero, so the text of
     * timeLabelOne is rewritten.
     */
    @Override
    public void invalidateAll() {
        // This lock pairs with the lock in executeBindings, so a pass never takes the two flag
        // words while they are only half reset.
        synchronized(this) {
                mDirtyFlags = 0x1000000000000L;
                mDirtyFlags_1 = 0;
        }
        // Asks the base class to schedule a binding pass. The views change only when
        // executeBindings runs, not during this call.
        requestRebind();
    }

    /**
     * Returns true while any bit is set in either word, for example after a LiveData change or
     * setViewModel and before executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The base class calls this when a registered LiveData changes. localFieldId is the slot that
     * was given to updateLiveDataRegistration, so slot 10 (durationHours) goes to
     * onChangeObservable10. A true result makes the base class request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable0((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeObservable1((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeObservable2((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeObservable3((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeObservable4((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeObservable5((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeObservable6((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeObservable7((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeObservable8((MutableLiveData) object, fieldId);
            case 9 :
                return onChangeObservable9((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeObservable10((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeObservable11((MutableLiveData) object, fieldId);
            case 12 :
                return onChangeObservable12((MutableLiveData) object, fieldId);
            case 13 :
                return onChangeObservable13((MutableLiveData) object, fieldId);
            case 14 :
                return onChangeObservable14((MutableLiveData) object, fieldId);
            case 15 :
                return onChangeObservable15((MutableLiveData) object, fieldId);
            case 16 :
                return onChangeObservable16((MutableLiveData) object, fieldId);
            case 17 :
                return onChangeObservable17((MutableLiveData) object, fieldId);
            case 18 :
                return onChangeObservable18((MutableLiveData) object, fieldId);
            case 19 :
                return onChangeObservable19((MutableLiveData) object, fieldId);
            case 20 :
                return onChangeObservable20((MutableLiveData) object, fieldId);
            // Slots 21 and 23 hold layoutThreeHint and pickerButtonsEnabled, which are typed as
            // LiveData. The binding only reads them and has no listener that writes them back.
            case 21 :
                return onChangeLiveData21((LiveData) object, fieldId);
            case 22 :
                return onChangeObservable22((MutableLiveData) object, fieldId);
            case 23 :
                return onChangeLiveData23((LiveData) object, fieldId);
            case 24 :
                return onChangeObservable24((MutableLiveData) object, fieldId);
            case 25 :
                return onChangeObservable25((MutableLiveData) object, fieldId);
            case 26 :
                return onChangeObservable26((MutableLiveData) object, fieldId);
            case 27 :
                return onChangeObservable27((MutableLiveData) object, fieldId);
            case 28 :
                return onChangeObservable28((MutableLiveData) object, fieldId);
            case 29 :
                return onChangeObservable29((MutableLiveData) object, fieldId);
            case 30 :
                return onChangeObservable30((MutableLiveData) object, fieldId);
            case 31 :
                return onChangeObservable31((MutableLiveData) object, fieldId);
            case 32 :
                return onChangeObservable32((MutableLiveData) object, fieldId);
            case 33 :
                return onChangeObservable33((MutableLiveData) object, fieldId);
            case 34 :
                return onChangeObservable34((MutableLiveData) object, fieldId);
            case 35 :
                return onChangeObservable35((MutableLiveData) object, fieldId);
            case 36 :
                return onChangeObservable36((MutableLiveData) object, fieldId);
            case 37 :
                return onChangeObservable37((MutableLiveData) object, fieldId);
            case 38 :
                return onChangeObservable38((MutableLiveData) object, fieldId);
            case 39 :
                return onChangeObservable39((MutableLiveData) object, fieldId);
            case 40 :
                return onChangeObservable40((MutableLiveData) object, fieldId);
            case 41 :
                return onChangeObservable41((MutableLiveData) object, fieldId);
            case 42 :
                return onChangeObservable42((MutableLiveData) object, fieldId);
            case 43 :
                return onChangeObservable43((MutableLiveData) object, fieldId);
            case 44 :
                return onChangeObservable44((MutableLiveData) object, fieldId);
            case 45 :
                return onChangeObservable45((MutableLiveData) object, fieldId);
            case 46 :
                return onChangeObservable46((MutableLiveData) object, fieldId);
        }
        // Reached only for slots outside 0 to 46. It returns false, which marks nothing and
        // requests no rebind.
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that a LiveData observer reports, sets bit 0x1
     * (pickerButtonThreeShown); any other fieldId returns false and leaves the flags alone. The
     * lock stops this read-modify-write from racing with executeBindings when it clears the word.
     * Every handler below follows the same pattern with its own bit.
     */
    public final boolean onChangeObservable0(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is durationMinutes. It shares one block with bits 0x400 and 0x800, so a change in
     * minutes also sends hours and enabled to durationPicker again.
     */
    public final boolean onChangeObservable1(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is timeLabelTwoShown, which switches timeLabelTwo between VISIBLE and GONE.
     */
    public final boolean onChangeObservable2(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is labelTwelveShown. A null or false value hides labelTwelve with GONE.
     */
    public final boolean onChangeObservable3(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is the String text of timeLabelFive, written with TextViewBindingAdapter.setText.
     */
    public final boolean onChangeObservable4(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is timeLabelFourShown, which controls the visibility of timeLabelFour.
     */
    public final boolean onChangeObservable5(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is the spanned text of timeLabelOne.
     */
    public final boolean onChangeObservable6(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is the text of dropdownInputTwo. It is pushed in with
     * CustomInputLayoutBindings.setEditText, and no text listener copies edits in that view back
     * to the view model.
     */
    public final boolean onChangeObservable7(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is the spanned text of timeLabelFour, written through TextBindings.setSpannedText.
     */
    public final boolean onChangeObservable8(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is the text of buttonInputOne. textListener1 writes typed text into this same
     * LiveData, and the change comes back through this bit.
     */
    public final boolean onChangeObservable9(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is durationHours, one of the three inputs of the duration block.
     */
    public final boolean onChangeObservable10(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is durationEnabled, the third input of the duration block.
     */
    public final boolean onChangeObservable11(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is the text of validatedInputSix, which textListener7 also writes.
     */
    public final boolean onChangeObservable12(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is pickerButtonFourShown. One value sets the visibility of both pickerButtonFour
     * and iconTwo.
     */
    public final boolean onChangeObservable13(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 is the text of buttonInputTwo, paired with textListener2.
     */
    public final boolean onChangeObservable14(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is the plain String text of timeLabelTwo. Its visibility is tracked separately by
     * bit 0x4.
     */
    public final boolean onChangeObservable15(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 is buttonInputFourButtonsShown, which is applied to both buttons of
     * buttonInputFour.
     */
    public final boolean onChangeObservable16(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 is timeLabelThreeShown.
     */
    public final boolean onChangeObservable17(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 is the text of validatedInputTwo, paired with textListener3.
     */
    public final boolean onChangeObservable18(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 is buttonInputTwoButtonsShown, which is applied to both buttons of
     * buttonInputTwo.
     */
    public final boolean onChangeObservable19(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 is the text of labelTwelve.
     */
    public final boolean onChangeObservable20(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 is layoutThreeHint, which is passed to layoutThree.setHint. A missing value
     * reaches setHint as null.
     */
    public final boolean onChangeLiveData21(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000 is the hint of buttonInputTwo.
     */
    public final boolean onChangeObservable22(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800000 is pickerButtonsEnabled. It drives the enabled and clickable state of
     * pickerButtonOne and pickerButtonTwo and the visibility of containerLayout.
     */
    public final boolean onChangeLiveData23(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000 is labelThirteenShown.
     */
    public final boolean onChangeObservable24(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000000 is the spanned text of timeLabelThree.
     */
    public final boolean onChangeObservable25(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000000 is buttonInputTwoMaxLength, an Integer that reaches the view as null when the
     * LiveData is empty.
     */
    public final boolean onChangeObservable26(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000000 is labelSixShown. The text of labelSix has no bit of its own and changes only
     * with bit 47 or bit 48.
     */
    public final boolean onChangeObservable27(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000000 is the text of validatedInputThree, paired with textListener4.
     */
    public final boolean onChangeObservable28(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000000 is timeLabelOneShown.
     */
    public final boolean onChangeObservable29(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000000 is the text of buttonInputFour, paired with textListener10.
     */
    public final boolean onChangeObservable30(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000000 is buttonInputTwoEnabled. From here on the L suffix matters: as an int,
     * 0x80000000 is negative and would sign-extend into every high bit when or-ed into the long.
     */
    public final boolean onChangeObservable31(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 32 is the hint of buttonInputFour, the first bit above the int range.
     */
    public final boolean onChangeObservable32(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 33 is buttonInputFourEnabled.
     */
    public final boolean onChangeObservable33(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 34 is the text of buttonInputThree, paired with textListener8. This handler and the next
     * are private, so only onFieldChange can reach them.
     */
    private boolean onChangeObservable34(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 35 is the text of dropdownInputOne. Like dropdownInputTwo, it only flows from the view
     * model to the view.
     */
    private boolean onChangeObservable35(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 36 is the text of validatedInputSeven, paired with textListener9.
     */
    public final boolean onChangeObservable36(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 37 is the hint of buttonInputThree.
     */
    public final boolean onChangeObservable37(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 38 is buttonInputThreeMaxLength.
     */
    public final boolean onChangeObservable38(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 39 is labelThirteenColor, an Integer that is handed to TextBindings.setTextColor.
     */
    public final boolean onChangeObservable39(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 40 is the text of labelThirteen.
     */
    public final boolean onChangeObservable40(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 41 is the text of validatedInputFive, paired with textListener6.
     */
    public final boolean onChangeObservable41(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 42 is the text of validatedInputOne. It is set with the view's own setText, and no text
     * listener covers this view.
     */
    public final boolean onChangeObservable42(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 43 is buttonInputFourMaxLength.
     */
    public final boolean onChangeObservable43(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 44 is the text of labelNine.
     */
    public final boolean onChangeObservable44(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 45 is the text of validatedInputFour, paired with textListener5.
     */
    public final boolean onChangeObservable45(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 46 is timeLabelFiveShown, the last observable slot. The bit above it, 47, stands for the
     * view model itself, and bit 48 stands for invalidateAll.
     */
    public final boolean onChangeObservable46(MutableLiveData observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 8, the view model. Any other id returns false, which tells the
     * caller that the variable does not belong to this layout. A value of the wrong type throws
     * ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((FragmentDraraRexAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 47 (0x800000000000), which every value mask includes. The next pass therefore reads
     * every value from the new object and moves each LiveData registration to it. With null, every
     * registration is dropped and the views receive null texts and GONE visibilities.
     */
    @Override
    public void setViewModel(FragmentDraraRexAddEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000000000L;
        }
        // Notifies property observers of this binding that variable 8 has changed.
        notifyPropertyChanged(8);
        // Only schedules the pass. The new view model reaches the views when executeBindings runs.
        super.requestRebind();
    }

    /**
     * Works in two phases. First it computes the value of each dirty group from the view model and
     * re-registers observers as it goes. Then it writes only the views whose masks match, so a
     * change in one LiveData costs one getValue and one setter.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock. A change that arrives during the pass
        // sets a fresh bit and causes another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Reads the field once, so the whole pass works against one view model reference even if
        // setViewModel replaces the field in the meantime.
        FragmentDraraRexAddEditViewModel viewModel = this.viewModel;
        // These locals start as null, false or 0. A visibility local is always assigned in its
        // block before the setter with the same mask uses it. A text, hint or Integer local stays
        // null when the view model or its LiveData is null, and the view then receives null.
        SpannableStringBuilder timeLabelOneText = null;
        int timeLabelOneVisibility = 0;
        String timeLabelTwoText = null;
        int timeLabelTwoVisibility = 0;
        SpannableStringBuilder timeLabelThreeText = null;
        int timeLabelThreeVisibility = 0;
        SpannableStringBuilder timeLabelFourText = null;
        int timeLabelFourVisibility = 0;
        String timeLabelFiveText = null;
        int timeLabelFiveVisibility = 0;
        boolean pickerButtonsEnabled = false;
        int containerLayoutVisibility = 0;
        String buttonInputOneText = null;
        String validatedInputOneText = null;
        Integer durationHours = null;
        Integer durationMinutes = null;
        Boolean durationEnabled = null;
        String labelSixText = null;
        String labelSevenText = null;
        int labelSixVisibility = 0;
        String buttonInputTwoText = null;
        String buttonInputTwoHint = null;
        boolean buttonInputTwoEnabled = false;
        Integer buttonInputTwoMaxLength = null;
        int buttonInputTwoButtonsVisibility = 0;
        int pickerButtonThreeVisibility = 0;
        String validatedInputTwoText = null;
        String validatedInputThreeText = null;
        String validatedInputFourText = null;
        String validatedInputFiveText = null;
        String validatedInputSixText = null;
        String validatedInputSevenText = null;
        String buttonInputThreeText = null;
        String buttonInputThreeHint = null;
        Integer buttonInputThreeMaxLength = null;
        String buttonInputFourText = null;
        String buttonInputFourHint = null;
        boolean buttonInputFourEnabled = false;
        Integer buttonInputFourMaxLength = null;
        int buttonInputFourButtonsVisibility = 0;
        int pickerButtonFourVisibility = 0;
        String dropdownInputOneText = null;
        String dropdownInputTwoText = null;
        String labelNineText = null;
        String labelTwelveText = null;
        int labelTwelveVisibility = 0;
        String labelThirteenText = null;
        int labelThirteenVisibility = 0;
        Integer labelThirteenColor = null;
        String layoutThreeHint = null;

        // Skips every value read when none of bits 0 to 48 is set.
        if ((dirtyFlags & 0x1ffffffffffffL) != 0) {

            // Mask 0x1800000000001 is bit 0 plus bit 47 (new view model) and bit 48
            // (invalidateAll). Each block below uses the same 0x18 prefix with its own LiveData
            // bit added.
            if ((dirtyFlags & 0x1800000000001L) != 0) {
                LiveData viewModelPickerButtonThreeShown = null;
                if (viewModel != null) {
                    viewModelPickerButtonThreeShown = viewModel.getPickerButtonThreeShown();
                }
                // Observes the LiveData in slot 0 and replaces whatever that slot held before. A
                // null argument unregisters, which happens while the view model is null. The slot
                // number must equal the bit tested above, or a change would dirty the wrong group.
                updateLiveDataRegistration(0, viewModelPickerButtonThreeShown);
                // safeUnbox turns a null Boolean into false, so an unset LiveData hides
                // pickerButtonThree and iconOne with GONE.
                boolean shown = ViewDataBinding.safeUnbox(viewModelPickerButtonThreeShown != null ? (Boolean) viewModelPickerButtonThreeShown.getValue() : null);
                // marks which branch of the visibility condition was taken
                if ((dirtyFlags & 0x1800000000001L) != 0) {
                    dirtyFlags |= shown ? 0x10000000000000L : 0x8000000000000L;
                }
                pickerButtonThreeVisibility = shown ? View.VISIBLE : View.GONE;
            }

            // One block serves three LiveData: bits 1, 10 and 11, and 0x2 + 0x400 + 0x800 = 0xc02.
            // A change in any of them re-reads all three, because setDuration takes hours, minutes
            // and enabled in one call.
            if ((dirtyFlags & 0x1800000000c02L) != 0) {
                LiveData viewModelDurationMinutes = null;
                LiveData viewModelDurationHours = null;
                LiveData viewModelDurationEnabled = null;
                if (viewModel != null) {
                    viewModelDurationMinutes = viewModel.getDurationMinutes();
                    viewModelDurationHours = viewModel.getDurationHours();
                    viewModelDurationEnabled = viewModel.getDurationEnabled();
                }
                updateLiveDataRegistration(1, viewModelDurationMinutes);
                updateLiveDataRegistration(10, viewModelDurationHours);
                updateLiveDataRegistration(11, viewModelDurationEnabled);
                // Each value stays null when its LiveData is null, and setDuration then receives
                // null for that argument.
                if (viewModelDurationMinutes != null) {
                    durationMinutes = (Integer) viewModelDurationMinutes.getValue();
                }
                if (viewModelDurationHours != null) {
                    durationHours = (Integer) viewModelDurationHours.getValue();
                }
                if (viewModelDurationEnabled != null) {
                    durationEnabled = (Boolean) viewModelDurationEnabled.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000000004L) != 0) {
                LiveData viewModelTimeLabelTwoShown = null;
                if (viewModel != null) {
                    viewModelTimeLabelTwoShown = viewModel.getTimeLabelTwoShown();
                }
                updateLiveDataRegistration(2, viewModelTimeLabelTwoShown);
                // Same unboxing as above: null becomes false, and false becomes GONE for
                // timeLabelTwo.
                boolean shown = ViewDataBinding.safeUnbox(viewModelTimeLabelTwoShown != null ? (Boolean) viewModelTimeLabelTwoShown.getValue() : null);
                if ((dirtyFlags & 0x1800000000004L) != 0) {
                    dirtyFlags |= shown ? 0x40000000000000L : 0x20000000000000L;
                }
                timeLabelTwoVisibility = shown ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800000000008L) != 0) {
                LiveData viewModelLabelTwelveShown = null;
                if (viewModel != null) {
                    viewModelLabelTwelveShown = viewModel.getLabelTwelveShown();
                }
                updateLiveDataRegistration(3, viewModelLabelTwelveShown);
                labelTwelveVisibility = ViewDataBinding.safeUnbox(viewModelLabelTwelveShown != null ? (Boolean) viewModelLabelTwelveShown.getValue() : null) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800000000010L) != 0) {
                LiveData viewModelTimeLabelFive = null;
                if (viewModel != null) {
                    viewModelTimeLabelFive = viewModel.getTimeLabelFive();
                }
                updateLiveDataRegistration(4, viewModelTimeLabelFive);
                if (viewModelTimeLabelFive != null) {
                    timeLabelFiveText = (String) viewModelTimeLabelFive.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000000020L) != 0) {
                LiveData viewModelTimeLabelFourShown = null;
                if (viewModel != null) {
                    viewModelTimeLabelFourShown = viewModel.getTimeLabelFourShown();
                }
                updateLiveDataRegistration(5, viewModelTimeLabelFourShown);
                timeLabelFourVisibility = ViewDataBinding.safeUnbox(viewModelTimeLabelFourShown != null ? (Boolean) viewModelTimeLabelFourShown.getValue() : null) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800000000040L) != 0) {
                LiveData viewModelTimeLabelOne = null;
                if (viewModel != null) {
                    viewModelTimeLabelOne = viewModel.getTimeLabelOne();
                }
                updateLiveDataRegistration(6, viewModelTimeLabelOne);
                if (viewModelTimeLabelOne != null) {
                    // The cast requires the LiveData to hold a SpannableStringBuilder or null. Any
                    // other CharSequence would throw ClassCastException here. The same holds for
                    // timeLabelThree and timeLabelFour.
                    timeLabelOneText = (SpannableStringBuilder) viewModelTimeLabelOne.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000000080L) != 0) {
                LiveData viewModelDropdownInputTwo = null;
                if (viewModel != null) {
                    viewModelDropdownInputTwo = viewModel.getDropdownInputTwo();
                }
                updateLiveDataRegistration(7, viewModelDropdownInputTwo);
                if (viewModelDropdownInputTwo != null) {
                    dropdownInputTwoText = (String) viewModelDropdownInputTwo.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000000100L) != 0) {
                LiveData viewModelTimeLabelFour = null;
                if (viewModel != null) {
                    viewModelTimeLabelFour = viewModel.getTimeLabelFour();
                }
                updateLiveDataRegistration(8, viewModelTimeLabelFour);
                if (viewModelTimeLabelFour != null) {
                    timeLabelFourText = (SpannableStringBuilder) viewModelTimeLabelFour.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000000200L) != 0) {
                LiveData viewModelButtonInputOne = null;
                if (viewModel != null) {
                    viewModelButtonInputOne = viewModel.getButtonInputOne();
                }
                updateLiveDataRegistration(9, viewModelButtonInputOne);
                if (viewModelButtonInputOne != null) {
                    buttonInputOneText = (String) viewModelButtonInputOne.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000001000L) != 0) {
                LiveData viewModelValidatedInputSix = null;
                if (viewModel != null) {
                    viewModelValidatedInputSix = viewModel.getValidatedInputSix();
                }
                updateLiveDataRegistration(12, viewModelValidatedInputSix);
                if (viewModelValidatedInputSix != null) {
                    validatedInputSixText = (String) viewModelValidatedInputSix.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000002000L) != 0) {
                LiveData viewModelPickerButtonFourShown = null;
                if (viewModel != null) {
                    viewModelPickerButtonFourShown = viewModel.getPickerButtonFourShown();
                }
                updateLiveDataRegistration(13, viewModelPickerButtonFourShown);
                boolean shown = ViewDataBinding.safeUnbox(viewModelPickerButtonFourShown != null ? (Boolean) viewModelPickerButtonFourShown.getValue() : null);
                if ((dirtyFlags & 0x1800000002000L) != 0) {
                    dirtyFlags |= shown ? 0x400000000000000L : 0x200000000000000L;
                }
                pickerButtonFourVisibility = shown ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800000004000L) != 0) {
                LiveData viewModelButtonInputTwo = null;
                if (viewModel != null) {
                    viewModelButtonInputTwo = viewModel.getButtonInputTwo();
                }
                updateLiveDataRegistration(14, viewModelButtonInputTwo);
                if (viewModelButtonInputTwo != null) {
                    buttonInputTwoText = (String) viewModelButtonInputTwo.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000008000L) != 0) {
                LiveData viewModelTimeLabelTwo = null;
                if (viewModel != null) {
                    viewModelTimeLabelTwo = viewModel.getTimeLabelTwo();
                }
                updateLiveDataRegistration(15, viewModelTimeLabelTwo);
                if (viewModelTimeLabelTwo != null) {
                    timeLabelTwoText = (String) viewModelTimeLabelTwo.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000010000L) != 0) {
                LiveData viewModelButtonInputFourButtonsShown = null;
                if (viewModel != null) {
                    viewModelButtonInputFourButtonsShown = viewModel.getButtonInputFourButtonsShown();
                }
                updateLiveDataRegistration(16, viewModelButtonInputFourButtonsShown);
                buttonInputFourButtonsVisibility = ViewDataBinding.safeUnbox(viewModelButtonInputFourButtonsShown != null ? (Boolean) viewModelButtonInputFourButtonsShown.getValue() : null) ? View.VISIBLE : View.GONE;
            }

            // labelSix and labelSeven come from plain getters, not from LiveData, so no slot is
            // registered. They refresh only when bit 47 or bit 48 is set, and they become null
            // when the view model is null.
            if ((dirtyFlags & 0x1800000000000L) != 0 && viewModel != null) {
                labelSixText = viewModel.getLabelSix();
                labelSevenText = viewModel.getLabelSeven();
            }

            if ((dirtyFlags & 0x1800000020000L) != 0) {
                LiveData viewModelTimeLabelThreeShown = null;
                if (viewModel != null) {
                    viewModelTimeLabelThreeShown = viewModel.getTimeLabelThreeShown();
                }
                updateLiveDataRegistration(17, viewModelTimeLabelThreeShown);
                boolean shown = ViewDataBinding.safeUnbox(viewModelTimeLabelThreeShown != null ? (Boolean) viewModelTimeLabelThreeShown.getValue() : null);
                if ((dirtyFlags & 0x1800000020000L) != 0) {
                    dirtyFlags |= shown ? 0x1000000000000000L : 0x800000000000000L;
                }
                timeLabelThreeVisibility = shown ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800000040000L) != 0) {
                LiveData viewModelValidatedInputTwo = null;
                if (viewModel != null) {
                    viewModelValidatedInputTwo = viewModel.getValidatedInputTwo();
                }
                updateLiveDataRegistration(18, viewModelValidatedInputTwo);
                if (viewModelValidatedInputTwo != null) {
                    validatedInputTwoText = (String) viewModelValidatedInputTwo.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000080000L) != 0) {
                LiveData viewModelButtonInputTwoButtonsShown = null;
                if (viewModel != null) {
                    viewModelButtonInputTwoButtonsShown = viewModel.getButtonInputTwoButtonsShown();
                }
                updateLiveDataRegistration(19, viewModelButtonInputTwoButtonsShown);
                boolean shown = ViewDataBinding.safeUnbox(viewModelButtonInputTwoButtonsShown != null ? (Boolean) viewModelButtonInputTwoButtonsShown.getValue() : null);
                if ((dirtyFlags & 0x1800000080000L) != 0) {
                    dirtyFlags |= shown ? 0x4000000000000L : 0x2000000000000L;
                }
                buttonInputTwoButtonsVisibility = shown ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800000100000L) != 0) {
                LiveData viewModelLabelTwelve = null;
                if (viewModel != null) {
                    viewModelLabelTwelve = viewModel.getLabelTwelve();
                }
                updateLiveDataRegistration(20, viewModelLabelTwelve);
                if (viewModelLabelTwelve != null) {
                    labelTwelveText = (String) viewModelLabelTwelve.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000200000L) != 0) {
                LiveData viewModelLayoutThreeHint = null;
                if (viewModel != null) {
                    viewModelLayoutThreeHint = viewModel.getLayoutThreeHint();
                }
                updateLiveDataRegistration(21, viewModelLayoutThreeHint);
                if (viewModelLayoutThreeHint != null) {
                    layoutThreeHint = (String) viewModelLayoutThreeHint.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000400000L) != 0) {
                LiveData viewModelButtonInputTwoHint = null;
                if (viewModel != null) {
                    viewModelButtonInputTwoHint = viewModel.getButtonInputTwoHint();
                }
                updateLiveDataRegistration(22, viewModelButtonInputTwoHint);
                if (viewModelButtonInputTwoHint != null) {
                    buttonInputTwoHint = (String) viewModelButtonInputTwoHint.getValue();
                }
            }

            if ((dirtyFlags & 0x1800000800000L) != 0) {
                LiveData viewModelPickerButtonsEnabled = null;
                if (viewModel != null) {
                    viewModelPickerButtonsEnabled = viewModel.getPickerButtonsEnabled();
                }
                updateLiveDataRegistration(23, viewModelPickerButtonsEnabled);
                // A null value unboxes to false. That disables both picker buttons and hides
                // containerLayout in the same pass.
                pickerButtonsEnabled = ViewDataBinding.safeUnbox(viewModelPickerButtonsEnabled != null ? (Boolean) viewModelPickerButtonsEnabled.getValue() : null);
                containerLayoutVisibility = pickerButtonsEnabled ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800001000000L) != 0) {
                LiveData viewModelLabelThirteenShown = null;
                if (viewModel != null) {
                    viewModelLabelThirteenShown = viewModel.getLabelThirteenShown();
                }
                updateLiveDataRegistration(24, viewModelLabelThirteenShown);
                labelThirteenVisibility = ViewDataBinding.safeUnbox(viewModelLabelThirteenShown != null ? (Boolean) viewModelLabelThirteenShown.getValue() : null) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800002000000L) != 0) {
                LiveData viewModelTimeLabelThree = null;
                if (viewModel != null) {
                    viewModelTimeLabelThree = viewModel.getTimeLabelThree();
                }
                updateLiveDataRegistration(25, viewModelTimeLabelThree);
                if (viewModelTimeLabelThree != null) {
                    timeLabelThreeText = (SpannableStringBuilder) viewModelTimeLabelThree.getValue();
                }
            }

            if ((dirtyFlags & 0x1800004000000L) != 0) {
                LiveData viewModelButtonInputTwoMaxLength = null;
                if (viewModel != null) {
                    viewModelButtonInputTwoMaxLength = viewModel.getButtonInputTwoMaxLength();
                }
                updateLiveDataRegistration(26, viewModelButtonInputTwoMaxLength);
                if (viewModelButtonInputTwoMaxLength != null) {
                    buttonInputTwoMaxLength = (Integer) viewModelButtonInputTwoMaxLength.getValue();
                }
            }

            if ((dirtyFlags & 0x1800008000000L) != 0) {
                LiveData viewModelLabelSixShown = null;
                if (viewModel != null) {
                    viewModelLabelSixShown = viewModel.getLabelSixShown();
                }
                updateLiveDataRegistration(27, viewModelLabelSixShown);
                boolean shown = ViewDataBinding.safeUnbox(viewModelLabelSixShown != null ? (Boolean) viewModelLabelSixShown.getValue() : null);
                if ((dirtyFlags & 0x1800008000000L) != 0) {
                    dirtyFlags |= shown ? 0x4000000000000000L : 0x2000000000000000L;
                }
                labelSixVisibility = shown ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800010000000L) != 0) {
                LiveData viewModelValidatedInputThree = null;
                if (viewModel != null) {
                    viewModelValidatedInputThree = viewModel.getValidatedInputThree();
                }
                updateLiveDataRegistration(28, viewModelValidatedInputThree);
                if (viewModelValidatedInputThree != null) {
                    validatedInputThreeText = (String) viewModelValidatedInputThree.getValue();
                }
            }

            if ((dirtyFlags & 0x1800020000000L) != 0) {
                LiveData viewModelTimeLabelOneShown = null;
                if (viewModel != null) {
                    viewModelTimeLabelOneShown = viewModel.getTimeLabelOneShown();
                }
                updateLiveDataRegistration(29, viewModelTimeLabelOneShown);
                boolean shown = ViewDataBinding.safeUnbox(viewModelTimeLabelOneShown != null ? (Boolean) viewModelTimeLabelOneShown.getValue() : null);
                if ((dirtyFlags & 0x1800020000000L) != 0 && !shown) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                timeLabelOneVisibility = shown ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1800040000000L) != 0) {
                LiveData viewModelButtonInputFour = null;
                if (viewModel != null) {
                    viewModelButtonInputFour = viewModel.getButtonInputFour();
                }
                updateLiveDataRegistration(30, viewModelButtonInputFour);
                if (viewModelButtonInputFour != null) {
                    buttonInputFourText = (String) viewModelButtonInputFour.getValue();
                }
            }

            if ((dirtyFlags & 0x1800080000000L) != 0) {
                LiveData viewModelButtonInputTwoEnabled = null;
                if (viewModel != null) {
                    viewModelButtonInputTwoEnabled = viewModel.getButtonInputTwoEnabled();
                }
                updateLiveDataRegistration(31, viewModelButtonInputTwoEnabled);
                // A null Boolean unboxes to false, so buttonInputTwo stays disabled until its
                // LiveData holds true. buttonInputFourEnabled below behaves the same way.
                buttonInputTwoEnabled = ViewDataBinding.safeUnbox(viewModelButtonInputTwoEnabled != null ? (Boolean) viewModelButtonInputTwoEnabled.getValue() : null);
            }

            if ((dirtyFlags & 0x1800100000000L) != 0) {
                LiveData viewModelButtonInputFourHint = null;
                if (viewModel != null) {
                    viewModelButtonInputFourHint = viewModel.getButtonInputFourHint();
                }
                updateLiveDataRegistration(32, viewModelButtonInputFourHint);
                if (viewModelButtonInputFourHint != null) {
                    buttonInputFourHint = (String) viewModelButtonInputFourHint.getValue();
                }
            }

            if ((dirtyFlags & 0x1800200000000L) != 0) {
                LiveData viewModelButtonInputFourEnabled = null;
                if (viewModel != null) {
                    viewModelButtonInputFourEnabled = viewModel.getButtonInputFourEnabled();
                }
                updateLiveDataRegistration(33, viewModelButtonInputFourEnabled);
                buttonInputFourEnabled = ViewDataBinding.safeUnbox(viewModelButtonInputFourEnabled != null ? (Boolean) viewModelButtonInputFourEnabled.getValue() : null);
            }

            if ((dirtyFlags & 0x1800400000000L) != 0) {
                LiveData viewModelButtonInputThree = null;
                if (viewModel != null) {
                    viewModelButtonInputThree = viewModel.getButtonInputThree();
                }
                updateLiveDataRegistration(34, viewModelButtonInputThree);
                if (viewModelButtonInputThree != null) {
                    buttonInputThreeText = (String) viewModelButtonInputThree.getValue();
                }
            }

            if ((dirtyFlags & 0x1800800000000L) != 0) {
                LiveData viewModelDropdownInputOne = null;
                if (viewModel != null) {
                    viewModelDropdownInputOne = viewModel.getDropdownInputOne();
                }
                updateLiveDataRegistration(35, viewModelDropdownInputOne);
                if (viewModelDropdownInputOne != null) {
                    dropdownInputOneText = (String) viewModelDropdownInputOne.getValue();
                }
            }

            if ((dirtyFlags & 0x1801000000000L) != 0) {
                LiveData viewModelValidatedInputSeven = null;
                if (viewModel != null) {
                    viewModelValidatedInputSeven = viewModel.getValidatedInputSeven();
                }
                updateLiveDataRegistration(36, viewModelValidatedInputSeven);
                if (viewModelValidatedInputSeven != null) {
                    validatedInputSevenText = (String) viewModelValidatedInputSeven.getValue();
                }
            }

            if ((dirtyFlags & 0x1802000000000L) != 0) {
                LiveData viewModelButtonInputThreeHint = null;
                if (viewModel != null) {
                    viewModelButtonInputThreeHint = viewModel.getButtonInputThreeHint();
                }
                updateLiveDataRegistration(37, viewModelButtonInputThreeHint);
                if (viewModelButtonInputThreeHint != null) {
                    buttonInputThreeHint = (String) viewModelButtonInputThreeHint.getValue();
                }
            }

            if ((dirtyFlags & 0x1804000000000L) != 0) {
                LiveData viewModelButtonInputThreeMaxLength = null;
                if (viewModel != null) {
                    viewModelButtonInputThreeMaxLength = viewModel.getButtonInputThreeMaxLength();
                }
                updateLiveDataRegistration(38, viewModelButtonInputThreeMaxLength);
                if (viewModelButtonInputThreeMaxLength != null) {
                    buttonInputThreeMaxLength = (Integer) viewModelButtonInputThreeMaxLength.getValue();
                }
            }

            if ((dirtyFlags & 0x1808000000000L) != 0) {
                LiveData viewModelLabelThirteenColor = null;
                if (viewModel != null) {
                    viewModelLabelThirteenColor = viewModel.getLabelThirteenColor();
                }
                updateLiveDataRegistration(39, viewModelLabelThirteenColor);
                if (viewModelLabelThirteenColor != null) {
                    labelThirteenColor = (Integer) viewModelLabelThirteenColor.getValue();
                }
            }

            if ((dirtyFlags & 0x1810000000000L) != 0) {
                LiveData viewModelLabelThirteen = null;
                if (viewModel != null) {
                    viewModelLabelThirteen = viewModel.getLabelThirteen();
                }
                updateLiveDataRegistration(40, viewModelLabelThirteen);
                if (viewModelLabelThirteen != null) {
                    labelThirteenText = (String) viewModelLabelThirteen.getValue();
                }
            }

            if ((dirtyFlags & 0x1820000000000L) != 0) {
                LiveData viewModelValidatedInputFive = null;
                if (viewModel != null) {
                    viewModelValidatedInputFive = viewModel.getValidatedInputFive();
                }
                updateLiveDataRegistration(41, viewModelValidatedInputFive);
                if (viewModelValidatedInputFive != null) {
                    validatedInputFiveText = (String) viewModelValidatedInputFive.getValue();
                }
            }

            if ((dirtyFlags & 0x1840000000000L) != 0) {
                LiveData viewModelValidatedInputOne = null;
                if (viewModel != null) {
                    viewModelValidatedInputOne = viewModel.getValidatedInputOne();
                }
                updateLiveDataRegistration(42, viewModelValidatedInputOne);
                if (viewModelValidatedInputOne != null) {
                    validatedInputOneText = (String) viewModelValidatedInputOne.getValue();
                }
            }

            if ((dirtyFlags & 0x1880000000000L) != 0) {
                LiveData viewModelButtonInputFourMaxLength = null;
                if (viewModel != null) {
                    viewModelButtonInputFourMaxLength = viewModel.getButtonInputFourMaxLength();
                }
                updateLiveDataRegistration(43, viewModelButtonInputFourMaxLength);
                if (viewModelButtonInputFourMaxLength != null) {
                    buttonInputFourMaxLength = (Integer) viewModelButtonInputFourMaxLength.getValue();
                }
            }

            if ((dirtyFlags & 0x1900000000000L) != 0) {
                LiveData viewModelLabelNine = null;
                if (viewModel != null) {
                    viewModelLabelNine = viewModel.getLabelNine();
                }
                updateLiveDataRegistration(44, viewModelLabelNine);
                if (viewModelLabelNine != null) {
                    labelNineText = (String) viewModelLabelNine.getValue();
                }
            }

            if ((dirtyFlags & 0x1a00000000000L) != 0) {
                LiveData viewModelValidatedInputFour = null;
                if (viewModel != null) {
                    viewModelValidatedInputFour = viewModel.getValidatedInputFour();
                }
                updateLiveDataRegistration(45, viewModelValidatedInputFour);
                if (viewModelValidatedInputFour != null) {
                    validatedInputFourText = (String) viewModelValidatedInputFour.getValue();
                }
            }

            // Mask 0x1c00000000000 is bits 46, 47 and 48. Bit 46 lies just below the view model
            // bit, so the usual 0x18 prefix becomes 0x1c.
            if ((dirtyFlags & 0x1c00000000000L) != 0) {
                LiveData viewModelTimeLabelFiveShown = null;
                if (viewModel != null) {
                    viewModelTimeLabelFiveShown = viewModel.getTimeLabelFiveShown();
                }
                updateLiveDataRegistration(46, viewModelTimeLabelFiveShown);
                boolean shown = ViewDataBinding.safeUnbox(viewModelTimeLabelFiveShown != null ? (Boolean) viewModelTimeLabelFiveShown.getValue() : null);
                if ((dirtyFlags & 0x1c00000000000L) != 0) {
                    dirtyFlags |= shown ? 0x100000000000000L : 0x80000000000000L;
                }
                timeLabelFiveVisibility = shown ? View.VISIBLE : View.GONE;
            }
        }
        // Second phase. Each setter runs under the same mask as the block that computed its value,
        // so no value is written without having been read in this pass.
        if ((dirtyFlags & 0x1800000000040L) != 0) {
            TextViewBindingAdapter.setText(this.timeLabelOne, timeLabelOneText);
        }
        if ((dirtyFlags & 0x1800020000000L) != 0) {
            this.timeLabelOne.setVisibility(timeLabelOneVisibility);
        }
        if ((dirtyFlags & 0x1800000008000L) != 0) {
            TextViewBindingAdapter.setText(this.timeLabelTwo, timeLabelTwoText);
        }
        if ((dirtyFlags & 0x1800000000004L) != 0) {
            this.timeLabelTwo.setVisibility(timeLabelTwoVisibility);
        }
        if ((dirtyFlags & 0x1800000020000L) != 0) {
            this.timeLabelThree.setVisibility(timeLabelThreeVisibility);
        }
        if ((dirtyFlags & 0x1800002000000L) != 0) {
            // timeLabelThree and timeLabelFour receive their spans through
            // TextBindings.setSpannedText, while the spanned text of timeLabelOne goes through
            // TextViewBindingAdapter.setText.
            TextBindings.setSpannedText(this.timeLabelThree, timeLabelThreeText);
        }
        if ((dirtyFlags & 0x1800000000020L) != 0) {
            this.timeLabelFour.setVisibility(timeLabelFourVisibility);
        }
        if ((dirtyFlags & 0x1800000000100L) != 0) {
            TextBindings.setSpannedText(this.timeLabelFour, timeLabelFourText);
        }
        if ((dirtyFlags & 0x1800000000010L) != 0) {
            TextViewBindingAdapter.setText(this.timeLabelFive, timeLabelFiveText);
        }
        if ((dirtyFlags & 0x1c00000000000L) != 0) {
            this.timeLabelFive.setVisibility(timeLabelFiveVisibility);
        }
        // pickerButtonsEnabled feeds both setEnabled and the clickable flag of
        // ViewBindingAdapter.setOnClick. Example: a false value gives enabled false, clickable
        // false and containerLayout GONE.
        if ((dirtyFlags & 0x1800000800000L) != 0) {
            this.pickerButtonOne.setEnabled(pickerButtonsEnabled);
            ViewBindingAdapter.setOnClick(this.pickerButtonOne, clickListener5, pickerButtonsEnabled);
            this.pickerButtonTwo.setEnabled(pickerButtonsEnabled);
            ViewBindingAdapter.setOnClick(this.pickerButtonTwo, clickListener6, pickerButtonsEnabled);
            this.containerLayout.setVisibility(containerLayoutVisibility);
        }
        // Only bit 48 gates this block. setViewModel sets bit 47 and does not attach the listeners
        // again; it does not need to, because the textListener fields and onItemClick read the
        // viewModel field at the moment they fire.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            // listeners are attached once, on the first binding pass
            ButtonRightInputBindings.setOnButtonClick(this.buttonInputOne, clickListener3);
            ButtonRightInputBindings.setTextListener(this.buttonInputOne, textListener1);
            TwoButtonsInputBindings.setTextListener(this.buttonInputTwo, textListener2);
            TwoButtonsInputBindings.setOnButtonClick(this.buttonInputTwo, clickListener1);
            // pickerButtonThree and pickerButtonFour get plain click listeners here.
            // pickerButtonOne and pickerButtonTwo instead get theirs in the enabled block above,
            // together with their clickable state.
            this.pickerButtonThree.setOnClickListener(clickListener4);
            TextInputUtils.setTextChangedListener(this.validatedInputTwo, textListener3);
            TextInputUtils.setTextChangedListener(this.validatedInputThree, textListener4);
            TextInputUtils.setTextChangedListener(this.validatedInputFour, textListener5);
            TextInputUtils.setTextChangedListener(this.validatedInputFive, textListener6);
            TextInputUtils.setTextChangedListener(this.validatedInputSix, textListener7);
            TwoButtonsInputBindings.setTextListener(this.buttonInputThree, textListener8);
            TwoButtonsInputBindings.setOnButtonClick(this.buttonInputThree, clickListener8);
            TextInputUtils.setTextChangedListener(this.validatedInputSeven, textListener9);
            TwoButtonsInputBindings.setTextListener(this.buttonInputFour, textListener10);
            TwoButtonsInputBindings.setOnButtonClick(this.buttonInputFour, clickListener7);
            this.pickerButtonFour.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x1800000000200L) != 0) {
            ButtonRightInputBindings.setText(this.buttonInputOne, buttonInputOneText);
        }
        if ((dirtyFlags & 0x1840000000000L) != 0) {
            // validatedInputOne takes its text through a direct setText, and no text listener is
            // attached to it, so its data flows only from the view model to the view.
            this.validatedInputOne.setText(validatedInputOneText);
        }
        if ((dirtyFlags & 0x1800000000c02L) != 0) {
            // Runs when any of bits 1, 10, 11, 47 or 48 is set, with the three values that were
            // read together above.
            DurationPickerBindings.setDuration(this.durationPicker, durationHours, durationMinutes, durationEnabled);
        }
        // Only bits 47 and 48 apply here: labelSix and labelSeven are refreshed only for a new
        // view model or after invalidateAll.
        if ((dirtyFlags & 0x1800000000000L) != 0) {
            TextViewBindingAdapter.setText(this.labelSix, labelSixText);
            TextViewBindingAdapter.setText(this.labelSeven, labelSevenText);
        }
        if ((dirtyFlags & 0x1800008000000L) != 0) {
            this.labelSix.setVisibility(labelSixVisibility);
        }
        if ((dirtyFlags & 0x1800000004000L) != 0) {
            // TwoButtonsInputBindings.setText is the write side of the pair whose read side,
            // getText, is called by textListener2.
            TwoButtonsInputBindings.setText(this.buttonInputTwo, buttonInputTwoText);
        }
        if ((dirtyFlags & 0x1800000400000L) != 0) {
            TwoButtonsInputBindings.setHint(this.buttonInputTwo, buttonInputTwoHint);
        }
        if ((dirtyFlags & 0x1800080000000L) != 0) {
            TwoButtonsInputBindings.setInputEnabled(this.buttonInputTwo, buttonInputTwoEnabled);
        }
        if ((dirtyFlags & 0x1800004000000L) != 0) {
            TwoButtonsInputBindings.setMaxLength(this.buttonInputTwo, buttonInputTwoMaxLength);
        }
        // Both buttons of buttonInputTwo take one shared visibility value, so this binding cannot
        // show one button and hide the other.
        if ((dirtyFlags & 0x1800000080000L) != 0) {
            TwoButtonsInputBindings.setFirstButtonVisibility(this.buttonInputTwo, buttonInputTwoButtonsVisibility);
            TwoButtonsInputBindings.setSecondButtonVisibility(this.buttonInputTwo, buttonInputTwoButtonsVisibility);
        }
        if ((dirtyFlags & 0x1800000000001L) != 0) {
            // iconOne follows the visibility of pickerButtonThree.
            this.pickerButtonThree.setVisibility(pickerButtonThreeVisibility);
            this.iconOne.setVisibility(pickerButtonThreeVisibility);
        }
        if ((dirtyFlags & 0x1800000040000L) != 0) {
            // TextInputUtils.setText is the write side of the pair whose read side,
            // TextInputUtils.getText, is called by textListener3.
            TextInputUtils.setText(this.validatedInputTwo, validatedInputTwoText);
        }
        if ((dirtyFlags & 0x1800010000000L) != 0) {
            TextInputUtils.setText(this.validatedInputThree, validatedInputThreeText);
        }
        if ((dirtyFlags & 0x1a00000000000L) != 0) {
            TextInputUtils.setText(this.validatedInputFour, validatedInputFourText);
        }
        if ((dirtyFlags & 0x1820000000000L) != 0) {
            TextInputUtils.setText(this.validatedInputFive, validatedInputFiveText);
        }
        if ((dirtyFlags & 0x1800000001000L) != 0) {
            TextInputUtils.setText(this.validatedInputSix, validatedInputSixText);
        }
        if ((dirtyFlags & 0x1800400000000L) != 0) {
            TwoButtonsInputBindings.setText(this.buttonInputThree, buttonInputThreeText);
        }
        if ((dirtyFlags & 0x1802000000000L) != 0) {
            TwoButtonsInputBindings.setHint(this.buttonInputThree, buttonInputThreeHint);
        }
        if ((dirtyFlags & 0x1804000000000L) != 0) {
            TwoButtonsInputBindings.setMaxLength(this.buttonInputThree, buttonInputThreeMaxLength);
        }
        if ((dirtyFlags & 0x1801000000000L) != 0) {
            TextInputUtils.setText(this.validatedInputSeven, validatedInputSevenText);
        }
        if ((dirtyFlags & 0x1800040000000L) != 0) {
            TwoButtonsInputBindings.setText(this.buttonInputFour, buttonInputFourText);
        }
        if ((dirtyFlags & 0x1800100000000L) != 0) {
            TwoButtonsInputBindings.setHint(this.buttonInputFour, buttonInputFourHint);
        }
        if ((dirtyFlags & 0x1800200000000L) != 0) {
            TwoButtonsInputBindings.setInputEnabled(this.buttonInputFour, buttonInputFourEnabled);
        }
        if ((dirtyFlags & 0x1880000000000L) != 0) {
            TwoButtonsInputBindings.setMaxLength(this.buttonInputFour, buttonInputFourMaxLength);
        }
        if ((dirtyFlags & 0x1800000010000L) != 0) {
            TwoButtonsInputBindings.setFirstButtonVisibility(this.buttonInputFour, buttonInputFourButtonsVisibility);
            TwoButtonsInputBindings.setSecondButtonVisibility(this.buttonInputFour, buttonInputFourButtonsVisibility);
        }
        if ((dirtyFlags & 0x1800000002000L) != 0) {
            // iconTwo follows the visibility of pickerButtonFour.
            this.pickerButtonFour.setVisibility(pickerButtonFourVisibility);
            this.iconTwo.setVisibility(pickerButtonFourVisibility);
        }
        if ((dirtyFlags & 0x1800800000000L) != 0) {
            // Dropdown texts are only pushed in. Neither dropdown has a text listener in this
            // class.
            CustomInputLayoutBindings.setEditText(this.dropdownInputOne, dropdownInputOneText);
        }
        if ((dirtyFlags & 0x1800000000080L) != 0) {
            CustomInputLayoutBindings.setEditText(this.dropdownInputTwo, dropdownInputTwoText);
        }
        if ((dirtyFlags & 0x1900000000000L) != 0) {
            TextViewBindingAdapter.setText(this.labelNine, labelNineText);
        }
        if ((dirtyFlags & 0x1800000100000L) != 0) {
            TextViewBindingAdapter.setText(this.labelTwelve, labelTwelveText);
        }
        if ((dirtyFlags & 0x1800000000008L) != 0) {
            this.labelTwelve.setVisibility(labelTwelveVisibility);
        }
        if ((dirtyFlags & 0x1810000000000L) != 0) {
            TextViewBindingAdapter.setText(this.labelThirteen, labelThirteenText);
        }
        if ((dirtyFlags & 0x1800001000000L) != 0) {
            this.labelThirteen.setVisibility(labelThirteenVisibility);
        }
        // labelThirteenColor is null when its LiveData is empty or the view model is null, and it
        // is handed to setTextColor unchanged.
        if ((dirtyFlags & 0x1808000000000L) != 0) {
            TextBindings.setTextColor(this.labelThirteen, labelThirteenColor);
        }
        if ((dirtyFlags & 0x1800000200000L) != 0) {
            // A plain setHint on layoutThree, with no binding adapter in between.
            this.layoutThree.setHint(layoutThreeHint);
        }
    }
    // inverse bindings: copy the text typed into a view back into the view model
    public InverseBindingListener textListener1 = new InverseBindingListener() {
        // Fires when the text of buttonInputOne changes. It reads the text with
        // ButtonRightInputBindings.getText and stores it in the buttonInputOne LiveData. setValue
        // notifies the observer in slot 9, which sets bit 0x200 and schedules the stored text to
        // be written back into the view.
        @Override
        public void onChange() {
            String textValue = ButtonRightInputBindings.getText(buttonInputOne);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.buttonInputOne
            MutableLiveData viewModelButtonInputOne = null;



            // When the view model is null, or its getter returns a null LiveData, the typed text
            // is dropped and nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelButtonInputOne = viewModel.getButtonInputOne();

                if (viewModelButtonInputOne != null) {
                    // setValue is a MutableLiveData call, so this listener has to fire on the main
                    // thread. The call also reaches any other observers of this LiveData.
                    viewModelButtonInputOne.setValue(textValue);
                }
            }
        }
    };
    /**
     * Copies the text of buttonInputTwo into the buttonInputTwo LiveData, which is observed in
     * slot 14 (bit 0x4000). The stored value returns through TwoButtonsInputBindings.setText on
     * the next pass.
     */
    public InverseBindingListener textListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TwoButtonsInputBindings.getText(buttonInputTwo);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.buttonInputTwo
            MutableLiveData viewModelButtonInputTwo = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelButtonInputTwo = viewModel.getButtonInputTwo();

                if (viewModelButtonInputTwo != null) {
                    viewModelButtonInputTwo.setValue(textValue);
                }
            }
        }
    };
    /**
     * Copies validatedInputTwo into its LiveData, observed in slot 18 (bit 0x40000), and drops the
     * text when the view model or the LiveData is null.
     */
    public InverseBindingListener textListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextInputUtils.getText(validatedInputTwo);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validatedInputTwo
            MutableLiveData viewModelValidatedInputTwo = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidatedInputTwo = viewModel.getValidatedInputTwo();

                if (viewModelValidatedInputTwo != null) {
                    viewModelValidatedInputTwo.setValue(textValue);
                }
            }
        }
    };
    /**
     * Copies validatedInputThree into its LiveData, observed in slot 28 (bit 0x10000000).
     */
    public InverseBindingListener textListener4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextInputUtils.getText(validatedInputThree);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validatedInputThree
            MutableLiveData viewModelValidatedInputThree = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidatedInputThree = viewModel.getValidatedInputThree();

                if (viewModelValidatedInputThree != null) {
                    viewModelValidatedInputThree.setValue(textValue);
                }
            }
        }
    };
    /**
     * Copies validatedInputFour into its LiveData, observed in slot 45 (bit 0x200000000000).
     */
    public InverseBindingListener textListener5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextInputUtils.getText(validatedInputFour);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validatedInputFour
            MutableLiveData viewModelValidatedInputFour = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidatedInputFour = viewModel.getValidatedInputFour();

                if (viewModelValidatedInputFour != null) {
                    viewModelValidatedInputFour.setValue(textValue);
                }
            }
        }
    };
    /**
     * Copies validatedInputFive into its LiveData, observed in slot 41 (bit 0x20000000000).
     */
    public InverseBindingListener textListener6 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextInputUtils.getText(validatedInputFive);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validatedInputFive
            MutableLiveData viewModelValidatedInputFive = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidatedInputFive = viewModel.getValidatedInputFive();

                if (viewModelValidatedInputFive != null) {
                    viewModelValidatedInputFive.setValue(textValue);
                }
            }
        }
    };
    /**
     * Copies validatedInputSix into its LiveData, observed in slot 12 (bit 0x1000).
     */
    public InverseBindingListener textListener7 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextInputUtils.getText(validatedInputSix);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validatedInputSix
            MutableLiveData viewModelValidatedInputSix = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidatedInputSix = viewModel.getValidatedInputSix();

                if (viewModelValidatedInputSix != null) {
                    viewModelValidatedInputSix.setValue(textValue);
                }
            }
        }
    };
    /**
     * Copies the text of buttonInputThree, read with TwoButtonsInputBindings.getText, into its
     * LiveData, observed in slot 34.
     */
    public InverseBindingListener textListener8 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TwoButtonsInputBindings.getText(buttonInputThree);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.buttonInputThree
            MutableLiveData viewModelButtonInputThree = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelButtonInputThree = viewModel.getButtonInputThree();

                if (viewModelButtonInputThree != null) {
                    viewModelButtonInputThree.setValue(textValue);
                }
            }
        }
    };
    /**
     * Copies validatedInputSeven into its LiveData, observed in slot 36 (bit 0x1000000000).
     */
    public InverseBindingListener textListener9 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextInputUtils.getText(validatedInputSeven);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.validatedInputSeven
            MutableLiveData viewModelValidatedInputSeven = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValidatedInputSeven = viewModel.getValidatedInputSeven();

                if (viewModelValidatedInputSeven != null) {
                    viewModelValidatedInputSeven.setValue(textValue);
                }
            }
        }
    };
    /**
     * Copies the text of buttonInputFour into its LiveData, observed in slot 30 (bit 0x40000000).
     */
    public InverseBindingListener textListener10 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TwoButtonsInputBindings.getText(buttonInputFour);
            // viewModel
            FragmentDraraRexAddEditViewModel viewModel = DraraRexAddEditBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.buttonInputFour
            MutableLiveData viewModelButtonInputFour = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelButtonInputFour = viewModel.getButtonInputFour();

                if (viewModelButtonInputFour != null) {
                    viewModelButtonInputFour.setValue(textValue);
                }
            }
        }
    };
    // Listeners
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // viewModel
        FragmentDraraRexAddEditViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Dispatches on the number each ItemClickAdapter was built with, and ignores the clicked
        // view. The numbers map to 1 buttonInputOne, 2 pickerButtonThree, 3 buttonInputTwo, 4
        // pickerButtonFour, 5 buttonInputFour, 6 buttonInputThree, 7 pickerButtonOne and 8
        // pickerButtonTwo. A number outside 1 to 8 does nothing, and so does any case while the
        // view model is null.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from the button of buttonInputOne through clickListener3.
                    viewModel.onButtonInputOneClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from pickerButtonThree through clickListener4. While
                    // pickerButtonThreeShown is false the button is GONE and receives no taps.
                    viewModel.onPickerButtonThreeClick();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from the button of buttonInputTwo through clickListener1.
                    viewModel.onButtonInputTwoButtonClick();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from pickerButtonFour through clickListener2.
                    viewModel.onPickerButtonFourClick();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from the button of buttonInputFour through clickListener7.
                    viewModel.onButtonInputFourButtonClick();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from the button of buttonInputThree through clickListener8.
                    viewModel.onButtonInputThreeButtonClick();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from pickerButtonOne through clickListener5, which takes clicks only
                    // while pickerButtonsEnabled is true.
                    viewModel.onPickerButtonOneClick();
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from pickerButtonTwo through clickListener6, under the same enabled
                    // rule as pickerButtonOne.
                    viewModel.onPickerButtonTwoClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * A second flag word, cleared together with mDirtyFlags in invalidateAll and executeBindings
     * and checked by hasPendingBindings. Both words start as all ones, but the constructor's
     * invalidateAll overwrites them before the first pass.
     */
    public long mDirtyFlags_1 = 0xffffffffffffffffL;
}
