/*
 * Receives the validation outcome: a pass, or a failure with the errors keyed by field.
 */
package app.validation3;

import android.widget.EditText;

import java.util.Map;

import app.validation2.ValidationError;

public interface ValidationListener {
    void onValidationPassed();

    void onValidationFailed(Map<EditText, ValidationError> errors);
}
