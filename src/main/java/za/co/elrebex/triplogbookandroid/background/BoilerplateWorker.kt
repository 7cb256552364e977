package za.co.elrebex.triplogbookandroid.background

import android.content.Context
import app.logging.GeneralLogger
import worker3.BackgroundWorker
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * The app's base for background workers: the project database, a logger that files each message
 * under the worker's source and name, and the work arguments handed on as pairs to
 * [interpretArgumentsAndAction]. On its own it has nothing to wait for, so its work is done at
 * once; a worker with a timer says so through [isTimerStopped].
 */
open class BoilerplateWorker(context: Context) : BackgroundWorker() {
    @JvmField
    val database: ProjectDatabase = ProjectDatabase.getDatabase(context.applicationContext)

    val logger = GeneralLogger(database, context.applicationContext)

    override fun getWorkerName(): String = "BoilerplateBackgroundWorker"

    open fun getSourceName(): String = "NotSet"

    fun getDatabase() = database

    open fun shouldLog(fromWhere: String, what: String): Boolean = true

    /** Acts on the work arguments, pairs of key and value. */
    open fun interpretArgumentsAndAction(arguments: ArrayList<Any>, applicationContext: Context) {}

    open fun isTimerStopped(): Boolean = true

    override fun processData(processData: ArrayList<Any>, applicationContext: Context) {
        interpretArgumentsAndAction(processData, applicationContext)
    }

    override fun canStopWorkAllDone(): Boolean = isTimerStopped()

    override fun logMessage(tag: String, msg: String) {
        if (shouldLog(tag, msg)) logger.logEntry(getSourceName(), workerName, "$tag: $msg", true, false)
    }
}
