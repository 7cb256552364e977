package app.resources;

public abstract class ResourceIds {

    /**
     * Assigned in a static block, so this is not a compile-time constant.
     */
    public static final int layoutId;

    static {
        layoutId = 2130903045;
    }

}
