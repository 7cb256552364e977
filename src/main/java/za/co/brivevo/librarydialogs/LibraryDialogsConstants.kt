package za.co.brivevo.librarydialogs

object LibraryDialogsConstants {

    enum class EnumDatePickerStyle {
        Calendar,
        MaterialDesign,
        Spinner
    }

    enum class EnumTimePickerStyle {
        Clock,
        Spinner
    }

    /**
     * What a date and time picker asks for: the date, the time, or the date and then the time.
     */
    enum class EnumDateTimePickerStyle {
        DateAndTime,
        DateOnly,
        TimeOnly
    }

    /**
     * The side of the anchor a list popup lines up with.
     */
    enum class EnumPopupListScreenPositionHorizontal {
        Left,
        Right
    }

    enum class EnumPopupListScreenPositionVertical {
        Top,
        Bottom
    }
}
