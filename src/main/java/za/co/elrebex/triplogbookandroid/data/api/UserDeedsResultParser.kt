package za.co.elrebex.triplogbookandroid.data.api

import com.google.gson.JsonObject
import app.model2.YesNo

/**
 * Can be passed directly wherever a function from JsonObject to YesNo is expected.
 */
internal class UserDeedsResultParser(private val api: DataApi) : (JsonObject) -> YesNo {

    override operator fun invoke(jsonObject: JsonObject): YesNo = parseResponse(jsonObject)

    fun parseResponse(jsonObject: JsonObject): YesNo = api.gson.fromJson(
        jsonObject,
        YesNo::class.java)
}
