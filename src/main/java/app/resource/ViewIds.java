package app.resource;

/**
 * These are compile-time constants, so callers inline them and must be recompiled if a value
 * changes.
 */
public abstract class ViewIds {
    public static final int firstResId = 2131361794;
    public static final int secondResId = 2131361833;
    public static final int thirdResId = 2131361845;
}
