package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import za.co.brivevo.librarysharedpreferences.LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType;

/**
 * The app's named preferences file. Entries are written as their type says; a Double is kept as a
 * float, which is how the readers take it back.
 */
public final class SharedPreferenceStore {
    public final Context context;
    public final String name;

    public SharedPreferenceStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
    }

    public final boolean isBooleanEntry(SharedPreferenceEntry entry) {
        return entry.getType() == EnumLibrarySharedPreferenceType.Boolean;
    }

    public final boolean isDoubleEntry(SharedPreferenceEntry entry) {
        return entry.getType() == EnumLibrarySharedPreferenceType.Double;
    }

    public final boolean isLongEntry(SharedPreferenceEntry entry) {
        return entry.getType() == EnumLibrarySharedPreferenceType.Long;
    }

    public final boolean isStringEntry(SharedPreferenceEntry entry) {
        return entry.getType() == EnumLibrarySharedPreferenceType.String;
    }

    public final boolean isIntEntry(SharedPreferenceEntry entry) {
        return entry.getType() == EnumLibrarySharedPreferenceType.Int;
    }

    /**
     * Stores the entry's value under its key; a null value removes the key. With commit the write
     * is finished on return, otherwise it is applied in the background. onSaved runs afterwards.
     */
    public final void put(SharedPreferenceEntry entry, boolean commit, Runnable onSaved) {
        SharedPreferences.Editor editor = getPreferences().edit();
        Object value = entry.getValue();
        if (value == null) {
            editor.remove(entry.getKey());
        } else {
            switch (entry.getType()) {
                case Boolean:
                    editor.putBoolean(entry.getKey(), (Boolean) value);
                    break;
                case Double:
                    editor.putFloat(entry.getKey(), ((Number) value).floatValue());
                    break;
                case Long:
                    editor.putLong(entry.getKey(), ((Number) value).longValue());
                    break;
                case String:
                    editor.putString(entry.getKey(), (String) value);
                    break;
                case Int:
                    editor.putInt(entry.getKey(), ((Number) value).intValue());
                    break;
            }
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
        if (onSaved != null) {
            onSaved.run();
        }
    }

    // Bit 2 of the mask applies the default commit (false), bit 4 the default onSaved (none).
    public static void put$default(SharedPreferenceStore store, SharedPreferenceEntry entry, boolean commit, Runnable onSaved, int mask, Object marker) {
        store.put(entry, (mask & 2) != 0 ? false : commit, (mask & 4) != 0 ? null : onSaved);
    }

    public final void remove(SharedPreferenceEntry entry) {
        getPreferences().edit().remove(entry.getKey()).apply();
    }
}
