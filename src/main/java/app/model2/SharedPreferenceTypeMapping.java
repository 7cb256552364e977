/*
 * Builds a table once, at class load, that maps each listed shared-preference type's ordinal to a
 * small case number, so a switch on the type can branch on plain ints.
 */
package app.model2;

import za.co.brivevo.librarysharedpreferences.LibrarySharedPreferenceConstants.EnumLibrarySharedPreferenceType;

public abstract class SharedPreferenceTypeMapping {
    // Switch case index for each shared preference type ordinal
    public static final int[] $SwitchMap$za$co$brivevo$librarysharedpreferences$EnumLibrarySharedPreferenceType;

    static {
        // Sized to the enum so every ordinal is a valid index. A constant not listed below keeps
        // 0, which matches no numbered case.
        int[] mapping = new int[EnumLibrarySharedPreferenceType.values().length];
        mapping[EnumLibrarySharedPreferenceType.Boolean.ordinal()] = 1;
        mapping[EnumLibrarySharedPreferenceType.Double.ordinal()] = 2;
        mapping[EnumLibrarySharedPreferenceType.Long.ordinal()] = 3;
        mapping[EnumLibrarySharedPreferenceType.String.ordinal()] = 4;
        mapping[EnumLibrarySharedPreferenceType.Int.ordinal()] = 5;
        $SwitchMap$za$co$brivevo$librarysharedpreferences$EnumLibrarySharedPreferenceType = mapping;
    }
}
