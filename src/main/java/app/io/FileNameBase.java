package app.io;

/**
 * Base of the file-name helpers in the chain of static file helpers. It adds no members of its
 * own that callers use.
 */
public abstract class FileNameBase extends FileWriteUtils {
}
