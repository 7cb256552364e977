package za.co.brivevo.librarysurvey

import android.graphics.Bitmap

// The theme under the name the list screens pass: the badge text colour resource (0 when null), then the image
fun LibrarySurveyTheme(badgeTextColorResId: Int?, surveyImage: Bitmap?) = LibrarySurveyTheme(badgeTextColorResId ?: 0, surveyImage)
