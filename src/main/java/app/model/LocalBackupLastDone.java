/*
 * Records when the last backup ran, as a long timestamp, together with the backup file's name,
 * with value equality over both fields. Both fields are public and mutable, and the file name must
 * be non-null at construction.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocalBackupLastDone {

    public static final Companion companion = new Companion(null);
    public long lastBackupDateTimeUtcLong;
    public String lastBackupFileName;

    /**
     * The timestamp is not range-checked, so zero or negative values are stored as given.
     */
    public LocalBackupLastDone(long lastBackupDateTimeUtcLong, String lastBackupFileName) {
        Intrinsics.checkNotNullParameter(lastBackupFileName, "lastBackupFileName");
        this.lastBackupDateTimeUtcLong = lastBackupDateTimeUtcLong;
        this.lastBackupFileName = lastBackupFileName;
    }

    public final long getLastBackupDateTimeUtcLong() {
        return this.lastBackupDateTimeUtcLong;
    }

    public final String getLastBackupFileName() {
        return this.lastBackupFileName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalBackupLastDone)) {
            return false;
        }
        LocalBackupLastDone localBackupLastDone = (LocalBackupLastDone) obj;
        if (this.lastBackupDateTimeUtcLong != localBackupLastDone.lastBackupDateTimeUtcLong) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastBackupFileName, localBackupLastDone.lastBackupFileName)) {
            return false;
        }
        return true;
    }

    /**
     * Long.hashCode XORs the high 32 bits into the low 32 bits; e.g. a timestamp of 1 hashes to 1,
     * giving 31 plus the file name's hash.
     */
    public int hashCode() {
        int hashCode = (Long.hashCode(this.lastBackupDateTimeUtcLong) * 31) + this.lastBackupFileName.hashCode();
        return hashCode;
    }

    public String toString() {
        // Text form of both fields.
        return "LocalBackupLastDone(lastBackupDateTimeUTCLong=" + this.lastBackupDateTimeUtcLong + ", lastBackupFileName=" + this.lastBackupFileName + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
