package za.co.elrebex.triplogbookandroid.views

/**
 * Text Changed Listener
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal object TextChangedListener : (String) -> Unit {

    /**
     * Invoke
     *
     * @param text
     */
    override fun invoke(text: String) {
        // Forwards to a handler with an empty body, so text changes have no effect here.
        onTextChanged(text)
    }

    /**
     * On Text Changed
     *
     * @param newText
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onTextChanged(newText: String) {
    }
}
