package models

/** The background-location rationale a screen gives SetupManager: why, with optional bullets. */
typealias LocationPermissionBackground = app.model2.LocationPermissionWhyResult2
