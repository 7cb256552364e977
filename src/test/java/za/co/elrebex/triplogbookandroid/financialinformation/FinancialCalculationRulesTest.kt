package za.co.elrebex.triplogbookandroid.financialinformation

import app.model2.FinancialActuals
import app.model2.RPDUEntry
import app.model2.RpduRange
import app.model2.VehicleFinancialInfoGlobal
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationPropertyId
import za.co.elrebex.triplogbookandroid.financialinformation.Country.YearFigures
import za.co.elrebex.triplogbookandroid.models.CalculationProperty

/** The report calculator's rules for South Africa: its financial years, the fixed cost table, actual costs and rates. */
class FinancialCalculationRulesTest {
    private val sa = FinancialMetaDataSouthAfrica
    private val year2024 = sa.yearEnding(2024)

    private fun utc(year: Int, month: Int, day: Int, hour: Int = 0): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear(); set(year, month - 1, day, hour, 0)
    }.timeInMillis

    @Test
    fun aFinancialYearRunsFromMarchToTheEndOfFebruaryAndCountsTheDaysTheVehicleWasUsed() {
        assertEquals(utc(2023, 3, 1), year2024.firstDayOfFinancialYearUTCLong)
        assertEquals(utc(2024, 3, 1) - 1, year2024.lastDayOfFinancialYearUTCLong)
        assertEquals(366, sa.daysIn(year2024))
        assertEquals(365, sa.daysIn(sa.yearEnding(2023)))
        assertEquals("SAfrica2023", sa.financialYearOf(utc(2023, 2, 28, 23))?.financialYearId)
        assertEquals("SAfrica2024", sa.financialYearOf(utc(2023, 3, 1))?.financialYearId)
        assertNull(sa.financialYearOf(utc(2019, 1, 1)))

        val june = listOf(CalculationProperty(CalculationPropertyId.DateUsingVehicleStart, utc(2023, 6, 1).toDouble()),
            CalculationProperty(CalculationPropertyId.DateUsingVehicleEnd, utc(2023, 6, 30).toDouble()))
        assertEquals(30, sa.daysUsed(year2024, june))
        assertEquals(366, sa.daysUsed(year2024, emptyList<Any>()))
    }

    @Test
    fun theFixedCostTableRateTakesTheVehiclesBandAndSpreadsTheFixedCostOverTheDaysAndDistance() {
        val figures = YearFigures(totalDistance = 20_000.0, businessDistance = 8_000.0, fuel = 0.0, repair = 0.0)
        // R 300 000 is the top of its band: R 86 974 a year, 149.2c fuel and 61.6c maintenance per km
        val rate = sa.fixedCostRatePerDistance(year2024, 300_000.0, figures, 366)!!
        assertEquals(4.3487, rate.fixed, 1e-9)
        assertEquals(1.492, rate.fuel, 1e-9)
        assertEquals(0.616, rate.maintenance, 1e-9)
        val owned = VehicleFinancialInfoGlobal("v1", "Toyota Corolla", "Own", 300_000.0, null)
        assertEquals(6.4567 * 8_000, sa.fixedCostClaim(year2024, owned, figures, 366), 1e-6)
        // Half the year used halves the fixed part; a cent more is the next band
        assertEquals(4.3487 * 183 / 366, sa.fixedCostRatePerDistance(year2024, 300_000.0, figures, 183)!!.fixed, 1e-9)
        assertEquals(110_149.0 / 20_000, sa.fixedCostRatePerDistance(year2024, 300_000.01, figures, 366)!!.fixed, 1e-9)
        // A year without its own table takes the latest before it (2022 has 2020's)
        assertEquals(94_871.0 / 20_000, sa.fixedCostRatePerDistance(sa.yearEnding(2022), 300_000.0, figures, 365)!!.fixed, 1e-9)
        assertNull(sa.fixedCostRatePerDistance(year2024, 300_000.0, figures.copy(totalDistance = 0.0), 366))
    }

    @Test
    fun actualCostsClaimTheBusinessShareWithWearAndTearCappedOrTheLeaseAndEnteredFiguresOverTheTrips() {
        val actuals = FinancialActuals("y", 30_000.0, 10_000.0, 19_000.0, 20_000.0, 5_000.0)
        val entered = listOf(CalculationProperty(CalculationPropertyId.Insurance, 12_000.0), CalculationProperty(CalculationPropertyId.Licensing, 500.0),
            CalculationProperty(CalculationPropertyId.LeaseCost, 60_000.0))
        val figures = sa.figures(actuals, entered)
        // The distance between the first opening and the last closing odometer counts over the trips' sum
        assertEquals(20_000.0, figures.totalDistance, 0.0)
        assertEquals(0.25, figures.businessShare, 0.0)

        // An owned vehicle's wear and tear is on at most R 800 000 over 7 years
        val owned = VehicleFinancialInfoGlobal("v1", "Toyota Corolla", "Own", 1_000_000.0, null)
        assertEquals(800_000.0 / 7, sa.wearAndTear(year2024, owned, 366), 1e-6)
        assertEquals((30_000 + 10_000 + 800_000.0 / 7 + 12_000 + 500) * 0.25, sa.actualCostClaim(year2024, owned, figures, 366), 1e-6)
        // A leased one claims its lease instead
        val leased = VehicleFinancialInfoGlobal("v1", "Toyota Corolla", "Lease", 1_000_000.0, null)
        assertEquals(112_500 * 0.25, sa.actualCostClaim(year2024, leased, figures, 366), 1e-6)

        // A fuel figure the user changed replaces the trips' fuel
        val changed = entered + listOf(CalculationProperty(CalculationPropertyId.FuelSource, textValue = CalculationConstants.sourceManual),
            CalculationProperty(CalculationPropertyId.FuelManual, 25_000.0))
        assertEquals(25_000.0, sa.figures(actuals, changed).fuel, 0.0)
        assertEquals(30_000.0, figures.fuel, 0.0)
    }

    @Test
    fun aRatePerDistanceUnitIsStoredInCentsAndRangesPayEachPartOfTheDistanceAtTheirRate() {
        assertEquals(4.5, sa.ratePerDistanceUnit(listOf(RPDUEntry(1, 450.0, emptyList<RpduRange>(), "", "v1", "SAfrica", "SAfrica2024")), 10_000.0), 1e-9)
        val ranges = listOf(RpduRange(8_001.0, 9_999_999_999.9, 300.0), RpduRange(1.0, 8_000.0, 420.0))
        val entry = RPDUEntry(1, 0.0, ranges, "", "v1", "SAfrica", "SAfrica2024")
        // Ranges as the rate screen adds them, each from the previous end + 1: 8 000 km at R 4.20 and 2 000 km at R 3.00, R 39 600 over 10 000 km
        assertEquals(3.96, sa.ratePerDistanceUnit(listOf(entry), 10_000.0), 1e-9)
        assertEquals(4.2, sa.ratePerDistanceUnit(listOf(entry), 5_000.0), 1e-9)
        assertEquals(0.0, sa.ratePerDistanceUnit(emptyList<Any>(), 10_000.0), 0.0)
    }
}
