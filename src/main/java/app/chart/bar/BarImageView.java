/*
 * Immutable pair of an ImageView and one int size, with equality and hashing over both.
 */
package app.chart.bar;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class BarImageView {
    public final ImageView imageView;
    public final int imageViewWidthHeight;

    public BarImageView(ImageView imageView, int imageViewWidthHeight) {
        // Only the view is required; the int has no range check, so zero or negative sizes are
        // stored as given.
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        this.imageView = imageView;
        this.imageViewWidthHeight = imageViewWidthHeight;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final int getImageViewWidthHeight() {
        return imageViewWidthHeight;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        //noinspection SimplifiableIfStatement
        if (!(o instanceof BarImageView)) {
            return false;
        }

        BarImageView other = (BarImageView) o;
        //noinspection SimplifiableIfStatement
        if (!Intrinsics.areEqual(imageView, other.imageView)) {
            return false;
        }

        //noinspection SimplifiableIfStatement
        return imageViewWidthHeight == other.imageViewWidthHeight;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: a view hashing to 7 with size 48 gives 7*31 + 48 = 265.
        return (imageView.hashCode() * 31) + Integer.hashCode(imageViewWidthHeight);
    }

    @Override // java.lang.Object
    public String toString() {
        return "LibraryChartsBarImageView(imageView=" + imageView + ", imageViewWidthHeight=" + imageViewWidthHeight + ')';
    }
}
