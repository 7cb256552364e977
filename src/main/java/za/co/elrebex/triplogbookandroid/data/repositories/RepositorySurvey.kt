/*
 * Packs a list of survey answers and a user id into one JSON request, and sends it through the
 * inherited data API inside a coroutine on the inherited scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.data.ConfigSecrets
import app.logging.BaseDatabaseLogger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import za.co.brivevo.librarysurvey.LibrarySurveyAnswer
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/**
 * Survey repository — uploads survey answers.
 */
class RepositorySurvey(db: ProjectDatabase, context: Context) : BaseDatabaseLogger(db, context) {
    private var logTag = RepositorySurvey::class.java.simpleName

    override fun getTag(): String = logTag

    fun uploadSurvey(answer: List<LibrarySurveyAnswer>, userId: String) {
        // Returns as soon as the coroutine is launched, so the caller gets no result or error from
        // the upload.
        scope.launch {
            val surveyAnswers = JsonArray()
            // Answers keep their list order, and an empty list still sends an empty surveyAnswers
            // array.
            answer.forEach { surveyAnswers.add(it.toJsonObject()) }
            val rq = JsonObject().apply {
                addProperty("applicationKey", ConfigSecrets.getInstance().secondaryValue)
                addProperty("userId", userId)
                add("surveyAnswers", surveyAnswers)
            }
            dataApi.uploadSurvey(rq)
        }
    }
}
