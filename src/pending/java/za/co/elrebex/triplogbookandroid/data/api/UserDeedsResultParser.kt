package za.co.elrebex.triplogbookandroid.data.api

import M3.j_2
import app.model2.YesNo

/**
 * Can be passed directly wherever a function from j_2 to YesNo is expected.
 */
internal class UserDeedsResultParser(private val api: DataApi) : (j_2) -> YesNo {

    override operator fun invoke(jsonObject: j_2): YesNo = parseResponse(jsonObject)

    fun parseResponse(jsonObject: j_2): YesNo = api.gson.h(
        jsonObject,
        YesNo::class.java)
}
