package za.co.elrebex.triplogbookandroid.communication

/**
 * The screen that opened the general web page, handed back to it when the page closes.
 */
enum class EnumGeneralWebCalledFromProcess {
    None, AuthRegister
}
