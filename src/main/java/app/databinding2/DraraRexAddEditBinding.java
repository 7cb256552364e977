/*
 * Holds final references to the views of a form layout: time labels, picker buttons, validated
 * text inputs, custom input layouts with buttons or dropdowns, a duration picker, icons, plain
 * labels and Material TextInputLayouts. The constructor assigns every view reference once, in the
 * order the subclass passes them. Only viewModel is mutable, and it is filled through the abstract
 * setViewModel. Nothing in this class reads or binds data; all update logic lives in the subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.zalralor.wheels.ZalraLorDurationHoursMinutesUpDownSideBySide;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithTwoImageButtonsRight;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentDraraRexAddEditViewModel;

abstract public class DraraRexAddEditBinding extends ViewDataBinding {

    /**
     * This field is not final and is not assigned here, so it stays null unless the subclass's
     * setViewModel stores a value.
     */
    public FragmentDraraRexAddEditViewModel viewModel;

    public final TextView timeLabelOne;

    public final TextView timeLabelTwo;

    public final TextView timeLabelThree;

    public final TextView timeLabelFour;

    public final TextView timeLabelFive;

    public final ImageButton pickerButtonOne;

    public final ImageButton pickerButtonTwo;

    /**
     * buttonInputOne is the only input of the button-right custom type; buttonInputTwo to
     * buttonInputFour use the two-image-buttons type.
     */
    public final CustomInputLayoutEditTextWithButtonRight buttonInputOne;

    public final TextInputEditTextValidated validatedInputOne;

    public final ZalraLorDurationHoursMinutesUpDownSideBySide durationPicker;

    public final TextView labelSix;

    public final TextView labelSeven;

    public final CustomInputLayoutEditTextWithTwoImageButtonsRight buttonInputTwo;

    public final ImageButton pickerButtonThree;

    public final ImageView iconOne;

    public final TextInputEditTextValidated validatedInputTwo;

    public final TextInputEditTextValidated validatedInputThree;

    public final TextInputEditTextValidated validatedInputFour;

    public final TextInputEditTextValidated validatedInputFive;

    public final TextInputEditTextValidated validatedInputSix;

    public final CustomInputLayoutEditTextWithTwoImageButtonsRight buttonInputThree;

    public final TextInputEditTextValidated validatedInputSeven;

    public final CustomInputLayoutEditTextWithTwoImageButtonsRight buttonInputFour;

    public final ImageButton pickerButtonFour;

    public final ImageView iconTwo;

    /**
     * Both dropdown inputs share the dropdown-left custom type.
     */
    public final CustomInputLayoutEditTextWithDropdownLeft dropdownInputOne;

    public final CustomInputLayoutEditTextWithDropdownLeft dropdownInputTwo;

    /**
     * containerLayout is the only LinearLayout among the fields.
     */
    public final LinearLayout containerLayout;

    public final TextView labelEight;

    public final TextView labelNine;

    public final TextView labelTen;

    public final TextView labelEleven;

    public final TextView labelTwelve;

    public final TextView labelThirteen;

    /**
     * The six layout fields use Material's TextInputLayout directly, not one of the custom input
     * types.
     */
    public final TextInputLayout layoutOne;

    public final TextInputLayout layoutTwo;

    public final TextInputLayout layoutThree;

    public final TextInputLayout layoutFour;

    public final TextInputLayout layoutFive;

    public final TextInputLayout layoutSix;

    /**
     * Parameters are positional, so a subclass must pass each view in exactly this order. Many
     * neighbouring parameters share a type, for example the five time labels and the seven
     * validated inputs, so passing them out of order would compile and silently attach the wrong
     * views. localFieldCount goes to the base class, which sizes its observer slots from it.
     */
    public DraraRexAddEditBinding(Object bindingComponent, View root, int localFieldCount
        , TextView timeLabelOne, TextView timeLabelTwo, TextView timeLabelThree
        , TextView timeLabelFour, TextView timeLabelFive, ImageButton pickerButtonOne
        , ImageButton pickerButtonTwo, CustomInputLayoutEditTextWithButtonRight buttonInputOne
        , TextInputEditTextValidated validatedInputOne
        , ZalraLorDurationHoursMinutesUpDownSideBySide durationPicker, TextView labelSix
        , TextView labelSeven, CustomInputLayoutEditTextWithTwoImageButtonsRight buttonInputTwo
        , ImageButton pickerButtonThree, ImageView iconOne, TextInputEditTextValidated validatedInputTwo
        , TextInputEditTextValidated validatedInputThree, TextInputEditTextValidated validatedInputFour
        , TextInputEditTextValidated validatedInputFive, TextInputEditTextValidated validatedInputSix
        , CustomInputLayoutEditTextWithTwoImageButtonsRight buttonInputThree
        , TextInputEditTextValidated validatedInputSeven
        , CustomInputLayoutEditTextWithTwoImageButtonsRight buttonInputFour
        , ImageButton pickerButtonFour, ImageView iconTwo
        , CustomInputLayoutEditTextWithDropdownLeft dropdownInputOne
        , CustomInputLayoutEditTextWithDropdownLeft dropdownInputTwo, LinearLayout containerLayout
        , TextView labelEight, TextView labelNine, TextView labelTen, TextView labelEleven
        , TextView labelTwelve, TextView labelThirteen, TextInputLayout layoutOne
        , TextInputLayout layoutTwo, TextInputLayout layoutThree, TextInputLayout layoutFour
        , TextInputLayout layoutFive, TextInputLayout layoutSix
    ) {
        // The base constructor must run first. The view fields are then assigned one by one and
        // never change afterwards.
        super(bindingComponent, root, localFieldCount);
        this.timeLabelOne = timeLabelOne;
        this.timeLabelTwo = timeLabelTwo;
        this.timeLabelThree = timeLabelThree;
        this.timeLabelFour = timeLabelFour;
        this.timeLabelFive = timeLabelFive;
        this.pickerButtonOne = pickerButtonOne;
        this.pickerButtonTwo = pickerButtonTwo;
        this.buttonInputOne = buttonInputOne;
        this.validatedInputOne = validatedInputOne;
        this.durationPicker = durationPicker;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.buttonInputTwo = buttonInputTwo;
        this.pickerButtonThree = pickerButtonThree;
        this.iconOne = iconOne;
        this.validatedInputTwo = validatedInputTwo;
        this.validatedInputThree = validatedInputThree;
        this.validatedInputFour = validatedInputFour;
        this.validatedInputFive = validatedInputFive;
        this.validatedInputSix = validatedInputSix;
        this.buttonInputThree = buttonInputThree;
        this.validatedInputSeven = validatedInputSeven;
        this.buttonInputFour = buttonInputFour;
        this.pickerButtonFour = pickerButtonFour;
        this.iconTwo = iconTwo;
        this.dropdownInputOne = dropdownInputOne;
        this.dropdownInputTwo = dropdownInputTwo;
        this.containerLayout = containerLayout;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
    }

    /**
     * This is the only abstract member. The subclass decides whether storing a model also marks
     * bindings dirty or requests a rebind.
     */
    public abstract void setViewModel(FragmentDraraRexAddEditViewModel ViewModel);

}
