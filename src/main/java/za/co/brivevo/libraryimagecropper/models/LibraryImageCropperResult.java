/*
 * Carries the outcome of an image-cropping run between Android components. The outcome is a flag
 * for the user simply closing, an optional error, and the URIs of the main and thumbnail images.
 * Instances are immutable, and equality, hashing and text form cover all four fields. CREATOR
 * rebuilds an instance through the Parcel constructor, which must read the fields in exactly the
 * order writeToParcel writes them.
 */
package za.co.brivevo.libraryimagecropper.models;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class LibraryImageCropperResult implements Parcelable {

    /**
     * No field is null-checked, so the error and both URIs may each be null, whatever this flag
     * holds.
     */
    public final boolean imageCropperJustClose;
    public final Throwable imageCropperError;
    public final Uri mainUri;
    public final Uri thumbnailUri;

    public LibraryImageCropperResult(
        boolean imageCropperJustClose,
        Throwable imageCropperError,
        Uri mainUri,
        Uri thumbnailUri
    ) {
        this.imageCropperJustClose = imageCropperJustClose;
        this.imageCropperError = imageCropperError;
        this.mainUri = mainUri;
        this.thumbnailUri = thumbnailUri;
    }

    public final Throwable getImageCropperError() {
        return imageCropperError;
    }

    public final boolean getImageCropperJustClose() {
        return imageCropperJustClose;
    }

    public final Uri getMainUri() {
        return mainUri;
    }

    public final Uri getThumbnailUri() {
        return thumbnailUri;
    }

    @Override
    public int describeContents() {
        // Only a serializable and Uri parcelables are written, no file descriptors, so no content
        // flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof LibraryImageCropperResult)) return false;

        LibraryImageCropperResult that = (LibraryImageCropperResult) other;

        if (this.imageCropperJustClose != that.imageCropperJustClose) return false;

        // Throwable does not override equals, so errors match only when both fields hold the same
        // instance or both are null.
        if (!Objects.equals(this.imageCropperError, that.imageCropperError)) return false;
        if (!Objects.equals(this.mainUri, that.mainUri)) return false;

        return Objects.equals(this.thumbnailUri, that.thumbnailUri);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; with the flag true and all
        // three references null, the result is 1231 * 31^3 = 36672721.
        int result = Boolean.hashCode(this.imageCropperJustClose);
        result = result * 31 + (this.imageCropperError == null ? 0 : this.imageCropperError.hashCode());
        result = result * 31 + (this.mainUri == null ? 0 : this.mainUri.hashCode());
        result = result * 31 + (this.thumbnailUri == null ? 0 : this.thumbnailUri.hashCode());

        return result;
    }

    @Override
    public String toString() {
        return (
            "LibraryImageCropperResult(imageCropperJustClose=" +
            this.imageCropperJustClose +
            ", imageCropperError=" +
            this.imageCropperError +
            ", mainUri=" +
            this.mainUri +
            ", thumbnailUri=" +
            this.thumbnailUri +
            ")"
        );
    }

    public LibraryImageCropperResult(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads follow writeToParcel's order: flag
        // byte, error, main URI, thumbnail URI.
        this(
            parcel.readByte() != 0,
            readError(parcel),
            readUri(parcel),
            readUri(parcel)
        );
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flag travels as one byte; the reading constructor treats any non-zero byte as true.
        parcel.writeByte(this.imageCropperJustClose ? (byte) 1 : 0);
        parcel.writeSerializable(this.imageCropperError);
        parcel.writeParcelable(this.mainUri, flags);
        parcel.writeParcelable(this.thumbnailUri, flags);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling the class.
     */
    public static final ResultCreator CREATOR  = new ResultCreator();

    private static Throwable readError(Parcel parcel) {
        // From API 33 the typed overload checks the class; on older versions a value that is not a
        // Throwable, null included, becomes null.
        if (Build.VERSION.SDK_INT >= 33) {
            return parcel.readSerializable(Throwable.class.getClassLoader(), Throwable.class);
        }

        Object value = parcel.readSerializable();

        return value instanceof Throwable ? (Throwable) value : null;
    }

    private static Uri readUri(Parcel parcel) {
        // API 33 and later use the typed overload; older versions fall back to the
        // class-loader-only form.
        if (Build.VERSION.SDK_INT >= 33) {
            return parcel.readParcelable(Uri.class.getClassLoader(), Uri.class);
        }

        return parcel.readParcelable(Uri.class.getClassLoader());
    }

    public static final class ResultCreator implements Creator<LibraryImageCropperResult> {
        @Override
        public LibraryImageCropperResult createFromParcel(Parcel parcel) {
            return new LibraryImageCropperResult(parcel);
        }

        @Override
        public LibraryImageCropperResult[] newArray(int size) {
            return new LibraryImageCropperResult[size];
        }
    }
}
