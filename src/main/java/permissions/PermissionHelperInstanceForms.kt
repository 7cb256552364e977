package permissions

import android.content.Context
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType

// Kotlin callers ask the shared instance; the check is the static one.
fun PermissionHelper.isGranted(permissionType: LibraryGeneralHelperPermissionType, context: Context): Boolean =
    PermissionHelper.isGranted(permissionType, context)
