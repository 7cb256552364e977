package bindings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.InverseBindingListener;

import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;

/**
 * Data-binding adapters of the input with a button on its right: its text both ways and its
 * button's click.
 */
public abstract class ButtonRightInputBindings {

    public static String getText(CustomInputLayoutEditTextWithButtonRight target) {
        return target.getEditTextText();
    }

    public static void setText(CustomInputLayoutEditTextWithButtonRight target, String value) {
        target.setEditTextText(value);
    }

    public static void setOnButtonClick(CustomInputLayoutEditTextWithButtonRight target, View.OnClickListener listener) {
        target.getTheButton().setOnClickListener(listener);
    }

    /** The listener hears every change of the text, typed or set. */
    public static void setTextListener(CustomInputLayoutEditTextWithButtonRight target, final InverseBindingListener listener) {
        if (listener == null) {
            return;
        }
        target.getTheEditTextValidated().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                listener.onChange();
            }
        });
    }
}
