package app.duration;

/**
 * A packed duration (value shifted left one bit, low bit the unit) stands for itself: the long is
 * the duration, as kotlin.time.Duration keeps it.
 */
public final class BaseDao {
    private BaseDao() {
    }

    public static long fromRawValue(long rawValue) {
        return rawValue;
    }
}
