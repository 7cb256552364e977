/*
 * Wraps a BoilerplateWorker in the library's ListenableWorker base. It writes the base class's log
 * events to the app repository under a fixed title and tag.
 */
package za.co.elrebex.triplogbookandroid.background

import android.content.Context
import androidx.work.WorkerParameters
import worker3.BackgroundWorker
import za.co.brivevo.librarybackgroundwork.services.LibraryBackgroundWorkListenableWorker
import za.co.elrebex.triplogbookandroid.data.DataRepository

open class BoilerplateListenableWorker(context: Context, workerParameters: WorkerParameters) : LibraryBackgroundWorkListenableWorker(context, workerParameters) {
    override fun createWorker(): BackgroundWorker {
        return BoilerplateWorker(applicationContext)
    }

    open val title = "Geo Fence & Location Triggers"
    override fun getLogTag() = "BoilerplateForegroundService"

    /**
     * Each event is stored as "fromWhere: what" under the overridable title, so a subclass that
     * changes title relabels its entries.
     */
    override fun logEvent(fromWhere: String, what: String) {
        dataRepo.logEntry(title, getLogTag(), "$fromWhere: $what", true, false)
    }

    private val dataRepo by lazy { DataRepository.factory.getRepository(context.applicationContext) }
}
