/*
 * Keeps a Room table of vehicle trigger records, each keyed by its UTC trigger time and tagged
 * with a device identifier. Companion functions wrap DAO calls in coroutines on the IO dispatcher
 * of a scope the caller supplies, and return a Job or a Deferred. The pruning function reads every
 * row, then deletes rows whose device identifier is not among the given connected devices. If no
 * devices are given, it clears the table.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model2.VehicleLastTriggered
import app.mapper.VehicleTriggeredInMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

@Entity(tableName = "localVehiclesTriggeredIN")
data class LocalVehicleTriggeredIn(

    @PrimaryKey
    var triggeredDateTimeUTCLong: Long,
    var triggeredDeviceIdentifier: String

) {
    companion object {
        /**
         * Returns the Job without waiting, so the caller must join it to be sure the row is
         * written.
         */
        fun insertLocalVehicleTriggeredIn(theVehicle: VehicleLastTriggered, db: ProjectDatabase, scope: CoroutineScope) = scope.launch(Dispatchers.IO) {
            db.localVehicleTriggeredInDao().insert(VehicleTriggeredInMapper.toEntity(theVehicle))
        }

        private fun getLocalVehiclesTriggeredINAsync(database: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalVehicleTriggeredIn>?> {
            return scope.async(Dispatchers.IO) {
                database.localVehicleTriggeredInDao().getAll()
            }
        }

        /**
         * getLatest yields at most one row, and listOfNotNull turns a null into an empty list, so
         * the result has zero or one element.
         */
        fun getLocalVehiclesTriggeredInLatestAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalVehicleTriggeredIn>> {
            return scope.async(Dispatchers.IO) {
                listOfNotNull(db.localVehicleTriggeredInDao().getLatest())
            }
        }

        fun deleteLocalVehicleTriggeredInAll(db: ProjectDatabase, scope: CoroutineScope) = scope.launch(Dispatchers.IO) {
            db.localVehicleTriggeredInDao().deleteAll()
        }

        private fun deleteLocalVehicleTriggeredInForDeviceIdentifier(database: ProjectDatabase, scope: CoroutineScope, deviceIdentifier: String) = scope.launch(Dispatchers.IO) {
            database.localVehicleTriggeredInDao().deleteForDeviceIdentifier(deviceIdentifier)
        }

        fun deleteLocalVehiclesTriggeredINForNonExistentDevices(db: ProjectDatabase, scope: CoroutineScope, list: List<LocalVehicleConnectedDevice>?) = scope.launch(Dispatchers.IO) {
            //De list for device identifiers veld as 'n params
            val deviceIdentifiers = ArrayList<String>()
            // A null or empty list leaves deviceIdentifiers empty, which wipes the whole table
            // below.
            if (!list.isNullOrEmpty()) {
                for (device in list) {
                    deviceIdentifiers.add(device.deviceUniqueIdentifier)
                }
            }

            //Haal lys met alle VehiclesTriggeredINs
            val vehiclesTriggeredIN = getLocalVehiclesTriggeredINAsync(db, scope).await()

            //Indien geen devices voorkom tablet name, delete alles
            if (deviceIdentifiers.isEmpty()) {
                // The full delete runs as its own job in scope and is not awaited, so this job can
                // finish first.
                deleteLocalVehicleTriggeredInAll(db, scope)
                return@launch
            }

            //Loop aldan die vehiclesTriggedIN se device identifiers na op kyk of 'n wat hom nie in die parameter deviceIdentifiers lys voorkom nie
            if (!vehiclesTriggeredIN.isNullOrEmpty()) {
                for (vehicleDeviceIdentifier in vehiclesTriggeredIN) {
                    var found = false
                    for (deviceIdentifier in deviceIdentifiers) {
                        // With devices [A, B] and rows for A and C, only C has no match and is
                        // deleted.
                        if (deviceIdentifier == vehicleDeviceIdentifier.triggeredDeviceIdentifier) {
                            found = true
                        }
                    }
                    if (!found) {
                        // Deletes every row with this identifier, unawaited, so repeated
                        // identifiers launch repeated deletes.
                        deleteLocalVehicleTriggeredInForDeviceIdentifier(db, scope, vehicleDeviceIdentifier.triggeredDeviceIdentifier)
                    }
                }
            }
        }
    }
}
