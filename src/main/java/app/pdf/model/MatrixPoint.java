/*
 * Pairs a LibraryPDFCoordinateRowCol with a CoordinatePoint, and both must be non-null at
 * construction. The two fields are public and not final, so they can be replaced later, and equals
 * and hashCode read their current values each time.
 */
package app.pdf.model;

import za.co.brivevo.librarypdf.models.LibraryPDFCoordinateRowCol;
import kotlin.jvm.internal.Intrinsics;

public final class MatrixPoint {
    public LibraryPDFCoordinateRowCol rowColumnOrigin;
    public CoordinatePoint point;

    /**
     * The null-check messages and toString use the names theRowColumnOrigin and thePoint rather
     * than the field names.
     */
    public MatrixPoint(LibraryPDFCoordinateRowCol theRowColumnOrigin, CoordinatePoint thePoint) {
        Intrinsics.checkNotNullParameter(theRowColumnOrigin, "theRowColumnOrigin");
        Intrinsics.checkNotNullParameter(thePoint, "thePoint");
        this.rowColumnOrigin = theRowColumnOrigin;
        this.point = thePoint;
    }

    public final CoordinatePoint getPoint() {
        return this.point;
    }

    public final LibraryPDFCoordinateRowCol getRowColumnOrigin() {
        return this.rowColumnOrigin;
    }

    @Override
    public String toString() {
        LibraryPDFCoordinateRowCol rowColumnOrigin = this.rowColumnOrigin;
        CoordinatePoint point = this.point;
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryPDFCoordinateMatrixPoint(theRowColumnOrigin=");
        builder.append(rowColumnOrigin);
        builder.append(", thePoint=");
        builder.append(point);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields directly, relying on them being non-null as the
        // constructor requires.
        return this.rowColumnOrigin.hashCode() * 31 + this.point.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MatrixPoint)) {
            return false;
        } else {
            MatrixPoint matrixPoint = (MatrixPoint) other;
            // Both values compare through their own equals, via Intrinsics.areEqual.
            if (!Intrinsics.areEqual(this.rowColumnOrigin, matrixPoint.rowColumnOrigin)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.point, matrixPoint.point);
            }
        }
    }
}
