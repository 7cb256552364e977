package app.map2;

public abstract class PulsingHaloRingRes {
    /**
     * This is a literal constant that nothing here derives, so any change is made by hand.
     */
    public static final int haloRingRes = 2131099833;
}
