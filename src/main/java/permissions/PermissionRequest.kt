package permissions

/**
 * The runtime permissions one request asks the user for.
 */
class PermissionRequest(val permissions: Array<String>)
