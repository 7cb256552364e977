package app.model2

/**
 * The badge counts of the navigation screen and what changed since the last count: the toolbar's
 * navigation icon carries the app's alert count, the drawer's Trip Logging Alerts item the
 * auto-logging error count. Only what changed is drawn again.
 */
class BadgeStatus(
    val isVisible: Boolean,
    val wasSameVisible: Boolean,
    val toolbarBadgeCount: Int,
    val toolbarBadgeCountChanged: Boolean,
    val menuBadgeCount: Int,
    val menuBadgeCountChanged: Boolean
) {
    val showToolbarBadge: Boolean get() = toolbarBadgeCountChanged

    // The badge was shown or hidden since the last count
    val showToolbarAlert: Boolean get() = !wasSameVisible

    // A hidden badge is drawn as the plain icon
    val showToolbarCount: Boolean get() = isVisible

    val showMenuBadge: Boolean get() = menuBadgeCountChanged
}
