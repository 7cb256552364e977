package workdata

import android.os.Bundle
import androidx.work.Data
import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants.EnumArgType

/**
 * The arguments of one piece of background work. The same arguments become the foreground
 * service's intent extras ([toBundle]) or, when the service can't be started, the WorkManager
 * worker's input data ([toData]), so the worker reads the keys the service would have.
 */
class WorkDataBuilder {
    private val args = ArrayList<WorkArg>()

    fun add(arg: WorkArg): WorkDataBuilder {
        args.add(arg)
        return this
    }

    fun toData(): Data {
        val builder = Data.Builder()
        for (arg in args) {
            when (arg.type) {
                EnumArgType.String -> builder.putString(arg.key, arg.value as String?)
                EnumArgType.Boolean -> builder.putBoolean(arg.key, arg.value as Boolean)
                EnumArgType.Int -> builder.putInt(arg.key, arg.value as Int)
                EnumArgType.Long -> builder.putLong(arg.key, arg.value as Long)
            }
        }
        return builder.build()
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        for (arg in args) {
            when (arg.type) {
                EnumArgType.String -> bundle.putString(arg.key, arg.value as String?)
                EnumArgType.Boolean -> bundle.putBoolean(arg.key, arg.value as Boolean)
                EnumArgType.Int -> bundle.putInt(arg.key, arg.value as Int)
                EnumArgType.Long -> bundle.putLong(arg.key, arg.value as Long)
            }
        }
        return bundle
    }
}
