package za.co.brivevo.librarypdf.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Pie slice labels in PDF reports are percentages rounded to one decimal. */
class LibraryPDFUtilsTest {
    @Test
    fun percentagesRoundHalfUpAndNonNumbersFallBack() {
        assertEquals(12.4, LibraryPDFUtils.roundToDecimals(12.35, 1), 0.0)
        assertEquals(33.3, LibraryPDFUtils.roundToDecimals(100.0 / 3, 1), 0.0)
        assertEquals(66.7, LibraryPDFUtils.roundWithPrecision(200.0 / 3, LibraryPDFUtils.PDFUtilsRoundingPrecision.OneDecimal), 0.0)
        // A pie whose total is 0 gives NaN: the first rounding throws, the fallback keeps NaN.
        try {
            LibraryPDFUtils.roundToDecimals(Double.NaN, 1)
            throw AssertionError("NaN can't be rounded to decimals")
        } catch (e: NumberFormatException) {
        }
        assertTrue(LibraryPDFUtils.roundWithPrecision(Double.NaN, LibraryPDFUtils.PDFUtilsRoundingPrecision.OneDecimal).isNaN())
    }
}
