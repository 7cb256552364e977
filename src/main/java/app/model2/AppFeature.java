/*
 * Pairs a non-null feature text with an int image value and a tint flag as one immutable value. A
 * second constructor lets the tint flag fall back to true, and equality and hashing cover all
 * three fields.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppFeature {
    public final String theFeatureText;
    public final int theFeatureImage;
    public final boolean tintImage;

    public AppFeature(String theFeatureText, int theFeatureImage, boolean tintImage) {
        Intrinsics.checkNotNullParameter(theFeatureText, "theFeatureText");
        this.theFeatureText = theFeatureText;
        this.theFeatureImage = theFeatureImage;
        this.tintImage = tintImage;
    }

    /**
     * Bit 4 of defaultsMask stands for the third argument. With mask 4 the passed tintImage is
     * ignored and true is used; with mask 0 the passed value is kept. The marker is not read and
     * only makes the signature distinct.
     */
    public /* synthetic */ AppFeature(String theFeatureText, int theFeatureImage, boolean tintImage, int defaultsMask, DefaultConstructorMarker marker) {
        this(theFeatureText, theFeatureImage, (defaultsMask & 4) != 0 ? true : tintImage);
    }

    public final String getTheFeatureText() {
        return this.theFeatureText;
    }

    public final int getTheFeatureImage() {
        return this.theFeatureImage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppFeature)) return false;
        AppFeature that = (AppFeature) other;
        if (!Intrinsics.areEqual(this.theFeatureText, that.theFeatureText)) return false;
        if (this.theFeatureImage != that.theFeatureImage) return false;
        return this.tintImage == that.tintImage;
    }

    @Override
    public int hashCode() {
        // theFeatureText has passed the constructor's null check, so it can be hashed directly.
        int result = this.theFeatureText.hashCode();
        result = 31 * result + Integer.hashCode(this.theFeatureImage);
        result = 31 * result + Boolean.hashCode(this.tintImage);
        return result;
    }

    @Override
    public String toString() {
        return "AppFeature(theFeatureText=" + this.theFeatureText + ", theFeatureImage=" + this.theFeatureImage + ", tintImage=" + this.tintImage + ")";
    }
}
