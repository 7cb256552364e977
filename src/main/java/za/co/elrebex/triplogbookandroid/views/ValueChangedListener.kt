package za.co.elrebex.triplogbookandroid.views

/**
 * Value Changed Listener
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal object ValueChangedListener : (Boolean) -> Unit {

    /**
     * Invoke
     *
     * @param newValue
     */
    override fun invoke(newValue: Boolean) {
        // Forwards to a handler with an empty body, so value changes have no effect here.
        onValueChanged(newValue)
    }

    /**
     * On Value Changed
     *
     * @param newValue
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onValueChanged(newValue: Boolean) {
    }
}
