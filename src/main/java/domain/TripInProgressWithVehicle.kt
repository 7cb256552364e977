package domain

/** The trip in progress together with its vehicle: the model that carries both. */
typealias TripInProgressWithVehicle = app.model2.TripInProgress
