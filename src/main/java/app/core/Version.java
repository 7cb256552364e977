/*
 * Represents a three-part version and packs it into one int, so ordering, equality and hashing all
 * come down to comparing that int. The constructor stores the parts and derives packed through
 * pack, which rejects any part outside 0 to 255 with an IllegalArgumentException. CURRENT is built
 * during class initialisation from VersionProvider, giving 1.9.23.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class Version implements Comparable<Version> {
    public final int major;
    public final int minor;
    public final int patch;
    public final int packed;
    public static final Companion companion = new Companion(null);
    public static final Version CURRENT = VersionProvider.currentVersion();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packed = pack(major, minor, patch);
    }

    // Each component must fit in one byte so the packed value orders versions correctly.
    public final int pack(int major, int minor, int patch) {
        if (!new IntRange(0, 255).contains(major) || !new IntRange(0, 255).contains(minor) || !new IntRange(0, 255).contains(patch)) {
            throw new IllegalArgumentException(("Version components are out of range: " + major + "." + minor + "." + patch).toString());
        }
        // Major takes bits 16 to 23, minor bits 8 to 15 and patch bits 0 to 7; for 1.9.23 that is
        // 65536 + 2304 + 23 = 67863.
        return (major << 16) + (minor << 8) + patch;
    }

    @Override // java.lang.Comparable
    public int compareTo(Version version) {
        Intrinsics.checkNotNull(version, "other");
        // Packed values lie in 0 to 16777215, so the difference cannot overflow and its sign gives
        // the order; for example 1.9.23 against 1.9.22 gives 1.
        return this.packed - version.packed;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version = other instanceof Version ? (Version) other : null;
        if (version == null) {
            return false;
        }
        // Packing is one-to-one within range, so equal packed values mean equal parts.
        return this.packed == version.packed;
    }

    public int hashCode() {
        return this.packed;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
