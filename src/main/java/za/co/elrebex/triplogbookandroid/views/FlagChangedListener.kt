package za.co.elrebex.triplogbookandroid.views

/**
 * Flag Changed Listener
 *
 * Instantiated by 'onSetupViewModel'.
 */
@Suppress("SpellCheckingInspection")
internal object FlagChangedListener : (Boolean) -> Unit {

    /**
     * Invoke
     *
     * @param isFlagSet
     */
    override fun invoke(isFlagSet: Boolean) {
        // Forwards to a handler with an empty body, so flag changes have no effect here.
        onFlagChanged(isFlagSet)
    }

    /**
     * On Flag Changed
     *
     * @param isFlagSet
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onFlagChanged(isFlagSet: Boolean) {
    }
}
