package settings

/** The helper that opens the app's system settings, under the name the permission helper uses. */
typealias AppSettingsHelper = app.resources.AndroidUiHelper
