package za.co.brivevo.librarydialogs.listpopups

/**
 * The state of the items behind a list popup: still loading, loaded, or loaded with nothing to show.
 */
enum class LibraryDialogsListPopupDataState {
    Loading,
    Loaded,
    NoItemsToShow
}
