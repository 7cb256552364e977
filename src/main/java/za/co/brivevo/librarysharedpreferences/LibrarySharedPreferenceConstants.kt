package za.co.brivevo.librarysharedpreferences

object LibrarySharedPreferenceConstants {

    /**
     * The type a preference value is stored and read as.
     */
    enum class EnumLibrarySharedPreferenceType {
        Boolean,
        Double,
        Long,
        String,
        Int
    }
}
