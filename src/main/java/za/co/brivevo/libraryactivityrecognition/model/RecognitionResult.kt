package za.co.brivevo.libraryactivityrecognition.model

/** Outcome of an activity recognition request: whether it succeeded, the steps taken, and why it failed. */
data class RecognitionResult(val isSuccessful: Boolean, val output: String, val message: String?)
