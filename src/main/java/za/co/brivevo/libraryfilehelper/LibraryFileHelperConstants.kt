package za.co.brivevo.libraryfilehelper

object LibraryFileHelperConstants {

    /**
     * The MIME type files are shared under; None lets the receiving app accept any type.
     */
    enum class EnumFileMIMEType(val mimeType: String) {
        None("*/*"), CSV("text/csv"), PDF("application/pdf")
    }
}
