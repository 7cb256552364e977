/*
 * Holds configuration for an image cache with memory and disk layers: compression settings, on/off
 * flags and size limits. The constructors chain into the six-argument form. That form copies the
 * arguments, takes the default compress format from the library constants and computes the disk
 * cache directory immediately through buildDiskCacheDir. That method chooses between internal and
 * external cache storage using DeviceHelper checks. equals and hashCode cover only the six
 * constructor arguments.
 */
package imagecache;

import app.device.DeviceHelper;

import kotlin.math.MathKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.libraryimagedownloader.LibraryImageDownloaderConstants;

public final class ImageCacheParams {

    public final Context context;
    public final String diskCacheDirectoryName;
    public final int compressQuality;
    public final boolean memoryCacheEnabled;
    public final boolean diskCacheEnabled;
    public final boolean initDiskCacheOnCreate;

    // in kilobytes
    public int memCacheSize = 5120;
    /**
     * Captured from the initial 5120 when the object is created. Later writes to memCacheSize,
     * including setMemCacheSizePercent, leave this value unchanged.
     */
    public final int memCacheSizeMax = memCacheSize;

    /**
     * 10485760 equals 10 × 1024 × 1024, and diskCacheSizeMax keeps this starting value.
     */
    public int diskCacheSize = 10485760;
    public final int diskCacheSizeMax = diskCacheSize;

    public final Bitmap.CompressFormat getDefaultCompressFormat() {
        return defaultCompressFormat;
    }

    public final int getCompressQuality() {
        return compressQuality;
    }

    public final File getDiskCacheDir() {
        return diskCacheDir;
    }

    public final Bitmap.CompressFormat defaultCompressFormat;
    public Bitmap.CompressFormat compressFormat;

    public File diskCacheDir;

    public ImageCacheParams(Context context, String diskCacheDirectoryName) {
        // Defaults: quality 70, memory and disk caching both on, disk cache not initialised on
        // creation.
        this(context, diskCacheDirectoryName, 70, true, true);
    }

    public ImageCacheParams(Context context, String diskCacheDirectoryName, int compressQuality, boolean memoryCacheEnabled, boolean diskCacheEnabled) {
        this(context, diskCacheDirectoryName, compressQuality, memoryCacheEnabled, diskCacheEnabled, false);
    }

    public ImageCacheParams(Context context, String diskCacheDirectoryName, int compressQuality, boolean memoryCacheEnabled, boolean diskCacheEnabled, boolean initDiskCacheOnCreate) {
        this.context = context;
        this.diskCacheDirectoryName = diskCacheDirectoryName;
        this.compressQuality = compressQuality;
        this.memoryCacheEnabled = memoryCacheEnabled;
        this.diskCacheEnabled = diskCacheEnabled;
        this.initDiskCacheOnCreate = initDiskCacheOnCreate;

        defaultCompressFormat = LibraryImageDownloaderConstants.Companion.getDefaultCompressFormat();
        compressFormat = defaultCompressFormat;

        // Computed once at construction. Changes to storage state afterwards are not seen unless
        // setDiskCacheDir replaces the value.
        diskCacheDir = buildDiskCacheDir(context, diskCacheDirectoryName);
    }

    /**
     * Sets the target cache directory.
     */
    public void setDiskCacheDir(File diskCacheDir) {
        this.diskCacheDir = diskCacheDir;
    }

    /**
     * Constructs a usable cache directory (but does not create it).
     *
     * @param context     The context to use
     * @param uniqueName  A unique directory name to append to the cache dir
     * @return The cache dir
     */
    public File buildDiskCacheDir(Context context, String uniqueName) {
        // Uses internal cache storage only when external storage is not mounted and is treated as
        // removable. Otherwise it prefers the external cache directory and falls back to internal
        // if that directory is null.
        final String cachePath =
                (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && isDiskCacheRemovable())
                        ? context.getCacheDir().getPath()
                        : getExternalCacheDirectory(context) != null
                        ? getExternalCacheDirectory(context).getPath()
                        : context.getCacheDir().getPath();

        // The name is appended as a child directory, for example cache path plus "/thumbs".
        // Nothing is created on disk.
        return new File(cachePath + File.separator + uniqueName);
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    public boolean isInitDiskCacheOnCreate() {
        return initDiskCacheOnCreate;
    }

    /**
     * Queries whether external storage is removable when the device check passes;
     * otherwise assumes it is.
     */
    public boolean isDiskCacheRemovable() {
        // If the secondary check fails, storage counts as removable. When media is also not
        // mounted, buildDiskCacheDir then picks internal storage.
        return DeviceHelper.instance.isSecondaryCheckPassed() ? Environment.isExternalStorageRemovable() : true;
    }

    public File getExternalCacheDirectory(Context context) {
        // Only the context.getExternalCacheDir() branch can return null. The other branch always
        // builds a File under the app's directory in external storage.
        return DeviceHelper.instance.isPrimaryCheckPassed()
                ? context.getExternalCacheDir()
                : new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/cache/");
    }

    public final int getMemCacheSizeMax() {
        return memCacheSizeMax;
    }

    public final int getDiskCacheSizeMax() {
        return diskCacheSizeMax;
    }

    public final void setMemCacheSizePercent(float percent) {
        // Allowed range is 0.01 to 0.8, both ends included; anything outside throws before
        // memCacheSize is touched.
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
        }

        // Converts a fraction of the maximum heap in bytes to kilobytes. For example, 0.1 of a
        // 268435456-byte heap is about 26843546 bytes, which rounds to about 26214 KB.
        memCacheSize = MathKt.roundToInt(percent * Runtime.getRuntime().maxMemory() / 1024);
    }

    //region NON_AUTOMATIC_CODE

    @Override
    public String toString() {
        return "LibraryImageDownloaderImageCacheParams(" +
                "context=" + context +
                ", diskCacheDirectoryName=" + diskCacheDirectoryName +
                ", compressQuality=" + compressQuality +
                ", memoryCacheEnabled=" + memoryCacheEnabled +
                ", diskCacheEnabled=" + diskCacheEnabled +
                ", initDiskCacheOnCreate=" + initDiskCacheOnCreate +
                ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ImageCacheParams))
            return false;
        ImageCacheParams localLibraryImageDownloaderImageCacheParams = (ImageCacheParams) other;
        // Only the six constructor arguments are compared. compressFormat, diskCacheDir and the
        // cache sizes do not affect equality.
        if (!Intrinsics.areEqual(context, localLibraryImageDownloaderImageCacheParams.context))
            return false;
        if (!Intrinsics.areEqual(diskCacheDirectoryName, localLibraryImageDownloaderImageCacheParams.diskCacheDirectoryName))
            return false;
        if (compressQuality != localLibraryImageDownloaderImageCacheParams.compressQuality)
            return false;
        if (memoryCacheEnabled != localLibraryImageDownloaderImageCacheParams.memoryCacheEnabled)
            return false;
        if (diskCacheEnabled != localLibraryImageDownloaderImageCacheParams.diskCacheEnabled)
            return false;
        if (initDiskCacheOnCreate != localLibraryImageDownloaderImageCacheParams.initDiskCacheOnCreate)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual multiply-by-31 scheme, so equal
        // objects get equal hash codes. context and diskCacheDirectoryName are dereferenced
        // directly.
        return ((((context.hashCode() * 31 + diskCacheDirectoryName.hashCode()) * 31 + Integer.hashCode(compressQuality)) * 31
                + Boolean.hashCode(memoryCacheEnabled)) * 31 + Boolean.hashCode(diskCacheEnabled)) * 31
                + Boolean.hashCode(initDiskCacheOnCreate);
    }

    //endregion NON_AUTOMATIC_CODE
}
