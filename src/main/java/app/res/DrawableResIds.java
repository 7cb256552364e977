package app.res;

/**
 * Raw resource ids; each must match an entry in the built resources.
 */
public abstract class DrawableResIds {
    public static final int firstId = 2131165928;
    public static final int secondId = 2131165929;
    public static final int thirdId = 2131165930;
    public static final int fourthId = 2131165931;
}
