/*
 * Bundles a File, an absolute path string and a Uri into an immutable value whose equality, hash
 * and text form all cover the three fields together. The fields are public and final, so they can
 * be read directly or through the two getters.
 */
package app.filehelper;

import android.net.Uri;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class HelperFile {

    public final File file;
    public final String absolutePath;
    public final Uri uri;

    public HelperFile(File theFile, String theAbsolutePath, Uri theUri) {
        super();
        this.file = theFile;
        this.absolutePath = theAbsolutePath;
        this.uri = theUri;
    }

    // ===== ACCESSORS =====
    public final File getFile() {
        return this.file;
    }

    public final Uri getUri() {
        return this.uri;
    }

    // ===== EQUALS / HASHCODE / TO STRING =====
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HelperFile)) return false;
        HelperFile o = (HelperFile) other;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields even though
        // hashCode below does not.
        if (!Intrinsics.areEqual(this.file, o.file)) return false;
        if (!Intrinsics.areEqual(this.absolutePath, o.absolutePath)) return false;
        if (!Intrinsics.areEqual(this.uri, o.uri)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is dereferenced, so all three must be non-null here; the result is
        // 31*(31*file.hashCode()+absolutePath.hashCode())+uri.hashCode(), which matches equals.
        int result = this.file.hashCode();
        result = 31 * result + this.absolutePath.hashCode();
        result = 31 * result + this.uri.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LibraryFileHelperFile(" +
                "theFile=" + this.file + ", " +
                "theAbsolutePath=" + this.absolutePath + ", " +
                "theUri=" + this.uri +
                ")";
    }
}
