/*
 * Immutable set of four float insets (left, top, right, bottom) with value equality, used as
 * padding around cell text and as a section's spacing. Equality, hashing and the string form all
 * cover the four fields in the same order.
 */
package app.pdf.model;

/**
 * @param howMuchLeft   How much to pad on the left
 * @param howMuchTop    How much to pad on the top
 * @param howMuchRight  How much to pad on the right
 * @param howMuchBottom How much to pad on the bottom
 */
public final class CoordinateSpacing {

    public final float howMuchLeft;
    public final float howMuchTop;
    public final float howMuchRight;
    public final float howMuchBottom;

    /**
     * No range check is made, so negative or NaN insets are stored as given.
     */
    public CoordinateSpacing(float howMuchLeft, float howMuchTop, float howMuchRight, float howMuchBottom) {
        this.howMuchLeft = howMuchLeft;
        this.howMuchTop = howMuchTop;
        this.howMuchRight = howMuchRight;
        this.howMuchBottom = howMuchBottom;
    }

    /**
     * Compares with Float.compare rather than ==, so two NaN values count as equal while 0.0 and
     * -0.0 do not; this keeps equals consistent with hashCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoordinateSpacing)) {
            return false;
        }
        CoordinateSpacing libraryPDFCoordinateSpacing = (CoordinateSpacing) obj;
        return Float.compare(this.howMuchLeft, libraryPDFCoordinateSpacing.howMuchLeft) == 0 && Float.compare(this.howMuchTop, libraryPDFCoordinateSpacing.howMuchTop) == 0 && Float.compare(this.howMuchRight, libraryPDFCoordinateSpacing.howMuchRight) == 0 && Float.compare(this.howMuchBottom, libraryPDFCoordinateSpacing.howMuchBottom) == 0;
    }

    /**
     * Standard 31-multiplier fold over the four Float hashes, left first.
     */
    public int hashCode() {
        return (((((Float.hashCode(this.howMuchLeft) * 31) + Float.hashCode(this.howMuchTop)) * 31) + Float.hashCode(this.howMuchRight)) * 31) + Float.hashCode(this.howMuchBottom);
    }

    public String toString() {
        return "LibraryPDFCoordinateSpacing(howMuchLeft=" + this.howMuchLeft + ", howMuchTop=" + this.howMuchTop + ", howMuchRight=" + this.howMuchRight + ", howMuchBottom=" + this.howMuchBottom + ')';
    }

    public final float getHowMuchBottom() {
        return this.howMuchBottom;
    }

    public final float getHowMuchLeft() {
        return this.howMuchLeft;
    }

    public final float getHowMuchRight() {
        return this.howMuchRight;
    }

    public final float getHowMuchTop() {
        return this.howMuchTop;
    }
}
