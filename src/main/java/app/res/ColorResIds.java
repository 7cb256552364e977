package app.res;

/**
 * Raw resource ids; each must match an entry in the built resources.
 */
public abstract class ColorResIds {
    public static final int firstId = 2131034160;
    public static final int secondId = 2131034350;
    public static final int thirdId = 2131034351;
    public static final int fourthId = 2131034352;
}
