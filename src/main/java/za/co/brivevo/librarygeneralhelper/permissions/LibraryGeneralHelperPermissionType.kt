package za.co.brivevo.librarygeneralhelper.permissions

/**
 * The permission groups the app asks for; the permission helper maps each to its Android
 * permissions for the running API level.
 */
enum class LibraryGeneralHelperPermissionType {
    ActivityRecognition,
    Bluetooth,
    BluetoothConnect,
    Camera,
    Location,
    LocationBackground,
    NotificationPost,
    None,
    ReadPhoneState,
    StorageReadAudio,
    StorageReadImages,
    StorageReadVideo,
    StorageWrite;

    /**
     * The name a type is written under, read back with valueOf.
     */
    val typeName: String
        get() = name

    /** The name the screens log a type by. */
    val displayName: String
        get() = name
}
