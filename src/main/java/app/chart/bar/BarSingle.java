/*
 * Describes one bar as immutable settings: identifier and numeric value, legend text or image
 * styling, value annotation styling and placement, and fill and border values. It is built either
 * through the full constructor or through the mask constructor, which replaces chosen arguments
 * with defaults and then delegates. Six reference arguments are null-checked, while both
 * annotation strings and both image identifiers may be null. equals and hashCode cover all
 * twenty-five fields in declaration order, so two bars are equal only when every setting matches.
 */
package app.chart.bar;

import android.graphics.Typeface;

import co.za.altaren.librarycharts.LibraryChartsConstants;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BarSingle {
    /**
     * Required. equals compares it by String content.
     */
    public final String barIdentifier;
    public final double barValueDouble;
    /**
     * Stores whatever int the caller passes. The mask default, android.R.color.white, is a
     * resource identifier rather than a packed color, so this field can hold either kind of
     * number.
     */
    public final int barLegendAnnotationFontColor;
    /**
     * The mask constructor never tests this field's bit, so the value is taken from the caller in
     * every case.
     */
    public final float barLegendAnnotationFontSizeSP;
    public final Typeface barLegendAnnotationFontName;
    public final String barLegendAnnotation;
    /**
     * Nullable boxed Integer. Null is the mask default, and equals and hashCode both handle it.
     */
    public final Integer barLegendAnnotationImage;
    /**
     * No range check is applied. The mask default is 0.0F.
     */
    public final float barLegendAnnotationImagePercentageOfSize;
    public final int barLegendAnnotationImageColor;
    /**
     * Non-null; the mask default is Label.
     */
    public final LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationType barValueAnnotationType;
    /**
     * Non-null; the mask default is LabelThenImage.
     */
    public final LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationComponentOrder barValueAnnotationComponentOrder;
    public final int barValueAnnotationFontColor;
    /**
     * Second value-annotation color. Its mask default is android.R.color.black, while the main
     * value-annotation color defaults to android.R.color.white.
     */
    public final int barValueAnnotationFontColorAlternate;
    public final float barValueAnnotationFontSizeSP;
    public final Typeface barValueAnnotationFontName;
    public final String barValueAnnotation;
    /**
     * Non-null; the mask default is OutSide.
     */
    public final LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationPosition barValueAnnotationPosition;
    /**
     * No range is enforced; the mask default is 6.
     */
    public final int barValueAnnotationAlignment;
    public final Integer barValueAnnotationImage;
    /**
     * No range check is applied; the mask default is 0.0F.
     */
    public final float barValueAnnotationImagePaddingTopBottomPercentage;
    public final int barValueAnnotationStackSpacing;
    /**
     * Mask defaults: fill android.R.color.black, border android.R.color.transparent, and 0 for
     * border width and radius.
     */
    public final int barColor;
    public final int barBorderColor;
    public final int barBorderWidthDP;
    public final int barBorderRadiusDP;

    /**
     * Null checks run first for the six reference parameters that hashCode later dereferences.
     * Both annotation strings and both image identifiers skip the checks, and numeric arguments
     * are stored without validation, so negative sizes, widths or radii pass through.
     */
    public BarSingle(String barIdentifier, double barValueDouble, int barLegendAnnotationFontColor, float barLegendAnnotationFontSizeSP, Typeface barLegendAnnotationFontName, String barLegendAnnotation, Integer barLegendAnnotationImage, float barLegendAnnotationImagePercentageOfSize, int barLegendAnnotationImageColor, LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationType barValueAnnotationType, LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationComponentOrder barValueAnnotationComponentOrder, int barValueAnnotationFontColor, int barValueAnnotationFontColorAlternate, float barValueAnnotationFontSizeSP, Typeface barValueAnnotationFontName, String barValueAnnotation, LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationPosition barValueAnnotationPosition, int barValueAnnotationAlignment, Integer barValueAnnotationImage, float barValueAnnotationImagePaddingTopBottomPercentage, int barValueAnnotationStackSpacing, int barColor, int barBorderColor, int barBorderWidthDP, int barBorderRadiusDP) {
        Intrinsics.checkNotNullParameter(barIdentifier, "barIdentifier");
        Intrinsics.checkNotNullParameter(barLegendAnnotationFontName, "barLegendAnnotationFontName");
        Intrinsics.checkNotNullParameter(barValueAnnotationType, "barValueAnnotationType");
        Intrinsics.checkNotNullParameter(barValueAnnotationComponentOrder, "barValueAnnotationComponentOrder");
        Intrinsics.checkNotNullParameter(barValueAnnotationFontName, "barValueAnnotationFontName");
        Intrinsics.checkNotNullParameter(barValueAnnotationPosition, "barValueAnnotationPosition");
        this.barIdentifier = barIdentifier;
        this.barValueDouble = barValueDouble;
        this.barLegendAnnotationFontColor = barLegendAnnotationFontColor;
        this.barLegendAnnotationFontSizeSP = barLegendAnnotationFontSizeSP;
        this.barLegendAnnotationFontName = barLegendAnnotationFontName;
        this.barLegendAnnotation = barLegendAnnotation;
        this.barLegendAnnotationImage = barLegendAnnotationImage;
        this.barLegendAnnotationImagePercentageOfSize = barLegendAnnotationImagePercentageOfSize;
        this.barLegendAnnotationImageColor = barLegendAnnotationImageColor;
        this.barValueAnnotationType = barValueAnnotationType;
        this.barValueAnnotationComponentOrder = barValueAnnotationComponentOrder;
        this.barValueAnnotationFontColor = barValueAnnotationFontColor;
        this.barValueAnnotationFontColorAlternate = barValueAnnotationFontColorAlternate;
        this.barValueAnnotationFontSizeSP = barValueAnnotationFontSizeSP;
        this.barValueAnnotationFontName = barValueAnnotationFontName;
        this.barValueAnnotation = barValueAnnotation;
        this.barValueAnnotationPosition = barValueAnnotationPosition;
        this.barValueAnnotationAlignment = barValueAnnotationAlignment;
        this.barValueAnnotationImage = barValueAnnotationImage;
        this.barValueAnnotationImagePaddingTopBottomPercentage = barValueAnnotationImagePaddingTopBottomPercentage;
        this.barValueAnnotationStackSpacing = barValueAnnotationStackSpacing;
        this.barColor = barColor;
        this.barBorderColor = barBorderColor;
        this.barBorderWidthDP = barBorderWidthDP;
        this.barBorderRadiusDP = barBorderRadiusDP;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public BarSingle(String barIdentifier, double barValueDouble, int barLegendAnnotationFontColor, float barLegendAnnotationFontSizeSP, Typeface barLegendAnnotationFontName, String barLegendAnnotation, Integer barLegendAnnotationImage, float barLegendAnnotationImagePercentageOfSize, int barLegendAnnotationImageColor, LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationType barValueAnnotationType, LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationComponentOrder barValueAnnotationComponentOrder, int barValueAnnotationFontColor, int barValueAnnotationFontColorAlternate, float barValueAnnotationFontSizeSP, Typeface barValueAnnotationFontName, String barValueAnnotation, LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationPosition barValueAnnotationPosition, int barValueAnnotationAlignment, Integer barValueAnnotationImage, float barValueAnnotationImagePaddingTopBottomPercentage, int barValueAnnotationStackSpacing, int barColor, int barBorderColor, int barBorderWidthDP, int barBorderRadiusDP, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit n of defaultsMask matches parameter n counting from zero; for example 0x20 is bit 5,
        // barLegendAnnotation. Bits 0, 1, 3, 4, 13 and 14 (identifier, value, both font sizes,
        // both typefaces) are never tested, so those arguments pass through and the typefaces must
        // be non-null. A set bit lets null be passed for a checked enum, since the default
        // replaces it before the checks. marker is unread. Example: 0x200024 sets legend font
        // color to android.R.color.white, legend annotation to null and barColor to
        // android.R.color.black.
        this(barIdentifier, barValueDouble,
                (defaultsMask & 4) != 0 ? android.R.color.white : barLegendAnnotationFontColor,
                barLegendAnnotationFontSizeSP, barLegendAnnotationFontName,
                (defaultsMask & 0x20) != 0 ? null : barLegendAnnotation,
                (defaultsMask & 0x40) != 0 ? null : barLegendAnnotationImage,
                (defaultsMask & 0x80) != 0 ? 0.0F : barLegendAnnotationImagePercentageOfSize,
                (defaultsMask & 0x100) != 0 ? android.R.color.black : barLegendAnnotationImageColor,
                (defaultsMask & 0x200) != 0 ? LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationType.Label : barValueAnnotationType,
                (defaultsMask & 0x400) != 0 ? LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationComponentOrder.LabelThenImage : barValueAnnotationComponentOrder,
                (defaultsMask & 0x800) != 0 ? android.R.color.white : barValueAnnotationFontColor,
                (defaultsMask & 0x1000) != 0 ? android.R.color.black : barValueAnnotationFontColorAlternate,
                barValueAnnotationFontSizeSP, barValueAnnotationFontName,
                (defaultsMask & 0x8000) != 0 ? null : barValueAnnotation,
                (defaultsMask & 0x10000) != 0 ? LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationPosition.OutSide : barValueAnnotationPosition,
                (defaultsMask & 0x20000) != 0 ? 6 : barValueAnnotationAlignment,
                (defaultsMask & 0x40000) != 0 ? null : barValueAnnotationImage,
                (defaultsMask & 0x80000) != 0 ? 0.0F : barValueAnnotationImagePaddingTopBottomPercentage,
                (defaultsMask & 0x100000) != 0 ? 0 : barValueAnnotationStackSpacing,
                (defaultsMask & 0x200000) != 0 ? android.R.color.black : barColor,
                (defaultsMask & 0x400000) != 0 ? android.R.color.transparent : barBorderColor,
                (defaultsMask & 0x800000) != 0 ? 0 : barBorderWidthDP,
                (defaultsMask & 0x1000000) != 0 ? 0 : barBorderRadiusDP);
    }

    public final String getBarIdentifier() {
        return this.barIdentifier;
    }

    public final double getBarValueDouble() {
        return this.barValueDouble;
    }

    public final int getBarLegendAnnotationFontColor() {
        return this.barLegendAnnotationFontColor;
    }

    public final float getBarLegendAnnotationFontSizeSP() {
        return this.barLegendAnnotationFontSizeSP;
    }

    public final Typeface getBarLegendAnnotationFontName() {
        return this.barLegendAnnotationFontName;
    }

    public final String getBarLegendAnnotation() {
        return this.barLegendAnnotation;
    }

    public final Integer getBarLegendAnnotationImage() {
        return this.barLegendAnnotationImage;
    }

    public final float getBarLegendAnnotationImagePercentageOfSize() {
        return this.barLegendAnnotationImagePercentageOfSize;
    }

    public final int getBarLegendAnnotationImageColor() {
        return this.barLegendAnnotationImageColor;
    }

    public final LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationType getBarValueAnnotationType() {
        return this.barValueAnnotationType;
    }

    public final LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationComponentOrder getBarValueAnnotationComponentOrder() {
        return this.barValueAnnotationComponentOrder;
    }

    public final int getBarValueAnnotationFontColor() {
        return this.barValueAnnotationFontColor;
    }

    public final int getBarValueAnnotationFontColorAlternate() {
        return this.barValueAnnotationFontColorAlternate;
    }

    public final float getBarValueAnnotationFontSizeSP() {
        return this.barValueAnnotationFontSizeSP;
    }

    public final Typeface getBarValueAnnotationFontName() {
        return this.barValueAnnotationFontName;
    }

    public final String getBarValueAnnotation() {
        return this.barValueAnnotation;
    }

    public final LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationPosition getBarValueAnnotationPosition() {
        return this.barValueAnnotationPosition;
    }

    public final int getBarValueAnnotationAlignment() {
        return this.barValueAnnotationAlignment;
    }

    public final Integer getBarValueAnnotationImage() {
        return this.barValueAnnotationImage;
    }

    public final float getBarValueAnnotationImagePaddingTopBottomPercentage() {
        return this.barValueAnnotationImagePaddingTopBottomPercentage;
    }

    public final int getBarValueAnnotationStackSpacing() {
        return this.barValueAnnotationStackSpacing;
    }

    public final int getBarColor() {
        return this.barColor;
    }

    public final int getBarBorderColor() {
        return this.barBorderColor;
    }

    public final int getBarBorderWidthDP() {
        return this.barBorderWidthDP;
    }

    public final int getBarBorderRadiusDP() {
        return this.barBorderRadiusDP;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        //noinspection SimplifiableIfStatement
        if (!(o instanceof BarSingle)) {
            return false;
        }

        BarSingle other = (BarSingle) o;
        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(barIdentifier, other.barIdentifier)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (Double.compare(barValueDouble, other.barValueDouble) != 0) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barLegendAnnotationFontColor != other.barLegendAnnotationFontColor) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (Float.compare(barLegendAnnotationFontSizeSP, other.barLegendAnnotationFontSizeSP) != 0) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(barLegendAnnotationFontName, other.barLegendAnnotationFontName)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(barLegendAnnotation, other.barLegendAnnotation)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(barLegendAnnotationImage, other.barLegendAnnotationImage)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (Float.compare(barLegendAnnotationImagePercentageOfSize, other.barLegendAnnotationImagePercentageOfSize) != 0) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barLegendAnnotationImageColor != other.barLegendAnnotationImageColor) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barValueAnnotationType != other.barValueAnnotationType) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barValueAnnotationComponentOrder != other.barValueAnnotationComponentOrder) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barValueAnnotationFontColor != other.barValueAnnotationFontColor) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barValueAnnotationFontColorAlternate != other.barValueAnnotationFontColorAlternate) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (Float.compare(barValueAnnotationFontSizeSP, other.barValueAnnotationFontSizeSP) != 0) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(barValueAnnotationFontName, other.barValueAnnotationFontName)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(barValueAnnotation, other.barValueAnnotation)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barValueAnnotationPosition != other.barValueAnnotationPosition) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barValueAnnotationAlignment != other.barValueAnnotationAlignment) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(barValueAnnotationImage, other.barValueAnnotationImage)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (Float.compare(barValueAnnotationImagePaddingTopBottomPercentage, other.barValueAnnotationImagePaddingTopBottomPercentage) != 0) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barValueAnnotationStackSpacing != other.barValueAnnotationStackSpacing) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barColor != other.barColor) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barBorderColor != other.barBorderColor) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barBorderWidthDP != other.barBorderWidthDP) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        if (barBorderRadiusDP != other.barBorderRadiusDP) {
            return false;
        }

        // Reached only when all twenty-five fields match.
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Fields the constructor null-checks are hashed directly. Nullable ones contribute 0, in
        // line with equals treating two nulls as equal.
        int hash = barIdentifier.hashCode();
        // Each step multiplies the running hash by 31 and adds the next field's hash in
        // declaration order, wrapping on int overflow, so reordering fields changes every hash.
        hash = hash * 31 + Double.hashCode(barValueDouble);
        hash = hash * 31 + Integer.hashCode(barLegendAnnotationFontColor);
        hash = hash * 31 + Float.hashCode(barLegendAnnotationFontSizeSP);
        hash = hash * 31 + barLegendAnnotationFontName.hashCode();
        hash = hash * 31 + (barLegendAnnotation != null ? barLegendAnnotation.hashCode() : 0);
        hash = hash * 31 + (barLegendAnnotationImage != null ? barLegendAnnotationImage.hashCode() : 0);
        hash = hash * 31 + Float.hashCode(barLegendAnnotationImagePercentageOfSize);
        hash = hash * 31 + Integer.hashCode(barLegendAnnotationImageColor);
        // Enum hashCode is the identity hash, so the values this method returns are not stable
        // across process runs.
        hash = hash * 31 + barValueAnnotationType.hashCode();
        hash = hash * 31 + barValueAnnotationComponentOrder.hashCode();
        hash = hash * 31 + Integer.hashCode(barValueAnnotationFontColor);
        hash = hash * 31 + Integer.hashCode(barValueAnnotationFontColorAlternate);
        hash = hash * 31 + Float.hashCode(barValueAnnotationFontSizeSP);
        hash = hash * 31 + barValueAnnotationFontName.hashCode();
        hash = hash * 31 + (barValueAnnotation != null ? barValueAnnotation.hashCode() : 0);
        hash = hash * 31 + barValueAnnotationPosition.hashCode();
        hash = hash * 31 + Integer.hashCode(barValueAnnotationAlignment);
        hash = hash * 31 + (barValueAnnotationImage != null ? barValueAnnotationImage.hashCode() : 0);
        hash = hash * 31 + Float.hashCode(barValueAnnotationImagePaddingTopBottomPercentage);
        hash = hash * 31 + Integer.hashCode(barValueAnnotationStackSpacing);
        hash = hash * 31 + Integer.hashCode(barColor);
        hash = hash * 31 + Integer.hashCode(barBorderColor);
        hash = hash * 31 + Integer.hashCode(barBorderWidthDP);
        // Final step example: a running hash of 2 and a radius of 8 give 2*31 + 8 = 70.
        return hash * 31 + Integer.hashCode(barBorderRadiusDP);
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints every field in declaration order. Null annotations and images appear as the text
        // null, and color and alignment ints print as plain numbers.
        return "LibraryChartsBarSingle(barIdentifier=" + barIdentifier + ", barValueDouble=" + barValueDouble + ", barLegendAnnotationFontColor=" + barLegendAnnotationFontColor + ", barLegendAnnotationFontSizeSP=" + barLegendAnnotationFontSizeSP + ", barLegendAnnotationFontName=" + barLegendAnnotationFontName + ", barLegendAnnotation=" + barLegendAnnotation + ", barLegendAnnotationImage=" + barLegendAnnotationImage + ", barLegendAnnotationImagePercentageOfSize=" + barLegendAnnotationImagePercentageOfSize + ", barLegendAnnotationImageColor=" + barLegendAnnotationImageColor + ", barValueAnnotationType=" + barValueAnnotationType + ", barValueAnnotationComponentOrder=" + barValueAnnotationComponentOrder + ", barValueAnnotationFontColor=" + barValueAnnotationFontColor + ", barValueAnnotationFontColorAlternate=" + barValueAnnotationFontColorAlternate + ", barValueAnnotationFontSizeSP=" + barValueAnnotationFontSizeSP + ", barValueAnnotationFontName=" + barValueAnnotationFontName + ", barValueAnnotation=" + barValueAnnotation + ", barValueAnnotationPosition=" + barValueAnnotationPosition + ", barValueAnnotationAlignment=" + barValueAnnotationAlignment + ", barValueAnnotationImage=" + barValueAnnotationImage + ", barValueAnnotationImagePaddingTopBottomPercentage=" + barValueAnnotationImagePaddingTopBottomPercentage + ", barValueAnnotationStackSpacing=" + barValueAnnotationStackSpacing + ", barColor=" + barColor + ", barBorderColor=" + barBorderColor + ", barBorderWidthDP=" + barBorderWidthDP + ", barBorderRadiusDP=" + barBorderRadiusDP + ')';
    }
}
