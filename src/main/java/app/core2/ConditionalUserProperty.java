/*
 * Immutable record of a named property with timing, trigger and expiry data. Each with-method
 * returns a new copy with some fields replaced, and every copy goes through the full constructor,
 * which validates name, origin and four of the long values.
 */
package app.core2;

import com.google.android.gms.common.internal.Preconditions;

public final class ConditionalUserProperty {
    public final String name;
    public final String origin;
    public final long creationTimestamp;
    public final long lastActiveTimestamp;
    public final long triggerTimeout;
    public final long timeToLive;
    public final long triggerTime;
    public final Long triggerValue;
    public final Long expiredTimestamp;
    public final Long expiredEventId;
    public final Boolean active;

    // Only the time to live is taken over; every other value starts empty.
    public ConditionalUserProperty(String name, String origin, long creationTimestamp,
                                   long lastActiveTimestamp, long timeToLive, long triggerTimeout,
                                   Long triggerValue, Long expiredTimestamp, Long expiredEventId,
                                   Boolean active) {
        this(name, origin, 0L, 0L, 0L, timeToLive, 0L, (Long) null, (Long) null, (Long) null, (Boolean) null);
    }

    public final ConditionalUserProperty withTimeToLive(long timeToLive) {
        // Every other field is copied from this instance, which stays unchanged.
        return new ConditionalUserProperty(this.name, this.origin, this.creationTimestamp, this.lastActiveTimestamp, this.triggerTimeout, timeToLive, this.triggerTime, this.triggerValue, this.expiredTimestamp, this.expiredEventId, this.active);
    }

    public final ConditionalUserProperty withTriggerTime(long triggerTime, long triggerValue) {
        // The triggerValue long is boxed into the Long field, so a copy made here never has a null
        // trigger value.
        return new ConditionalUserProperty(this.name, this.origin, this.creationTimestamp, this.lastActiveTimestamp, this.triggerTimeout, this.timeToLive, triggerTime, triggerValue, this.expiredTimestamp, this.expiredEventId, this.active);
    }

    public final ConditionalUserProperty withExpiration(Long expiredTimestamp, Long expiredEventId, Boolean active) {
        // true and null pass through unchanged, while false is stored as null; for example
        // withExpiration(5L, 7L, false) yields a copy whose active is null.
        Boolean resultActive = active == null || active ? active : null;
        return new ConditionalUserProperty(this.name, this.origin, this.creationTimestamp, this.lastActiveTimestamp, this.triggerTimeout, this.timeToLive, this.triggerTime, this.triggerValue, expiredTimestamp, expiredEventId, resultActive);
    }

    public ConditionalUserProperty(String name, String origin, long creationTimestamp,
                                   long lastActiveTimestamp, long triggerTimeout, long timeToLive,
                                   long triggerTime, Long triggerValue, Long expiredTimestamp,
                                   Long expiredEventId, Boolean active) {
        super();
        // A null name or origin throws NullPointerException, and a negative value in any of the
        // four checked longs throws IllegalArgumentException; timeToLive and the boxed fields are
        // stored as given.
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(origin);
        Preconditions.checkArgument(creationTimestamp >= 0L);
        Preconditions.checkArgument(lastActiveTimestamp >= 0L);
        Preconditions.checkArgument(triggerTimeout >= 0L);
        Preconditions.checkArgument(triggerTime >= 0L);
        this.name = name;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.lastActiveTimestamp = lastActiveTimestamp;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.triggerTime = triggerTime;
        this.triggerValue = triggerValue;
        this.expiredTimestamp = expiredTimestamp;
        this.expiredEventId = expiredEventId;
        this.active = active;
    }
}
