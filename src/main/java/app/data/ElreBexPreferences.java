/*
 * Keeps the app's settings and one-time flags in the preference store named "Trip Logbook". Each
 * setting is described by a SharedPreferenceEntry that a small factory method builds with a fixed
 * type, key and default. Setters wrap a value in that entry and pass it to put$default on a new
 * SharedPreferenceStore bound to the application context. Getters build the same entry, check
 * whether its key is present, and read it with a type-specific marker default. If the key is
 * missing or holds the marker, they use the entry's default, and when that is null they use a
 * hard-coded fallback. The reset and clear methods group several writes or removals, mainly for
 * the automatic-logging wizard.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.NoWhenBranchMatchedException;

import prefs.SharedPreferenceEntry;
import prefs.SharedPreferenceStore;

import app.model2.TripTriggerWizardParameters;

import za.co.brivevo.librarysharedpreferences.LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType;

/**
 * Reads and writes the app's own settings in the "Trip Logbook" preference store.
 * The readers treat a stored MIN_VALUE or the sentinel string as "not stored" and then
 * fall back to the entry's default value.
 */
public final class ElreBexPreferences {
    /**
     * Shared instance for callers. The class has no other fields, so every method works only from
     * its arguments and the stored preferences, and any instance would behave the same.
     */
    public static final ElreBexPreferences instance = new ElreBexPreferences();

    /**
     * Returns the vehicles-step parameters decoded from the string stored under the
     * vehicles-parameters key, or null when nothing usable is stored. The entry's default is null,
     * so a missing key, a null preferences object or the sentinel string all give null without
     * calling fromEncodedJson. Example: a stored encoded JSON text is passed to
     * TripTriggerWizardParameters.Companion.fromEncodedJson, and its result is returned.
     */
    public final TripTriggerWizardParameters getAutomateLoggingVehiclesParameters(Context context) {
        // The store is built from the Context as passed, not from its application context as the
        // setters do, and a new store object is made on every call.
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // Result for the case where no string is found. It is never reassigned, so the null side
        // of the final return always yields null.
        TripTriggerWizardParameters parameters = null;
        // The null argument only fills the entry's value. The code below reads the entry's key,
        // type and default, and automateLoggingVehiclesParametersPref builds it as a String entry
        // with a null default.
        SharedPreferenceEntry entry = automateLoggingVehiclesParametersPref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        // getPreferences() may return null. The key then counts as absent, and the code goes to
        // the default instead of calling contains on null.
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value;
        // Dispatches on the entry's declared type, and this entry is built as String. A null type
        // would make the switch throw NullPointerException, and a type outside the five listed
        // cases reaches the NoWhenBranchMatchedException at the end.
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case String:
                // String case, which matches this entry. If store.isStringEntry rejects the entry,
                // value is set to null and the method returns null.
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with the sentinel string as the fallback for a missing key, so
                            // getString returns a non-null marker instead of null, and the check
                            // below can tell it apart from real text.
                            value = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            value = null;
                        }
                        // Keeps the stored text only when it is non-null and differs from the
                        // sentinel. Otherwise the entry default, null here, replaces it. Example:
                        // stored encoded JSON stays in value, while a stored sentinel becomes
                        // null.
                        if (value != null && !value.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: value takes the entry default, which is null for this entry, so
                    // the method returns null.
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            // Reached only for a type value outside the five cases. The factories in this class
            // build String, Boolean, Long and Int entries, and none of them builds a Double entry.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The cast expects a String. For this entry, value is either the stored text or the null
        // default.
        String json = (String) value;
        // fromEncodedJson runs only on a non-null string, so this method never passes null to it.
        return json != null ? TripTriggerWizardParameters.Companion.fromEncodedJson(json) : parameters;
    }

    /**
     * Stores the terms-acceptance flag. The primitive is boxed into the entry's Boolean value,
     * isUserAcceptedTerms reads the same key, and clear passes this entry to store.remove.
     */
    public final void setUserAcceptedTerms(boolean value, Context context) {
        // The store is bound to the application context rather than the Context given. Every
        // setter in this class does the same.
        Context applicationContext = context.getApplicationContext();
        // Writes the entry through put$default with the same trailing arguments that every setter
        // here uses.
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                userAcceptedTermsPref(value), false, null, 6, null);
    }

    /**
     * Reports whether the live-tracking update flag is stored as true. The entry default is null,
     * so a missing key, a null preferences object or a rejected entry leaves value null, and the
     * method returns false. Example: stored true gives true, stored false gives false, and a key
     * never written gives false.
     */
    public final boolean isUserWasUpdatedToLiveTracking(Context context) {
        // Reads from a store built on the given Context. setUserWasUpdatedToLiveTracking writes
        // through a store on the application context with the same store name.
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // Stays null unless a branch assigns it, and a null at the end turns into the false
        // fallback.
        Object value = null;
        SharedPreferenceEntry entry = userWasUpdatedToLiveTrackingPref(null);
        SharedPreferences preferences = store.getPreferences();
        // Result used whenever value ends up null, which includes the case where the entry's null
        // default is chosen.
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            // The presence check is needed because Boolean entries have no marker value:
            // getBoolean with a false default cannot tell a stored false from a missing key.
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                // Boolean case, which matches this entry. If store.isBooleanEntry rejects it,
                // nothing is assigned and the false fallback is returned.
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // The result is autoboxed into value, so value is non-null once this
                            // line runs. If the key holds a non-boolean, getBoolean throws
                            // ClassCastException, which reaches the caller.
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        // This test fails only when the second getPreferences() call returned
                        // null, and then the null default is used.
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            // Double entries are read through getFloat, with Float.MIN_VALUE, the smallest
            // positive float, as the not-stored marker. This Boolean entry does not take this
            // case.
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The cast expects a Boolean. For this entry, value is a stored Boolean or the null
        // default.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Stores the flag read by getUserHasPlacesAlreadyForNewPlaceTrigger. Writing false makes that
     * getter return false from the stored value rather than from its fallback.
     */
    public final void setUserHasPlacesAlreadyForNewPlaceTrigger(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                userHasPlacesAlreadyForNewPlaceTriggerPref(value), false, null, 6, null);
    }

    /**
     * Returns whether the value-proposition header flag is stored as true, using the entry's FALSE
     * default when the key is absent. Example: after setValuePropositionHeaderShown(true) this
     * returns true. On a store where the key was never written, it returns false through the
     * default.
     */
    public final boolean isValuePropositionHeaderShown(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // The true argument only fills the entry's value. The read uses key, type and default, so
        // this argument does not make the method return true.
        SharedPreferenceEntry entry = valuePropositionHeaderShownPref(true);
        SharedPreferences preferences = store.getPreferences();
        // Used when value ends up null, for example when store.isBooleanEntry rejects the entry.
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    // The stored boolean is read only for a present key, because getBoolean's
                    // false default would otherwise look like a stored false.
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: value takes FALSE from valuePropositionHeaderShownPref, so the
                    // result is false.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        // Float.MIN_VALUE is the smallest positive float, not the most negative.
                        // In this case a stored zero or negative float still counts as stored.
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Unboxes the chosen value, and null turns into the false fallback.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Saves the map type text that getUserMapType reads back. The string is stored as given, and a
     * value equal to the sentinel string would read back as null.
     */
    public final void setUserMapType(String withValue, Context context) {
        Context applicationContext = context.getApplicationContext();
        // Same write path as the other setters: a new store on the application context, then
        // put$default.
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                userMapTypePref(withValue), false, null, 6, null);
    }

    /**
     * String entry for the selected financial year id. Its default is always null, so
     * getFinancialYearId returns null when the id is unset.
     */
    public final SharedPreferenceEntry lastSelectedFinancialYearIdPref(String value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.String,
                "pref_key_financials_last_selected_financial_year_id", value, null);
    }

    /**
     * Stores the single-mode migration flag that isUserMigratedToSingleAutoLoggingMode reads. That
     * getter returns false until a true is written here.
     */
    public final void setUserMigratedToSingleAutoLoggingMode(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                userMigratedToSingleAutoLoggingModePref(value), false, null, 6, null);
    }

    /**
     * Boolean entry with a FALSE default. clear passes it to store.remove.
     */
    public final SharedPreferenceEntry firstAddEditPlaceLocationPermissionExplainedPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_first_add_edit_place_explained_requested_location_permission", value, Boolean.FALSE);
    }

    /**
     * Stores the long read by getUserStoppedAppLastReportedDate. A value of Long.MIN_VALUE would
     * later read back as 0, because the getter uses it as its not-stored marker.
     */
    public final void setUserStoppedAppLastReportedDate(long value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                userStoppedAppLastReportedDatePref(value), false, null, 6, null);
    }

    /**
     * Boolean entry with a FALSE default, shared by setFirstAskedNotificationPermissionForBackups
     * and isBackupNotificationPermissionAsked despite their different names.
     */
    public final SharedPreferenceEntry backupNotificationPermissionAskedPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_first_ask_notification_permission_for_backups", value, Boolean.FALSE);
    }

    /**
     * Saves the wizard step int. Integer.MIN_VALUE would read back as 0 through
     * getAutomateLoggingWizard, so only other int values round-trip.
     */
    public final void setAutomateLoggingWizard(int value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                automateLoggingWizardPref(value), false, null, 6, null);
    }

    /**
     * Long entry with a 0L default. In this class, clear passes it to store.remove.
     */
    public final SharedPreferenceEntry lastAuthCheckPref(long value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Long,
                "pref_key_last_auth_check_done", value, 0L);
    }

    /**
     * Saves the dependencies step int read by getAutomateLoggingWizardDependencies. Both
     * resetAutomateLoggingSettings and resetAutomateLoggingDependencies overwrite it with 0.
     */
    public final void setAutomateLoggingWizardDependencies(int value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                automateLoggingWizardDependenciesPref(value), false, null, 6, null);
    }

    /**
     * Long entry with a 0L default, written by setLastNewVersionNotifiedUser and read by
     * getLastNewVersionNotifiedUser.
     */
    public final SharedPreferenceEntry lastNewVersionNotifiedPref(long value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Long,
                "pref_key_last_new_version_notified_user_of", value, 0L);
    }

    /**
     * Stores the raw parameters string. getAutomateLoggingWizardDependenciesParameters passes it
     * to fromEncodedJson, so the text must be in the encoded form that method accepts.
     */
    public final void setAutomateLoggingWizardDependenciesParameters(String value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                automateLoggingWizardDependenciesParametersPref(value), false, null, 6, null);
    }

    /**
     * Long entry with a 0L default. clear passes it to store.remove.
     */
    public final SharedPreferenceEntry lastProductUpdatePref(long value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Long,
                "pref_key_last_product_update_done", value, 0L);
    }

    /**
     * Saves the logging mode int read by getAutomateLoggingMode. Both reset methods set it back to
     * 0.
     */
    public final void setAutomateLoggingMode(int value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                automateLoggingModePref(value), false, null, 6, null);
    }

    /**
     * Int entry with a 0 default, used by the trip counter's getter, setter, increment and reset.
     */
    public final SharedPreferenceEntry newTripsLoggedPref(int value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Int,
                "pref_key_new_trips_logged", value, 0);
    }

    /**
     * Stores the mode parameters string that getAutomateLoggingModeParameters decodes with
     * fromEncodedJson.
     */
    public final void setAutomateLoggingModeParameters(String value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                automateLoggingModeParametersPref(value), false, null, 6, null);
    }

    /**
     * Boolean entry with a FALSE default. clear does not touch it, so the heads-up flag survives
     * clear.
     */
    public final SharedPreferenceEntry preFreeTrialHeadsUpShownPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_pre_free_trial_heads_up_subscription_expiring_has_been_shown", value, Boolean.FALSE);
    }

    /**
     * Stores the wizard parameters string read by getAutomateLoggingWizardParameters.
     * resetAutomateLoggingSettings writes null here, but resetAutomateLoggingDependencies does
     * not.
     */
    public final void setAutomateLoggingWizardParameters(String value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                automateLoggingWizardParametersPref(value), false, null, 6, null);
    }

    /**
     * Boolean entry with a FALSE default, written by setTripCreateToPlaceFromProvided.
     */
    public final SharedPreferenceEntry tripCreateToPlaceFromProvidedPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_trip_add_edit_create_to_place_from_provided", value, Boolean.FALSE);
    }

    /**
     * Writes zero to the four automation step ints (wizard, dependencies, mode, vehicles) and null
     * to their four parameter strings, all through one store. Afterwards the four int getters
     * return 0, the same value they return for a key never written.
     */
    public final void resetAutomateLoggingSettings(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore store = new SharedPreferenceStore(applicationContext, "Trip Logbook");
        // Boxed once and reused, because the Int entry factories take an Integer.
        Integer zero = 0;
        SharedPreferenceStore.put$default(store, automateLoggingWizardPref(zero), false, null, 6, null);
        // The String parameter entries get null as their value. The int steps and their parameters
        // are written in pairs, in the order wizard, dependencies, mode, vehicles.
        SharedPreferenceStore.put$default(store, automateLoggingWizardParametersPref(null), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingWizardDependenciesPref(zero), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingWizardDependenciesParametersPref(null), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingModePref(zero), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingModeParametersPref(null), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingVehiclesPref(zero), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingVehiclesParametersPref(null), false, null, 6, null);
    }

    /**
     * Boolean entry with a FALSE default, written by setTripCreateToPlaceToProvided.
     */
    public final SharedPreferenceEntry tripCreateToPlaceToProvidedPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_trip_add_edit_create_to_place_to_provided", value, Boolean.FALSE);
    }

    /**
     * Same as resetAutomateLoggingSettings, except that the wizard step and wizard parameters are
     * left unchanged, and the other six entries get zero or null. Example: a stored wizard step of
     * 2 still reads 2, while dependencies, mode and vehicles read 0.
     */
    public final void resetAutomateLoggingDependencies(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore store = new SharedPreferenceStore(applicationContext, "Trip Logbook");
        Integer zero = 0;
        // Starts with the dependencies pair. The wizard pair is skipped on purpose by the order of
        // writes here, so the wizard's own state is kept.
        SharedPreferenceStore.put$default(store, automateLoggingWizardDependenciesPref(zero), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingWizardDependenciesParametersPref(null), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingModePref(zero), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingModeParametersPref(null), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingVehiclesPref(zero), false, null, 6, null);
        SharedPreferenceStore.put$default(store, automateLoggingVehiclesParametersPref(null), false, null, 6, null);
    }

    /**
     * Long entry with a 0L default. clear passes it to store.remove, and
     * getUserStoppedAppLastReportedDate falls back to 0.
     */
    public final SharedPreferenceEntry userStoppedAppLastReportedDatePref(long value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Long,
                "pref_key_user_stopped_app_last_reported_date", value, 0L);
    }

    /**
     * Saves the vehicles step int read by getAutomateLoggingVehicles. Both reset methods write 0
     * here.
     */
    public final void setAutomateLoggingVehicles(int value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                automateLoggingVehiclesPref(value), false, null, 6, null);
    }

    /**
     * Boolean entry with a FALSE default, shared by the value-proposition header getter and
     * setter. clear does not remove it.
     */
    public final SharedPreferenceEntry valuePropositionHeaderShownPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_value_proposition_header_notification_has_been_shown_to_user_on_trips_screen", value,
                Boolean.FALSE);
    }

    /**
     * Stores the vehicles parameters string that getAutomateLoggingVehiclesParameters decodes.
     * Both reset methods write null here.
     */
    public final void setAutomateLoggingVehiclesParameters(String value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                automateLoggingVehiclesParametersPref(value), false, null, 6, null);
    }

    /**
     * Boolean entry with a FALSE default for the currency explanation flag.
     */
    public final SharedPreferenceEntry currencyExplainedPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_explained_currency_determined_by_settings", value, Boolean.FALSE);
    }

    /**
     * Takes a boxed Boolean, unlike most setters here, so a caller can pass null, which goes
     * unchanged into the entry's value.
     */
    public final void setUserWasUpdatedToLiveTracking(Boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                userWasUpdatedToLiveTrackingPref(value), false, null, 6, null);
    }

    /**
     * Returns a new store for the "Trip Logbook" name, bound to the application context. Each call
     * creates a new object rather than returning a shared one.
     */
    public final SharedPreferenceStore getPreferenceStore(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new SharedPreferenceStore(applicationContext, "Trip Logbook");
    }

    /**
     * Records the pre-free-trial heads-up flag read by isPreFreeTrialHeadsUpShown.
     */
    public final void setPreFreeTrialHeadsUpShown(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                preFreeTrialHeadsUpShownPref(value), false, null, 6, null);
    }

    /**
     * Boolean entry with a FALSE default for the busy-creating-place flag.
     */
    public final SharedPreferenceEntry busyAutoCreatingPlacePref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_busy_auto_creating_place", value, Boolean.FALSE);
    }

    /**
     * Records the header flag read by isValuePropositionHeaderShown.
     */
    public final void setValuePropositionHeaderShown(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                valuePropositionHeaderShownPref(value), false, null, 6, null);
    }

    /**
     * Boolean entry whose default is its own argument rather than a constant. The getter passes
     * null, which gives a null default, while setCanUsePlaceTrigger passes the value being
     * written.
     */
    public final SharedPreferenceEntry canUsePlaceTriggerPref(Boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_can_use_place_trigger", value, value);
    }

    /**
     * Records the trip-gaps flag. Only a stored false changes what isShowTripGaps returns, because
     * its default and fallback are both true.
     */
    public final void setShowTripGaps(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                showTripGapsPref(value), false, null, 6, null);
    }

    /**
     * Boolean entry with a FALSE default for the free-trial-expired notice.
     */
    public final SharedPreferenceEntry freeTrialExpiredShownPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_free_trial_has_expired_has_been_shown", value, Boolean.FALSE);
    }

    /**
     * Boolean entry with a FALSE default, under a key separate from the free-trial-expired flag.
     */
    public final SharedPreferenceEntry freeTrialExpiredOfferExtensionShownPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_free_trial_has_expired_offer_extension_has_been_shown", value, Boolean.FALSE);
    }

    /**
     * The only Boolean entry here with a TRUE default, so the trip-gaps setting reads as on until
     * false is written.
     */
    public final SharedPreferenceEntry showTripGapsPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_show_trip_gaps", value, Boolean.TRUE);
    }

    /**
     * Takes a boxed Boolean, while the default stays FALSE whatever the argument is.
     */
    public final SharedPreferenceEntry usePhoneInCradlePref(Boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_use_phone_in_cradle_if_no_android_auto", value, Boolean.FALSE);
    }

    /**
     * Boolean entry with a FALSE default for terms acceptance. clear passes it to store.remove.
     */
    public final SharedPreferenceEntry userAcceptedTermsPref(Boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_user_accepted_terms_from_defaults", value, Boolean.FALSE);
    }

    /**
     * Boolean entry with a null default, so its getter's false comes from the method fallback, not
     * from the entry.
     */
    public final SharedPreferenceEntry userHasPlacesAlreadyForNewPlaceTriggerPref(Boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_user_has_places_already_for_new_place_trigger_give_guidance", value, null);
    }

    /**
     * String entry with a null default for the map type.
     */
    public final SharedPreferenceEntry userMapTypePref(String value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.String,
                "pref_key_user_map_type", value, null);
    }

    /**
     * Reads the busy-creating-place flag written by setBusyAutoCreatingPlace, and returns false
     * when it was never written. The key is fixed, so writing true and then false makes this
     * return false again.
     */
    public final boolean isBusyAutoCreatingPlace(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        boolean fallback = false;
        // Built with false here, but only the entry's key, type and default take part in the read.
        SharedPreferenceEntry entry = busyAutoCreatingPlacePref(false);
        // Bound to the passed Context. setBusyAutoCreatingPlace binds its store to the application
        // context, and both use the "Trip Logbook" name.
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // For a present key, a stored true leaves value as Boolean.TRUE and
                            // the break skips the default.
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Absent key: FALSE from busyAutoCreatingPlacePref.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        // A stored long equal to Long.MIN_VALUE cannot be told from the marker and
                        // is treated as unset. This Boolean entry does not take this case.
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Boolean result = (Boolean) value;
        // Returns the stored or default flag, or false when value stayed null.
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Boolean entry with a null default for the single-mode migration flag.
     */
    public final SharedPreferenceEntry userMigratedToSingleAutoLoggingModePref(Boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_user_migrated_to_single_auto_logging_mode", value, null);
    }

    /**
     * Returns the stored place-trigger setting as a Boolean that may be null.
     * canUsePlaceTriggerPref uses its argument as both value and default, and here it gets null,
     * so an absent key yields null rather than false. Example: after setCanUsePlaceTrigger(false)
     * this returns Boolean.FALSE, and before any write it returns null.
     */
    public final Boolean getCanUsePlaceTrigger(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        Object value = null;
        // Passing null makes the default null too, which lets callers tell a never-written setting
        // from an explicit false.
        SharedPreferenceEntry entry = canUsePlaceTriggerPref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    // Reads only for a present key. A missing key goes to the null default.
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // A key holding a non-boolean makes getBoolean throw
                            // ClassCastException instead of falling back.
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Null default, so the method returns null here instead of a boolean.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Unlike the boolean getters there is no fallback: a null value is returned as is, so
        // callers must handle null.
        return (Boolean) value;
    }

    /**
     * Int entry with a null default for the wizard step. getAutomateLoggingWizard maps the
     * resulting null to 0.
     */
    public final SharedPreferenceEntry automateLoggingWizardPref(Integer value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Int,
                "pref_key_user_wants_to_automate_logging_wizard", value, null);
    }

    /**
     * Returns whether the currency explanation flag is stored as true. The entry default is FALSE
     * and the fallback is false, so the paths that read no stored value give false. Example: after
     * setCurrencyExplained(true) this returns true, and on a store where the key was never written
     * it returns false.
     */
    public final boolean isCurrencyExplained(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // The true argument only fills the entry's value field and does not affect the result.
        SharedPreferenceEntry entry = currencyExplainedPref(true);
        SharedPreferences preferences = store.getPreferences();
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    // The presence check guards the Boolean read. The other type cases do not
                    // match this Boolean entry.
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Missing key: FALSE from currencyExplainedPref.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            // The String case reads with the sentinel string so a missing key
                            // never looks like stored text. This Boolean entry does not take it.
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value, reached for example when store.isBooleanEntry rejects the entry, turns
        // into false.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Int entry with a null default for the dependencies step. Its getter maps null to 0.
     */
    public final SharedPreferenceEntry automateLoggingWizardDependenciesPref(Integer value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Int,
                "pref_key_user_wants_to_automate_logging_wizard_dependencies", value, null);
    }

    /**
     * Returns the last selected financial year id as stored, or null when nothing usable is
     * stored. The entry is a String entry with a null default, so a missing key, a null
     * preferences object or stored text equal to the sentinel all give null. Example: after
     * setFinancialYearId with a non-null id, this returns the same text.
     */
    public final String getFinancialYearId(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        Object value = null;
        // The null argument only fills the entry's value, and lastSelectedFinancialYearIdPref
        // always sets a null default.
        SharedPreferenceEntry entry = lastSelectedFinancialYearIdPref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    // Reads only for a present key. value is assigned directly, so before the
                    // check below it holds the stored text or the sentinel.
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            value = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        }
                        // A stored sentinel, or a null from a missing preferences object, is
                        // replaced by the entry default instead of being returned.
                        if (value != null && !value.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: null default, so the method returns null.
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Returned without any fallback, so callers get null whenever no id is stored.
        return (String) value;
    }

    /**
     * String entry with a null default for the dependencies parameters. The reset methods write
     * null here.
     */
    public final SharedPreferenceEntry automateLoggingWizardDependenciesParametersPref(String value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.String,
                "pref_key_user_wants_to_automate_logging_wizard_dependencies_parameters", value, null);
    }

    /**
     * Returns whether the backup notification permission was recorded as asked by
     * setFirstAskedNotificationPermissionForBackups. An absent key gives the FALSE default. clear
     * passes this entry to store.remove, and once the key is gone the method again returns false.
     */
    public final boolean isBackupNotificationPermissionAsked(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        boolean fallback = false;
        SharedPreferenceEntry entry = backupNotificationPermissionAskedPref(false);
        // getPreferences() may be null. contains then stays false and the default is taken.
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Stored value for a present key. Because of autoboxing, value is
                            // non-null after this line.
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: FALSE from backupNotificationPermissionAskedPref.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            // The Long case uses Long.MIN_VALUE as its not-stored marker. It
                            // applies to Long entries, not to this Boolean one.
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The cast and unbox give the stored or default flag, and null becomes false.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Int entry with a null default for the logging mode. getAutomateLoggingMode returns 0 when it
     * is unset.
     */
    public final SharedPreferenceEntry automateLoggingModePref(Integer value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Int,
                "pref_key_user_wants_to_automate_logging_wizard_logging_mode", value, null);
    }

    /**
     * Returns whether the free-trial-expired notice was recorded as shown by
     * setFreeTrialExpiredShown. Example: write true and this reads true. If the key was never
     * written, it reads false through the FALSE default. The offer-extension flag has its own key
     * and is not read here.
     */
    public final boolean isFreeTrialExpiredShown(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // The true argument plays no part in the read, which uses only key, type and default.
        SharedPreferenceEntry entry = freeTrialExpiredShownPref(true);
        SharedPreferences preferences = store.getPreferences();
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    // Key present: the stored boolean is used instead of the default.
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: FALSE from freeTrialExpiredShownPref.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Unboxes the chosen flag, and a null value becomes false.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * String entry with a null default for the logging mode parameters.
     */
    public final SharedPreferenceEntry automateLoggingModeParametersPref(String value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.String,
                "pref_key_user_wants_to_automate_logging_wizard_logging_mode_parameters", value, null);
    }

    /**
     * Boolean entry with a FALSE default. clear passes it to store.remove.
     */
    public final SharedPreferenceEntry firstAddEditPlaceGuidanceProvidedPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_first_add_edit_place_guidance_provided", value, Boolean.FALSE);
    }

    /**
     * String entry with a null default for the wizard parameters.
     */
    public final SharedPreferenceEntry automateLoggingWizardParametersPref(String value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.String,
                "pref_key_user_wants_to_automate_logging_wizard_parameters", value, null);
    }

    /**
     * Returns whether the first add/edit-place guidance was recorded by
     * setFirstAddEditPlaceGuidanceProvided. clear passes this entry and the location-permission
     * entry to store.remove. The result is the stored flag if present, otherwise the FALSE
     * default, otherwise false.
     */
    public final boolean isFirstAddEditPlaceGuidanceProvided(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // The true argument is not used by the read.
        SharedPreferenceEntry entry = firstAddEditPlaceGuidanceProvidedPref(true);
        SharedPreferences preferences = store.getPreferences();
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    // The stored boolean is taken only when contains reported the key.
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: FALSE default.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value becomes the false fallback.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Int entry with a null default for the vehicles step.
     */
    public final SharedPreferenceEntry automateLoggingVehiclesPref(Integer value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Int,
                "pref_key_user_wants_to_automate_logging_wizard_vehicles", value, null);
    }

    /**
     * Returns the long last saved by setLastNewVersionNotifiedUser, or 0 when nothing usable is
     * stored. Long.MIN_VALUE is the not-stored marker, so a stored Long.MIN_VALUE also reads back
     * as the 0 default. Example: after setLastNewVersionNotifiedUser(42) this returns 42.
     */
    public final long getLastNewVersionNotifiedUser(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // Used when value stays null, such as when store.isLongEntry rejects the entry. The entry
        // default is also 0L, so both paths give 0.
        long fallback = 0L;
        SharedPreferenceEntry entry = lastNewVersionNotifiedPref(0L);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        // Declared outside the switch so the Long case can keep the raw read for the marker test
        // while value holds the same object.
        Long storedLong = null;
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with Long.MIN_VALUE as the missing-key default, and keeps the
                            // boxed result in both storedLong and value.
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                            value = storedLong;
                        }
                        // value is null only when getPreferences() returned null, and the && stops
                        // before storedLong.longValue() is called on null. A stored Long.MIN_VALUE
                        // fails the test and is replaced by the 0L default.
                        if (value != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: 0L from lastNewVersionNotifiedPref.
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Unboxes the chosen Long, or uses the 0 fallback when it is null.
        Long result = (Long) value;
        return result != null ? result.longValue() : fallback;
    }

    /**
     * String entry with a null default for the vehicles parameters.
     */
    public final SharedPreferenceEntry automateLoggingVehiclesParametersPref(String value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.String,
                "pref_key_user_wants_to_automate_logging_wizard_vehicles_parameters", value, null);
    }

    /**
     * Returns the counter of newly logged trips, or 0 when the key is absent or holds
     * Integer.MIN_VALUE. incrementNewTripsLogged builds on this value. Example: three increments
     * starting from an unset counter make this return 3.
     */
    public final int getNewTripsLogged(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        int fallback = 0;
        SharedPreferenceEntry entry = newTripsLoggedPref(0);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        // Kept outside the switch so the Int case can test the raw int after value is assigned.
        Integer storedInt = null;
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with Integer.MIN_VALUE as the marker for a missing key, and
                            // puts the boxed result in both storedInt and value.
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                            value = storedInt;
                        }
                        // The null test on value also protects storedInt.intValue(), because both
                        // are set together. A stored Integer.MIN_VALUE fails the test and becomes
                        // the 0 default.
                        if (value != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: 0 from newTripsLoggedPref.
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value becomes the 0 fallback.
        Integer result = (Integer) value;
        return result != null ? result.intValue() : fallback;
    }

    /**
     * Boolean entry with a null default, so isUserWasUpdatedToLiveTracking returns its false
     * fallback until a value is written.
     */
    public final SharedPreferenceEntry userWasUpdatedToLiveTrackingPref(Boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_user_was_updated_to_live_tracking_automatically_once", value, null);
    }

    /**
     * Returns whether the pre-free-trial heads-up was recorded as shown by
     * setPreFreeTrialHeadsUpShown, and false otherwise. clear does not remove this key, so the
     * flag survives clear.
     */
    public final boolean isPreFreeTrialHeadsUpShown(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // The true argument does not affect the read.
        SharedPreferenceEntry entry = preFreeTrialHeadsUpShownPref(true);
        SharedPreferences preferences = store.getPreferences();
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    // Reads the stored boolean only after contains confirmed the key.
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: FALSE default.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value becomes false.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Passes eight entries to store.remove and then resets the automation settings. Flags not
     * listed here stay in place, such as the trip-gaps, map type, financial year, free-trial and
     * value-proposition flags.
     */
    public final void clear(Context context) {
        Context applicationContext = context.getApplicationContext();
        // One store serves all eight removals. resetAutomateLoggingSettings then builds its own
        // store from the context.
        SharedPreferenceStore store = new SharedPreferenceStore(applicationContext, "Trip Logbook");
        // The values passed to these factories do not change which keys the entries name.
        store.remove(lastAuthCheckPref(0L));
        store.remove(lastProductUpdatePref(0L));
        store.remove(userAcceptedTermsPref(Boolean.FALSE));
        store.remove(userStoppedAppLastReportedDatePref(0L));
        store.remove(firstAddEditPlaceGuidanceProvidedPref(false));
        store.remove(firstAddEditPlaceLocationPermissionExplainedPref(false));
        store.remove(backupNotificationPermissionAskedPref(false));
        store.remove(canUsePlaceTriggerPref(null));
        // Gets the original context, and resetAutomateLoggingSettings converts it to the
        // application context itself.
        resetAutomateLoggingSettings(context);
    }

    /**
     * String entry with a null default under the settings-info key.
     */
    public final SharedPreferenceEntry settingsInfoPref(String value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.String,
                "pref_key_settings_info", value, null);
    }

    /**
     * Records the long read back by getLastNewVersionNotifiedUser.
     */
    public final void setLastNewVersionNotifiedUser(long value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                lastNewVersionNotifiedPref(value), false, null, 6, null);
    }

    /**
     * Returns whether trip gaps should be shown. Unlike the other flags, both the entry default
     * (TRUE) and the fallback are true, so an unset key reads as true and only a stored false
     * turns it off. Example: never written gives true, and after setShowTripGaps(false) it gives
     * false.
     */
    public final boolean isShowTripGaps(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // Set to true to match showTripGapsPref's TRUE default, so the unset case returns true by
        // either path.
        boolean fallback = true;
        SharedPreferenceEntry entry = showTripGapsPref(true);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // A stored false becomes Boolean.FALSE, which is non-null, so it is
                            // returned instead of the TRUE default.
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: TRUE default.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value becomes the true fallback, not false.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Records the busy-creating-place flag read by isBusyAutoCreatingPlace.
     */
    public final void setBusyAutoCreatingPlace(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                busyAutoCreatingPlacePref(value), false, null, 6, null);
    }

    /**
     * Returns whether the use-phone-in-cradle setting is stored as true, and false when unset.
     * Unlike most getters here, it binds its store to the application context, as the setters do.
     */
    public final boolean isUsePhoneInCradle(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore store = new SharedPreferenceStore(applicationContext, "Trip Logbook");
        Object value = null;
        // The null argument only sets the entry's value, and the default stays FALSE from
        // usePhoneInCradlePref.
        SharedPreferenceEntry entry = usePhoneInCradlePref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Stored boolean for a present key.
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: FALSE default.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value becomes false.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * The written boolean becomes both the value and the default of the entry, because
     * canUsePlaceTriggerPref uses its argument for both.
     */
    public final void setCanUsePlaceTrigger(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                canUsePlaceTriggerPref(value), false, null, 6, null);
    }

    /**
     * Returns whether acceptance of the terms was recorded by setUserAcceptedTerms. clear passes
     * this entry to store.remove, and an absent key reads as the FALSE default. Example: after
     * setUserAcceptedTerms(true) this returns true.
     */
    public final boolean isUserAcceptedTerms(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore store = new SharedPreferenceStore(applicationContext, "Trip Logbook");
        Object value = null;
        // The null argument leaves the FALSE default unchanged.
        SharedPreferenceEntry entry = userAcceptedTermsPref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Present key: the stored flag is used even if it is false.
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: FALSE default.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value becomes the false fallback.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Records the currency explanation flag read by isCurrencyExplained.
     */
    public final void setCurrencyExplained(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                currencyExplainedPref(value), false, null, 6, null);
    }

    /**
     * Returns the flag stored by setUserHasPlacesAlreadyForNewPlaceTrigger, or false when unset.
     * The entry default is null, so the false comes from the method's own fallback rather than
     * from the entry.
     */
    public final boolean getUserHasPlacesAlreadyForNewPlaceTrigger(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore store = new SharedPreferenceStore(applicationContext, "Trip Logbook");
        Object value = null;
        // Null argument, and the factory's default is null as well.
        SharedPreferenceEntry entry = userHasPlacesAlreadyForNewPlaceTriggerPref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Stored boolean for a present key.
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Null default: value stays null and the false fallback applies.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value becomes false.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Saves the financial year id read by getFinancialYearId. The text is kept as given.
     */
    public final void setFinancialYearId(String value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                lastSelectedFinancialYearIdPref(value), false, null, 6, null);
    }

    /**
     * Returns the map type text saved by setUserMapType, or null when it is unset or equal to the
     * sentinel string. The text is returned as stored, without parsing.
     */
    public final String getUserMapType(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        Object value = null;
        SharedPreferenceEntry entry = userMapTypePref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with the sentinel as the missing-key default.
                            value = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        }
                        // Text other than the sentinel is kept. The sentinel, or a null from a
                        // missing preferences object, becomes the null default.
                        if (value != null && !value.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: null.
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // May return null, so callers must handle the unset case.
        return (String) value;
    }

    /**
     * Writes the flag read by isBackupNotificationPermissionAsked. The setter and getter have
     * different names but share backupNotificationPermissionAskedPref's key.
     */
    public final void setFirstAskedNotificationPermissionForBackups(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                backupNotificationPermissionAskedPref(value), false, null, 6, null);
    }

    /**
     * Returns whether the single-mode migration flag is stored as true. The entry default is null,
     * so an unset key returns the false fallback.
     */
    public final boolean isUserMigratedToSingleAutoLoggingMode(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore store = new SharedPreferenceStore(applicationContext, "Trip Logbook");
        Object value = null;
        // Null argument, and the default of userMigratedToSingleAutoLoggingModePref is null too.
        SharedPreferenceEntry entry = userMigratedToSingleAutoLoggingModePref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean fallback = false;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Stored boolean for a present key.
                            value = currentPreferences.getBoolean(entry.getKey(), false);
                        }
                        if (value != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Null default, so the fallback decides.
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value becomes false.
        Boolean result = (Boolean) value;
        return result != null ? result.booleanValue() : fallback;
    }

    /**
     * Records the free-trial-expired notice flag.
     */
    public final void setFreeTrialExpiredShown(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                freeTrialExpiredShownPref(value), false, null, 6, null);
    }

    /**
     * Returns the long saved by setUserStoppedAppLastReportedDate, or 0 when it is absent or equal
     * to Long.MIN_VALUE. clear passes this entry to store.remove. Example: a stored 5000 returns
     * 5000.
     */
    public final long getUserStoppedAppLastReportedDate(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        long fallback = 0L;
        SharedPreferenceEntry entry = userStoppedAppLastReportedDatePref(0L);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        // Declared before the switch so the Long case can test the raw value after assigning it to
        // value.
        Long storedLong = null;
        Object value = null;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with Long.MIN_VALUE as the marker, and puts the result in both
                            // storedLong and value.
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                            value = storedLong;
                        }
                        // The && checks value first, so storedLong.longValue() runs only when
                        // storedLong was assigned. A stored Long.MIN_VALUE becomes the 0L default.
                        if (value != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: 0L default.
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A null value becomes the 0 fallback.
        Long result = (Long) value;
        return result != null ? result.longValue() : fallback;
    }

    /**
     * Records the offer-extension notice flag, which has a key separate from the expired-notice
     * flag.
     */
    public final void setFreeTrialExpiredOfferExtensionShown(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                freeTrialExpiredOfferExtensionShownPref(value), false, null, 6, null);
    }

    /**
     * Returns the wizard step int saved by setAutomateLoggingWizard, or 0 when unset. The entry
     * default is null, so an unset key reaches the 0 fallback. resetAutomateLoggingSettings writes
     * 0, so callers see a reset and a never-written key the same way.
     */
    public final int getAutomateLoggingWizard(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // Declared outside the switch so the Int case can keep the raw read for the marker test.
        Integer storedInt = null;
        Object value = null;
        SharedPreferenceEntry entry = automateLoggingWizardPref(null);
        SharedPreferences preferences = store.getPreferences();
        int fallback = 0;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with Integer.MIN_VALUE as the marker, and puts the result in
                            // both storedInt and value.
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                            value = storedInt;
                        }
                        // value is null only when getPreferences() returned null, which also keeps
                        // storedInt.intValue() from running on null. A stored Integer.MIN_VALUE
                        // falls through to the null default.
                        if (value != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: null default, which becomes 0 below.
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Unboxes a stored step, or returns 0 for null.
        Integer result = (Integer) value;
        return result != null ? result.intValue() : fallback;
    }

    /**
     * Records the add/edit-place guidance flag read by isFirstAddEditPlaceGuidanceProvided.
     */
    public final void setFirstAddEditPlaceGuidanceProvided(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                firstAddEditPlaceGuidanceProvidedPref(value), false, null, 6, null);
    }

    /**
     * Returns the dependencies step int saved by setAutomateLoggingWizardDependencies, or 0 when
     * unset. Both reset methods write 0 here, so after either reset this returns 0.
     */
    public final int getAutomateLoggingWizardDependencies(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // Holds the raw int so the marker test can run after value is assigned.
        Integer storedInt = null;
        Object value = null;
        // The null argument and the entry's null default both leave the 0 fallback as the unset
        // result.
        SharedPreferenceEntry entry = automateLoggingWizardDependenciesPref(null);
        SharedPreferences preferences = store.getPreferences();
        int fallback = 0;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads the stored int with Integer.MIN_VALUE as the missing-key
                            // marker.
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                            value = storedInt;
                        }
                        // Keeps any stored int other than Integer.MIN_VALUE. Example: stored 3
                        // returns 3, and stored Integer.MIN_VALUE returns 0 through the null
                        // default and fallback.
                        if (value != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: null default.
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Integer result = (Integer) value;
        // A null value becomes 0.
        return result != null ? result.intValue() : fallback;
    }

    /**
     * Records the from-place flag under tripCreateToPlaceFromProvidedPref's key.
     */
    public final void setTripCreateToPlaceFromProvided(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                tripCreateToPlaceFromProvidedPref(value), false, null, 6, null);
    }

    /**
     * Returns the dependencies parameters decoded from the stored string, or null when the key is
     * absent, the preferences object is null or the text is the sentinel. Both reset methods write
     * null to this entry.
     */
    public final TripTriggerWizardParameters getAutomateLoggingWizardDependenciesParameters(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // Stays null, and it is returned whenever no string is chosen.
        TripTriggerWizardParameters parameters = null;
        // String entry with a null default, so the String case decides between stored text and
        // null.
        SharedPreferenceEntry entry = automateLoggingWizardDependenciesParametersPref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case String:
                // String case for this entry. If store.isStringEntry rejects the entry, value
                // becomes null and the method returns null.
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with the sentinel as the missing-key default.
                            value = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            value = null;
                        }
                        // Keeps only real text. The sentinel or null gives way to the null
                        // default.
                        if (value != null && !value.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: null default.
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String json = (String) value;
        // Decodes only a non-null string and otherwise returns null.
        return json != null ? TripTriggerWizardParameters.Companion.fromEncodedJson(json) : parameters;
    }

    /**
     * Records the to-place flag under tripCreateToPlaceToProvidedPref's key.
     */
    public final void setTripCreateToPlaceToProvided(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                tripCreateToPlaceToProvidedPref(value), false, null, 6, null);
    }

    /**
     * Returns the logging mode int saved by setAutomateLoggingMode, or 0 when unset or holding
     * Integer.MIN_VALUE. Both reset methods write 0 here.
     */
    public final int getAutomateLoggingMode(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        // Raw int kept outside the switch for the marker comparison.
        Integer storedInt = null;
        Object value = null;
        // Int entry with a null default, so an unset mode reaches the 0 fallback.
        SharedPreferenceEntry entry = automateLoggingModePref(null);
        SharedPreferences preferences = store.getPreferences();
        int fallback = 0;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with Integer.MIN_VALUE as the marker and keeps the result in
                            // both variables.
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                            value = storedInt;
                        }
                        // value is non-null once the read ran, and a stored Integer.MIN_VALUE is
                        // rejected in favour of the default.
                        if (value != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: null default.
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Integer result = (Integer) value;
        // A null value becomes 0.
        return result != null ? result.intValue() : fallback;
    }

    /**
     * Writes the trip counter directly. incrementNewTripsLogged and resetNewTripsLogged both go
     * through the same entry.
     */
    public final void setNewTripsLogged(int value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                newTripsLoggedPref(value), false, null, 6, null);
    }

    /**
     * Returns the logging mode parameters decoded from the stored string, or null when nothing
     * usable is stored. A null from this method means the key is unset, holds the sentinel, or the
     * entry was rejected as a String entry.
     */
    public final TripTriggerWizardParameters getAutomateLoggingModeParameters(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        TripTriggerWizardParameters parameters = null;
        // String entry with a null default.
        SharedPreferenceEntry entry = automateLoggingModeParametersPref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case String:
                // Matching case for this String entry. If the entry is rejected, value becomes
                // null.
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with the sentinel as the missing-key default.
                            value = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            value = null;
                        }
                        // Keeps real text only, and otherwise takes the null default.
                        if (value != null && !value.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: null.
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String json = (String) value;
        // Decodes only a non-null string and otherwise returns null.
        return json != null ? TripTriggerWizardParameters.Companion.fromEncodedJson(json) : parameters;
    }

    /**
     * Reads the counter and then writes it plus one, as two separate store operations. Example: an
     * unset counter reads 0 and writes 1. At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE,
     * which getNewTripsLogged then treats as unset and returns as 0.
     */
    public final void incrementNewTripsLogged(Context context) {
        setNewTripsLogged(getNewTripsLogged(context) + 1, context);
    }

    /**
     * Returns the wizard parameters decoded from the stored string, or null when nothing usable is
     * stored. resetAutomateLoggingSettings writes null to this entry, while
     * resetAutomateLoggingDependencies leaves it unchanged.
     */
    public final TripTriggerWizardParameters getAutomateLoggingWizardParameters(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        TripTriggerWizardParameters parameters = null;
        // String entry with a null default.
        SharedPreferenceEntry entry = automateLoggingWizardParametersPref(null);
        SharedPreferences preferences = store.getPreferences();
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        Object value;
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case String:
                // Matching case for this String entry. If the entry is rejected, value becomes
                // null.
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            value = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            value = null;
                        }
                        // Keeps stored text other than the sentinel, and otherwise takes the null
                        // default.
                        if (value != null && !value.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: null.
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Integer storedInt;
                        if (currentPreferences != null) {
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                        } else {
                            storedInt = null;
                        }
                        if (storedInt != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            value = null;
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                    break;
                }
                value = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String json = (String) value;
        // Passes a non-null string to fromEncodedJson and otherwise returns null.
        return json != null ? TripTriggerWizardParameters.Companion.fromEncodedJson(json) : parameters;
    }

    /**
     * Stores 0 explicitly rather than removing the key, and getNewTripsLogged returns 0 in both
     * cases.
     */
    public final void resetNewTripsLogged(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                newTripsLoggedPref(0), false, null, 6, null);
    }

    /**
     * Returns the vehicles step int saved by setAutomateLoggingVehicles, or 0 when unset or
     * holding Integer.MIN_VALUE. Both reset methods write 0 here.
     */
    public final int getAutomateLoggingVehicles(Context context) {
        SharedPreferenceStore store = new SharedPreferenceStore(context, "Trip Logbook");
        Integer storedInt = null;
        Object value = null;
        // Int entry with a null default, so an unset step reaches the 0 fallback.
        SharedPreferenceEntry entry = automateLoggingVehiclesPref(null);
        SharedPreferences preferences = store.getPreferences();
        int fallback = 0;
        boolean contains;
        if (preferences != null) {
            contains = preferences.contains(entry.getKey());
        } else {
            contains = false;
        }
        EnumLibrarySharedPreferenceType type = entry.getType();
        switch (type) {
            case Boolean:
                if (store.isBooleanEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if ((currentPreferences != null
                                ? Boolean.valueOf(currentPreferences.getBoolean(entry.getKey(), false)) : null) != null) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Double:
                if (store.isDoubleEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Float storedFloat;
                        if (currentPreferences != null) {
                            storedFloat = currentPreferences.getFloat(entry.getKey(), Float.MIN_VALUE);
                        } else {
                            storedFloat = null;
                        }
                        if (storedFloat != null && storedFloat.floatValue() != Float.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Long:
                if (store.isLongEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        Long storedLong;
                        if (currentPreferences != null) {
                            storedLong = currentPreferences.getLong(entry.getKey(), Long.MIN_VALUE);
                        } else {
                            storedLong = null;
                        }
                        if (storedLong != null && storedLong.longValue() != Long.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case String:
                if (store.isStringEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        String storedString;
                        if (currentPreferences != null) {
                            storedString = currentPreferences.getString(entry.getKey(),
                                    "bubkisnullstringthisshouldneverbeeversavedasastring");
                        } else {
                            storedString = null;
                        }
                        if (storedString != null
                                && !storedString.equals("bubkisnullstringthisshouldneverbeeversavedasastring")) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    value = entry.getDefaultValue();
                }
                break;
            case Int:
                if (store.isIntEntry(entry)) {
                    if (contains) {
                        SharedPreferences currentPreferences = store.getPreferences();
                        if (currentPreferences != null) {
                            // Reads with Integer.MIN_VALUE as the marker and keeps the result in
                            // both storedInt and value.
                            storedInt = currentPreferences.getInt(entry.getKey(), Integer.MIN_VALUE);
                            value = storedInt;
                        }
                        // Short-circuits on a null value before storedInt is unboxed. Example:
                        // stored 1 returns 1, and stored Integer.MIN_VALUE returns 0.
                        if (value != null && storedInt.intValue() != Integer.MIN_VALUE) {
                            break;
                        }
                        value = entry.getDefaultValue();
                        break;
                    }
                    // Key absent: null default.
                    value = entry.getDefaultValue();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Integer result = (Integer) value;
        // A null value becomes 0.
        return result != null ? result.intValue() : fallback;
    }

    /**
     * Records the cradle setting read by isUsePhoneInCradle. The primitive is boxed into the
     * entry's Boolean value.
     */
    public final void setUsePhoneInCradle(boolean value, Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                usePhoneInCradlePref(value), false, null, 6, null);
    }

    /**
     * Records that the financial reporting currency setting was changed. It defaults to FALSE.
     */
    public final void setFinancialReportingCurrencyChanged(boolean value, Context context) {
        // Like the other setters, binds the store to the application context before writing.
        Context applicationContext = context.getApplicationContext();
        SharedPreferenceStore.put$default(new SharedPreferenceStore(applicationContext, "Trip Logbook"),
                financialReportingCurrencyChangedPref(value), false, null, 6, null);
    }

    /**
     * Boolean entry defaulting to FALSE.
     */
    public final SharedPreferenceEntry financialReportingCurrencyChangedPref(boolean value) {
        return new SharedPreferenceEntry(EnumLibrarySharedPreferenceType.Boolean,
                "pref_key_financial_reporting_currency_changed", value, Boolean.FALSE);
    }

    /**
     * Detaches the caller from the "Trip Logbook" store when it listens for changes to it. A
     * caller that is no change listener was never attached, so nothing changes.
     */
    public final void unregisterListener(Context context) {
        // The instanceof check guards the cast below, so a Context that is not a listener never
        // reaches unregisterOnSharedPreferenceChangeListener.
        if (context instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
            // Goes straight to getSharedPreferences on the application context, with the store
            // name and MODE_PRIVATE, rather than through SharedPreferenceStore. The listener
            // passed is the original context object.
            context.getApplicationContext().getSharedPreferences("Trip Logbook", Context.MODE_PRIVATE)
                    .unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) context);
        }
    }
}
