/*
 * Ties an alignment to a range of report text, as a RangeKey subclass whose equality covers both
 * the range text and the alignment.
 */
package app.pdf.model

import android.graphics.Paint

class ReportItemAttributeAlignment(theRangeText: String, val alignment: Paint.Align) :
    RangeKey(theRangeText) {
    val alignmentRangeText: String = theRangeText
    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        // The class check above makes this cast always succeed, and an instance of any subclass is
        // never equal to this one.
        val InnerReportItemAttributeAlignmentObject = other as ReportItemAttributeAlignment
        //here compare super object
        return (rangeText	== InnerReportItemAttributeAlignmentObject.rangeText && alignment == InnerReportItemAttributeAlignmentObject.alignment)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + alignmentRangeText.hashCode()
        result = 31 * result + alignment.hashCode()
        return result
    }

}
