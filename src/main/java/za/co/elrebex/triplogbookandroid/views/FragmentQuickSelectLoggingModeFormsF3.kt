package za.co.elrebex.triplogbookandroid.views

import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import app.dialog.customise.CustomiseType
import app.navigation.PlaceSelection
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentLoggingDependencies
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentPlaceAddEdit
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentVehicleAddEdit
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder

/* The forms the logging-mode, alerts and dependency screens call shared helpers in. */

/** A selection without a stored place is a new place. */
val PlaceSelection.isNew: Boolean
    get() = place == null

/** The shared hand-over objects, reached through their holder. */
fun CommunicationFragmentPlaceAddEdit.holder() = this
fun CommunicationFragmentPlaceAddEdit.instance() = instance
fun CommunicationFragmentVehicleAddEdit.holder() = this
fun CommunicationFragmentVehicleAddEdit.instance() = instance
val CommunicationFragmentVehicleAddEdit.holder: CommunicationFragmentVehicleAddEdit
    get() = this
val CommunicationFragmentLoggingDependencies.holder: CommunicationFragmentLoggingDependencies
    get() = this

/** Text, size and colour from one attribute set. */
fun SpannableTextBuilder.applyConfig(attributes: ProjectUtils.SpannableTextAttributes) = applyAttributes(attributes)

/** Each occurrence of token becomes the icon, width by height pixels. */
fun SpannableTextBuilder.replaceWithIcon(token: String, iconResId: Int, width: Int, height: Int) =
    addPlaceholder(token, iconResId, width, height)

/**
 * The two-button dialog with a neutral action first and the positive one second; the helper
 * draws the icon at its own size.
 */
fun LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
    htmlTitle: String, body: String, lifecycleProvider: Fragment?, closeable: Boolean, icon: Drawable?,
    yesNeutralActionText: String, yesNeutralAction: (() -> Unit)?,
    yesPositiveActionText: String, yesPositiveAction: (() -> Unit)?, iconSize: Int
) = showTwoActionFragmentDialog(
    htmlTitle, body, lifecycleProvider, icon != null, icon,
    yesNeutralActionText, yesNeutralAction, false,
    yesPositiveActionText, yesPositiveAction, false, closeable
)

/** The customised dialog with three neutral actions and a positive one, in that order. */
fun LibraryDialogsAlertCustom01Helper.showFourActionCustomiseDialog(
    htmlTitle: String, items: List<CustomiseType>, lifecycleProvider: Fragment?, closeable: Boolean, icon: Drawable?,
    yesNeutralActionText: String, yesNeutralAction: (() -> Unit)?,
    negativeNeutralActionText: String, negativeNeutralAction: (() -> Unit)?,
    cancelNeutralActionText: String, cancelNeutralAction: (() -> Unit)?,
    yesPositiveActionText: String, yesPositiveAction: (() -> Unit)?, iconSize: Int
) = showFourActionCustomiseDialog(
    htmlTitle, items, lifecycleProvider, icon != null, icon,
    yesNeutralActionText, yesNeutralAction, false,
    negativeNeutralActionText, negativeNeutralAction, false,
    cancelNeutralActionText, cancelNeutralAction, false,
    yesPositiveActionText, yesPositiveAction, false,
    closeable, View.TEXT_ALIGNMENT_VIEW_START
)

/** The place hand-over as the logging-mode screen fills it: the selection's name stands as its address. */
fun CommunicationFragmentPlaceAddEdit.configure(
    place: za.co.elrebex.triplogbookandroid.models.Place?, latitude: Double?, longitude: Double?, name: String?, isNew: Boolean, isFavourite: Boolean,
    calledFromProcess: za.co.elrebex.triplogbookandroid.communication.EnumPlaceAddEditCalledFromProcess
) = configure(place, latitude, longitude, name, isNew, isFavourite, calledFromProcess)

/** The root view of an inflated base layout. */
val app.model2.ViewHierarchy.rootView: android.view.View
    get() = root

/** The category titles shown in the shared tab strip, with the selected one. */
fun shared.SharedViewModel.setItems(titles: List<String>, selectedIndex: Int?) = setupTabLayout(titles, selectedIndex)

val za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle.makeAndModel: String
    get() = getMakeAndModel()
