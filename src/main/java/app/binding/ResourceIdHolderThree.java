package app.binding;

public abstract class ResourceIdHolderThree {

    /**
     * Compile-time constants that are inlined into callers; a change needs them recompiled.
     */
    public static final int firstResourceId = 2131297255;

    public static final int secondResourceId = 2131297256;
}
