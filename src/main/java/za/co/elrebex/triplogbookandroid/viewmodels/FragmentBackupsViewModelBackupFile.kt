/*
 * Turns the user's tables into the backup JSON text and back. create reads every column of each
 * listed table through the SQLite helper and stores each row as a column-to-value object; read
 * checks the text, and createdUtc reads its stamp. A restore needs clear first, then restore,
 * which writes back table by table and reports progress.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * The .trlbk backup file: one JSON object holding the rows of the user's tables, each row keyed by
 * its column names, with the database version, the creation time and the user who made it.
 */
internal object FragmentBackupsViewModelBackupFile {

    /** The tables that hold the user's records and settings. */
    val tables = listOf(
        "LocalVehicle", "LocalVehicleConnectedDevice", "LocalVehicleCostRecoveryInfo", "LocalVehicleFinancialYearly",
        "LocalRPDUEntry", "LocalDraraRex", "LocalDraraRexRouteWaypoint", "LocalDraraRexRouteWaypointPolyline",
        "LocalPlace", "LocalRouteAttributes", "LocalTripReason", "LocalSetting"
    )

    /**
     * Reads through readableDatabase; tables are written in the order of the tables list.
     */
    fun create(database: ProjectDatabase, userId: String, createdUtc: Long): String {
        val sqlDatabase = database.openHelper.readableDatabase
        val data = JsonObject()
        for (table in tables) {
            val rows = JsonArray()
            // Names are backquoted in the query; use closes the cursor even when a row fails.
            sqlDatabase.query("SELECT * FROM `$table`").use { cursor ->
                while (cursor.moveToNext()) rows.add(rowToJson(cursor))
            }
            data.add(table, rows)
        }
        return JsonObject().apply {
            addProperty("backupFormat", "trlbk")
            addProperty("databaseVersion", sqlDatabase.version)
            addProperty("createdDateTimeUTCLong", createdUtc)
            addProperty("createdByUserId", userId)
            add("tables", data)
        }.toString()
    }

    /** Throws when the text is not a backup file. */
    fun read(text: String): JsonObject {
        // parseString throws on malformed JSON, and asJsonObject throws when the top level is not
        // an object.
        val backup = JsonParser.parseString(text).asJsonObject
        require(backup.get("backupFormat")?.asString == "trlbk" && backup.has("tables")) { "Not a backup file" }
        return backup
    }

    /**
     * Throws when the stamp is missing or is not a number.
     */
    fun createdUtc(backup: JsonObject): Long = backup.get("createdDateTimeUTCLong").asLong

    /**
     * Deletes every row of each listed table in one transaction; a failure rolls back the deletes
     * and comes back as Failure instead of being thrown.
     */
    fun clear(database: ProjectDatabase): Result2<Boolean> = try {
        database.runInTransaction(Runnable {
            for (table in tables) database.openHelper.writableDatabase.delete(table, null, null)
        })
        Result2.Success(true)
    } catch (e: Exception) {
        Result2.Failure(e)
    }

    /** Writes every row of the file; onProgress gets the percentage done after each table. */
    suspend fun restore(database: ProjectDatabase, backup: JsonObject, onProgress: suspend (Double) -> Unit) {
        val data = backup.getAsJsonObject("tables")
        // Listed tables missing from the file are skipped and not counted toward progress; tables
        // in the file that are not listed are never read.
        val restorable = tables.filter { data.has(it) }
        restorable.forEachIndexed { index, table ->
            database.runInTransaction(Runnable {
                for (row in data.getAsJsonArray(table)) {
                    // With CONFLICT_REPLACE, a row that collides with an existing key replaces it;
                    // the file's column names are used as they stand.
                    database.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, jsonToRow(row.asJsonObject))
                }
            })
            // Rounds to one decimal: with 3 tables, the first gives round(333.33) = 333, so 33.3,
            // and the last gives 100.0. No table means no division.
            onProgress(Math.round((index + 1) * 1000.0 / restorable.size) / 10.0)
        }
    }

    private fun rowToJson(cursor: Cursor) = JsonObject().apply {
        for (column in 0 until cursor.columnCount) {
            // Integers are read as Long, floats as Double, and every other type through getString.
            add(cursor.getColumnName(column), when (cursor.getType(column)) {
                Cursor.FIELD_TYPE_NULL -> JsonNull.INSTANCE
                Cursor.FIELD_TYPE_INTEGER -> JsonPrimitive(cursor.getLong(column))
                Cursor.FIELD_TYPE_FLOAT -> JsonPrimitive(cursor.getDouble(column))
                else -> JsonPrimitive(cursor.getString(column))
            })
        }
    }

    private fun jsonToRow(row: JsonObject) = ContentValues().apply {
        for ((column, value) in row.entrySet()) {
            when {
                value.isJsonNull -> putNull(column)
                // Decided by the number's text: "42" goes back as Long 42, and "12.5" or "1E3" as
                // Double. A nested object or array makes asJsonPrimitive throw, which fails the
                // restore.
                value.asJsonPrimitive.isNumber -> value.asString.let {
                    if (it.contains('.') || it.contains('E') || it.contains('e')) put(column, it.toDouble()) else put(column, it.toLong())
                }
                else -> put(column, value.asString)
            }
        }
    }
}
