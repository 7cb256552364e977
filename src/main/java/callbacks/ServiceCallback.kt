package callbacks

/** Hears how starting background work goes: status lines, and the exceptions met. */
interface ServiceCallback {
    fun onStatus(fromWhere: String, what: String)

    fun onError(theException: Exception)
}
