package za.co.elrebex.triplogbookandroid.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding2.VehicleTcoBinding
import app.dordavik.ui.DistanceRangeView
import app.model2.TcoLineItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight
import za.co.elrebex.triplogbookandroid.customviews.ViewTCOLineItem
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants
import za.co.elrebex.triplogbookandroid.start.AppStartSupport

/** A vehicle's cost of ownership, its financial info and its rate per km, from the trip logs of the running app. */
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
        // The year of assessment (March to February) that holds today, by the clock
        val now = System.currentTimeMillis()
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = now }
        val yearEnding = today.get(Calendar.YEAR) + if (today.get(Calendar.MONTH) >= Calendar.MARCH) 1 else 0
        // A business trip of 432 km with a R 648 fuel fill in it (on its first day, or today if sooner), one in the year before
        support.insert("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to minOf(now, utc(yearEnding - 1, Calendar.MARCH, 1)),
            "tripTypeId" to 1, "tripODOOpening" to 1000.0, "tripODOClosing" to 1432.0, "tripFuelAmount" to 648.0, "tripConfirmed" to 1)
        support.insert("LocalDraraRex", "tripId" to "t0", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to utc(yearEnding - 2, Calendar.JUNE, 2),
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
        support.idleUntil { activity.toolbarBinding!!.titleText.text.toString().takeIf { it == "Vehicle Cost & Cost Recovery Summary" } }
        // Today's year is the current one: the trip's fuel counts in its column, and every cost line is laid out under the other
        support.idleUntil { tco.view?.findAll<ViewTCOLineItem>()?.takeIf { it.size == linesOf(tco).size } }.forEach { assertTrue(it.width > 0) }
        assertEquals(648.0, linesOf(tco).first().tcoLineItemValueRightDouble, 1e-6)
        // With no recovery rate yet, the Costs vs Recovery card has nothing to chart and stays hidden
        assertFalse(tco.requireView().findViewById<View>(R.id.cardView16).isShown)

        // The current year's amount of a line opens that year's financial info: an owned vehicle of R 300 000
        val fuelLine = support.idleUntil { tco.view?.findAll<ViewTCOLineItem>()?.firstOrNull() }
        val currentYearValue = fuelLine.findAll<TextView>()[3]
        assertTrue(currentYearValue.isClickable)
        currentYearValue.performClick()
        val finInfo = support.idleUntil { shown<FragmentVehicleFinancialInfoAddEdit>(activity)?.takeIf { it.viewModel?.isLoaded() == true } }
        support.idleUntil { activity.toolbarBinding!!.titleText.text.toString().takeIf { it == "Financial Information" } }
        val ownership = finInfo.requireView().findAll<MaterialButton>().filter { it.text.toString() in listOf(CalculationConstants.ownershipOwn, CalculationConstants.ownershipLease) }
        assertTrue(ownership.size == 2 && ownership.all { it.width > 0 })
        ownership.first().performClick()
        support.idle()
        AppStartSupport.boxNamed(finInfo.requireView(), "Vehicle Cost Price").setText("300000")
        // Bought in January 2024, used the whole year: each date through its picker
        pick(finInfo, "Purchase Date", utc(2024, Calendar.JANUARY, 15))
        pick(finInfo, "Date Started Using Vehicle", utc(yearEnding - 1, Calendar.MARCH, 1))
        pick(finInfo, "Date Stopped Using Vehicle", utc(yearEnding, Calendar.MARCH, 1) - 24 * 3600_000L)
        save(finInfo)

        // Back on the cost of ownership: wear and tear is the cost price over the 7 years SARS allows, for the full year
        val wearAndTear = support.idleUntil {
            shown<FragmentVehicleTCO>(activity)?.let { linesOf(it) }?.firstOrNull { it.tcoLineItemIdentifier == "wearAndTear" }
        }
        assertEquals(300_000.0 / 7, wearAndTear.tcoLineItemValueRightDouble, 1e-6)
        assertEquals(648.0 + 300_000.0 / 7, linesOf(shown<FragmentVehicleTCO>(activity)!!).last { it.tcoLineItemIsTotal }.tcoLineItemValueRightDouble, 1e-6)

        // How the costs are recovered, chosen from the Choose field's list, which then shows it
        val costType = shown<FragmentVehicleTCO>(activity)!!.requireView().findAll<TextView>().single { it.isShown && it.text.toString() == "Choose" }
        costType.performClick()
        chooseInListPopup("Reimbursed per KM")
        assertEquals("Reimbursed per KM", costType.text.toString())

        // The current year's recovery amount opens the rate per km of that year for the vehicle's business trips
        currentYearRate(shown<FragmentVehicleTCO>(activity)!!).performClick()
        val rpdu = support.idleUntil { shown<FragmentVehicleRPDU>(activity) }
        assertEquals("FY $yearEnding", support.idleUntil { rpdu.viewModel?.financialYearLabel?.value })
        assertEquals("v1", support.idleUntil { rpdu.viewModel?.items?.value?.first }.vehicleId)

        // A fixed rate of R 4.10 per km: tapping Fixed Rate (already chosen) keeps it chosen, the rate is saved
        val fixed = rpdu.requireView().findAll<MaterialButtonToggleGroup>().single().findAll<MaterialButton>().first()
        fixed.performClick()
        assertTrue(fixed.isChecked)
        AppStartSupport.boxNamed(rpdu.requireView(), "Rate per KM").setText("4.10")
        save(rpdu)
        // The screen closes once saved; the costs chart shows its bars (the views it tags 101: fuel, cost of ownership, recovery rate)
        val back = support.idleUntil { shown<FragmentVehicleTCO>(activity)?.takeIf { shown<FragmentVehicleRPDU>(activity) == null } }
        val bars = support.idleUntil { back.requireView().findViewById<View>(R.id.chartView5).findAll<View>().filter { it.tag == 101 }.takeIf { it.size == 3 } }
        assertTrue(back.requireView().findViewById<View>(R.id.cardView16).isShown && bars.all { it.height > 0 } && bars[1].width > 0)
        // each beside its name, its amount in white on the bar
        assertEquals(listOf("Fuel\nCost", "Cost of\nOwnership", "Cost\nRecovery\nRate"),
            bars.map { ((it.parent as ViewGroup).getChildAt(0) as? TextView)?.takeIf { name -> name.width > 0 }?.text.toString() })
        assertEquals(Color.WHITE, bars[1].findAll<TextView>().single().currentTextColor)
        // and the year's recovery amount opens the rate per km again showing the rate
        currentYearRate(back).performClick()
        val again = support.idleUntil { shown<FragmentVehicleRPDU>(activity)?.takeIf { it.viewModel?.items?.value != null } }
        support.idle()
        assertEquals("4.10", AppStartSupport.boxNamed(again.requireView(), "Rate per KM").text.toString())

        // Variable rates instead: to 400 km at R 5.10, then R 3.95 above that; the first range stays as the second is added
        again.requireView().findViewById<View>(R.id.btnClearAllRate).performClick()
        addRange(again, "400", "5.10")
        addRange(again, "", "3.95")
        save(again)
        // The year's rate: 400 km at R 5.10 and 32 km at R 3.95 over the 432 business km, each range counting its first km
        val ranged = support.idleUntil { shown<FragmentVehicleTCO>(activity)?.takeIf { shown<FragmentVehicleRPDU>(activity) == null } }
        val rate = currentYearRate(ranged)
        support.idleUntil { rate.text?.toString()?.takeIf { "5.01" in it } }
        rate.performClick()
        val ranges = support.idleUntil { shown<FragmentVehicleRPDU>(activity)?.view?.findAll<DistanceRangeView>()?.takeIf { it.size == 2 } }
        assertEquals(listOf(1.0, 401.0), ranges.map { it.getRangeStart() })
        // Left unchanged, the screen closes without asking
        activity.onBackPressedDispatcher.onBackPressed()
        val last = support.idleUntil { shown<FragmentVehicleTCO>(activity)?.takeIf { shown<FragmentVehicleRPDU>(activity) == null } }
        val chart = support.idleUntil { last.view?.findViewById<View>(R.id.cardView16)?.takeIf { it.isShown } }
        // A travel allowance instead, its claim type not chosen yet: there is no recovery rate to chart, so the chart goes
        last.requireView().findAll<TextView>().single { it.isShown && it.text.toString() == "Reimbursed per KM" }.performClick()
        chooseInListPopup("Travel Allowance")
        support.idleUntil { chart.takeUnless { it.isShown } }
        // Back to the rate per km: the chart shows again, drawn anew over the one grid it had
        val chartView = last.requireView().findViewById<ViewGroup>(R.id.chartView5)
        val gridLines = { chartView.findAll<View>().count { it is chartviews.LineView } }
        val (linesBefore, barBefore) = gridLines() to chartView.findAll<View>().first { it.tag == 101 }
        last.requireView().findAll<TextView>().single { it.isShown && it.text.toString() == "Travel Allowance" }.performClick()
        chooseInListPopup("Reimbursed per KM")
        support.idleUntil { chartView.findAll<View>().firstOrNull { it.tag == 101 }?.takeIf { it !== barBefore } }
        assertEquals(linesBefore, gridLines())
    }

    @Test
    fun theFinancialInfoStillAsksForItsDatesAfterTheAppWasInTheBackground() {
        support.signInWithFullAccessAndAVehicle()
        support.insert("LocalSetting", "settingKey" to "settingsKeyCountryFinancialReporting", "settingValue" to "SAfrica")
        support.insert("LocalDraraRex", "tripId" to "t1", "tripVehicleId" to "v1", "tripDateTimeUTCLong" to System.currentTimeMillis(),
            "tripTypeId" to 1, "tripODOOpening" to 1000.0, "tripODOClosing" to 1432.0, "tripFuelAmount" to 648.0, "tripConfirmed" to 1)
        val controller = Robolectric.buildActivity(ActivityNavigationManager::class.java).setup()
        val activity = controller.get()
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.elreBexHome, 0)
        support.idleUntil { shown<FragmentTripLogs>(activity)?.findViewModel()?.selectedVehicle?.value }
        shadowOf(activity).clickMenuItem(R.id.menuTripLogsVehicleCosts)
        support.idleUntil { shown<FragmentVehicleTCO>(activity)?.view?.findAll<ViewTCOLineItem>()?.firstOrNull() }.findAll<TextView>()[3].performClick()
        val finInfo = support.idleUntil { shown<FragmentVehicleFinancialInfoAddEdit>(activity)?.takeIf { it.viewModel?.isLoaded() == true } }
        finInfo.requireView().findAll<MaterialButton>().first { it.text.toString() == CalculationConstants.ownershipOwn }.performClick()
        support.idle()
        AppStartSupport.boxNamed(finInfo.requireView(), "Vehicle Cost Price").setText("300000")
        // The user switches to another app and back, then saves without the dates: the screen stays and names them
        controller.pause().stop()
        controller.restart().start().resume()
        save(finInfo)
        support.idle()
        assertTrue(shown<FragmentVehicleFinancialInfoAddEdit>(activity) != null)
        assertEquals(listOf("The date started using vehicle field is required.", "The date stopped using vehicle field is required.", "The purchase date field is required."),
            finInfo.getFieldValidator().errors.values.map { it.message }.sorted())
    }

    private fun addRange(screen: FragmentVehicleRPDU, to: String, rate: String) {
        screen.requireView().findViewById<View>(R.id.addRangeBtn).performClick()
        val dialog = support.idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        // The window is transparent: the dialog's content draws its own opaque background
        assertEquals(255, ((dialog.findViewById<View>(R.id.heading).parent as View).background as ColorDrawable).alpha)
        AppStartSupport.boxNamed(dialog, "To KM").setText(to)
        AppStartSupport.boxNamed(dialog, "Rate per KM (USD)").setText(rate)
        dialog.findViewById<View>(R.id.topRightButton).performClick()
        support.idle()
    }

    /** Opens the date field's picker by its button, and answers the picker with the day. */
    private fun pick(screen: FragmentVehicleFinancialInfoAddEdit, field: String, millis: Long) {
        val box = AppStartSupport.boxNamed(screen.requireView(), field)
        generateSequence(box.parent) { it.parent }.filterIsInstance<CustomInputLayoutEditTextWithButtonRight>().first().theButton.performClick()
        support.idle()
        screen.onTimeMillisChanged(millis)
        support.idle()
    }

    /** Taps the screen's save button, the floating button below its scrolling content. */
    private fun save(screen: androidx.fragment.app.Fragment) {
        support.idle()
        screen.requireView().findAll<FloatingActionButton>().last { it.isShown }.performClick()
    }

    /** The current year's recovery amount, which opens that year's rate per km. */
    private fun currentYearRate(tco: FragmentVehicleTCO): TextView =
        DataBindingUtil.findBinding<VehicleTcoBinding>(tco.requireView().findViewById(R.id.chartView5))!!.currentYearCostView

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
