/*
 * Shared singleton that passes a vehicle id and caller source into the logging dependencies screen
 * and sends the origin process back on close. The fields persist until the next configure.
 */
package za.co.elrebex.triplogbookandroid.communication

import androidx.lifecycle.LiveData
import app.device.DeviceHelper
import app.event.Event
import androidx.lifecycle.MutableLiveData

object CommunicationFragmentLoggingDependencies {

    private val eventBus = MutableLiveData<Event<EnumLoggingDependenciesCalledFromProcess?>>()
    val events: LiveData<Event<EnumLoggingDependenciesCalledFromProcess?>>
        get() = eventBus

    private var calledFromProcess: EnumLoggingDependenciesCalledFromProcess = EnumLoggingDependenciesCalledFromProcess.None

    var callerSource = EnumLoggingDependenciesCallerSource.Dependencies
        private set

    var vehicleId: String? = null
        private set

    val instance: CommunicationFragmentLoggingDependencies
        get() = this

    fun configure(vehicleId: String?, source: EnumLoggingDependenciesCallerSource, calledFromProcess: EnumLoggingDependenciesCalledFromProcess) {
        this.calledFromProcess = calledFromProcess
        this.vehicleId = vehicleId
        this.callerSource = source
    }

    fun closeWithResult() {
        eventBus.value = Event(calledFromProcess)

        // After the 500 delay the stream is set to Event(null), so an observer that subscribes
        // later gets null rather than the old result.
        DeviceHelper.instance.runDelayed(500) {
            eventBus.value = Event(null)
        }
    }

    /**
     * Changes only the id; source and origin process stay as configured.
     */
    fun updateVehicleId(newVehicleId: String) {
        vehicleId = newVehicleId
    }
}
