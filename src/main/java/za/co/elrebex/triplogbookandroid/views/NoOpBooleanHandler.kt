package za.co.elrebex.triplogbookandroid.views

/**
 * Callback that ignores the received value.
 */
internal object NoOpBooleanHandler : (Boolean?) -> Unit {
    /**
     * Every value, including null, is ignored; use where a handler is required.
     */
    @Override
    override fun invoke(value: Boolean?) {
        // no op
    }
}
