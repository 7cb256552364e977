package za.co.elrebex.triplogbookandroid;

/**
 * The build's version, as Gradle would generate it: the same values as the manifest's
 * versionName and versionCode.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
}
