/*
 * Holds one border segment of a PDF table cell: its two end points, colour, width, line type and
 * an optional dash pattern. The create factory sets the dash pattern from the line type. equals
 * and hashCode compare the dash array by its contents, so two lines with the same values match.
 */
package app.pdf.model

import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellLineType

class CellBorderLine(
    //starting point of line
    val lineStartingPoint: CoordinatePoint,
    //end point of line
    val lineEndingPoint: CoordinatePoint,
    //line color to be used for border line
    val lineColor: Int,
    //line width
    val lineWidth: Float,
    //line type
    val lineType: EnumLibraryPDFCoordinateCellLineType,
    //line dash like {2,3} if border is dotted or null otherwise
    var lineDash: FloatArray?,
) {
    //pdf util method to create LibraryPDFCoordinateCellBorderLine
    companion object {
        //pdf util method to create LibraryPDFCoordinateCellBorderLine
        fun create(
            parLineStartingPoint: CoordinatePoint,
            parLineEndingPoint: CoordinatePoint,
            parLineColor: Int,
            parLineWidth: Float,
            parLineType: EnumLibraryPDFCoordinateCellLineType
        ): CellBorderLine {
            // The dash starts as null, so every line type except Dotted is built without a dash
            // pattern.
            val innerLibraryPDFCoordinateCellBorderLine = CellBorderLine(
                parLineStartingPoint,
                parLineEndingPoint, parLineColor,
                parLineWidth,
                parLineType, null
            )
            //border type check
            if (parLineType === EnumLibraryPDFCoordinateCellLineType.Dotted) {
                // Only Dotted gets a dash pattern, and it is always the same fixed {2, 3} array
                // whatever the width.
                innerLibraryPDFCoordinateCellBorderLine.lineDash = floatArrayOf(2F, 3F)
            }
            return innerLibraryPDFCoordinateCellBorderLine
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CellBorderLine

        if (lineStartingPoint != other.lineStartingPoint) return false
        if (lineEndingPoint != other.lineEndingPoint) return false
        if (lineColor != other.lineColor) return false
        if (lineWidth != other.lineWidth) return false
        if (lineType != other.lineType) return false
        // Arrays are compared by content, so two lines both built as Dotted hold separate {2, 3}
        // arrays and are still equal; a null dash only equals another null.
        if (lineDash != null) {
            if (other.lineDash == null) return false
            if (!lineDash!!.contentEquals(other.lineDash!!)) return false
        } else if (other.lineDash != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lineStartingPoint.hashCode()
        result = 31 * result + lineEndingPoint.hashCode()
        result = 31 * result + lineColor
        result = 31 * result + lineWidth.hashCode()
        result = 31 * result + lineType.hashCode()
        // The content hash keeps hashCode consistent with equals for the dash array; a null dash
        // adds 0.
        result = 31 * result + (lineDash?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString prints the dash values, or null when there is none.
        return "LibraryPDFCoordinateCellBorderLine(lineStartingPoint=$lineStartingPoint, " +
                "lineEndingPoint=$lineEndingPoint, lineColor=$lineColor, lineWidth=$lineWidth, " +
                "lineType=$lineType, lineDash=${lineDash.contentToString()})"
    }
}
