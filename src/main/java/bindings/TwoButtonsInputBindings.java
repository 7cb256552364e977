/*
 * Static adapters that pass each bound value straight to the two-button input view, one call per
 * attribute, keeping no state and checking nothing. Text flows both ways: setText pushes a value
 * in, getText reads the current text back, and setTextListener wires the listener that tells data
 * binding when to read it. Null or out-of-range values reach the view as given.
 */
package bindings;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithTwoImageButtonsRight;

/**
 * Data-binding adapters of the input with two buttons on its right: text both ways, hint, whether
 * it can be typed in, its length, its buttons' visibility and the first button's click.
 */
public abstract class TwoButtonsInputBindings {

    /**
     * Read back after the text listener fires, so it must return what the user typed for the bound
     * source to be updated.
     */
    public static String getText(CustomInputLayoutEditTextWithTwoImageButtonsRight target) {
        return target.getEditTextText();
    }

    public static void setText(CustomInputLayoutEditTextWithTwoImageButtonsRight target, String value) {
        target.setEditTextText(value);
    }

    public static void setHint(CustomInputLayoutEditTextWithTwoImageButtonsRight target, String hint) {
        target.setEditTextHint(hint);
    }

    public static void setInputEnabled(CustomInputLayoutEditTextWithTwoImageButtonsRight target, boolean enabled) {
        target.setInputEnabled(enabled);
    }

    public static void setMaxLength(CustomInputLayoutEditTextWithTwoImageButtonsRight target, Integer maxLength) {
        target.setMaxLength(maxLength);
    }

    public static void setFirstButtonVisibility(CustomInputLayoutEditTextWithTwoImageButtonsRight target, int visibility) {
        target.setFirstButtonVisibility(visibility);
    }

    public static void setSecondButtonVisibility(CustomInputLayoutEditTextWithTwoImageButtonsRight target, int visibility) {
        target.setSecondButtonVisibility(visibility);
    }

    public static void setOnButtonClick(CustomInputLayoutEditTextWithTwoImageButtonsRight target, View.OnClickListener listener) {
        target.setOnButtonClickListener(listener);
    }

    /**
     * Hands this view and listener to ButtonRightInputBindings.setTextListener, so text changes
     * here are reported through that same method.
     */
    public static void setTextListener(CustomInputLayoutEditTextWithTwoImageButtonsRight target, InverseBindingListener listener) {
        ButtonRightInputBindings.setTextListener(target, listener);
    }
}
