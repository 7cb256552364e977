/*
 * Static forwarders: each method hands its target and argument unchanged to the
 * CustomInputLayoutBindings method of the same purpose, so this screen's binding names share one
 * implementation.
 */
package binding;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import app.drararex.binding.CustomInputLayoutBindings;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;

/**
 * The vehicle financial screen's names for the input-with-button adapters of
 * CustomInputLayoutBindings.
 */
public final class ButtonRightInputBindingAdapter {

    private ButtonRightInputBindingAdapter() {
    }

    public static void setText(CustomInputLayoutEditTextWithButtonRight target, String value) {
        CustomInputLayoutBindings.setText(target, value);
    }

    public static String getText(CustomInputLayoutEditTextWithButtonRight target) {
        return CustomInputLayoutBindings.getText(target);
    }

    /**
     * Works with getText: the listener reports each change of the text, and getText then supplies
     * the new value.
     */
    public static void setTextAttrChanged(CustomInputLayoutEditTextWithButtonRight target, InverseBindingListener listener) {
        CustomInputLayoutBindings.setTextChangedListener(target, listener);
    }

    public static void setButtonClickListener(CustomInputLayoutEditTextWithButtonRight target, View.OnClickListener listener) {
        CustomInputLayoutBindings.setOnButtonClickListener(target, listener);
    }
}
