/*
 * Identifies a cell by row and column, ordering cells row by row and treating two cells as equal
 * only when both numbers match.
 */
package za.co.brivevo.librarypdf.models

class LibraryPDFCoordinateRowCol (var theRow: Int, var theColumn: Int) : Comparable<LibraryPDFCoordinateRowCol> {

    override fun compareTo(other: LibraryPDFCoordinateRowCol): Int {
        return compareValuesBy(this, other, { it.theRow }, { it.theColumn })
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false
        val that = other as LibraryPDFCoordinateRowCol
        return (theRow == that.theRow &&
                theColumn == that.theColumn)
    }

    override fun hashCode(): Int {
        // Row 2, column 3 hashes to 65; equal cells always get equal hashes.
        return theRow * 31 + theColumn
    }

    override fun toString(): String
    {
        return "LibraryPDFCoordinateRowCol(theRow=$theRow, theColumn=$theColumn)"
    }
}
