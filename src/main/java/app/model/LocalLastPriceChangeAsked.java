/*
 * Wraps one immutable long timestamp and gives value equality on that number alone.
 */
package app.model;

public final class LocalLastPriceChangeAsked {

    public final long lastPriceChangeAskedDateTimeUtcLong;

    public LocalLastPriceChangeAsked(long lastPriceChangeAskedDateTimeUtcLong) {
        this.lastPriceChangeAskedDateTimeUtcLong = lastPriceChangeAskedDateTimeUtcLong;
    }

    /**
     * Returns the same field as getLastPriceChangeAskedDateTimeUtcLong; the two getters differ
     * only in the capitalisation of UTC.
     */
    public final long getLastPriceChangeAskedDateTimeUTCLong() {
        return lastPriceChangeAskedDateTimeUtcLong;
    }

    public final long getLastPriceChangeAskedDateTimeUtcLong() {
        return this.lastPriceChangeAskedDateTimeUtcLong;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalLastPriceChangeAsked)) {
            return false;
        }
        if (this.lastPriceChangeAskedDateTimeUtcLong != ((LocalLastPriceChangeAsked) obj).lastPriceChangeAskedDateTimeUtcLong) {
            return false;
        }
        return true;
    }

    /**
     * e.g. 5 hashes to 5; for values wider than 32 bits, the high half is XORed into the low half.
     */
    public int hashCode() {
        int hashCode = Long.hashCode(this.lastPriceChangeAskedDateTimeUtcLong);
        return hashCode;
    }

    public String toString() {
        return "LocalLastPriceChangeAsked(lastPriceChangeAskedDateTimeUTCLong=" + this.lastPriceChangeAskedDateTimeUtcLong + ')';
    }
}
