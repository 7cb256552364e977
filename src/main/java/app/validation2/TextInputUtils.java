/*
 * Data-binding helpers for TextInputEditTextValidated that read the field as a String, notify an
 * InverseBindingListener after each edit, and write incoming text only when it really differs. The
 * difference check matters because setText fires the TextWatcher added here, which would notify
 * the listener again for a value the field already shows.
 */
package app.validation2;

import kotlin.text.StringsKt;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;

public final class TextInputUtils {

    public static final TextInputUtils INSTANCE = new TextInputUtils();

    public static final String getText(TextInputEditTextValidated target) {
        Intrinsics.checkNotNullParameter(target, "target");
        return String.valueOf(target.getText());
    }

    public static final void setTextChangedListener(TextInputEditTextValidated view, InverseBindingListener textAttrChanged) {
        Intrinsics.checkNotNullParameter(view, "target");
        // With no listener nothing is attached; each call adds one more watcher, so calling it
        // twice on one view notifies twice per edit.
        if (textAttrChanged != null) {
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    // Fires only after the text has changed, never in the before or during
                    // callbacks.
                    textAttrChanged.onChange();
                }
            });
        }
    }

    public static final void setText(TextInputEditTextValidated textInputEditText, String incomingText) {

        Intrinsics.checkNotNullParameter(textInputEditText, "target");
        // Old text counts as empty when it is null, zero length or whitespace only.
        boolean isOldEmpty = (textInputEditText.getText() == null || StringsKt.isBlank(textInputEditText.getText()) || textInputEditText.getText() == null || textInputEditText.getText().length() == 0 || textInputEditText.getText() == null);
        boolean isNewEmpty = (incomingText == null || StringsKt.isBlank(incomingText) || incomingText.length() == 0);
        // Compares content as a String, so an Editable holding "abc" equals incoming "abc" and no
        // write happens.
        boolean isDifferent = !Intrinsics.areEqual(String.valueOf(textInputEditText.getText()), incomingText);
        // Example: the field holds "  " and incoming is null; the strings differ, but both count
        // as empty, so setText is skipped.
        if (isOldEmpty && isNewEmpty) {
            isDifferent = false;
        }
        if (isDifferent) {
            textInputEditText.setText(incomingText);
        }

    }

}
