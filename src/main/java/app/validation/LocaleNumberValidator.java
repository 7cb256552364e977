/*
 * Parses and checks decimal number text through one shared instance. parseDouble first tries an
 * English-locale NumberFormat on the text after NumberFormatKt.normalizeDecimalSeparator, and
 * falls back to Double.parseDouble when that attempt yields null. The two isValid methods accept
 * blank input, or digits followed by at most one or two digits after a comma or dot.
 */
package app.validation;

import kotlin.text.StringsKt;

import app.util.NumberFormatKt;

import android.util.Log;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleNumberValidator {

    public static final LocaleNumberValidator INSTANCE = new LocaleNumberValidator();

    // Applies the default of two fraction digits when bit 2 of the mask is set.
    public static double parseDouble$default(LocaleNumberValidator validator, String theValue, int maximumFractionDigits, int mask, Object marker) {
        // Other mask bits and the marker argument are ignored; a caller passing mask 2 gets
        // parseDouble(theValue, 2) whatever maximumFractionDigits holds.
        return validator.parseDouble(theValue, (mask & 2) != 0 ? 2 : maximumFractionDigits);
    }

    /**
     * Returns null rather than throwing for null, empty or blank text, and for any exception
     * during parsing; the exception is logged under the tag LibValidation with its message, or
     * with "no error message" if it has none.
     */
    public final Double parseLocalizedDouble(String s, int maximumFractionDigits) {
        try {
            NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
            Intrinsics.checkNotNullExpressionValue(format, "getInstance(...)");
            // With grouping off, a comma is not skipped as a thousands separator.
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(maximumFractionDigits);
            if (s == null || s.length() == 0 || StringsKt.isBlank(s)) {
                return null;
            }
            // NumberFormat.parse(String) reads from the start and may stop before the end, so
            // trailing text after a readable number is ignored rather than rejected.
            Number number = format.parse(
                    NumberFormatKt.normalizeDecimalSeparator(s));
            if (number == null) {
                return null;
            }
            return Double.valueOf(number.doubleValue());
        } catch (Exception e) {
            String localizedMessage = e.getLocalizedMessage();
            Log.e("LibValidation", "libraryInputValidation:validationFromLocaleEnglishDecimalFormatReturnDouble returned error: " + (localizedMessage == null ? "no error message" : localizedMessage), e);
            return null;
        }
    }

    public final double parseDouble(String theValue, int maximumFractionDigits) {
        Intrinsics.checkNotNullParameter(theValue, "theValue");
        Double localizedDouble = parseLocalizedDouble(theValue, maximumFractionDigits);
        // When the localized parse yields null, Double.parseDouble gets the raw text and throws
        // NumberFormatException if it cannot read it, e.g. for blank input.
        return localizedDouble != null ? localizedDouble.doubleValue() : Double.parseDouble(theValue);
    }

    public final boolean isValidDecimalOneDigit(String value) {
        // Null, empty and blank count as valid. Otherwise "12.5", "12," and "." match, while
        // "12.55" and "-1" do not, since no sign is allowed and at most one fraction digit.
        return value == null || value.length() == 0 || StringsKt.isBlank(value) || Pattern.compile("^[0-9]*([,.][0-9]{0,1})?$").matcher(value).matches();
    }

    public final boolean isValidDecimalTwoDigits(String value) {
        // Same rule with up to two fraction digits: "3,14" matches, while "3.141" does not.
        return value == null || value.length() == 0 || StringsKt.isBlank(value) || Pattern.compile("^[0-9]*([,.][0-9]{0,2})?$").matcher(value).matches();
    }

}
