/*
 * Supplies a persistent device ident stored in Room: the getter returns the saved ident or, on
 * first use, creates a random one and stores it before returning. Storing deletes all rows and
 * inserts the new one in a single transaction, so each write leaves just that row.
 */
package za.co.elrebex.triplogbookandroid.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

@Entity
data class LocalDVI(@PrimaryKey val ident: String) {
    companion object {
        fun getLocalDVIAsync(db: ProjectDatabase, scope: CoroutineScope): Deferred<String?> {
            return scope.async(Dispatchers.IO) {
                db.localDviDao().findIdent()?.let { return@async it }

                // No stored ident yet: create one and persist it before returning
                val newIdent = DeviceHelper.randomUuid()
                // Awaiting the write ensures the caller receives the ident only after it has been
                // saved.
                updateLocalVDIAsync(db, scope, newIdent).await()

                newIdent
            }
        }

        private fun updateLocalVDIAsync(db: ProjectDatabase, scope: CoroutineScope, ident: String): Deferred<Unit> {
            return scope.async(Dispatchers.IO) {
                // Running both steps in one transaction means a failed insert also rolls back the
                // delete.
                db.runInTransaction {
                    replaceLocalDvi(db, ident)
                }
            }
        }

        private fun replaceLocalDvi(database: ProjectDatabase, ident: String) {
            database.localDviDao().deleteAll()
            database.localDviDao().insert(LocalDVI(ident))
        }
    }
}
