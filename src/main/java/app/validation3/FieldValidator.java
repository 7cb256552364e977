/*
 * Runs per-field validation rules for EditText inputs and reflects the results on the fields and
 * on a listener. Rules and errors are kept in insertion-ordered maps keyed by field, so
 * validateAll visits fields in the order addRule first added them. validateAll rebuilds the errors
 * map from scratch, updates each field's shown error, and then reports pass or fail to the
 * listener. validateField refreshes one field's display only, leaving the errors map and the
 * listener untouched. The listener is held weakly; once it has been collected, notifications are
 * silently skipped.
 */
package app.validation3;

import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.validation2.ValidationError;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;

public final class FieldValidator {

    /**
     * Store the rules for validating each field
     */
    public Map<EditText, app.validation2.FieldValidator> rules;

    /**
     * Store the errors resulting from validating all the fields
     */
    public Map<EditText, ValidationError> errors;

    /**
     * Store a weak reference to the listener
     */
    public WeakReference<ValidationListener> listener;

    /**
     * Empties only the recorded errors. Errors already shown on fields stay visible, and the
     * listener is not notified.
     */
    public final void clearErrors() {
        this.errors.clear();
    }

    public final void addRule(EditText theField, app.validation2.FieldValidator theRules) {
        // Adding a rule for a field already present replaces the old rule but keeps the field's
        // original position in the iteration order.
        this.rules.put(theField, theRules);
    }

    public final void removeRule(EditText theField) {
        // Removing a rule leaves any recorded or displayed error for that field in place until the
        // next validation.
        this.rules.remove(theField);
    }

    /**
     * Validates all the fields against their rules
     */
    public final void validateAll() {
        // Cleared first so that fields which now pass do not linger in the errors map from an
        // earlier run.
        this.errors.clear();
        for (Map.Entry<EditText, app.validation2.FieldValidator> it : this.rules.entrySet()) {
            // Call the rule's validator
            ValidationError error = it.getValue().validate();
            if (error != null) {
                this.errors.put(it.getKey(), error);
                // A failing plain EditText is recorded in the errors map but gets no error shown
                // here. Only validated fields have their display updated.
                if (it.getKey() instanceof TextInputEditTextValidated) {
                    TextInputEditTextValidated field = (TextInputEditTextValidated) it.getKey();
                    if (field.getShouldShowError()) {
                        field.setError(error.getMessage());
                    } else {
                        // A hidden error still counts in the errors map, so the listener is told
                        // validation failed even though the field shows nothing.
                        field.setError(null);
                    }
                }
            } else {
                // Does not have an error
                it.getKey().setError(null);
                if (it.getKey() instanceof TextInputEditTextValidated) {
                    ((TextInputEditTextValidated) it.getKey()).setHasError(false);
                }
            }
        }
        // Notify the listener
        if (this.errors.isEmpty()) {
            // get() returns null once the listener has been garbage-collected, and the
            // notification is then dropped.
            ValidationListener theListener = this.listener.get();
            if (theListener != null) {
                theListener.onValidationPassed();
            }
        } else {
            ValidationListener theListener = this.listener.get();
            if (theListener != null) {
                // The live errors map is passed, so a listener that keeps it will see it cleared
                // and refilled by the next validateAll.
                theListener.onValidationFailed(this.errors);
            }
        }
    }

    /**
     * Validate a single field at a time
     */
    public final void validateField(EditText theField) {
        // A field without a registered rule gives null here and takes the no-rule branch, which
        // treats it as valid.
        app.validation2.FieldValidator rule = this.rules.get(theField);
        if (rule != null) {
            // Call the rule's validator
            ValidationError error = rule.validate();
            if (error != null) {
                // Does have an error
                if (theField instanceof TextInputEditTextValidated) {
                    TextInputEditTextValidated field = (TextInputEditTextValidated) theField;
                    if (field.getShouldShowError()) {
                        // The message is set only when it differs from the error already on the
                        // field.
                        if (!Objects.equals(field.getError(), error.getMessage())) {
                            field.setError(error.getMessage());
                        }
                        // Unlike validateAll, this path also sets the hasError flag on a shown
                        // error.
                        field.setHasError(true);
                    } else {
                        // Does have an error, but should not be shown
                        field.setHasError(false);
                        // An error that should not be shown is fully cleared from the field, both
                        // the flag and the message.
                        field.setError(null);
                    }
                }
            } else {
                // Does not have an error
                theField.setError(null);
                if (theField instanceof TextInputEditTextValidated) {
                    ((TextInputEditTextValidated) theField).setHasError(false);
                }
            }
        } else {
            // No rule to handle
            theField.setError(null);
            // A field without a rule is treated as valid, so any earlier message and flag are
            // cleared.
            if (theField instanceof TextInputEditTextValidated) {
                ((TextInputEditTextValidated) theField).setHasError(false);
            }
        }
    }

    /**
     * Both maps start empty. A null listener is allowed, because get() then returns null and
     * notifications are skipped.
     */
    public FieldValidator(ValidationListener theListener) {
        this.rules = new LinkedHashMap<>();
        this.errors = new LinkedHashMap<>();
        this.listener = new WeakReference<>(theListener);
    }
}
