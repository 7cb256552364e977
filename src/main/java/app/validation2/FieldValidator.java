/*
 * Checks one EditText's current text against an ordered array of rules and reports the first
 * failure as a ValidationError, or null when all pass.
 */
package app.validation2;

import android.widget.EditText;

import validation.Validator;

import kotlin.jvm.internal.Intrinsics;

public final class FieldValidator {

    public final EditText editText;
    public final Validator[] rules;

    public FieldValidator(EditText theEditText, Validator[] theValidationRules) {

        Intrinsics.checkNotNullParameter(theEditText, "theEditText");
        Intrinsics.checkNotNullParameter(theValidationRules, "theValidationRules");
        editText = theEditText;
        rules = theValidationRules;

    }

    public final ValidationError validate() {

        String text = editText.getText().toString();
        // Rules are tried in array order and checking stops at the first failure, so only that
        // rule's message is reported; an empty array always passes.
        for (Validator rule : rules) {

            if (!rule.isValid(text)) {
                return new ValidationError(editText, rule.getErrorMessage());
            }

        }
        return null;

    }

}
