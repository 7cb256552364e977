package bitmaps;

/**
 * Logging abstraction for bitmap-related utilities.
 */
public interface BitmapLogger {
    /**
     * BitmapUtils passes its callers' method names here, with the caught throwable.
     */
    void logError(String callingMethod, String msg, Throwable t);
    void logMessage(String callingMethod, String msg, boolean b);
}
