/*
 * Abstract base for rules that accept input when it fully matches a regex given at construction.
 * Subclasses supply the error message.
 */
package validation;

import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public abstract class RegexRule implements Validator {
    public final String pattern;

    public RegexRule(String regExPatternToMatch) {
        super();
        this.pattern = regExPatternToMatch;
    }

	// Empty or blank input is accepted; presence is checked by RequiredRule.
	@Override
    public boolean isValid(String input) {
        if (input != null && input.length() != 0 && !StringsKt.isBlank(input)) {
            // matches() needs the whole string to match, so "[0-9]+" accepts "123" but rejects
            // "12a".
            return Pattern.compile(this.pattern).matcher(input).matches();
        }
        return true;
    }
}
