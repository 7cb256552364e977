/*
 * Number parsing and formatting helpers built on java.text.NumberFormat and BigDecimal. Both parse
 * functions reject null or blank text, patch a lone separator, parse with grouping off, and turn
 * any exception into a logged null. Each format function builds a fresh NumberFormat per call;
 * they differ in locale, currency style, grouping and fixed fraction digits. splitDecimal and
 * fractionDigitsAsLong read digits from a double's decimal text.
 */
package app.util;

import kotlin.text.StringsKt;

import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class NumberFormatKt {
    @NotNull
    public static final String normalizeDecimalSeparator(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Only text that is exactly one dot or one comma is patched, to "0." or "0,", so the
        // parser sees a leading digit. Anything else passes through unchanged.
        if (Intrinsics.areEqual(text, "."))
            return "0.";
        return Intrinsics.areEqual(text, ",") ? "0," : text;
    }

    public static final boolean approxEquals(double value, double other) {
        // The ratio must be within one part per million of 1: 100.00005 and 100 match, but
        // 100.0002 and 100 do not.
        return Math.abs((value / other) - 1) < 1.0E-6d;
    }


    public static final long fractionDigitsAsLong(double value) {
        long intPart = (long) value;
        // The fraction keeps the sign of value and the absolute value is taken below, so -2.5
        // gives fraction -0.5 and result 5.
        double fractionPart = value - ((value > -1.0E-7d || value <= -1.0d) ? intPart : -intPart);
        long result = 0;
        // substring(2) drops the leading "0.": 0.25 gives 25, and 0.05 gives 5 because parseLong
        // discards the leading zero. Any failure leaves the result at 0.
        try {
            // Binary rounding shows up in the text, so 3.05 gives 4999999999999982. Plain
            // notation keeps a tiny part such as 1.0E-5 out of exponent form.
            String fractionString = BigDecimal.valueOf(Math.abs(fractionPart)).stripTrailingZeros().toPlainString().substring(2);
            Intrinsics.checkNotNullExpressionValue(fractionString, "substring(...)");
            if (fractionString.length() > 0)
                result = Long.parseLong(fractionString);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Null, empty or blank input gives null. Parse errors are logged and also give null.
     */
    @Nullable
    public static final Double parseLocaleDouble(@Nullable String text) {
        Double d = null;
        try {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            NumberFormat nf = NumberFormat.getInstance(locale);
            Intrinsics.checkNotNullExpressionValue(nf, "getInstance(...)");
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            if (!(text == null || text.length() == 0) && !StringsKt.isBlank(text)) {
                String normalized = normalizeDecimalSeparator(text);
                // parse reads the longest leading number and ignores the rest, so "12abc" gives
                // 12. Text with no leading number throws ParseException, which is caught below.
                Number parsed = nf.parse(normalized);
                d = parsed != null ? Double.valueOf(parsed.doubleValue()) : null;
                return d;
            }
            return d;
        } catch (Exception e) {
            String it = e.getLocalizedMessage();
            String msg = "librarygeneralhelperforlibraries:fromLocaleDefaultDecimalFormatReturnDouble returned error: " + (it == null ? "no error message" : it);
            Log.e("LibsGenHelperLibs", msg, e);
            return null;
        }
    }

    @Nullable
    public static final Double parseEnglishDouble(@Nullable String text) {
        Double d = null;
        try {
            Locale locale = Locale.ENGLISH;
            NumberFormat nf = NumberFormat.getInstance(locale);
            Intrinsics.checkNotNullExpressionValue(nf, "getInstance(...)");
            // With grouping off under English, the comma in "1,234" ends the number, so the result
            // is 1.0.
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            if (!(text == null || text.length() == 0) && !StringsKt.isBlank(text)) {
                String normalized = normalizeDecimalSeparator(text);
                Number parsed = nf.parse(normalized);
                d = parsed != null ? Double.valueOf(parsed.doubleValue()) : null;
                return d;
            }
            return d;
        } catch (Exception e) {
            String it = e.getLocalizedMessage();
            String msg = "librarygeneralhelperforlibraries:fromLocaleEnglishDecimalFormatReturnDouble returned error: " + (it == null ? "no error message" : it);
            Log.e("LibsGenHelperLibs", msg, e);
            return null;
        }
    }

    @NotNull
    public static final Pair<Long, Long> splitDecimal(double value) {
        // Plain notation keeps large or tiny values, such as 1.0E10, out of exponent form.
        List parts = StringsKt.split(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString(), new String[]{"."}, false, 0);
        // 12.5 splits into (12, 5), and 12.0, stripped to "12", gives (12, 0). A part beyond the
        // long range throws NumberFormatException to the caller.
        long whole = Long.parseLong((String) parts.get(0));
        long fraction = 0;
        if (parts.size() > 1)
            fraction = Long.parseLong((String) parts.get(1));
        return new Pair<>(whole, fraction);
    }

    @NotNull
    public static final String formatCurrency(double value, int maximumFractionDigits) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(format, "getCurrencyInstance(...)");
        format.setMaximumFractionDigits(maximumFractionDigits);
        // Equal minimum and maximum fix the digit count: in a US default locale, 5.0 with 2 gives
        // $5.00.
        format.setMinimumFractionDigits(maximumFractionDigits);
        String formatted = format.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    @NotNull
    public static final String formatCurrencyWithSeparator(double value, int maximumFractionDigits, char separator, @NotNull Locale forceLocale) {
        Intrinsics.checkNotNullParameter(forceLocale, "forceLocale");
        // The symbols come from forceLocale, so its currency sign and decimal separator stay and
        // only the grouping separator changes. For example, 1234.5 with 2, a space and Locale.US
        // gives $1 234.50.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(forceLocale);
        symbols.setGroupingSeparator(separator);
        NumberFormat format = NumberFormat.getCurrencyInstance(forceLocale);
        Intrinsics.checkNotNullExpressionValue(format, "getCurrencyInstance(...)");
        // A format that is not a DecimalFormat keeps its own symbols and never uses separator.
        if (format instanceof DecimalFormat)
            ((DecimalFormat) format).setDecimalFormatSymbols(symbols);
        format.setMaximumFractionDigits(maximumFractionDigits);
        format.setMinimumFractionDigits(maximumFractionDigits);
        format.setGroupingUsed(true);
        String formatted = format.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    @NotNull
    public static final String formatEnglishFixed(double value, int maximumFractionDigits) {
        NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(format, "getInstance(...)");
        format.setMaximumFractionDigits(maximumFractionDigits);
        // English with fixed digits and no grouping gives the same text on every device: 1234.5
        // with 2 gives 1234.50.
        format.setMinimumFractionDigits(maximumFractionDigits);
        format.setGroupingUsed(false);
        String formatted = format.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    @NotNull
    public static final String formatWithGroupingSeparator(double value, int maximumFractionDigits, char separator) {
        // The no-argument symbols follow the device's default locale, so the decimal separator
        // comes from there. With an English default, 1234567.5, 2 and an apostrophe give
        // 1'234'567.50.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(separator);
        NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(format, "getInstance(...)");
        format.setMaximumFractionDigits(maximumFractionDigits);
        format.setMinimumFractionDigits(maximumFractionDigits);
        format.setGroupingUsed(true);
        if (format instanceof DecimalFormat)
            ((DecimalFormat) format).setDecimalFormatSymbols(symbols);
        String formatted = format.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    @NotNull
    public static final String formatEnglishNoGrouping(double value, int maximumFractionDigits) {
        NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(format, "getInstance(...)");
        // Only a maximum is set, so trailing zeros drop: 2.5 with 2 gives 2.5, and 2.0 gives 2.
        format.setMaximumFractionDigits(maximumFractionDigits);
        format.setGroupingUsed(false);
        String formatted = format.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }
}
