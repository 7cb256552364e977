package prefs;

import za.co.brivevo.librarysharedpreferences.LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType;

/**
 * One preference: its key, the type it is stored as, the value to store and the value a read
 * gives when nothing is stored.
 */
public final class SharedPreferenceEntry {
    public final EnumLibrarySharedPreferenceType type;
    public final String key;
    public final Object value;
    public final Object defaultValue;

    public SharedPreferenceEntry(EnumLibrarySharedPreferenceType type, String key, Object value, Object defaultValue) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.defaultValue = defaultValue;
    }

    public final EnumLibrarySharedPreferenceType getType() {
        return this.type;
    }

    public final String getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final Object getDefaultValue() {
        return this.defaultValue;
    }
}
