/*
 * Immutable text style (size, colour, alignment and typeface) with value equality, passed to the
 * paint builder when cell text is measured.
 */
package app.pdf.model;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Objects;

public final class TextAttributes {

    public final float textSize;
    public final int textColor;
    public final Paint.Align textAlignment;
    public final Typeface typeface;

    /**
     * A null alignment makes hashCode throw NullPointerException; a null typeface is handled.
     */
    public TextAttributes(float textSize, int textColor, Paint.Align textAlignment, Typeface typeface) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.textAlignment = textAlignment;
        this.typeface = typeface;
    }

    /**
     * Size is compared with Float.compare, so NaN matches NaN and 0.0 differs from -0.0; alignment
     * is compared by identity, which suffices for enum constants, and typeface with
     * Objects.equals, so two nulls match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextAttributes)) {
            return false;
        }
        TextAttributes libraryPDFCoordinateTextAttributes = (TextAttributes) obj;
        if (Float.compare(this.textSize, libraryPDFCoordinateTextAttributes.textSize) != 0) {
            return false;
        }
        if (this.textColor != libraryPDFCoordinateTextAttributes.textColor || this.textAlignment != libraryPDFCoordinateTextAttributes.textAlignment) {
            return false;
        }
        return Objects.equals(this.typeface, libraryPDFCoordinateTextAttributes.typeface);
    }

    public int hashCode() {
        // Same 31-multiplier fold as the other value types, with a null typeface contributing 0.
        int result = ((((Float.hashCode(this.textSize) * 31) + Integer.hashCode(this.textColor)) * 31) + this.textAlignment.hashCode()) * 31;
        Typeface typeface = this.typeface;
        return result + (typeface == null ? 0 : typeface.hashCode());
    }

    public String toString() {
        return "LibraryPDFCoordinateTextAttributes(textSize=" + this.textSize + ", textColor=" + this.textColor + ", textAlignment=" + this.textAlignment + ", typeface=" + this.typeface + ')';
    }

    public final Paint.Align getTextAlignment() {
        return this.textAlignment;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final Typeface getTypeface() {
        return this.typeface;
    }
}
