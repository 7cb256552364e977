/*
 * Immutable rectangle given as an x, y origin plus width and height, all floats, with no check
 * that width or height is positive. Equality and hashing walk the four values in the order x, y,
 * width, height with float comparison semantics. toString prints under the label
 * LibraryPDFCoordinateRect.
 */
package app.pdf.model;

public final class CoordinateRect {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public CoordinateRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    @Override
    public String toString() {
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryPDFCoordinateRect(x=");
        builder.append(x);
        builder.append(", y=");
        builder.append(y);
        builder.append(", width=");
        builder.append(width);
        builder.append(", height=");
        builder.append(height);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // The running value is multiplied by 31 before each field is added, so swapping width and
        // height usually gives a different hash. With all four values at 0.0F, the result is 0.
        return ((Float.hashCode(this.x) * 31 + Float.hashCode(this.y)) * 31 + Float.hashCode(this.width)) * 31 + Float.hashCode(this.height);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CoordinateRect)) {
            return false;
        } else {
            CoordinateRect rect = (CoordinateRect) other;
            // Returns false at the first coordinate that differs.
            if (Float.compare(this.x, rect.x) != 0) {
                return false;
            } else if (Float.compare(this.y, rect.y) != 0) {
                return false;
            } else if (Float.compare(this.width, rect.width) != 0) {
                return false;
            } else {
                return Float.compare(this.height, rect.height) == 0;
            }
        }
    }
}
