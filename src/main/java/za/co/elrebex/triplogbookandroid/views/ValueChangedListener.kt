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
     * @param p1
     */
    override fun invoke(p1: Boolean) {
        // Forwards to a handler with an empty body, so value changes have no effect here.
        onValueChanged(p1)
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
