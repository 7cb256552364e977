/*
 * Immutable holder for image-loading settings: target size, an optional loading drawable id,
 * fade-in, rounded corners with radius, margin and a vignette flag. Fields are set once in the
 * constructor and read through getters. equals, hashCode and toString cover all eight fields, so
 * two instances with the same settings compare equal and hash alike.
 */
package app.imageloader;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloaderParams {
	public final int imageRequiredWidth;
	public final int imageRequiredHeight;
	/**
	 * The only nullable field; equals compares it with Intrinsics.areEqual and hashCode uses 0 for
	 * null, so two nulls match.
	 */
	public final Integer imageLoadingDrawableResourceId;
	public final boolean imageShouldFadeIn;
	public final boolean imageHasRoundedCorners;
	/**
	 * Stored whatever imageHasRoundedCorners says; nothing here ties the two together.
	 */
	public final int imageCornerRadius;
	public final int imageMargin;
	public final boolean useVignette;

	/**
	 * Values are stored as given, with no checks, so zero or negative sizes, radius or margin are
	 * accepted.
	 */
	public ImageDownloaderParams(int imageRequiredWidth, int imageRequiredHeight, Integer imageLoadingDrawableResourceId, boolean imageShouldFadeIn, boolean imageHasRoundedCorners, int imageCornerRadius, int imageMargin, boolean useVignette) {
		this.imageRequiredWidth = imageRequiredWidth;
		this.imageRequiredHeight = imageRequiredHeight;
		this.imageLoadingDrawableResourceId = imageLoadingDrawableResourceId;
		this.imageShouldFadeIn = imageShouldFadeIn;
		this.imageHasRoundedCorners = imageHasRoundedCorners;
		this.imageCornerRadius = imageCornerRadius;
		this.imageMargin = imageMargin;
		this.useVignette = useVignette;
	}

	public final int getImageCornerRadius() {
		return this.imageCornerRadius;
	}

	public final boolean getImageHasRoundedCorners() {
		return this.imageHasRoundedCorners;
	}

	public final Integer getImageLoadingDrawableResourceId() {
		return this.imageLoadingDrawableResourceId;
	}

	public final int getImageMargin() {
		return this.imageMargin;
	}

	public final int getImageRequiredHeight() {
		return this.imageRequiredHeight;
	}


	public final int getImageRequiredWidth() {
		return this.imageRequiredWidth;
	}

	public final boolean getImageShouldFadeIn() {
		return this.imageShouldFadeIn;
	}

	public final boolean getUseVignette() {
		return this.useVignette;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		// instanceof also rejects null, so equals(null) returns false.
		if (!(other instanceof ImageDownloaderParams)) return false;
		ImageDownloaderParams that = (ImageDownloaderParams)other;
		if (!(this.imageRequiredWidth == that.imageRequiredWidth)) return false;
		if (!(this.imageRequiredHeight == that.imageRequiredHeight)) return false;
		if (!Intrinsics.areEqual(this.imageLoadingDrawableResourceId, that.imageLoadingDrawableResourceId)) return false;
		if (!(this.imageShouldFadeIn == that.imageShouldFadeIn)) return false;
		if (!(this.imageHasRoundedCorners == that.imageHasRoundedCorners)) return false;
		if (!(this.imageCornerRadius == that.imageCornerRadius)) return false;
		if (!(this.imageMargin == that.imageMargin)) return false;
		if (!(this.useVignette == that.useVignette)) return false;
		return true;
	}


	@Override
	public int hashCode() {
		// A 31-multiplier fold in field order over the same fields equals compares. Example: width
		// 100 and height 50 give 31*100+50 = 3150 before the next field.
		int result = Integer.hashCode(this.imageRequiredWidth);
		result = 31 * result + Integer.hashCode(this.imageRequiredHeight);
		result = 31 * result + (this.imageLoadingDrawableResourceId == null ? 0 : this.imageLoadingDrawableResourceId.hashCode());
		// Boolean.hashCode yields 1231 for true and 1237 for false.
		result = 31 * result + Boolean.hashCode(this.imageShouldFadeIn);
		result = 31 * result + Boolean.hashCode(this.imageHasRoundedCorners);
		result = 31 * result + Integer.hashCode(this.imageCornerRadius);
		result = 31 * result + Integer.hashCode(this.imageMargin);
		result = 31 * result + Boolean.hashCode(this.useVignette);
		return result;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order inside the label
		// LibraryImageDownloaderImageParams(...).
		return "LibraryImageDownloaderImageParams(imageRequiredWidth=" + this.imageRequiredWidth + ", imageRequiredHeight=" + this.imageRequiredHeight + ", imageLoadingDrawableResourceId=" + this.imageLoadingDrawableResourceId + ", imageShouldFadeIn=" + this.imageShouldFadeIn + ", imageHasRoundedCorners=" + this.imageHasRoundedCorners + ", imageCornerRadius=" + this.imageCornerRadius + ", imageMargin=" + this.imageMargin + ", useVignette=" + this.useVignette + ")";
	}
}
