package formatting

import java.util.Locale
import za.co.brivevo.librarythemehelper.LibraryThemeHelper

/** An amount as currency in the locale, its thousands split by the separator. */
fun formatCurrencyWithSeparator(amount: Double, decimalPlaces: Int, thousandSeparator: Char, locale: Locale): String =
    LibraryThemeHelper.formatCurrency(amount, decimalPlaces, thousandSeparator, locale)
