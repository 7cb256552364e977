/*
 * Holds a heading, two flags, an optional accuracy key, two counts, a duration, a log type and a
 * manual-start flag, and converts them to and from JSON. Both directions build a fresh Gson on
 * each call with RecommendationParametersAdapter registered for this class. The JSON layout is
 * therefore set by that adapter, not by Gson's reflection over the fields. The static fromJson and
 * the instance toJson just delegate to fromJson2 and toJson2. Unlike the other fields, duration
 * and manualStartTrackTrips are not final.
 */
package app.model2;

import app.json.adapters.RecommendationParametersAdapter;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class RecommendationParameters {
    /**
     * One shared instance is created when the class loads. It holds no fields, so calling it from
     * several threads needs no locking.
     */
    public static final Companion Companion = new Companion(null);
    public final String recommendationHeading;
    public final boolean hasBTConnect;
    public final boolean hasBTDisconnect;
    /**
     * This is the only field allowed to be null, and the defaults constructor can set it to null.
     * equals compares it null-safely, and hashCode counts null as 0.
     */
    public final String trackingAccuracyKey;
    public final int numPlaces;
    public final int numRouteAttributes;
    /**
     * duration, and manualStartTrackTrips below, can be reassigned, and both take part in equals
     * and hashCode. Changing either while the object is a key in a hash-based collection leaves it
     * filed under its old hash.
     */
    public long duration;
    public final ProjectConstants.EnumDraraRexType logType;
    public boolean manualStartTrackTrips;

    public RecommendationParameters(String recommendationHeading, boolean hasBTConnect, boolean hasBTDisconnect, String trackingAccuracyKey, int numPlaces, int numRouteAttributes, long duration, ProjectConstants.EnumDraraRexType logType, boolean manualStartTrackTrips) {
        Intrinsics.checkNotNullParameter(recommendationHeading, "recommendationHeading");
        Intrinsics.checkNotNullParameter(logType, "logType");
        this.recommendationHeading = recommendationHeading;
        this.hasBTConnect = hasBTConnect;
        this.hasBTDisconnect = hasBTDisconnect;
        this.trackingAccuracyKey = trackingAccuracyKey;
        this.numPlaces = numPlaces;
        this.numRouteAttributes = numRouteAttributes;
        this.duration = duration;
        this.logType = logType;
        this.manualStartTrackTrips = manualStartTrackTrips;
    }

    public /* synthetic */ RecommendationParameters(String recommendationHeading, boolean hasBTConnect, boolean hasBTDisconnect, String trackingAccuracyKey, int numPlaces, int numRouteAttributes, long duration, ProjectConstants.EnumDraraRexType logType, boolean manualStartTrackTrips, int defaultsMask, DefaultConstructorMarker marker) {
        // Each bit of defaultsMask selects the default for one argument: 2 hasBTConnect, 4
        // hasBTDisconnect, 8 trackingAccuracyKey, 16 numPlaces, 32 numRouteAttributes, 64
        // duration, 128 logType and 256 manualStartTrackTrips. No bit stands for the heading,
        // which must always be passed. Worked example: mask 192 (64 + 128) gives duration 0 and
        // logType Unknown and keeps every other passed value.
        this(recommendationHeading, (defaultsMask & 2) != 0 ? false : hasBTConnect, (defaultsMask & 4) != 0 ? false : hasBTDisconnect, (defaultsMask & 8) != 0 ? null : trackingAccuracyKey, (defaultsMask & 16) != 0 ? 0 : numPlaces, (defaultsMask & 32) != 0 ? 0 : numRouteAttributes, (defaultsMask & 64) != 0 ? 0L : duration, (defaultsMask & 128) != 0 ? ProjectConstants.EnumDraraRexType.Unknown : logType, (defaultsMask & 256) != 0 ? false : manualStartTrackTrips);
    }

    public final String getRecommendationHeading() {
        return this.recommendationHeading;
    }

    public final boolean getHasBTConnect() {
        return this.hasBTConnect;
    }

    public final boolean getHasBTDisconnect() {
        return this.hasBTDisconnect;
    }

    public final String getTrackingAccuracyKey() {
        return this.trackingAccuracyKey;
    }

    public final int getNumPlaces() {
        return this.numPlaces;
    }

    public final int getNumRouteAttributes() {
        return this.numRouteAttributes;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final ProjectConstants.EnumDraraRexType getLogType() {
        return this.logType;
    }

    public final boolean getManualStartTrackTrips() {
        return this.manualStartTrackTrips;
    }

    public final String toJson2() {
        // A new GsonBuilder and Gson are built on every call, so nothing is cached between calls.
        // Serialisation of this type goes through the registered adapter.
        return new GsonBuilder().registerTypeAdapter(RecommendationParameters.class, new RecommendationParametersAdapter()).create().toJson(this);
    }

    public static final class Companion {
        public Companion() {
        }

        public final RecommendationParameters fromJson2(String passedInJson) {
            Intrinsics.checkNotNullParameter(passedInJson, "passedInJson");
            // A null string fails at the check above, before Gson is reached. Whatever the adapter
            // builds from the JSON is returned unchanged.
            return new GsonBuilder().registerTypeAdapter(RecommendationParameters.class, new RecommendationParametersAdapter()).create().fromJson(passedInJson, RecommendationParameters.class);
        }

        /**
         * The marker is ignored. This overload only lets the static Companion field be created
         * with a null argument.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecommendationParameters)) return false;
        RecommendationParameters that = (RecommendationParameters) other;
        if (!Intrinsics.areEqual(this.recommendationHeading, that.recommendationHeading)) return false;
        if (this.hasBTConnect != that.hasBTConnect) return false;
        if (this.hasBTDisconnect != that.hasBTDisconnect) return false;
        if (!Intrinsics.areEqual(this.trackingAccuracyKey, that.trackingAccuracyKey)) return false;
        if (this.numPlaces != that.numPlaces) return false;
        if (this.numRouteAttributes != that.numRouteAttributes) return false;
        if (this.duration != that.duration) return false;
        // logType is an enum, so a reference comparison is exact.
        if (this.logType != that.logType) return false;
        return this.manualStartTrackTrips == that.manualStartTrackTrips;
    }

    @Override
    public int hashCode() {
        int result = this.recommendationHeading.hashCode();
        result = 31 * result + Boolean.hashCode(this.hasBTConnect);
        result = 31 * result + Boolean.hashCode(this.hasBTDisconnect);
        result = 31 * result + (this.trackingAccuracyKey == null ? 0 : this.trackingAccuracyKey.hashCode());
        result = 31 * result + Integer.hashCode(this.numPlaces);
        result = 31 * result + Integer.hashCode(this.numRouteAttributes);
        result = 31 * result + Long.hashCode(this.duration);
        // logType.hashCode is the enum constant's identity hash. The result of this method can
        // therefore change between runs and should stay in memory only.
        result = 31 * result + this.logType.hashCode();
        result = 31 * result + Boolean.hashCode(this.manualStartTrackTrips);
        return result;
    }

    @Override
    public String toString() {
        return "RecommendationParameters(recommendationHeading=" + this.recommendationHeading + ", hasBTConnect=" + this.hasBTConnect + ", hasBTDisconnect=" + this.hasBTDisconnect + ", trackingAccuracyKey=" + this.trackingAccuracyKey + ", numPlaces=" + this.numPlaces + ", numRouteAttributes=" + this.numRouteAttributes + ", duration=" + this.duration + ", logType=" + this.logType + ", manualStartTrackTrips=" + this.manualStartTrackTrips + ")";
    }

    // The names the recommendation repository reads and writes the JSON by
    public static RecommendationParameters fromJson(String passedInJson) {
        // Behaves exactly like Companion.fromJson2, including its null check, but can be called
        // without going through the Companion field.
        return Companion.fromJson2(passedInJson);
    }

    public final String toJson() {
        return toJson2();
    }
}
