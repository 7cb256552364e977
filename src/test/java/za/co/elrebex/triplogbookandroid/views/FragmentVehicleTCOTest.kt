package za.co.elrebex.triplogbookandroid.views

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding2.FragmentVehicleFinancialInfoAddEditBinding
import app.databinding2.VehicleTcoBinding
import app.dordavik.ui.DistanceRangeView
import app.model2.TcoLineItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.navigation.NavigationView
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.customviews.ViewTCOLineItem
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants

/** J9: a vehicle's cost of ownership, its financial info and its rate per km, from the trip logs of the running app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FragmentVehicleTCOTest {
    private val support = TripScreensTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun theEnteredCostPriceGivesTheYearsWearAndTearAndTheYearsAmountOpensItsRatePerKm() {
        support.signInWithFullAccessAndAVehicle()
        support.insert("LocalSetting", "settingKey" to "settingsKeyCountryFinancialReporting", "settingValue" to "SAfrica")
        // A business trip of 432 km with a R 648 fuel fill in the 2025/2026 year of assessment (March to February), one in the year before
        val june = utc(2025, Calendar.JUNE, 2)
        support.insert("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to june, "tripTypeId" to 1,
            "tripODOOpening" to 1000.0, "tripODOClosing" to 1432.0, "tripFuelAmount" to 648.0, "tripConfirmed" to 1)
        support.insert("LocalDraraRex", "tripId" to "t0", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to utc(2024, Calendar.JUNE, 2),
            "tripTypeId" to 1, "tripODOOpening" to 500.0, "tripODOClosing" to 600.0, "tripConfirmed" to 1)

        val activity = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.elreBexHome, 0)
        support.idleUntil { shown<FragmentTripLogs>(activity)?.findViewModel()?.selectedVehicle?.value }
        // The trip's card costs it at its year's cost of ownership per km: by hand the year's 648 over its 432 km, times the trip's 432 km
        support.idleUntil { shown<FragmentTripLogs>(activity)?.recyclerView?.getChildAt(0)?.findAll<TextView>()
            ?.map { it.text.toString() }?.takeIf { card -> card.getOrNull(card.indexOf("Trip Cost (TCO):") + 1) == "\$648.00" } }
        shadowOf(activity).clickMenuItem(R.id.menuTripLogsVehicleCosts)
        val tco = support.idleUntil { shown<FragmentVehicleTCO>(activity) }
        assertEquals("Fuel and Oil", support.idleUntil { linesOf(tco).firstOrNull() }.tcoLineItemHeading)

        // The current year's amount of a line opens that year's financial info: an owned vehicle of R 300 000
        val fuelLine = support.idleUntil { tco.view?.findAll<ViewTCOLineItem>()?.firstOrNull() }
        val currentYearValue = fuelLine.findAll<TextView>()[3]
        assertTrue(currentYearValue.isClickable)
        currentYearValue.performClick()
        val finInfo = support.idleUntil { shown<FragmentVehicleFinancialInfoAddEdit>(activity)?.takeIf { it.viewModel?.isLoaded() == true } }
        val own = finInfo.requireView().findAll<MaterialButton>().first { it.text.toString() == CalculationConstants.ownershipOwn }
        own.performClick()
        DataBindingUtil.findBinding<FragmentVehicleFinancialInfoAddEditBinding>(own)!!.layoutCostPrice.setText("300000")
        // Bought in January 2024, used the whole year: each date through its picker
        val model = finInfo.viewModel!!
        pick(finInfo, { model.onInputWithButtonOneClick() }, utc(2024, Calendar.JANUARY, 15))
        pick(finInfo, { model.onInputWithButtonTwoClick() }, utc(2025, Calendar.MARCH, 1))
        pick(finInfo, { model.onInputWithButtonThreeClick() }, utc(2026, Calendar.FEBRUARY, 28))
        support.idle()
        model.submit()

        // Back on the cost of ownership: wear and tear is the cost price over the 7 years SARS allows, for the full year
        val wearAndTear = support.idleUntil {
            shown<FragmentVehicleTCO>(activity)?.let { linesOf(it) }?.firstOrNull { it.tcoLineItemIdentifier == "wearAndTear" }
        }
        assertEquals(300_000.0 / 7, wearAndTear.tcoLineItemValueRightDouble, 1e-6)
        assertEquals(648.0 + 300_000.0 / 7, linesOf(shown<FragmentVehicleTCO>(activity)!!).last { it.tcoLineItemIsTotal }.tcoLineItemValueRightDouble, 1e-6)

        // How the costs are recovered, chosen from the Choose field's list, which then shows it
        val costType = shown<FragmentVehicleTCO>(activity)!!.requireView().findAll<TextView>().first { it.isShown && it.text.toString() == "Choose" }
        costType.performClick()
        chooseInListPopup("Reimbursed per KM")
        assertEquals("Reimbursed per KM", costType.text.toString())

        // The current year's recovery amount opens the rate per km of that year for the vehicle's business trips
        val tcoModel = shown<FragmentVehicleTCO>(activity)!!.viewModel!!
        tcoModel.selectCurrentFinancialYear()
        val rpdu = support.idleUntil { shown<FragmentVehicleRPDU>(activity) }
        assertEquals("FY 2026", support.idleUntil { rpdu.viewModel?.financialYearLabel?.value })
        assertEquals("v1", support.idleUntil { rpdu.viewModel?.items?.value?.first }.vehicleId)

        // A fixed rate of R 4.10 per km: tapping Fixed Rate (already chosen) keeps it chosen, the rate is saved
        val fixed = rpdu.requireView().findAll<MaterialButtonToggleGroup>().single().findAll<MaterialButton>().first()
        fixed.performClick()
        assertTrue(fixed.isChecked)
        rpdu.requireView().findViewById<EditText>(R.id.etRate).setText("4.10")
        rpdu.viewModel!!.submit()
        // The screen closes once saved; the costs chart shows its bars (the views it tags 101: fuel, cost of ownership, recovery rate)
        val back = support.idleUntil { shown<FragmentVehicleTCO>(activity)?.takeIf { shown<FragmentVehicleRPDU>(activity) == null } }
        val bars = support.idleUntil { back.requireView().findViewById<View>(R.id.chartView5).findAll<View>().filter { it.tag == 101 }.takeIf { it.size == 3 } }
        assertTrue(bars.all { it.height > 0 } && bars[1].width > 0)
        // and the year's recovery amount opens the rate per km again showing the rate
        back.viewModel!!.selectCurrentFinancialYear()
        val again = support.idleUntil { shown<FragmentVehicleRPDU>(activity)?.takeIf { it.viewModel?.items?.value != null } }
        support.idle()
        assertEquals("4.10", again.requireView().findViewById<EditText>(R.id.etRate).text.toString())

        // Variable rates instead: to 400 km at R 5.10, then R 3.95 above that; the first range stays as the second is added
        again.requireView().findViewById<View>(R.id.btnClearAllRate).performClick()
        addRange(again, "400", "5.10")
        addRange(again, "", "3.95")
        again.viewModel!!.submit()
        // The year's rate: 400 km at R 5.10 and 32 km at R 3.95 over the 432 business km, each range counting its first km
        val ranged = support.idleUntil { shown<FragmentVehicleTCO>(activity)?.takeIf { shown<FragmentVehicleRPDU>(activity) == null } }
        val rate = DataBindingUtil.findBinding<VehicleTcoBinding>(ranged.requireView().findViewById(R.id.chartView5))!!.currentYearCostView
        support.idleUntil { rate.text?.toString()?.takeIf { "5.01" in it } }
        ranged.viewModel!!.selectCurrentFinancialYear()
        val ranges = support.idleUntil { shown<FragmentVehicleRPDU>(activity)?.view?.findAll<DistanceRangeView>()?.takeIf { it.size == 2 } }
        assertEquals(listOf(1.0, 401.0), ranges.map { it.getRangeStart() })
        // Left unchanged, the screen closes without asking
        activity.onBackPressedDispatcher.onBackPressed()
        support.idleUntil { shown<FragmentVehicleTCO>(activity)?.takeIf { shown<FragmentVehicleRPDU>(activity) == null } }
    }

    private fun addRange(screen: FragmentVehicleRPDU, to: String, rate: String) {
        screen.requireView().findViewById<View>(R.id.addRangeBtn).performClick()
        val dialog = support.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        dialog.findViewById<EditText>(R.id.rangeEndInput).setText(to)
        dialog.findViewById<EditText>(R.id.rateInput).setText(rate)
        dialog.findViewById<View>(R.id.topRightButton).performClick()
        support.idle()
    }

    private fun pick(screen: FragmentVehicleFinancialInfoAddEdit, open: () -> Unit, millis: Long) {
        open()
        support.idle()
        screen.onTimeMillisChanged(millis)
        support.idle()
    }

    private fun utc(year: Int, month: Int, day: Int) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(year, month, day, 8, 0) }.timeInMillis

    private inline fun <reified T> shown(activity: ActivityNavigationManager): T? = support.shownFragments(activity).filterIsInstance<T>().firstOrNull()

    private fun linesOf(tco: FragmentVehicleTCO): List<TcoLineItem> = tco.viewModel?.summaryItemsLive?.value?.peekContent().orEmpty()
}

/** Taps the row that reads [label] in the list popup that the last tap opened. */
internal fun chooseInListPopup(label: String) {
    shadowOf(Looper.getMainLooper()).idle()
    val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow!!.listView!!
    val row = (0 until list.count).first { list.adapter.getItem(it).toString() == label }
    list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
    shadowOf(Looper.getMainLooper()).idle()
}
