package app.binding;

public abstract class ResourceIdHolderFour {

    /**
     * Compile-time constant that is inlined into callers; a change needs them recompiled.
     */
    public static final int resourceId = 2131493080;
}
