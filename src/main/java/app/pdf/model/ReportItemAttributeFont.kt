/*
 * Ties a typeface and a font size to a range of report text, as a RangeKey subclass compared by
 * range text, typeface and size.
 */
package app.pdf.model

import android.graphics.Typeface

internal class ReportItemAttributeFont(theRangeText: String, val typeFace: Typeface, val fontSize : Float): RangeKey(theRangeText) {
    val rangeText2: String = theRangeText
    override fun equals(other: Any?): Boolean {
        // An exact class match is required, so null or any other attribute type is unequal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val reportItemAttributeFontObject = other as ReportItemAttributeFont
        //here compare super object equals value
        return (rangeText	== reportItemAttributeFontObject.rangeText &&
                typeFace	== reportItemAttributeFontObject.typeFace &&
                fontSize	== reportItemAttributeFontObject.fontSize)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + rangeText2.hashCode()
        result = 31 * result + typeFace.hashCode()
        // The typeface and the size, both compared in equals, are folded in with the
        // multiply-by-31 step.
        result = 31 * result + fontSize.hashCode()
        return result
    }
}
