/*
 * Immutable value describing an image by resource id and pixel size, together with the placeholder
 * text it is tied to and a just-first-case flag. All five fields take part in equals, hashCode and
 * toString, so two specs match only when text, resource id, width, height and flag all agree.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSpanSpec {
    public final int imageHeightPx;
    public final boolean imageJustFirstCase;
    public final String imagePlaceHolderText;
    public final int imageResourceId;
    public final int imageWidthPx;

    /**
     * Only the placeholder text is null-checked. The resource id, width and height are taken as
     * given, including zero or negative values.
     */
    public ImageSpanSpec(String imagePlaceHolderText, int imageResourceId, int imageWidthPx, int imageHeightPx, boolean imageJustFirstCase) {
        Intrinsics.checkNotNullParameter(imagePlaceHolderText, "imagePlaceHolderText");
        this.imagePlaceHolderText = imagePlaceHolderText;
        this.imageResourceId = imageResourceId;
        this.imageWidthPx = imageWidthPx;
        this.imageHeightPx = imageHeightPx;
        this.imageJustFirstCase = imageJustFirstCase;
    }

    public final int getImageHeightPx() {
        return imageHeightPx;
    }


    public final boolean isImageJustFirstCase() {
        return imageJustFirstCase;
    }


    public final String getImagePlaceHolderText() {
        return imagePlaceHolderText;
    }


    public final int getImageResourceId() {
        return imageResourceId;
    }

    public final int getImageWidthPx() {
        return imageWidthPx;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageSpanSpec)) {
            return false;
        }
        ImageSpanSpec otherImage = (ImageSpanSpec) other;
        // Compares the text first, then the three ints, then the flag, and returns false at the
        // first mismatch.
        if (!Intrinsics.areEqual(imagePlaceHolderText, otherImage.imagePlaceHolderText)) {
            return false;
        }
        if (imageResourceId != otherImage.imageResourceId) {
            return false;
        }
        if (imageWidthPx != otherImage.imageWidthPx) {
            return false;
        }
        if (imageHeightPx != otherImage.imageHeightPx) {
            return false;
        }
        return imageJustFirstCase == otherImage.imageJustFirstCase;
    }

    @Override
    public int hashCode() {
        // Folds text, id, width, height and flag in that order. Each Integer.hashCode is the int
        // itself, so swapping width and height changes the hash: 24x48 and 48x24 hash differently.
        return (((imagePlaceHolderText.hashCode() * 31 + Integer.hashCode(imageResourceId)) * 31 + Integer.hashCode(imageWidthPx)) * 31 + Integer.hashCode(imageHeightPx)) * 31 + Boolean.hashCode(imageJustFirstCase);
    }

    @Override
    public String toString() {
        return "CustomSpannableStringBuilderImage(imagePlaceHolderText=" + imagePlaceHolderText + ", imageResourceId=" + imageResourceId + ", imageWidthPx=" + imageWidthPx + ", imageHeightPx=" + imageHeightPx + ", imageJustFirstCase=" + imageJustFirstCase + ")";
    }
}
