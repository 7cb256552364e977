/*
 * Checks that CalculationConstants reads back what it writes. It covers three stored forms: a
 * financial year's CalculationProperty list, a vehicle's rate ranges and its cost recovery choice.
 * Each test builds values in memory, stores them and compares what is read back with the input, so
 * the writing and reading sides of each form must change together.
 */
package za.co.elrebex.triplogbookandroid.financialinformation

import android.app.Application
import app.model2.CostRecoveryEmployeeAllowanceClaimType
import app.model2.CostRecoveryType
import app.model2.RpduRange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants.CalculationPropertyId
import za.co.elrebex.triplogbookandroid.models.CalculationProperty

/** The stored forms the vehicle cost screens keep a vehicle's financial years, rates and recovery choice in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalculationConstantsTest {

    @Test
    fun aYearsPropertiesComeBackAsEnteredAndUnreadableOnesAreLeftOut() {
        // One property each for a number, a text value, a false flag and nothing set, so every
        // value slot, including an empty one, must survive the round trip.
        val entered = listOf(
            CalculationProperty(CalculationPropertyId.Fuel, 1234.56),
            CalculationProperty(CalculationPropertyId.FuelSource, textValue = CalculationConstants.sourceManual),
            CalculationProperty(CalculationPropertyId.TravelAllowanceReceived, flagValue = false),
            CalculationProperty(CalculationPropertyId.Insurance)
        )

        val stored = CalculationConstants.encodeFinancialProperties(entered)!!

        assertEquals(entered, CalculationConstants.parseFinancialProperties(stored))
        // In the stored JSON array each object carries its id. An object whose id matches no
        // CalculationPropertyId is dropped without failing the list, and the other keeps its
        // number, giving 5.0.
        assertEquals(listOf(CalculationProperty(CalculationPropertyId.Other, 5.0)),
            CalculationConstants.parseFinancialProperties("""[{"id":"NoSuchProperty","number":1},{"id":"Other","number":5}]"""))
        // Text that is not this form at all reads as an empty list rather than throwing.
        assertTrue(CalculationConstants.parseFinancialProperties("not stored by the app").isEmpty())
        // An entered source is manual; a missing one means the trip logs
        assertTrue(CalculationConstants.isManualSource(entered[1].textValue))
        assertFalse(CalculationConstants.isManualSource(null))
    }

    @Test
    fun rateRangesKeepTheirOrderAndTheOpenEndedLastRange() {
        // The upper bound 9 999 999 999.9 makes the second range open-ended, so formatDistance
        // gives only its start, grouping thousands with a space.
        val ranges = listOf(RpduRange(0.0, 5000.0, 4.1), RpduRange(5001.0, 9_999_999_999.9, 2.7))

        val stored = CalculationConstants.Companion.rpduRangesToDataString(ranges)

        assertEquals(ranges, CalculationConstants.Companion.rpduRangesFromDataString(stored))
        assertEquals("5 001 KM and Above", ranges[1].formatDistance("KM"))
        // An empty data string reads as no ranges at all.
        assertTrue(CalculationConstants.Companion.rpduRangesFromDataString("").isEmpty())
    }

    @Test
    fun theCostRecoveryChoiceKeepsItsClaimTypeOnlyWhenThereIsOne() {
        val allowance = CostRecoveryType(1, "allowance", "Travel Allowance", false, true)
        val fixed = CostRecoveryEmployeeAllowanceClaimType(2, "fixed", "Fixed Cost Table")

        // buildCostRecoveryInfo writes one string that both getCostRecoveryOptions and
        // parseCostRecoveryInfo read. A missing claim type must come back as null rather than as
        // an empty key.
        val withClaim = CalculationConstants.getCostRecoveryOptions(CalculationConstants.buildCostRecoveryInfo(allowance, fixed))
        val withoutClaim = CalculationConstants.parseCostRecoveryInfo(CalculationConstants.buildCostRecoveryInfo(allowance, null))

        assertEquals("allowance", withClaim.costRecoveryTypeKey)
        assertEquals("fixed", withClaim.employeeClaimTypeKey)
        assertEquals("allowance", withoutClaim.costRecoveryTypeKey)
        assertNull(withoutClaim.employeeClaimTypeKey)
    }
}
