/*
 * Immutable pair of float coordinates. equals and hashCode both follow Float.compare semantics, so
 * NaN matches NaN and 0.0 differs from -0.0, which keeps equal points on equal hashes. toString
 * prints under the label LibraryPDFCoordinatePoint.
 */
package app.pdf.model;

public final class CoordinatePoint {
    public final float x;
    public final float y;

    public CoordinatePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CoordinatePoint)) {
            return false;
        } else {
            CoordinatePoint point = (CoordinatePoint) other;
            if (Float.compare(this.x, point.x) != 0) {
                return false;
            } else {
                return Float.compare(this.y, point.y) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Float.hashCode(0.0F) is 0, so the point (0, 0) hashes to 0 * 31 + 0 = 0.
        return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
    }

    @Override
    public String toString() {
        float x = this.x;
        float y = this.y;
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryPDFCoordinatePoint(x=");
        builder.append(x);
        builder.append(", y=");
        builder.append(y);
        builder.append(")");
        return builder.toString();
    }
}
