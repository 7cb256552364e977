package fabpopup

/**
 * Whether a FAB popup's menu is open.
 */
enum class FabPopupState { Open, Closed }
