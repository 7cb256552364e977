package app.validation2;

import android.widget.EditText;

import app.util2.j_2;

/**
 * Ties a failed rule's message to the field that failed, so the error can be shown there.
 */
public final class ValidationError {

    public final String message;
    public final EditText editText;

    public ValidationError(EditText theEditText, String theErrorMessage) {

        j_2.k(theEditText, "theEditText");
        j_2.k(theErrorMessage, "theErrorMessage");
        editText = theEditText;
        message = theErrorMessage;

    }

    public final String getMessage() {
        return message;
    }

}
