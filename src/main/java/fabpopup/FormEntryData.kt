package fabpopup

/**
 * The entries of a FAB popup's menu, from the one right above the base up: their labels and
 * their icons (drawable resources).
 */
class FormEntryData(val labels: List<String>, val icons: List<Int?>)
