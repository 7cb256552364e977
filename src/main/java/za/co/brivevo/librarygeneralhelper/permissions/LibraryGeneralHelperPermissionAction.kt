package za.co.brivevo.librarygeneralhelper.permissions

/**
 * Whether permissions are wanted to check a type's status or to ask the user for it; some types
 * check fewer permissions than they request.
 */
enum class LibraryGeneralHelperPermissionAction {
    ToCheckForStatus,
    ToRequestPermission
}
