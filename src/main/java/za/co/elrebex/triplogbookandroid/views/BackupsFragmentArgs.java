/*
 * Carries the backups screen's two arguments, a flag and an optional file Uri, between a
 * navigation Bundle and a typed value. The nested Companion's fromBundle reads the Bundle and
 * fills in false and null for absent keys. toBundle writes both keys back, so a value survives a
 * round trip through the pair. The static fromBundle forwards to the shared Companion instance,
 * which keeps no state.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackupsFragmentArgs {
    public final static Companion Companion = new Companion(null);
    /**
     * False when the Bundle lacks its key. It is stored independently of the Uri below, and
     * neither constructor nor reader ties the two together.
     */
    public final boolean backupFromExternalSource;
    /**
     * May be null, both when its key is absent and when the key holds null.
     */
    public final Uri backupFromExternalSourceFileUri;

    public BackupsFragmentArgs(boolean backupFromExternalSource, Uri backupFromExternalSourceFileUri) {
        this.backupFromExternalSource = backupFromExternalSource;
        this.backupFromExternalSourceFileUri = backupFromExternalSourceFileUri;
    }

    public final boolean getBackupFromExternalSource() {
        return this.backupFromExternalSource;
    }

    public final Uri getBackupFromExternalSourceFileUri() {
        return this.backupFromExternalSourceFileUri;
    }

    public static final class Companion {
        public Companion() {
        }

        public final BackupsFragmentArgs fromBundle(Bundle bundle) {
            boolean backupFromExternalSource;
            Uri backupFromExternalSourceFileUri;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before the first read so that Parcelable values stored in
            // the Bundle can be rebuilt when it unparcels.
            bundle.setClassLoader(BackupsFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("backupFromExternalSource")) {
                backupFromExternalSource = bundle.getBoolean("backupFromExternalSource");
            } else {
                backupFromExternalSource = false;
            }
            if (bundle.containsKey("backupFromExternalSourceFileUri")) {
                // Uri implements Parcelable, so this test passes and the exception branch is not
                // reached for this field.
                if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
                    // get returns whatever object the key holds, so a value of another type under
                    // this key makes the cast throw ClassCastException.
                    backupFromExternalSourceFileUri = (Uri) bundle.get("backupFromExternalSourceFileUri");
                } else {
                    throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                backupFromExternalSourceFileUri = null;
            }
            return new BackupsFragmentArgs(backupFromExternalSource, backupFromExternalSourceFileUri);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putBoolean("backupFromExternalSource", this.backupFromExternalSource);
        // Uri is Parcelable, so the putParcelable branch is taken. A null Uri is written as a null
        // entry, which fromBundle reads back as null.
        if (Parcelable.class.isAssignableFrom(Uri.class)) {
            result.putParcelable("backupFromExternalSourceFileUri", this.backupFromExternalSourceFileUri);
        } else if (Serializable.class.isAssignableFrom(Uri.class)) {
            result.putSerializable("backupFromExternalSourceFileUri", (Serializable) this.backupFromExternalSourceFileUri);
        }
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupsFragmentArgs)) {
            return false;
        }
        if (this.backupFromExternalSource != ((BackupsFragmentArgs) obj).backupFromExternalSource) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupFromExternalSourceFileUri, ((BackupsFragmentArgs) obj).backupFromExternalSourceFileUri)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. True with a null Uri hashes to
        // 1231 * 31 = 38161, and false with a null Uri to 38347.
        int result = Boolean.hashCode(this.backupFromExternalSource);
        Uri uri = this.backupFromExternalSourceFileUri;
        return (result * 31) + (uri == null ? 0 : uri.hashCode());
    }

    public String toString() {
        // The text begins with FragmentBackupsArgs rather than the class name, which matters when
        // searching logs.
        return "FragmentBackupsArgs(backupFromExternalSource=" + this.backupFromExternalSource + ", backupFromExternalSourceFileUri=" + this.backupFromExternalSourceFileUri + ")";
    }

    // The generated-args form the backups screen reads its arguments by
    public static BackupsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }
}
