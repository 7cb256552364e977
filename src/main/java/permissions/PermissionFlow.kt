package permissions

import androidx.activity.result.ActivityResultLauncher

/**
 * Asks for a request's permissions through the launcher its screen registered; the screen's
 * result callback hears what the user granted.
 */
class PermissionFlow(private val launcher: ActivityResultLauncher<Array<String>>) {
    fun show(request: PermissionRequest) {
        launcher.launch(request.permissions)
    }
}
