package player

/** Told by the player's lifecycle observer when the owner is destroyed, so the player lets go of its resources. */
interface ObserverEventsListener {
    fun release()
}
