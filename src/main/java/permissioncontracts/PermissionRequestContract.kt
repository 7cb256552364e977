package permissioncontracts

/** The permission request contract under the name the logging-mode screen uses. */
typealias PermissionRequestContract = permissions.RequestPermissionsContract
