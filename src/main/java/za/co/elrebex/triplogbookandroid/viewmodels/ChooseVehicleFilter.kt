/*
 * Predicate that keeps logging dependencies of any type other than ChooseVehicle, for list
 * filtering.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.LoggingDependency
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType

object ChooseVehicleFilter {
    fun isNotChooseVehicle(it:LoggingDependency) = it.type != EnumLoggingDependencyType.ChooseVehicle
}
