package app.res;

/**
 * Raw resource id; it must match the built resources.
 */
public abstract class LayoutResIds {
    public static final int layoutId = 2131492894;
}
