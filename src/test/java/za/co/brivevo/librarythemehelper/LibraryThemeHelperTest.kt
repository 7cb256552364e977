/*
 * Checks LibraryThemeHelper's rounding and formatting. The default locale is forced to US before
 * each test and restored after, so results from the formatters that take no locale do not depend
 * on the machine.
 */
package za.co.brivevo.librarythemehelper

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Locale

/** Amounts, distances and ratios as trip costs, reports and the cost screens show them. */
class LibraryThemeHelperTest {

    /**
     * Captured when the test instance is created, before useEnglish changes the default.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun useEnglish() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun roundingIsHalfUpOnTheDecimalValue() {
        // 2.675 stored as a double is slightly below 2.675, so rounding the binary value half up
        // would give 2.67. The result 2.68 shows rounding works on the decimal value.
        assertEquals(2.68, LibraryThemeHelper.roundTo(2.675, 2), 0.0)
        // 587 / 1000 = 0.587, which rounds up to 0.59.
        assertEquals(0.59, LibraryThemeHelper.roundTo(587.0 / 1000.0, 2), 0.0)
        // -1.25 gives -1.3, so halves are rounded away from zero rather than toward positive
        // infinity.
        assertEquals(-1.3, LibraryThemeHelper.roundTo(-1.25, 1), 0.0)
    }

    @Test
    fun numbersAndCurrencyGroupThousandsWithTheGivenSeparator() {
        // With no separator argument, thousands are grouped with a space.
        assertEquals("60 000.00", LibraryThemeHelper.formatNumber(60000.0, 2))
        assertEquals("1,234.6", LibraryThemeHelper.formatNumber(1234.55, 1, ',', Locale.US))
        // The US currency symbol comes first and the default space grouping still applies.
        assertEquals("$1 234.50", LibraryThemeHelper.formatCurrency(1234.5, 2))
        // For a negative amount the minus sign comes before the currency symbol.
        assertEquals("-$5.00", LibraryThemeHelper.formatCurrency(-5.0, 2))
        // The replace normalises the decimal separator, which locale data for en-ZA may give as a
        // comma.
        assertEquals("R100.00", LibraryThemeHelper.formatCurrency(100.0, 2, ' ', Locale("en", "ZA")).replace(',', '.'))
    }

    @Test
    fun decimalsForInputFieldsAreNotGroupedAndPercentagesScaleTheRatio() {
        assertEquals("12345.6", LibraryThemeHelper.formatDecimals(12345.55, 1))
        assertEquals("3.50", LibraryThemeHelper.formatDecimals(3.5f, 2))
        assertEquals("2.5", LibraryThemeHelper.formatFloat(2.50f))
        // The ratio 25 / 200 = 0.125 is multiplied by 100 before formatting, giving 12.5%.
        assertEquals("12.5%", LibraryThemeHelper.formatPercentage(25.0 / 200.0, 1))
        assertEquals("59%", LibraryThemeHelper.formatPercentage(0.59, 0))
    }
}
