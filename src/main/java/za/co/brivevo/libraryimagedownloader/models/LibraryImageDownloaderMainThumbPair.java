/*
 * Holds a main image Uri and a thumbnail Uri as one value that can travel through a Parcel.
 * writeToParcel writes mainUri then thumbUri, and the parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two must change together. equals compares both Uris
 * with a null-safe check, while hashCode calls hashCode on each Uri directly.
 */
package za.co.brivevo.libraryimagedownloader.models;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LibraryImageDownloaderMainThumbPair
implements Parcelable {
    /**
     * Android looks this static field up by name when it rebuilds a pair from a parcel. It is
     * built through the marker constructor, which only delegates to the no-argument one.
     */
    public static final PairCreator CREATOR = new PairCreator(null);
    /**
     * Both Uris are public and mutable, so reassigning one changes hashCode and equals while the
     * pair may already sit in a hashed collection.
     */
    public Uri mainUri;
    public Uri thumbUri;

    public LibraryImageDownloaderMainThumbPair(Uri mainUri, Uri thumbUri) {
		super();
		this.mainUri = mainUri;
		this.thumbUri = thumbUri;
	}

	/**
     * Reads a LibraryImageDownloaderMainThumbPair holding a
     * mainUri and a thumbUri back from a parcel.
     *
     */
	public LibraryImageDownloaderMainThumbPair(Parcel source) {
		super();
		// API 33 and later use the typed readParcelable overload and older levels the untyped one.
		// If a stored Uri was null, checkNotNull throws a NullPointerException, so a pair written
		// with a null Uri cannot be read back.
		this.mainUri = Build.VERSION.SDK_INT >= 33
				? source.readParcelable(Uri.class.getClassLoader(), Uri.class)
				: source.readParcelable(Uri.class.getClassLoader());
		Intrinsics.checkNotNull(this.mainUri);
		this.thumbUri = Build.VERSION.SDK_INT >= 33
				? source.readParcelable(Uri.class.getClassLoader(), Uri.class)
				: source.readParcelable(Uri.class.getClassLoader());
		Intrinsics.checkNotNull(this.thumbUri);
	}

    public final Uri getMainUri() {
		return this.mainUri;
	}

    public final Uri getThumbUri() {
		return this.thumbUri;
	}

    @Override
    public int describeContents() {
    	// 0 declares that the parcel carries no file descriptors.
    	int retVal = 0;
        return (retVal);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof LibraryImageDownloaderMainThumbPair))
            return false;
        LibraryImageDownloaderMainThumbPair that = (LibraryImageDownloaderMainThumbPair) other;

        if (!Intrinsics.areEqual(this.mainUri, that.mainUri)) return false;
        if (!Intrinsics.areEqual(this.thumbUri, that.thumbUri)) return false;

        return true;
    }

    public int hashCode() {
        // Mixes the two Uri hashes with the usual 31 multiplier. It calls hashCode on both, so it
        // needs both Uris to be non-null.
        int result = mainUri.hashCode();
        result = 31 * result + thumbUri.hashCode();
        return result;
    }

    public String toString() {
    	String mainStr = String.valueOf(mainUri);
    	String thumbStr = String.valueOf(thumbUri);
        return "LibraryImageDownloaderMainThumbPair(mainUri="+mainStr+", thumbUri="+thumbStr+")";
    }

    public static final class PairCreator implements Parcelable.Creator<LibraryImageDownloaderMainThumbPair> {
		public PairCreator() {
		}

		@Override
		public LibraryImageDownloaderMainThumbPair[] newArray(int size) {
			LibraryImageDownloaderMainThumbPair[] array = new LibraryImageDownloaderMainThumbPair[size];
			return array;
		}

		@Override
		public LibraryImageDownloaderMainThumbPair createFromParcel(Parcel source) {
			LibraryImageDownloaderMainThumbPair retValue = new LibraryImageDownloaderMainThumbPair(source);
			return (retValue);
		}

		public PairCreator(DefaultConstructorMarker marker) {
			this();
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.mainUri, flags);
		dest.writeParcelable(this.thumbUri, flags);
	}
}
