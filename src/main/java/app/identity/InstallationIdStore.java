/*
 * Supplies one installation id per process. On a real device, the first call reads the id saved in
 * the application's shared preferences, or creates and saves a random UUID when none is found. It
 * then keeps the id in a static cache that later calls return directly. When Build.PRODUCT matches
 * either emulator name, a fixed constant is returned and neither the cache nor storage is touched.
 * A single String-typed entry from createPreference serves both as the lookup definition and, once
 * it carries a value, as the entry written back.
 */
package app.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import prefs.SharedPreferenceEntry;
import prefs.SharedPreferenceStore;

import za.co.brivevo.librarysharedpreferences.LibrarySharedPreferenceConstants;

public abstract class InstallationIdStore {
    public static final InstallationIdProvider companion = new InstallationIdProvider(null);

    /**
     * Process-wide cache, where null means not yet loaded. setInstallationId is public: setting
     * null makes the next call read storage again, and setting a value makes it return that value
     * unread.
     */
    public static String installationId;

    public static final String getInstallationId() {
        return installationId;
    }

    public static final void setInstallationId(String installationId) {
        InstallationIdStore.installationId = installationId;
    }

    public static final class InstallationIdProvider {
        public InstallationIdProvider() {
        }

        /**
         * Once the cache is filled, forApplicationName is no longer consulted, so a later call
         * naming another preference store still gets the first id.
         */
        public final String getOrCreateInstallationId(Context context, String forApplicationName) {
            Object defaultValue;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(forApplicationName, "forApplicationName");
            if (isEmulator()) {
                return "00000000-0000-0000-0000-000000000000";
            }
            if (InstallationIdStore.getInstallationId() == null) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                SharedPreferenceStore librarySharedPreferenceHelper = new SharedPreferenceStore(applicationContext, forApplicationName);
                // An entry with a null value serves here only as the key and type description for
                // the lookup.
                SharedPreferenceEntry aadInstallationIdDefinition = createPreference(null);
                SharedPreferences preferences = librarySharedPreferenceHelper.getPreferences();
                // A missing SharedPreferences object is treated the same as an absent key.
                boolean contains = preferences != null ? preferences.contains(aadInstallationIdDefinition.getKey()) : false;
                boolean useDefault = false;
                // Only a stored String is taken over; a stored value of any other type leaves the result null.
                switch (aadInstallationIdDefinition.getType()) {
                    case String:
                        if (librarySharedPreferenceHelper.isStringEntry(aadInstallationIdDefinition)) {
                            if (contains) {
                                SharedPreferences readPreferences = librarySharedPreferenceHelper.getPreferences();
                                // The sentinel passed as the getString default tells a real stored
                                // string apart from "no value". Getting back the sentinel, or
                                // null, falls back to the entry's default value.
                                String storedString = readPreferences != null ? readPreferences.getString(aadInstallationIdDefinition.getKey(), "bubkisnullstringthisshouldneverbeeversavedasastring") : null;
                                defaultValue = storedString == null || Intrinsics.areEqual(storedString, "bubkisnullstringthisshouldneverbeeversavedasastring") ? aadInstallationIdDefinition.getDefaultValue() : storedString;
                                break;
                            } else {
                                defaultValue = aadInstallationIdDefinition.getDefaultValue();
                                break;
                            }
                        } else {
                            defaultValue = null;
                            break;
                        }
                    // createPreference declares the entry's type as String. Each typed branch
                    // reads with a sentinel default (the type's minimum value, or false) and uses
                    // the entry default only when the sentinel or null comes back; otherwise it
                    // leaves the result null, which leads to a new id below.
                    case Int:
                        if (librarySharedPreferenceHelper.isIntEntry(aadInstallationIdDefinition)) {
                            if (contains) {
                                SharedPreferences readPreferences = librarySharedPreferenceHelper.getPreferences();
                                Integer num = readPreferences != null ? Integer.valueOf(readPreferences.getInt(aadInstallationIdDefinition.getKey(), Integer.MIN_VALUE)) : null;
                                if (num == null || num.intValue() == Integer.MIN_VALUE) {
                                    useDefault = true;
                                }
                                defaultValue = useDefault ? aadInstallationIdDefinition.getDefaultValue() : null;
                                break;
                            } else {
                                defaultValue = aadInstallationIdDefinition.getDefaultValue();
                                break;
                            }
                        } else {
                            defaultValue = null;
                            break;
                        }
                    case Double:
                        if (librarySharedPreferenceHelper.isDoubleEntry(aadInstallationIdDefinition)) {
                            if (contains) {
                                SharedPreferences readPreferences = librarySharedPreferenceHelper.getPreferences();
                                // Float.MIN_VALUE is the smallest positive float, not the most
                                // negative one, and here it serves only as a marker value.
                                Float f = readPreferences != null ? Float.valueOf(readPreferences.getFloat(aadInstallationIdDefinition.getKey(), Float.MIN_VALUE)) : null;
                                if (Intrinsics.areEqual(f, Float.MIN_VALUE) || f == null) {
                                    useDefault = true;
                                }
                                defaultValue = useDefault ? aadInstallationIdDefinition.getDefaultValue() : null;
                                break;
                            } else {
                                defaultValue = aadInstallationIdDefinition.getDefaultValue();
                                break;
                            }
                        } else {
                            defaultValue = null;
                            break;
                        }
                    case Boolean:
                        if (librarySharedPreferenceHelper.isBooleanEntry(aadInstallationIdDefinition)) {
                            if (contains) {
                                SharedPreferences readPreferences = librarySharedPreferenceHelper.getPreferences();
                                Boolean bool = readPreferences != null ? Boolean.valueOf(readPreferences.getBoolean(aadInstallationIdDefinition.getKey(), false)) : null;
                                defaultValue = bool == null ? aadInstallationIdDefinition.getDefaultValue() : null;
                                break;
                            } else {
                                defaultValue = aadInstallationIdDefinition.getDefaultValue();
                                break;
                            }
                        } else {
                            defaultValue = null;
                            break;
                        }
                    case Long:
                        if (librarySharedPreferenceHelper.isLongEntry(aadInstallationIdDefinition)) {
                            if (contains) {
                                SharedPreferences readPreferences = librarySharedPreferenceHelper.getPreferences();
                                Long l = readPreferences != null ? Long.valueOf(readPreferences.getLong(aadInstallationIdDefinition.getKey(), Long.MIN_VALUE)) : null;
                                if (l == null || l.longValue() == Long.MIN_VALUE) {
                                    useDefault = true;
                                }
                                defaultValue = useDefault ? aadInstallationIdDefinition.getDefaultValue() : null;
                                break;
                            } else {
                                defaultValue = aadInstallationIdDefinition.getDefaultValue();
                                break;
                            }
                        } else {
                            defaultValue = null;
                            break;
                        }
                    // Any type value outside the five handled ones throws
                    // NoWhenBranchMatchedException.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The cast expects a String or null, and whatever the switch produced becomes the
                // cached id.
                InstallationIdStore.setInstallationId((String) defaultValue);
                // When nothing usable was stored, a random UUID, in the 36-character 8-4-4-4-12
                // form, becomes the id. It is written back under the same key, so the next process
                // reads it instead of generating another.
                if (InstallationIdStore.getInstallationId() == null) {
                    InstallationIdStore.setInstallationId(UUID.randomUUID().toString());
                    SharedPreferenceStore.put$default(librarySharedPreferenceHelper, createPreference(InstallationIdStore.getInstallationId()), false, null, 6, null);
                }
            }
            String installationId = InstallationIdStore.getInstallationId();
            // By here the cache holds either the value taken from storage or the UUID just
            // generated.
            Intrinsics.checkNotNull(installationId);
            return installationId;
        }

        /**
         * Builds the String-typed entry for the fixed installation-id key. Passing null gives the
         * lookup definition, and passing an id gives the entry to save.
         */
        public final SharedPreferenceEntry createPreference(String newValue) {
            return new SharedPreferenceEntry(LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType.String, "libraryApiAzureApplicationInstallationId", newValue, null);
        }

        /**
         * Matches only these two exact product names, and any other emulator image is treated as a
         * real device.
         */
        public final boolean isEmulator() {
            return Intrinsics.areEqual("google_sdk", Build.PRODUCT) || Intrinsics.areEqual("sdk", Build.PRODUCT);
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public InstallationIdProvider(DefaultConstructorMarker marker) {
            this();
        }
    }
}
