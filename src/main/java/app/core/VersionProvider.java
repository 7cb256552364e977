/*
 * Returns a new 1.9.23 Version on each call; Version.CURRENT is built from it.
 */
package app.core;

public final class VersionProvider {
    public static final VersionProvider INSTANCE = new VersionProvider();

    public static final Version currentVersion() {
        return new Version(1, 9, 23);
    }
}
