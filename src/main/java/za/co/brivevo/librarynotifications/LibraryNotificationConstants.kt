package za.co.brivevo.librarynotifications

object LibraryNotificationConstants {

    /**
     * value is what a notification's data map carries under "notificationPriority".
     */
    enum class LibraryNotificationPriority(val value: String) {
        VeryHigh("veryHigh"),
        High("high"),
        Default("default"),
        Low("low"),
        VeryLow("veryLow")
    }

    /**
     * Unique ids give every notification its own entry; replace ids update the notification
     * shown under the same id.
     */
    enum class LibraryNotificationNotificationIdType {
        UseUniqueNotificationId,
        UseReplaceNotificationId
    }

    enum class LibraryNotificationChannelImportance {
        Unspecified,
        None,
        Min,
        Low,
        Default,
        High,
        Max
    }

    enum class LibraryNotificationChannelVisibleOnLockScreen {
        Public,
        Private,
        Secret
    }
}
