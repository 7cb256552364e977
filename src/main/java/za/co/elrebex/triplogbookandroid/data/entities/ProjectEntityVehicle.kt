package za.co.elrebex.triplogbookandroid.data.entities

/** The vehicle row under the name the report calculator's repository lists vehicles by. */
typealias ProjectEntityVehicle = LocalVehicle
