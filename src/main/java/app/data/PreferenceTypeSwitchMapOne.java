/*
 * Holds a table, built once at class initialization, that gives each preference type's ordinal a
 * case number from 1 to 5.
 */
package app.data;

import za.co.brivevo.librarysharedpreferences.LibrarySharedPreferenceConstants;

// Maps preference type ordinals to switch case indices
public abstract class PreferenceTypeSwitchMapOne {
    /**
     * Look it up by type.ordinal(). For example, Double gives 2, and a slot not set below stays 0.
     */
    public static final int[] $SwitchMap$za$co$brivevo$librarysharedpreferences$LibrarySharedPreferenceConstants$EnumLibrarySharedPreferenceType;

    static {
        // Allocated with one entry per constant, so an enum that grows never indexes past the end.
        int[] is = new int[LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType.values().length];
        is[LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType.Boolean.ordinal()] = 1;
        is[LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType.Double.ordinal()] = 2;
        is[LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType.Long.ordinal()] = 3;
        is[LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType.String.ordinal()] = 4;
        is[LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType.Int.ordinal()] = 5;
        $SwitchMap$za$co$brivevo$librarysharedpreferences$LibrarySharedPreferenceConstants$EnumLibrarySharedPreferenceType = is;
    }
}
