package za.co.brivevo.libraryactivityrecognition.model

/** A request for updates on the given activity transitions. */
data class TransitionRequest(val transitions: List<ActivityTransition>)
