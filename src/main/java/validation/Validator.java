package validation;

/**
 * One rule a field's text must meet, with the message shown when it does not.
 */
public interface Validator {
    boolean isValid(String input);

    String getErrorMessage();
}
