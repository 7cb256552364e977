/*
 * A configurable password check. The constructor fixes the minimum length and which kinds of
 * character are required. isValid tests each enabled requirement with a whole-string regex and
 * fails if any one fails. It returns only true or false, and the single error message is the text
 * the caller supplied.
 */
package validation;

import java.util.regex.Pattern;

public final class PasswordRule implements Validator {
    /**
     * Zero or a negative value turns the length check off.
     */
    public final int minLength;
    public final boolean requireUppercase;
    public final boolean requireLowercase;
    public final boolean requireDigit;
    public final boolean requireSpecial;
    public final String specialChars;
    public final String errorMessage;

    public final String lowercasePattern;
    public final String uppercasePattern;
    public final String digitPattern;

    public PasswordRule(int minLength, boolean requireUppercase, boolean requireLowercase, boolean requireDigit, boolean requireSpecial, String specialChars, String stringForErrorMessage) {
        super();
        this.minLength = minLength;
        this.requireUppercase = requireUppercase;
        this.requireLowercase = requireLowercase;
        this.requireDigit = requireDigit;
        this.requireSpecial = requireSpecial;
        this.specialChars = specialChars;
        this.errorMessage = stringForErrorMessage;

        // Each pattern is wrapped in ".*" because matches() must cover the whole input. Only ASCII
        // letters and digits count, so "é" satisfies neither letter check.
        lowercasePattern = ".*[a-z].*";
        uppercasePattern = ".*[A-Z].*";
        digitPattern = ".*[0-9].*";
    }

    @Override
    public boolean isValid(String input) {
        // Null is rejected whatever the settings.
        if (input == null) {
            return false;
        }
        boolean isValid = true;
        if (minLength > 0 && input.length() < minLength) {
            isValid = false;
        }
        if (requireUppercase && !matches(uppercasePattern, input)) {
            isValid = false;
        }
        if (requireLowercase && !matches(lowercasePattern, input)) {
            isValid = false;
        }
        if (requireDigit && !matches(digitPattern, input)) {
            isValid = false;
        }
        if (requireSpecial) {
            String characters = specialChars;
            // The characters are quoted and placed inside a character class, so each one is taken literally.
            String specialPattern = characters == null ? null : ".*[" + Pattern.quote(characters) + "].*";
            if (characters != null && !matches(specialPattern, input)) {
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    public String getErrorMessage() {
		return this.errorMessage;
    }

    /**
     * The pattern is compiled again on each call, and the match must cover the entire input.
     */
    public final boolean matches(String pattern, String input) {
        return Pattern.compile(pattern).matcher(input).matches();
    }
}
