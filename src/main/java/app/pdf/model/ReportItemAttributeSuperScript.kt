/*
 * Ties a superscript offset and size to a range of report text, as a RangeKey subclass compared by
 * range text, offset and size.
 */
package app.pdf.model

class ReportItemAttributeSuperScript(theRangeText: String, val offset: Int, val size: Int) :
    RangeKey(theRangeText) {
    val rangeText3: String = theRangeText
    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val InnerReportItemAttributeSuperScripttObject = other as ReportItemAttributeSuperScript
        return (rangeText	== InnerReportItemAttributeSuperScripttObject.rangeText && offset	== InnerReportItemAttributeSuperScripttObject.offset && size	== InnerReportItemAttributeSuperScripttObject.size)
    }

    override fun hashCode(): Int {
        // Offset and size are left out of the hash, so objects that differ only in them share a
        // hash but stay unequal.
        var result = super.hashCode()
        result = 31 * result + rangeText3.hashCode()
        return result
    }

}
