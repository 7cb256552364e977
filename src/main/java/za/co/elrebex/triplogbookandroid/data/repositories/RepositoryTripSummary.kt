/*
 * Builds a trip summary for each filter posted to filterInput and publishes it through
 * liveSummary. Each new filter starts a background job in the scope inherited from
 * BaseDatabaseLogger, which runs, one after another on Dispatchers.IO, a sum and a count query for
 * trip types 2 and 1, first and last trip lookups, and an odometer gap query. A liveData block
 * then awaits that job and emits one value. Separately, a vehicle's main image URI can be fetched
 * by id in a caller-supplied scope.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.sqlite.db.SupportSQLiteQuery
import app.device.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.logging.BaseDatabaseLogger
import app.mapper.TripTypeMapper
import app.model2.TripSummary
import za.co.elrebex.triplogbookandroid.data.LocalDataConstants.QueryCalcType
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalDraraRex
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.models.TripSummaryFiltered
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class RepositoryTripSummary(
  db: ProjectDatabase,
  context: Context
) : BaseDatabaseLogger(db, context) {
  override fun getTag(): String = RepositoryTripSummary::class.java.simpleName
  
  private val projectDatabase = db

  /**
   * The getter reads the inherited scope on every access instead of caching it at construction.
   */
  private val repositoryScope
    get() = scope
  /**
   * Nothing is computed until a value is set here and liveSummary has an observer.
   */
  val filterInput: MutableLiveData<TripSummaryFiltered> = MutableLiveData()
  
  // Each new filter computes the summary in the background, waits for it and emits it
  val liveSummary: LiveData<TripSummary?> =
    filterInput.switchMap { tripSummaryFiltered ->
      var result: TripSummary? = null
      // The async starts at once when the filter changes, before the liveData block runs, and
      // lives in repositoryScope rather than in the liveData's own scope. The outer async only
      // awaits the inner deferred, which does its own work on Dispatchers.IO.
      val newSummary =
        repositoryScope.async {
          getLocalTripSummaryForVehicleWithFilterAsync(this, tripSummaryFiltered).await()
        }
      // The summary is awaited without holding the thread that delivers the new filter. Any
      // failure is logged and leaves the result null, so a null summary is emitted instead of an
      // exception. Each filter yields a single emission. switchMap stops observing the previous
      // filter's source once a new filter arrives.
      liveData {
        try {
          result = newSummary.await()
        } catch (expt: Exception) {
          // The logged message is only the calling method's name. The exception itself travels in
          // the e argument.
          val errorMessage: String = DeviceHelper.errorTag(20)
          logDbError(errorMessage, expt)
        }
        emit(result)
      }
    }
  
  /**
   * All queries run one after another in a single IO coroutine and are combined into one
   * TripSummary. The filter's selectedUnitOfMeasurement is passed as the unit argument to the
   * query builders and as vehicleGuid to the gap query.
   */
  private fun getLocalTripSummaryForVehicleWithFilterAsync(
    scope: CoroutineScope,
    filterInput: TripSummaryFiltered
  ): Deferred<TripSummary?> =
    scope.async(
      Dispatchers.IO
    ) {
      // When this is null, the four sum and count queries still run with a null argument. The
      // boundary and gap steps are skipped, so dates and odometers stay null and the gap distance
      // is 0.0.
      val myUnitOfMeasurement: String? = filterInput.selectedUnitOfMeasurement
      
      // 1) Sum/Count trips (type 2)
      val sqlSumQueryTripsType2: SupportSQLiteQuery =
        LocalDraraRex.buildCalculationQuery(
          QueryCalcType.Sum,
          "tripODOClosing - tripODOOpening",
          myUnitOfMeasurement,
          filterInput.filterDateFrom,
          filterInput.filterDateTo,
          tripType = 2
        )
      
      // Each trip contributes its closing minus opening odometer. For example, trips 100→150 and
      // 200→230 sum to 80.
      val sumCountTripsType2: Double =
        projectDatabase.getLocalDraraRexDao().sumByQuery(sqlSumQueryTripsType2)
      
      val sqlCountQueryTripsType2: SupportSQLiteQuery =
        LocalDraraRex.buildCalculationQuery(
          QueryCalcType.Count,
          "tripODOClosing - tripODOOpening",
          myUnitOfMeasurement,
          filterInput.filterDateFrom,
          filterInput.filterDateTo,
          tripType = 2
        )
      
      val countTripsType2: Int =
        projectDatabase.getLocalDraraRexDao().countByQuery(sqlCountQueryTripsType2)
      
      // 2) Sum/Count trips (type 1)
      val sqlSumQueryTripsType1: SupportSQLiteQuery =
        LocalDraraRex.buildCalculationQuery(
          QueryCalcType.Sum,
          "tripODOClosing - tripODOOpening",
          myUnitOfMeasurement,
          filterInput.filterDateFrom,
          filterInput.filterDateTo,
          tripType = 1
        )
      
      val sumCountTripsType1: Double =
        projectDatabase.getLocalDraraRexDao().sumByQuery(sqlSumQueryTripsType1)
      
      val sqlCountQueryTripsType1: SupportSQLiteQuery =
        LocalDraraRex.buildCalculationQuery(
          QueryCalcType.Count,
          "tripODOClosing - tripODOOpening",
          myUnitOfMeasurement,
          filterInput.filterDateFrom,
          filterInput.filterDateTo,
          tripType = 1
        )
      
      val countTripsType1: Int =
        projectDatabase.getLocalDraraRexDao().countByQuery(sqlCountQueryTripsType1)
      
      // 3) Find first/last trips
      var myFirstTripDate: Long? = null
      // These stay null when the unit is null or no matching trip is found.
      var myFirstTripOdo: Double? = null
      var myLastTripDate: Long? = null
      var myLastTripOdo: Double? = null
      
      myUnitOfMeasurement?.let { unitOfMeasurement ->
        
        val sqlQueryForFirstTrip: SupportSQLiteQuery =
          LocalDraraRex.buildBoundaryTripQuery(
            unitOfMeasurement,
            filterInput.filterDateFrom,
            filterInput.filterDateTo,
            isFirstTrip = true
          )
        
        val firstTrip: LocalDraraRex? =
          projectDatabase.getLocalDraraRexDao().findLogByQuery(sqlQueryForFirstTrip)
        
        // The first trip supplies its opening odometer and the last trip supplies its closing
        // odometer, so the two bracket the range.
        myFirstTripDate = firstTrip?.tripDateTimeUTCLong
        myFirstTripOdo = firstTrip?.tripODOOpening
        
        val sqlQueryForLastTrip: SupportSQLiteQuery =
          LocalDraraRex.buildBoundaryTripQuery(
            unitOfMeasurement,
            filterInput.filterDateFrom,
            filterInput.filterDateTo,
            isFirstTrip = false
          )
        
        val lastTrip: LocalDraraRex? =
          projectDatabase.getLocalDraraRexDao().findLogByQuery(sqlQueryForLastTrip)
        
        myLastTripDate = lastTrip?.tripDateTimeUTCLong
        myLastTripOdo = lastTrip?.tripODOClosing
        
      }
      
      // 4) Odometer gaps between the trips of the filtered range
      val sumOfGapsDistance: Double = myUnitOfMeasurement?.let { unitOfMeasurement ->
        val startDate = filterInput.filterDateFrom ?: myFirstTripDate
        // An explicit filter bound wins. A missing bound falls back to the first or last trip's
        // date. If both the bound and the trip are missing, no gap query runs.
        val endDate = filterInput.filterDateTo ?: myLastTripDate
        
        if (startDate != null && endDate != null) {
          // Passing this makes the gap job a child of the IO coroutine, so its failure fails this
          // deferred. liveSummary then logs it and emits null. Each gap adds its openingOdometer
          // minus its closingOdometer: 200 and 150 add 50. A null result or null gap list gives
          // 0.0.
          val gapsResult = LocalDraraRex.getOdometerGapsForVehicleForExportAsync(
            vehicleGuid = unitOfMeasurement,
            dateFromUtcLong = startDate,
            dateToUtcLong = endDate,
            buttonLabel = ReportItem.buttonLabel,
            satType = TripTypeMapper.toTripType(ProjectConstants.tripTypeFor("")),
            projectDatabase = projectDatabase,
            scope = this
          ).await()
          
          // Calculate total gap distance from all gaps found
          gapsResult?.gaps?.sumOf { gap ->
            gap.openingOdometer - gap.closingOdometer
          } ?: 0.0
        } else {
          0.0
        }
      } ?: 0.0
      
      // The arguments are positional and must match the constructor's order: type 1 sum, type 2
      // sum, gap distance, type 1 count, type 2 count, then the first date and odometer, then the
      // last date and odometer.
      TripSummary(
        sumCountTripsType1,
        sumCountTripsType2,
        sumOfGapsDistance,
        countTripsType1,
        countTripsType2,
        myFirstTripDate,
        myFirstTripOdo,
        myLastTripDate,
        myLastTripOdo
      )
    }
  
  
  /**
   * Runs in the caller's scope, so cancelling that scope cancels the lookup. The deferred yields
   * the vehicle's imageMainUri, or null when no vehicle is found for vehicleId.
   */
  fun getVehicleMainUriAsync(vehicleId: String, scope: CoroutineScope) =
    scope.async(Dispatchers.IO) {
      val getVehicleJob =
        LocalVehicle.getVehicleAsync(
          vehicleId = vehicleId,
          scope = this,
          db = projectDatabase
        )
      val myVehicle = getVehicleJob.await()
      return@async myVehicle?.imageMainUri
    }
  
}
