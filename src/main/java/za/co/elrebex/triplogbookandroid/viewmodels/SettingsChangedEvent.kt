/*
 * Creates an Event wrapping true to signal a settings change.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.event.Event

internal fun settingsChangedEvent() {
    val eventSettingsChanged = Event(true)
}
