/*
 * Immutable value of cached session settings plus the cache's duration and update time. Every
 * field may be null. equals and hashCode cover all five fields, and two nulls count as equal.
 */
package sessions.config;

import kotlin.jvm.internal.Intrinsics;
public final class SessionConfigs {
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;
    public final Boolean sessionEnabled;
    public final Integer restartTimeout;
    public final Double samplingRate;

    /**
     * The parameter order differs from the field declaration order, so positional callers must
     * follow the order here.
     */
    public SessionConfigs(Boolean sessionEnabled, Double samplingRate, Integer restartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.samplingRate = samplingRate;
        this.restartTimeout = restartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final Integer getCacheDuration() {
        return this.cacheDuration;
    }

    public final Long getCacheUpdatedTime() {
        return this.cacheUpdatedTime;
    }

    public final Boolean getSessionEnabled() {
        return this.sessionEnabled;
    }

    public final Integer getRestartTimeout() {
        return this.restartTimeout;
    }

    public final Double getSamplingRate() {
        return this.samplingRate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // areEqual is null-safe: null matches only null. Doubles compare through Double.equals, so
        // NaN equals NaN while 0.0 and -0.0 differ.
        return Intrinsics.areEqual(this.sessionEnabled, sessionConfigs.sessionEnabled) && Intrinsics.areEqual(this.samplingRate, sessionConfigs.samplingRate) && Intrinsics.areEqual(this.restartTimeout, sessionConfigs.restartTimeout) && Intrinsics.areEqual(this.cacheDuration, sessionConfigs.cacheDuration) && Intrinsics.areEqual(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
    }

    @Override
    public int hashCode() {
        Boolean enabled = this.sessionEnabled;
        int i = 0;
        // Folds the fields in constructor order with multiplier 31, and a null adds 0. For
        // example, with only sessionEnabled = true the result is 1231 × 31⁴ = 1136854351; with
        // every field null it is 0.
        int hashCode = (enabled == null ? 0 : enabled.hashCode()) * 31;
        Double rate = this.samplingRate;
        int hashCode2 = (hashCode + (rate == null ? 0 : rate.hashCode())) * 31;
        Integer timeout = this.restartTimeout;
        int hashCode3 = (hashCode2 + (timeout == null ? 0 : timeout.hashCode())) * 31;
        Integer duration = this.cacheDuration;
        int hashCode4 = (hashCode3 + (duration == null ? 0 : duration.hashCode())) * 31;
        Long updatedTime = this.cacheUpdatedTime;
        if (updatedTime != null) {
            // i stays 0 when cacheUpdatedTime is null.
            i = updatedTime.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        // The printed labels differ from some field names: samplingRate appears as
        // sessionSamplingRate and restartTimeout as sessionRestartTimeout.
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.samplingRate + ", sessionRestartTimeout=" + this.restartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ")";
    }
}
