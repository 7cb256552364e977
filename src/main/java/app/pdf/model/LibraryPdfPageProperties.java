/*
 * Holds one page format as a mutable value: three text labels, a width and height, and four
 * margins. The constructor sets all nine fields, and equality, hashing and the text form all read
 * those same nine fields. Two objects with matching fields are interchangeable as keys in
 * hash-based collections. Changing a public field while the object sits in a set or map changes
 * its hash. A second constructor lets callers leave out any margin and get zero instead.
 */
package app.pdf.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LibraryPdfPageProperties {

    public String pageDescription;
    public String pageInches;
    public String pageCentimeters;
    public float pageWidth;
    public float pageHeight;
    public float pageMarginTop;
    public float pageMarginBottom;
    public float pageMarginLeft;
    public float pageMarginRight;

    /**
     * The three strings are checked first, and a null one throws before any field is set. The
     * floats are stored as given, with no check of range or sign.
     */
    public LibraryPdfPageProperties(String pageDescription, String pageInches, String pageCentimeters, float pageWidth, float pageHeight, float pageMarginTop, float pageMarginBottom, float pageMarginLeft, float pageMarginRight) {
        Intrinsics.checkNotNullParameter(pageDescription, "pageDescription");
        Intrinsics.checkNotNullParameter(pageInches, "pageInches");
        Intrinsics.checkNotNullParameter(pageCentimeters, "pageCentimeters");
        this.pageDescription = pageDescription;
        this.pageInches = pageInches;
        this.pageCentimeters = pageCentimeters;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.pageMarginTop = pageMarginTop;
        this.pageMarginBottom = pageMarginBottom;
        this.pageMarginLeft = pageMarginLeft;
        this.pageMarginRight = pageMarginRight;
    }

    /**
     * Only width and height have getters; code reads the other fields directly.
     */
    public final float getPageHeight() {
        return this.pageHeight;
    }

    public final float getPageWidth() {
        return this.pageWidth;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also turns away null, so equals(null) returns false.
        if (!(other instanceof LibraryPdfPageProperties)) {
            return false;
        }
        LibraryPdfPageProperties libraryPdfPageProperties = (LibraryPdfPageProperties) other;
        if (!Intrinsics.areEqual(this.pageDescription, libraryPdfPageProperties.pageDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageInches, libraryPdfPageProperties.pageInches)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageCentimeters, libraryPdfPageProperties.pageCentimeters)) {
            return false;
        }
        // Float.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches Float.hashCode below, keeping equals and hashCode consistent.
        if (Float.compare(this.pageWidth, libraryPdfPageProperties.pageWidth) != 0) {
            return false;
        }
        if (Float.compare(this.pageHeight, libraryPdfPageProperties.pageHeight) != 0) {
            return false;
        }
        if (Float.compare(this.pageMarginTop, libraryPdfPageProperties.pageMarginTop) != 0) {
            return false;
        }
        if (Float.compare(this.pageMarginBottom, libraryPdfPageProperties.pageMarginBottom) != 0) {
            return false;
        }
        if (Float.compare(this.pageMarginLeft, libraryPdfPageProperties.pageMarginLeft) != 0) {
            return false;
        }
        return Float.compare(this.pageMarginRight, libraryPdfPageProperties.pageMarginRight) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the fields with a 31 multiplier in the order equals checks them; int overflow
        // simply wraps.
        return (((((((((((((((this.pageDescription.hashCode() * 31) + this.pageInches.hashCode()) * 31) + this.pageCentimeters.hashCode()) * 31) + Float.hashCode(this.pageWidth)) * 31) + Float.hashCode(this.pageHeight)) * 31) + Float.hashCode(this.pageMarginTop)) * 31) + Float.hashCode(this.pageMarginBottom)) * 31) + Float.hashCode(this.pageMarginLeft)) * 31) + Float.hashCode(this.pageMarginRight);
    }

    @Override
    public String toString() {
        // Floats print in Java's default form, for example 12.0.
        return "LibraryPDFPageProperties(pageDescription=" + this.pageDescription + ", pageInches=" + this.pageInches + ", pageCentimeters=" + this.pageCentimeters + ", pageWidth=" + this.pageWidth + ", pageHeight=" + this.pageHeight + ", pageMarginTop=" + this.pageMarginTop + ", pageMarginBottom=" + this.pageMarginBottom + ", pageMarginLeft=" + this.pageMarginLeft + ", pageMarginRight=" + this.pageMarginRight + ")";
    }

    // Default-arguments constructor: each set bit in the mask replaces the matching margin with 0
    public LibraryPdfPageProperties(String pageDescription, String pageInches, String pageCentimeters, float pageWidth, float pageHeight, float pageMarginTop, float pageMarginBottom, float pageMarginLeft, float pageMarginRight, int mask, DefaultConstructorMarker marker) {
        // Bits 0x20, 0x40, 0x80 and 0x100 map to top, bottom, left and right. Lower bits are
        // ignored, so the labels and size are always taken as passed. Example: mask 0x60 zeroes
        // top and bottom, while left and right keep the passed values. The marker argument is
        // never read.
        this(pageDescription, pageInches, pageCentimeters, pageWidth, pageHeight, (mask & 0x20) != 0 ? 0.0F : pageMarginTop, (mask & 0x40) != 0 ? 0.0F : pageMarginBottom, (mask & 0x80) != 0 ? 0.0F : pageMarginLeft, (mask & 0x100) != 0 ? 0.0F : pageMarginRight);
    }

}
