package app.res;

/**
 * Raw resource id; it must match the built resources.
 */
public abstract class MipmapResIds {
    public static final int mipmapId = 2131623937;
}
