package za.co.brivevo.libraryactivityrecognition.model

import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType
import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection

/** One transition to be told of: an activity, entered or exited. */
data class ActivityTransition(
    val activityType: EnumLibraryActivityRecognitionTransitionActivityType,
    val direction: EnumLibraryActivityRecognitionTransitionDirection
)
