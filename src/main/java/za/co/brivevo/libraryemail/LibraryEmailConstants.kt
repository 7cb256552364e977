package za.co.brivevo.libraryemail

object LibraryEmailConstants {

    /**
     * The MIME type given to an email's attachments; None sends them without one.
     */
    enum class EnumEmailAttachmentMIMEType {
        None
    }
}
