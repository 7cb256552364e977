package res;

/**
 * Holds a raw resource id.
 */
public abstract class ResourceIds {

    /**
     * A compile-time constant, so it is copied into callers; changing it requires recompiling
     * them.
     */
    public static final int resourceId = 2131298072;
}
