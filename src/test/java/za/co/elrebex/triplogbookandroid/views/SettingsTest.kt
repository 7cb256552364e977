package za.co.elrebex.triplogbookandroid.views

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ArticleCompactBinding
import app.ui.library.ItemDetailViewHolder
import app.ui.library.SettingModel
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryAPI
import za.co.elrebex.triplogbookandroid.data.repositories.RepositorySettings
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumSettingIdentifier
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentSettingsViewModel

/** Preferences & Settings from the drawer: each setting changes and is kept, within its rules. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// Native graphics: the toggle buttons' shapes are laid out many times as the list rebinds
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    private lateinit var app: DrawerRecordsTestSupport

    @Before
    fun start() {
        app = DrawerRecordsTestSupport()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun unitsAndSuspendingChangeAndAreKeptAndResumingSurvivesANewStart() {
        app.start()
        // A new user: neither the application's start nor the launcher's suspends automatic logging
        startDone()
        assertEquals("Auto", stored("settingsKeyAutomaticLoggingMode"))
        val model = open()
        shownText("MI").performClick()
        shownText("UK gal").performClick()
        switchBeside("Automatic Logging is not suspended.").performClick()
        // Each change is kept by its own background job: wait until all three are done
        app.idleUntil { stored("settingsKeyAutomaticLoggingMode")?.takeIf { it == "Manual" } }
        assertEquals("MI", app.idleUntil { stored("settingsKeyDistanceMeasuringMetric")?.takeIf { it == "MI" } })
        assertEquals("UK gal", app.idleUntil { stored("settingsKeyFuelUnit")?.takeIf { it == "UK gal" } })

        // The list, built again from what is kept, shows the new units
        val list = shown(open()) { it.isNotEmpty() }
        assertEquals("MI", list.first { it.settingUniqueIdentifier == EnumSettingIdentifier.DistanceMetric.identifier }.currentOption!!.optionName)

        switchBeside("Automatic Logging is SUSPENDED!").performClick()
        app.idleUntil { stored("settingsKeyAutomaticLoggingMode")?.takeIf { it == "Auto" } }
        AppStartSupport.forgetSignInInMemory()
        startDone()
        assertEquals("Auto", stored("settingsKeyAutomaticLoggingMode"))
    }

    @Test
    fun longRunningTripHoursChangeByTapBetweenTwoAndFiveAndAnUnknownSettingIsNotKept() {
        // A Places vehicle, kept before the app starts (its screens load then): the warning of long-running trips applies
        app.database.insertRow("LocalVehicle", "vehicleId" to "v1", "vehicleRegistration" to "CA 1", "vehicleMake" to "VW", "vehicleModel" to "Polo", "vehicleTripTrigger" to "Places")
        app.start()
        val model = open()
        // The row's trailing icon raises the hours, its leading one lowers them: each tap is kept and shown
        assertEquals(listOf("4", "5", "5 Hours Max"), List(3) { tap { it.trailingIcon } })
        assertEquals(listOf("4", "3", "2", "Min 2 Hours"), List(4) { tap { it.leadingIcon } })
        assertEquals("2", stored("settingsKeyLongRunningTripWarnHour"))

        model.updateSettingForKey("NotASetting", "1")
        app.idle()
        assertNull(stored("NotASetting"))
    }

    @Test
    fun optimisedTrackingWithoutRouteAttributesWarnsAndTheWarningsButtonOpensRouteAttributes() {
        app.start()
        open()
        optionButton("LIVE").performClick()
        app.idle()
        optionButton("OPTIMISED").performClick()
        app.idleUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.let { AppStartSupport.withText(it, "ROUTE ATTRIBUTES") } }.performClick()
        // The drawer opens, scrolls to the item and opens it, each step after a delay
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        app.shown<FragmentRouteAttributes>()
    }

    /** The option button that reads [text] in the settings list. */
    private fun optionButton(text: String): MaterialButton = shownText(text).rootView.findAll<MaterialButton>().first { it.text == text }

    /** Taps the icon on the shown Long Running Trips row: the hours it then shows, or the message. */
    private fun tap(icon: (ArticleCompactBinding) -> ImageView): String {
        val before = hoursRow().footerView.text.toString()
        ShadowToast.reset()
        icon(hoursRow()).apply { assertNotNull("the icon shows", drawable) }.performClick()
        return app.idleUntil { ShadowToast.getTextOfLatestToast() ?: hoursRow().footerView.text.toString().takeIf { it != before } }
    }

    /** The shown view that reads [text] in the settings list, scrolled to. */
    private fun shownText(text: String): View = app.idleUntil {
        val list = AppStartSupport.find<RecyclerView>(app.shown<FragmentSettings>().requireView())!!
        (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { list.scrollToPosition(it); app.idle(); AppStartSupport.withText(list, text) }
    }

    /** The switch in the row that [caption] names, and nothing else does. */
    private fun switchBeside(caption: String): SwitchCompat {
        val row = shownText(caption).parent as View
        assertEquals(listOf(caption), AppStartSupport.visibleTexts(row))
        return row.findAll<SwitchCompat>().single()
    }

    private fun hoursRow(): ArticleCompactBinding = app.idleUntil {
        val list = AppStartSupport.find<RecyclerView>(app.shown<FragmentSettings>().requireView())!!
        val row = (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == 9007 }
        row?.let { list.scrollToPosition(it); app.idle(); (list.findViewHolderForAdapterPosition(it) as? ItemDetailViewHolder)?.binding }
    }

    private fun open(): FragmentSettingsViewModel =
        app.idleUntil { (app.open<FragmentSettings>(R.id.fragmentSettings).viewModel as FragmentSettingsViewModel?) }

    /** The settings list the screen shows, once it satisfies the condition. */
    private fun shown(model: FragmentSettingsViewModel, condition: (List<SettingModel>) -> Boolean): List<SettingModel> {
        var latest: List<SettingModel>? = null
        val job = CoroutineScope(Dispatchers.Main).launch { model.getSettingsFlow().collect { latest = it } }
        try {
            return app.idleUntil { latest?.takeIf(condition) }
        } finally {
            job.cancel()
        }
    }

    /** Starts the app's DataApi, if not yet, and waits for the work on the kept data it began (the logging mode's migration). */
    private fun startDone() {
        val api = DataApi.getInstance(RuntimeEnvironment.getApplication())
        val repository = (DataApi::class.java.getDeclaredField("repositoryLazy").apply { isAccessible = true }.get(api) as Lazy<*>).value as RepositoryAPI
        runBlocking { repository.scope.coroutineContext.job.children.toList().joinAll() }
    }

    private fun stored(key: String) = RepositorySettings(app.database, RuntimeEnvironment.getApplication()).getSettingForKey(key)
}
