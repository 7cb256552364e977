/*
 * Holds a long date together with a flag saying whether conduct should be reloaded; both fields
 * are fixed and take part in equality and hashing.
 */
package app.model2;

public final class RecommendationConductDateSince {
    public final long date;
    public final boolean reloadConduct;

    public RecommendationConductDateSince(long date, boolean reloadConduct) {
        this.date = date;
        this.reloadConduct = reloadConduct;
    }

    public final long getDate() {
        return date;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendationConductDateSince)) {
            return false;
        }
        var recommendationConductDateSince = (RecommendationConductDateSince) obj;
        return date == recommendationConductDateSince.date && reloadConduct == recommendationConductDateSince.reloadConduct;
    }

    public int hashCode() {
        var result = Long.hashCode(date);
        // Example: date 5 gives a Long.hashCode of 5, and with the flag true the hash is 5 times
        // 31 plus 1231, which is 1386.
        return (result * 31) + Boolean.hashCode(reloadConduct);
    }

    public String toString() {
        return "RecommendationConductDateSince(date=" + date + ", reloadConduct=" + reloadConduct + ")";
    }
}
