/*
 * Writes numbered fields as id~value text and reads typed values back from a map of id to raw
 * string. encodeEntry can pass each value through escapeData, which turns any '|', '~' or ';'
 * inside it into a token so the value cannot break the layout. getString reverses that with
 * unescapeData, while the numeric and boolean getters parse the raw text without unescaping.
 */
package app.data

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToLong

object FieldCodec {

    fun appendSeparator(theString: String): String {
        return theString + "|"
    }

    /**
     * The flags are checked in order. useLongIdKey writes ';7~abc' and skips null content
     * entirely, useShortIdKey writes '7~abc', and the default writes '7~abc;'. The last two
     * layouts write null content as the text 'null'.
     */
    fun encodeEntry(
        id: Int,
        content: Any?,
        useLongIdKey: Boolean = false,
        escapeValues: Boolean = true,
        useShortIdKey: Boolean = false
    ): String {
        val strBuilder = StringBuilder()

        var theStringifiedContent = content

        // Only Double is formatted here: 2.0 becomes '2' and 1.0E10 becomes '10000000000', while
        // Float and other types go through toString.
        if (theStringifiedContent is Double) {
            // English symbols and up to 340 fraction digits so the value is written in plain decimal form rather than E notation
            val df = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

            df.maximumFractionDigits = 340

            theStringifiedContent = df.format(theStringifiedContent)
        }

        if (useLongIdKey) {
            if (theStringifiedContent != null) {
                if (escapeValues) {
                    strBuilder.append(";" + id + "~" + escapeData(theStringifiedContent.toString()))
                } else {
                    strBuilder.append(";" + id + "~" + (theStringifiedContent.toString()))
                }
            }
        } else if (useShortIdKey) {
            if (escapeValues) {
                strBuilder.append(id.toString() + "~" + escapeData(theStringifiedContent.toString()))
            } else {
                strBuilder.append(id.toString() + "~" + (theStringifiedContent.toString()))
            }
        } else if (escapeValues) {
            strBuilder.append(
                id.toString() + "~" + escapeData(theStringifiedContent.toString()) + ";"
            )
        } else {
            strBuilder.append(
                id.toString() + "~" + theStringifiedContent + ";"
            )
        }

        return strBuilder.toString()
    }

    fun getBoolean(map: Map<Int, Any?>, fieldId: Int): Boolean? {
        // A missing key gives null. A present value that is not a String makes the cast throw, and
        // toBoolean reads only 'true', in any letter case, as true, so '1' or 'yes' read as false.
        return if (map.containsKey(fieldId)) (map[fieldId] as String).toBoolean()
        else null
    }

    fun getDouble(map: Map<Int, Any?>, fieldId: Int): Double? {
        // Throws NumberFormatException when the text is not a decimal number; getInt below also
        // rejects '3.0', which only getLong accepts.
        return if (map.containsKey(fieldId)) (map[fieldId] as String).toDouble()
        else null
    }

    fun getInt(map: Map<Int, Any?>, fieldId: Int): Int? {
        return if (map.containsKey(fieldId)) (map[fieldId] as String).toInt()
        else null
    }

    fun getLong(map: Map<Int, Any?>, fieldId: Int): Long? {
        if (map.containsKey(fieldId)) {
            // A whole number is tried first, then a decimal rounded with halves going up: '12.6'
            // gives 13 and '2.5' gives 3. 'NaN' parses as a Double but makes roundToLong throw.
            val tmpLong = (map[fieldId] as? String)?.toLongOrNull()
            if (tmpLong != null) return tmpLong
            val tmpDouble = (map[fieldId] as? String)?.toDoubleOrNull()

            return if (tmpDouble != null) {
                tmpDouble.roundToLong()
            } else {
                (map[fieldId] as String).toLong()
            }
        }

        return null
    }

    fun getString(map: Map<Int, Any?>, fieldId: Int): String? {
        return if (map.containsKey(fieldId)) unescapeData(map[fieldId] as String)
        else null
    }

    fun unescapeData(washedData: String): String {
        var resultString = washedData

        resultString =
            resultString.replace("|''S''|", ";", true)
        resultString =
            resultString.replace("|''T''|", "~", true)
        resultString =
            resultString.replace("|''P''|", "|", true)

        return resultString
    }

    fun escapeData(dirtyData: String): String {
        var resultString = dirtyData
        // '|' is replaced first, since replacing it later would also rewrite the '|' marks inside
        // the tokens just added; 'a;b' becomes 'a|''S''|b'. unescapeData undoes the steps in
        // reverse order and matches case-insensitively.
        resultString =
            resultString.replace("|", "|''P''|", true)
        resultString =
            resultString.replace("~", "|''T''|", true)
        resultString =
            resultString.replace(";", "|''S''|", true)

        return resultString
    }
}
