package reporttext

import app.report.PlaceReport

/** The trip log report's name for the place legend's texts, whose subtitle it builds. */
typealias SubtitleBuilder = PlaceReport

/** The place legend's subtitle. */
fun SubtitleBuilder.build(): String = subtitle()
