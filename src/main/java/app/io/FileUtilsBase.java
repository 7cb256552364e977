package app.io;

/**
 * Head of the chain of static file helpers. It adds no members of its own that callers use.
 */
public abstract class FileUtilsBase {
}
