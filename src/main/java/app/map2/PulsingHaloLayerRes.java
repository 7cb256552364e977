package app.map2;

public abstract class PulsingHaloLayerRes {
    /**
     * These three literal values differ by one each. Their names give their order: start, mid,
     * end.
     */
    public static final int haloStartRes = 2131297764;
    public static final int haloMidRes = 2131297765;
    public static final int haloEndRes = 2131297766;
}
