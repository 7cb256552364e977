package app.res;

/**
 * Raw resource id; it must match the built resources.
 */
public abstract class DimenResIds {
    public static final int dimenId = 2131099824;
}
