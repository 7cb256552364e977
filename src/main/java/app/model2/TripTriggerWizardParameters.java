/*
 * Holds the three inputs for a trip-trigger change (a vehicle id, a trigger value and a final
 * flag) and turns them into encoded text and back. Encoding and decoding both go through Gson with
 * VehicleTripTriggerAdapter registered for this class, so the two directions must keep using the
 * same adapter for text to round-trip. The "||" substitution is applied after serialising and
 * undone before parsing. The shared Companion instance is the entry point for decoding.
 */
package app.model2;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import com.google.gson.GsonBuilder;

import app.json.adapters.VehicleTripTriggerAdapter;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/**
 * Setup wizard parameters for changing a vehicle's trip trigger.
 * Serialized to JSON with every double quote encoded as "||".
 */
public final class TripTriggerWizardParameters {
    public final String wizardParameterRelatedVehicleId;
    public final ProjectConstants.EnumVehicleTripTrigger wizardParameterNewTrigger;
    public final boolean wizardParameterNewTriggerIsFinal;

    /**
     * @param wizardParameterRelatedVehicleId id of the related vehicle
     * @param wizardParameterNewTrigger the new trip trigger
     * @param wizardParameterNewTriggerIsFinal whether the new trigger is final
     */
    public TripTriggerWizardParameters(String wizardParameterRelatedVehicleId, ProjectConstants.EnumVehicleTripTrigger wizardParameterNewTrigger, boolean wizardParameterNewTriggerIsFinal) {
        // Both reference parameters are rejected when null. Equals and hashCode depend on this
        // guarantee.
        Intrinsics.checkNotNullParameter(wizardParameterRelatedVehicleId, "wizardParameterRelatedVehicleId");
        Intrinsics.checkNotNullParameter(wizardParameterNewTrigger, "wizardParameterNewTrigger");
        this.wizardParameterRelatedVehicleId = wizardParameterRelatedVehicleId;
        this.wizardParameterNewTrigger = wizardParameterNewTrigger;
        this.wizardParameterNewTriggerIsFinal = wizardParameterNewTriggerIsFinal;
    }

    public final String toEncodedJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering the adapter for this exact class makes Gson hand instances of it to the
        // adapter. fromEncodedJson registers the same adapter, which keeps encoding and decoding
        // matched.
        gsonBuilder.registerTypeAdapter(TripTriggerWizardParameters.class, new VehicleTripTriggerAdapter());
        String coded_json = gsonBuilder.create().toJson(this);
        // Throws if Gson returned null, so the method never returns null.
        Intrinsics.checkNotNull(coded_json);

        // Replaces every double quote with the two-character "||" as a literal match, not a regex.
        // For example, {"a":1} becomes {||a||:1}.
        return StringsKt.replace(coded_json,"\"","||",false);
    }

    /**
     * @return wizardParameterNewTrigger
     */
    public final ProjectConstants.EnumVehicleTripTrigger getWizardParameterNewTrigger() {
        return wizardParameterNewTrigger;
    }

    /**
     * @return wizardParameterNewTriggerIsFinal
     */
    public final boolean isWizardParameterNewTriggerIsFinal() {
        return wizardParameterNewTriggerIsFinal;
    }

    /**
     * @return wizardParameterRelatedVehicleId
     */
    public final String getWizardParameterRelatedVehicleId() {
        return wizardParameterRelatedVehicleId;
    }

    /**
     * @param o Compare Object
     * @return true if EQUALS otherwise false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripTriggerWizardParameters)) return false;
        TripTriggerWizardParameters that = (TripTriggerWizardParameters) o;
        // The id uses Objects.equals and the enum uses ==. Because the constructor rejects null
        // for both, this agrees with hashCode calling hashCode on them directly.
        return Objects.equals(wizardParameterRelatedVehicleId, that.wizardParameterRelatedVehicleId)
                && wizardParameterNewTrigger == that.wizardParameterNewTrigger
                && wizardParameterNewTriggerIsFinal == that.wizardParameterNewTriggerIsFinal;
    }

    /**
     * @return Hash Code as int
     */
    @Override
    public int hashCode() {
        // Base-31 combination in the same field order as equals: id, then trigger, then flag.
        return (wizardParameterRelatedVehicleId.hashCode() * 31 + wizardParameterNewTrigger.hashCode()) * 31 + Boolean.hashCode(wizardParameterNewTriggerIsFinal);
    }

    /**
     * @return String value of Class
     */
    @Override
    public String toString() {
        return "TripTriggerWizardParameters(" +
                "wizardParameterRelatedVehicleId=" + wizardParameterRelatedVehicleId +
                ", wizardParameterNewTrigger=" + wizardParameterNewTrigger +
                ", wizardParameterNewTriggerIsFinal=" + wizardParameterNewTriggerIsFinal +
                ")";
    }

    /**
     * Reads parameters back from the encoded JSON made by toEncodedJson().
     */
    public static final class Companion {
        public Companion() {}

        @NotNull
        public final TripTriggerWizardParameters fromEncodedJson(@NotNull String json) {
            // Rejects a null input before any decoding happens.
            Intrinsics.checkNotNullParameter(json, "json");
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(TripTriggerWizardParameters.class, new VehicleTripTriggerAdapter());

            // Turns each "||" back into a double quote before parsing. This is the exact inverse
            // of the replacement in toEncodedJson.
            json = StringsKt.replace(json, "||", "\"", false);
            Object fromJson = gsonBuilder.create().fromJson(json,TripTriggerWizardParameters.class);
            // If Gson yields null, this throws with the message fromJson(...) instead of returning
            // null.
            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");

            return (TripTriggerWizardParameters) fromJson;
        }

        /**
         * The marker is ignored. This overload only lets the static Companion field be built with
         * a null argument.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Single shared decoder instance; callers decode through
     * TripTriggerWizardParameters.Companion.fromEncodedJson.
     */
    public static final Companion Companion = new Companion(null);
}
