package za.co.elrebex.triplogbookandroid.communication

/**
 * The screen that opened the route attributes add/edit screen. CommunicationFragmentRouteAttributesAddEdit
 * tags its close event with it, so each caller only acts on its own.
 */
enum class EnumRouteAttributesAddEditCalledFromProcess {
    None,
    RouteAttributes,
    LoggingDependencies
}
