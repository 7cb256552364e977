/*
 * Immutable result of a failed FieldValidator check, holding the field that failed and the failing
 * rule's message, both required to be non-null.
 */
package app.validation2;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationError {

    public final String message;
    public final EditText editText;

    public ValidationError(EditText theEditText, String theErrorMessage) {

        Intrinsics.checkNotNullParameter(theEditText, "theEditText");
        Intrinsics.checkNotNullParameter(theErrorMessage, "theErrorMessage");
        editText = theEditText;
        message = theErrorMessage;

    }

    public final String getMessage() {
        return message;
    }

}
