package za.co.brivevo.librarythemehelper

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Number, currency and percentage text for display, and rounding of values before they are shown
 * or added up.
 */
object LibraryThemeHelper {

    val instance: LibraryThemeHelper = this

    fun getDefaultLocale(): Locale = Locale.getDefault()

    /**
     * The default locale's currency symbol; a locale without a country gives the generic sign.
     */
    fun defaultCurrencySymbol(): String = DecimalFormatSymbols.getInstance(getDefaultLocale()).currencySymbol

    /**
     * Rounds half up at the given number of decimals, working from the value's decimal text, so
     * 2.675 gives 2.68. NaN and infinite values throw NumberFormatException.
     */
    fun roundTo(double: Double, decimalPlaces: Int): Double =
        BigDecimal(double.toString()).setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()

    /**
     * Exactly decimalPlaces decimals, the locale's decimal mark and thousandSeparator between
     * groups of three digits: 60000.0 with 2 gives "60 000.00" in English.
     */
    @JvmOverloads
    fun formatNumber(double: Double, decimalPlaces: Int, thousandSeparator: Char = ' ', locale: Locale = getDefaultLocale()): String =
        format(NumberFormat.getInstance(locale), double, decimalPlaces, decimalPlaces, thousandSeparator, locale)

    /**
     * As formatNumber, between the locale's currency prefix and suffix: 1234.5 with 2 gives
     * "$1 234.50" in the US.
     */
    @JvmOverloads
    fun formatCurrency(double: Double, decimalPlaces: Int, thousandSeparator: Char = ' ', locale: Locale = getDefaultLocale()): String {
        val number = formatNumber(Math.abs(double), decimalPlaces, thousandSeparator, locale)
        val currencyFormat = NumberFormat.getCurrencyInstance(locale) as? DecimalFormat ?: return number
        return if (double < 0) currencyFormat.negativePrefix + number + currencyFormat.negativeSuffix
        else currencyFormat.positivePrefix + number + currencyFormat.positiveSuffix
    }

    /**
     * Exactly decimalPlaces decimals without grouping, so the text parses back as a number, as in
     * an input field: 12345.6 with 1 gives "12345.6".
     */
    fun formatDecimals(double: Double, decimalPlaces: Int): String =
        format(NumberFormat.getInstance(getDefaultLocale()), double, decimalPlaces, decimalPlaces, null, getDefaultLocale())

    fun formatDecimals(float: Float, decimalPlaces: Int): String = formatDecimals(float.toDouble(), decimalPlaces)

    /**
     * Up to two decimals without trailing zeros: 2.50 gives "2.5" and 3.0 gives "3".
     */
    fun formatFloat(float: Float): String =
        format(NumberFormat.getInstance(getDefaultLocale()), float.toDouble(), 0, 2, null, getDefaultLocale())

    /**
     * A ratio as a percentage: 0.125 with 1 gives "12.5%", 0.59 with 0 gives "59%".
     */
    fun formatPercentage(ratio: Double, decimalPlaces: Int): String = formatNumber(ratio * 100, decimalPlaces) + "%"

    private fun format(numberFormat: NumberFormat, double: Double, minDecimals: Int, maxDecimals: Int, thousandSeparator: Char?, locale: Locale): String {
        numberFormat.minimumFractionDigits = minDecimals
        numberFormat.maximumFractionDigits = maxDecimals
        numberFormat.roundingMode = RoundingMode.HALF_UP
        numberFormat.isGroupingUsed = thousandSeparator != null
        if (numberFormat is DecimalFormat && thousandSeparator != null) {
            val symbols = DecimalFormatSymbols.getInstance(locale)
            symbols.groupingSeparator = thousandSeparator
            numberFormat.decimalFormatSymbols = symbols
            numberFormat.groupingSize = 3
        }
        // Formatting the decimal text rounds as roundTo does, so 1234.55 gives 1234.6 and not the
        // 1234.5 its binary value would.
        return numberFormat.format(if (double.isFinite()) BigDecimal(double.toString()) else double)
    }
}
