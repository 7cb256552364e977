/*
 * Rejects null, empty or whitespace-only input, and builds its error message from the field name
 * given to the constructor.
 */
package validation;

import kotlin.text.StringsKt;

public final class RequiredRule implements Validator {
    public final String fieldName;

    public RequiredRule(String fieldNameForErrorMessage) {
		super();
		this.fieldName = fieldNameForErrorMessage;
    }

    @Override
    public String getErrorMessage() {
        // For example, fieldName "email" gives "The email field is required.".
        return "The " + this.fieldName + " field is required.";
    }

    @Override
    public boolean isValid(String input) {
        // isBlank also treats "" as blank, so "   " is rejected just like "".
        return (input == null || input.length() == 0 || StringsKt.isBlank(input)) ? false : true;
    }
}
