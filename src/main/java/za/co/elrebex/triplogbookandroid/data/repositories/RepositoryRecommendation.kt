/*
 * Decides which recommendation banner to show for the selected vehicle, and keeps a table of
 * stored recommendations in step with each vehicle's trip trigger, Place count and Route Attribute
 * count. selectRecommendation runs buildManualRecommendation and, once the cool-down since the
 * last banner has passed, buildTriggerRecommendation. Besides returning at most one
 * HeaderNotification, both builders upsert the recommendations that apply and remove those that no
 * longer do. refreshRecommendations runs both builders for every vehicle, then getRecommendations
 * turns each stored row back into a full Recommendation screen through buildRecommendation and the
 * per-type content builders. Database calls are wrapped in try/catch and logged through
 * logDbError, reads fall back to null, 0 or false, and all but setWhenLast run inside runBlocking.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.view.Gravity
import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import app.model.LocalRecommendationInternal
import app.model2.Conduct
import app.model2.HeaderNotification
import app.model2.RecommendationConductDateSince
import app.model2.RecommendationParameters
import app.model2.VehicleTriggerInfo
import app.model2.WhenLast
import androidx.core.content.ContextCompat
import kotlinx.coroutines.runBlocking
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.data.entities.LocalRecommendation
import za.co.elrebex.triplogbookandroid.data.entities.LocalRouteAttribute
import za.co.elrebex.triplogbookandroid.data.entities.LocalTrip
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.entities.LocalWhenLast
import za.co.elrebex.triplogbookandroid.models.Recommendation
import za.co.elrebex.triplogbookandroid.models.RecommendationItem
import za.co.elrebex.triplogbookandroid.models.RecommendationLink
import za.co.elrebex.triplogbookandroid.models.Vehicle
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumApplicationVideoIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationActionButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.data.entities.getAll

/**
 * Extends BaseDatabaseLogger with the same database. logDbError, tag and the scope passed to every
 * Local* call are used here but not declared in this class.
 */
class RepositoryRecommendation(
    private val db: ProjectDatabase,
    context: Context
) : BaseDatabaseLogger(db, context) {

    /**
     * Assigns tag the simple class name, "RepositoryRecommendation", when each instance is
     * created.
     */
    init { tag = RepositoryRecommendation::class.java.simpleName }

    /**
     * Gives code in the same module read access to the private db constructor parameter; the
     * getter returns that same instance on every call.
     */
    internal val database: ProjectDatabase
        get() = db

    // ── Constants ────────────────────────────────────────────────
    private val placesThreshold                   = 3
    /**
     * buildTriggerRecommendation uses a strict less-than against this value, so 0 or 1 Route
     * Attributes count as insufficient and exactly 2 is enough.
     */
    private val routeAttributesThreshold          = 2
    /**
     * Heading used for any tracking key other than "OPTIMISED", including null. It is stored as
     * the recommendation heading and shown in the banner.
     */
    private val routeAttributesMessageAllFields   = "All fields for each trip can be accurately completed with ZERO input from you."
    private val routeAttributesMessageOptimised   = "You\u2019re using OPTIMISED Tracking. You can improve your trip distance accuracy."

    /**
     * Exposes the same font and colour resources that createIconStyle passes to TextStyle, without
     * needing an instance.
     */
    companion object {
        val iconResId: Int
            get() = R.font.font_title
        val colorResId: Int
            get() = R.color.colorAccentLight
    }

    /**
     * Builds a fresh TextStyle from the title font, the value 17 and the accent colour on each
     * call. Every buildStyledText and buildAttributedText call in this class takes its style from
     * here.
     */
    fun createIconStyle(): ProjectUtils.TextStyle =
        ProjectUtils.TextStyle(R.font.font_title, 17, R.color.colorAccentLight)

    // ── Select Active Recommendation ─────────────────────────────

    /**
     * Determines which recommendation(s) are active for the given vehicle.
     *
     * @param vehicleId            Currently selected vehicle ID.
     * @param vehicleName          Currently selected vehicle display name.
     * @param tripTrigger          Currently selected trip trigger.
     * @param trackingAccuracyKey  Current tracking mode key.
     *
     * @return The first HeaderNotification to display, or null if none.
     */
    fun selectRecommendation(
        vehicleId: String?,
        vehicleName: String?,
        tripTrigger: EnumVehicleTripTrigger?,
        trackingAccuracyKey: String
    ): HeaderNotification? {
        // Reads the shared marker that every mark…Shown method writes. A null result, whether the
        // key was never written or the read failed, means no cool-down applies and both builders
        // run.
        val whenLast = getWhenLast("providedrecommendation")
        // Within 4 days of the last banner, only the setup verification prompt is considered
        val waitLongerThanThreashold = !(whenLast != null &&
            DeviceHelper.instance.daysBetween(
                DeviceHelper.instance.utcDateFromMillis(whenLast.vehicleTripTriggerTime()),
                DeviceHelper.instance.utcDateFromMillis(DeviceHelper.instance.utcNowMillis())
            ) <= 4)

        // The Bluetooth setup check is built before the cool-down test. Its removals therefore
        // always run, and its banner can be returned even during the cool-down.
        val recommendation = buildManualRecommendation(
            vehicleId, vehicleName, tripTrigger, trackingAccuracyKey)

        // Example: if daysBetween gives 3, that is at most 4, so only the setup-check result
        // (possibly null) is returned. buildTriggerRecommendation is skipped together with all its
        // stores and removals. At 5 days the trigger builder also runs.
        if (!waitLongerThanThreashold) {
            return recommendation
        }

        // Runs even when a setup-check banner already exists, because its upserts and removals
        // keep the stored recommendations current; only the banner it returns may be discarded.
        val triggerRecommendation = buildTriggerRecommendation(
            vehicleId, vehicleName, tripTrigger, trackingAccuracyKey)

        // When both banners are non-null, the setup-check banner wins over any trigger banner.
        return recommendation ?: triggerRecommendation
    }

    // ── Trigger Recommendations ───────────────────────────────────

    fun buildTriggerRecommendation(
        vehicleId: String?,
        vehicleName: String?,
        tripTrigger: EnumVehicleTripTrigger?,
        trackingAccuracyKey: String?
    ): HeaderNotification? {
        // Returns at most one banner, and upserts or removes stored recommendations as a side
        // effect. Checks run in a fixed order: PlacesCreate, then AutPToBetter (both for the
        // Places trigger) or ManualToAuto (for None), then RouteAttributesCreate. A later check
        // sets the banner only while it is still null. Each banner also needs its opt-out flag to
        // be false and a day count above 4. A null conduct list from a failed read is handled as
        // an empty list.
        val list  = getConduct()
        // Called first. With no stored change time, it records the current time, so
        // daysSinceLoggingChange then measures from that moment and the Route Attributes banner
        // waits for later runs.
        val since = getLoggingModeChangeTime(list ?: emptyList())
        // Whole days between the stored change time and now, both turned into UTC dates. The Route
        // Attributes banner needs this above 4, so a gap of 5 qualifies and a gap of 4 does not.
        val daysSinceLoggingChange = DeviceHelper.instance.daysBetween(
            DeviceHelper.instance.utcDateFromMillis(since.date),
            DeviceHelper.instance.utcNowMillis()
                .let { DeviceHelper.instance.utcDateFromMillis(it) }
        )

        // Each later candidate checks this is still null, so the first eligible banner in check
        // order is the one kept.
        var recommendation: HeaderNotification? = null

        // Looked up only for a non-null id. A null result, which includes a failed read, skips the
        // whole trigger section below but not the Route Attributes check.
        val vehicleTripTriggerInfo = vehicleId?.let { getVehicleTripTriggerInfo(it) }
        // If vehicle details provided, select recommendation for the current trip trigger,
        // and present that problem and solution to the user (if it is still valid).
        if ( vehicleId != null && vehicleName != null && tripTrigger != null && vehicleTripTriggerInfo != null) {

            // Days since the current trigger was chosen, from the vehicle's stored chosen time.
            // Each per-trigger banner needs this above 4; for example a trigger chosen 6 days ago
            // qualifies and one chosen 4 days ago does not.
            val daysSinceTriggerSetup = DeviceHelper.instance.daysBetween(
                DeviceHelper.instance.utcDateFromMillis(vehicleTripTriggerInfo.vehicleTripTriggerChosenDateTimeUTCLong),
                DeviceHelper.instance.utcNowMillis()
                    .let { DeviceHelper.instance.utcDateFromMillis(it) }
            )
            // Each branch removes the stored recommendations that cannot apply to the current
            // trigger for this vehicle, so a changed trigger clears the old advice on the next
            // run. Triggers not listed fall into the empty else and change nothing.
            when (tripTrigger) {

                // The Bluetooth trigger needs no trigger advice. All three trigger-related
                // recommendations are removed for this vehicle, and no banner is chosen in this
                // section.
                EnumVehicleTripTrigger.Bluetooth -> {
                    updateRecommendationNoLongerValidIfExistsForVehicle(vehicleId, EnumRecommendationType.AutPToBetter)
                    updateRecommendationNoLongerValidIfExistsForVehicle(vehicleId, EnumRecommendationType.ManualToAuto)
                    updateRecommendationNoLongerValidIfExistsForVehicle(vehicleId, EnumRecommendationType.PlacesCreate)
                }

                // The Places trigger keeps PlacesCreate while Places are few and always keeps
                // AutPToBetter; it drops only ManualToAuto.
                EnumVehicleTripTrigger.Places -> {
                    updateRecommendationNoLongerValidIfExistsForVehicle(vehicleId, EnumRecommendationType.ManualToAuto)

                    // countPlaces takes no vehicle, so the same total is used for every vehicle. A
                    // failed count returns 0.
                    val numPlaces     = countPlaces()
                    // Strictly greater than placesThreshold (3), so 4 or more Places count as
                    // enough and 3 does not.
                    val hasEnoughPlaces = numPlaces > placesThreshold
                    // Includes the vehicle name. It is stored as the heading of the PlacesCreate
                    // row and reused in the banner text.
                    val users_recommendation_places = "You need to create more Places. Without Places, the ${vehicleName}'s trips will not log automatically."

                    if (!hasEnoughPlaces) {
                        // Example: 2 Places, trigger chosen 6 days ago, flag not set. 6 > 4, so
                        // the banner is created. The row below is upserted whether or not the
                        // banner is.
                        if (!isPlacesCreateProvided() && daysSinceTriggerSetup > 4) {
                            recommendation = HeaderNotification.createRecommendationPlacesCreate(
                                "You have a new recommendation:",
                                "${users_recommendation_places} Tap here."
                            )
                        }

                        // Stores numPlaces along with the heading, so
                        // buildPlacesCreateRecommendation can word its message from this count
                        // when the row is loaded later.
                        upsertRecommendation(
                            EnumRecommendationType.PlacesCreate,
                            RecommendationParameters(
                                recommendationHeading   = users_recommendation_places,
                                numPlaces               = numPlaces
                            ),
                            vehicleId
                        )
                    } else {
                        // With enough Places, this vehicle's stored PlacesCreate row is removed.
                        updateRecommendationNoLongerValidIfExistsForVehicle(vehicleId, EnumRecommendationType.PlacesCreate)
                    }

                    // Stored for every Places vehicle regardless of its Place count, so
                    // AutPToBetter stays listed even while PlacesCreate is also present.
                    val users_recommendation = "The ${vehicleName} is using the ${tripTrigger.displayName}" +
                            " Trip Trigger. You can significantly improve your trip logging experience in this vehicle."
                    // Only considered when no PlacesCreate banner was chosen above, so a vehicle
                    // with too few Places shows that banner first.
                    if (recommendation == null &&
                        !isAutPToBetterProvided() && daysSinceTriggerSetup > 4
                    ) {
                        // The bold phrase is built from the same displayName as the message, so
                        // "<displayName> Trip Trigger" occurs in the text as passed.
                        recommendation = HeaderNotification.createRecommendationAutPToBetter(
                            "You have a new recommendation:",
                            ProjectUtils.instance.applyBoldSpans(
                                "${users_recommendation} Tap here to learn more.",
                                listOf("${tripTrigger.displayName} Trip Trigger"),
                                listOf("improve")
                            )
                        )
                    }

                    // Upserted on every run for a Places vehicle, even after its banner has been
                    // shown and its opt-out flag set.
                    upsertRecommendation(
                        EnumRecommendationType.AutPToBetter,
                        RecommendationParameters(
                            recommendationHeading   = users_recommendation
                        ),
                        vehicleId
                    )
                }

                // The None trigger (manual logging) drops both Places-related recommendations for
                // this vehicle and keeps ManualToAuto.
                EnumVehicleTripTrigger.None -> {
                    updateRecommendationNoLongerValidIfExistsForVehicle(vehicleId, EnumRecommendationType.AutPToBetter)
                    updateRecommendationNoLongerValidIfExistsForVehicle(vehicleId, EnumRecommendationType.PlacesCreate)

                    // Contains the vehicle name and becomes the stored heading; the banner adds a
                    // fixed "Tap here to learn more." ending.
                    val users_recommendation_manual = "You are currently logging trips manually for the ${vehicleName}. You can significantly improve your trip logging experience."
                    // No earlier check can set the banner for this trigger, so recommendation is
                    // not tested for null here.
                    if (!isManualToAutoProvided() && daysSinceTriggerSetup > 4) {
                        recommendation = HeaderNotification.createRecommendationManualToAuto(
                            "You have a new recommendation:",
                            ProjectUtils.instance.applyBoldSpans(
                                "${users_recommendation_manual} Tap here to learn more.",
                                listOf("manually"),
                                listOf("improve")
                            )
                        )
                    }

                    // Upserted on every run while the trigger is None, even when the banner is
                    // withheld by the flag or the day count.
                    upsertRecommendation(
                        EnumRecommendationType.ManualToAuto,
                        RecommendationParameters(
                        recommendationHeading   = users_recommendation_manual
                    ), vehicleId)
                }

                else -> {}
            }
        }

        // ── RouteAttributes (independent of vehicle trip trigger) ──
        val countRouteAttributes = countRouteAttributes()
        // Example: 1 Route Attribute is below the threshold of 2, so it is insufficient. A failed
        // count returns 0, which is also insufficient.
        val isInsufficientRouteAttributes = countRouteAttributes < routeAttributesThreshold

        if (isInsufficientRouteAttributes) {
            // The message depends only on whether the key equals "OPTIMISED"; a null key gets the
            // all-fields message.
            val users_recommendation_routeattributes = when (trackingAccuracyKey) {
                "OPTIMISED" -> routeAttributesMessageOptimised
                else        -> routeAttributesMessageAllFields
            }
            // Uses the days since the logging-mode change rather than the trigger setup, and
            // yields to any banner already chosen above.
            if (recommendation == null &&
                !isRouteAttributesCreateProvided() && daysSinceLoggingChange > 4
            ) {
                recommendation = HeaderNotification.createRecommendationRouteAttributesCreate(
                    "You have a new recommendation:",
                    "${users_recommendation_routeattributes} Tap here."
                )
            }
            // Stores the tracking key and count so the OPTIMISED or general screen can be rebuilt
            // later. The vehicleId passed here may be null, unlike the per-vehicle upserts above.
            upsertRecommendation(
                EnumRecommendationType.RouteAttributesCreate,
                RecommendationParameters(
                    recommendationHeading   = users_recommendation_routeattributes,
                    trackingAccuracyKey     = trackingAccuracyKey,
                    numRouteAttributes      = countRouteAttributes
                ), vehicleId
            )
        } else {
            // Removal is by type only, across all vehicles, matching the count above, which takes
            // no vehicle.
            updateRecommendationNoLongerValidIfExists(EnumRecommendationType.RouteAttributesCreate)
        }

        // Null when no check qualified. The stores and removals above have taken effect either
        // way.
        return recommendation
    }

    // ── Manual Recommendations ────────────────────────────────────

    fun buildManualRecommendation(
        vehicleId: String?,
        vehicleName: String?,
        tripTrigger: EnumVehicleTripTrigger?,
        trackingAccuracyKey: String?
    ): HeaderNotification? {
        // Handles only the Bluetooth setup check. It returns a verification banner until the
        // vehicle has recorded both a Bluetooth connect and a disconnect. It removes the stored
        // verification recommendation once both are recorded, or when the trigger is anything
        // else. It never stores a verification row itself. Any null input, or missing trigger
        // info, does nothing and returns null.
        var recommendation: HeaderNotification? = null

        val vehicleTripTriggerInfo = vehicleId?.let { getVehicleTripTriggerInfo(it) }

        if (vehicleId != null && vehicleName != null && tripTrigger != null && vehicleTripTriggerInfo != null) {

            when (tripTrigger) {

                EnumVehicleTripTrigger.Bluetooth -> {
                    // While a trip is in progress nothing is returned or removed, so the check
                    // waits for a later call. A failed lookup counts as no trip in progress.
                    val hasOngoingTrip   = doWeHaveATripInProgress()
                    if (!hasOngoingTrip) {
                        // Both helpers also require the trigger stored in info to be Bluetooth. If
                        // info still holds another trigger, both return false and the test banner
                        // is shown.
                        val hasConnect    = hasBluetoothConnectCount(vehicleTripTriggerInfo)
                        val hasDisconnect = hasBluetoothDisconnectCount(vehicleTripTriggerInfo)

                        // Example: 3 connects and 0 disconnects make hasDisconnect false, so the
                        // test banner is still returned and the stored row is kept.
                        if (hasConnect && hasDisconnect) {
                            updateRecommendationNoLongerValidIfExistsForVehicle(
                                vehicleId,
                                EnumRecommendationType.BluetoothVerifySetupAfterOnboard)
                        } else {
                            // The banner text comes from HeaderNotification.getBluetoothTestText
                            // for this vehicle name, followed by a fixed call to tap.
                            recommendation =
                                HeaderNotification.createRecommendationBluetoothVerifySetup(
                                    "Test Your Setup:",
                                    ProjectUtils.instance.applyBoldSpans(
                                        "${HeaderNotification.getBluetoothTestText(vehicleName)} Tap here to begin.",
                                        listOf("Bluetooth Vehicle Connection"),
                                        listOf("test", "automatically")
                                    )
                                )
                        }
                    }
                }

                else -> {
                    // For any trigger other than Bluetooth, this vehicle's stored verification
                    // recommendation is removed.
                    updateRecommendationNoLongerValidIfExistsForVehicle(
                        vehicleId,
                        EnumRecommendationType.BluetoothVerifySetupAfterOnboard)
                }
            }
        }

        return recommendation
    }

    // ── Trigger Info Checks ───────────────────────────────────────

    fun hasBluetoothConnectCount(info: VehicleTriggerInfo): Boolean =
        info.vehicleTripTrigger == EnumVehicleTripTrigger.Bluetooth && info.bluetoothConnectCount > 0

    /**
     * Mirrors hasBluetoothConnectCount for disconnect events. A count of 0 or less, or a stored
     * trigger other than Bluetooth, returns false.
     */
    fun hasBluetoothDisconnectCount(info: VehicleTriggerInfo): Boolean =
        info.vehicleTripTrigger == EnumVehicleTripTrigger.Bluetooth && info.bluetoothDisconnectCount > 0

    /**
     * Each of these four checks reads the opt-out flag under its own key. The matching mark…Shown
     * method sets that flag to true, after which buildTriggerRecommendation no longer picks that
     * banner. A key read here must stay identical to the key its mark method writes.
     */
    fun isAutPToBetterProvided(): Boolean =
        isRecommendationProvided("providedrecommendationautptobetter")

    fun isManualToAutoProvided(): Boolean =
        isRecommendationProvided("providedrecommendationmanualgotoauto")

    fun isPlacesCreateProvided(): Boolean =
        isRecommendationProvided("providedrecommendationplacescreate")

    /**
     * A missing entry or a failed read returns false, so the banner stays eligible.
     */
    fun isRouteAttributesCreateProvided(): Boolean =
        isRecommendationProvided("providedrecommendationrouteattributescreate")

    // ── Build Recommendation from Database Record ─────────────────

    /**
     * Reconstructs a Recommendation object from a LocalRecommendationInternal record,
     * parsing the JSON parameters and building the appropriate content.
     *
     * @param context Context used to resolve strings.
     * @param row     The database record.
     *
     * @return The reconstructed Recommendation, or null on failure.
     */
    fun buildRecommendation(
        context: Context,
        row: LocalRecommendationInternal
    ): Recommendation? {
        // Any exception, including valueOf finding no enum constant with the stored name, is
        // logged and ends in null.
        try {
            val type = EnumRecommendationType.valueOf(row.recommendationTypeKey)
            // Rows without parameter JSON give null. For every type, the heading shown on the
            // screen comes from these parameters.
            if (row.recommendationParameterJson != null) {
                // The !! relies on the null check just above on the same row property.
                val parameters = RecommendationParameters.fromJson(
                    row.recommendationParameterJson!!)

                // Each vehicle-bound type needs both the vehicle id and the vehicle name on the
                // row. If either is null, the branch falls through to the final null.
                when (type) {
                    // No builder in this class stores this type, but rows of it are still turned
                    // into the setup-test screen.
                    EnumRecommendationType.BluetoothVerifySetupAfterOnboard -> {
                        val vehicleId   = row.recommendationVehicleId
                        val vehicleName = row.recommendationVehicleName
                        if (vehicleId != null && vehicleName != null) {
                            return buildBluetoothVerifyRecommendation(
                                context,
                                parameters.recommendationHeading,
                                row.isRecommendationStillValid,
                                vehicleId, vehicleName)
                        }
                    }

                    EnumRecommendationType.ManualToAuto -> {
                        val vehicleId   = row.recommendationVehicleId
                        val vehicleName = row.recommendationVehicleName
                        if (vehicleId != null && vehicleName != null) {
                            return buildManualToAutoRecommendation(
                                context,
                                parameters.recommendationHeading,
                                row.isRecommendationStillValid,
                                vehicleId, vehicleName)
                        }
                    }

                    EnumRecommendationType.AutPToBetter -> {
                        val vehicleId   = row.recommendationVehicleId
                        val vehicleName = row.recommendationVehicleName
                        if (vehicleId != null && vehicleName != null) {
                            return buildAutoToBetterRecommendation(
                                context,
                                parameters.recommendationHeading,
                                row.isRecommendationStillValid,
                                vehicleId, vehicleName)
                        }
                    }

                    // Passes the stored Place count so the body reads "no Places", "only 1 Place"
                    // or "very few Places".
                    EnumRecommendationType.PlacesCreate -> {
                        val vehicleId   = row.recommendationVehicleId
                        val vehicleName = row.recommendationVehicleName
                        if (vehicleId != null && vehicleName != null) {
                            return buildPlacesCreateRecommendation(
                                context       = context,
                                heading       = parameters.recommendationHeading,
                                placeCount    = parameters.numPlaces,
                                isStillValid  = row.isRecommendationStillValid,
                                vehicleId     = vehicleId,
                                vehicleName   = vehicleName)
                        }
                    }

                    // Not vehicle-bound. It needs only the stored tracking key, and ignores any
                    // vehicle id or name on the row.
                    EnumRecommendationType.RouteAttributesCreate -> {
                        val trackingKey = parameters.trackingAccuracyKey
                        if (trackingKey != null) {
                            return buildRouteAttributesRecommendation(
                                context          = context,
                                heading          = parameters.recommendationHeading,
                                trackingAccuracyKey = trackingKey,
                                routeCount       = parameters.numRouteAttributes,
                                isStillValid     = row.isRecommendationStillValid)
                        }
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
        }
        // Reached for unlisted types, missing JSON, missing vehicle data, a missing tracking key,
        // and after an exception.
        return null
    }

    // ── Build Recommendation Objects (programmatic content) ────────

    fun buildAutoToBetterRecommendation(
        context: Context,
        heading: String,
        isStillValid: Boolean,
        vehicleId: String,
        vehicleName: String
    ): Recommendation {

        // Builds the detail screen for a vehicle on the Places trigger. It has a title body, a
        // numbered list of that trigger's limits with two FAQ links, and an action list covering
        // the logging-mode screen, the Bluetooth aftermarket FAQ and the Bluetooth demo video.
        // Heading and validity come from the stored row; the rest is fixed text with the vehicle
        // name inserted. This label is passed as the bold phrase and link phrase for the video
        // item, and also appears in that item's text.
        val videoAutPLabel = "${EnumVehicleTripTrigger.Bluetooth.displayName} Demo Video"

        // Title body shown above the lists. Both bold phrases are built from the same displayName
        // as the sentence.
        val body = ProjectUtils.instance.buildStyledText(
            context,
            createIconStyle(),
            "If the '${EnumVehicleTripTrigger.Places.displayName}' Trip Trigger works for you in the ${vehicleName}, you're welcome to continue using it.\n\nHowever, it is important that you are aware of its limitations. This Trip Trigger's purpose is to provide an interim solution if you would like to automate your trip logging, but you do not have Bluetooth in your vehicle.",
            listOf("'${EnumVehicleTripTrigger.Places.displayName}' Trip Trigger", "interim solution"),
            Gravity.CENTER,
            emptyList())

        // Items are added in display order. The numbers "1." to "6." are literal labels, so
        // inserting an item means renumbering the following ones by hand.
        val contentSimple = ArrayList<RecommendationItem>()

        contentSimple.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "The '${EnumVehicleTripTrigger.Places.displayName}' Trip Trigger is dependent on your Phone Operating System notifying Trip Logbook when your phone enters or exits your Place boundaries.\n\nThese geofence entry or exit notifications may be batched, they may not be generated timeously, or not at all. Trip Logbook has no control over this. This can result in the following annoyances:",
                    listOf("'${EnumVehicleTripTrigger.Places.displayName}'"),
                    Gravity.CENTER,
                    emptyList())))

        contentSimple.add(
            RecommendationItem.createIndentedText(
            number           = "1.",
            bullet           = null,
            attributedText   = ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "At times, you may find that trips are not reliably and accurately started.",
                    listOf("not", "started"),
                    Gravity.CENTER,
                    emptyList())))

        contentSimple.add(
            RecommendationItem.createIndentedText(
            number           = "2.",
            bullet           = null,
            attributedText   = ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Trips may not be stopped reliably and accurately.",
                    listOf("not be stopped"),
                    Gravity.CENTER,
                    emptyList())))

        contentSimple.add(
            RecommendationItem.createIndentedText(
            number           = "3.",
            bullet           = null,
            attributedText   = ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Delayed trip tracking. Trip tracking only starts after you leave your Place.",
                    listOf("Delayed", "after you leave"),
                    Gravity.CENTER,
                    emptyList())))

        contentSimple.add(
            RecommendationItem.createIndentedText(
            number           = "4.",
            bullet           = null,
            attributedText   = ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Trips are stopped too soon. Trip tracking stops when you reach a Place boundary.",
                    listOf("too soon"),
                    Gravity.CENTER,
                    emptyList())))

        contentSimple.add(
            RecommendationItem.createIndentedText(
            number           = "5.",
            bullet           = null,
            attributedText   = ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "You need to create your Places further apart.",
                    listOf("further apart"),
                    Gravity.CENTER,
                    emptyList())))

        contentSimple.add(
            RecommendationItem.createIndentedText(
            number           = "6.",
            bullet           = null,
            attributedText   = ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "False Place exit and enter events.",
                    listOf("False"),
                    Gravity.CENTER,
                    emptyList())))

        // Points to an FAQ entry rather than a video. "TAP HERE" is passed both as a bold phrase
        // and in the final list argument.
        contentSimple.add(
            RecommendationItem.createLink(
            link = RecommendationLink(
                "",
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "If you're interested in a more technical explanation about why this happens, TAP HERE.",
                    listOf("TAP HERE"),
                    Gravity.CENTER,
                    emptyList(),
                    listOf("TAP HERE")),
                EnumFAQItemIdentifier.LoggingModesAutPToBetter,
                null,
                false)
        ))

        contentSimple.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Additionally, the '${EnumVehicleTripTrigger.Places.displayName}' Trip Trigger is not vehicle aware. When you travel between your places and you are not in your vehicle, trips will still be logged.",
                    listOf("not in your vehicle", "'${EnumVehicleTripTrigger.Places.displayName}' Trip Trigger"),
                    Gravity.CENTER,
                    emptyList())))

        contentSimple.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Using the '${EnumVehicleTripTrigger.Bluetooth.displayName}' Trip Trigger resolves all the above limitations. This Trip Trigger is vehicle aware and your trip logging experience will be remarkably different.\n\nThis Trip Trigger is closely aligned to actual driving behaviour. A trip is started when your phone connects to your vehicle. A trip is ended and logged when your phone disconnects from your vehicle. Trip tracking only happens when you’re in your vehicle.",
                    listOf("'${EnumVehicleTripTrigger.Bluetooth.displayName}'"),
                    Gravity.CENTER,
                    emptyList())))

        contentSimple.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "All your Places and Route Attributes are still used with the vehicle aware Trip Triggers.",
                    listOf("vehicle aware", "Places", "Route Attributes"),
                    Gravity.CENTER,
                    emptyList())))

        contentSimple.add(
            RecommendationItem.createLink(
                link = RecommendationLink(
                    "",
                    ProjectUtils.instance.buildStyledText(
                        context,
                        createIconStyle(),
                        "To understand exactly how the vehicle aware Trip Triggers resolve all of the above mentioned limitations, TAP HERE.",
                        listOf("TAP HERE", "vehicle aware Trip Triggers"),
                        Gravity.CENTER,
                        emptyList(),
                        listOf("TAP HERE")),
                    EnumFAQItemIdentifier.LoggingModesVehicleAwareBest,
                    null,
                    false)
                ))

        // Action
        val contentAction = ArrayList<RecommendationItem>()
        // The screen name is resolved once through ContextCompat.getString for the text and once
        // through context.getString for the bold list; both return the same resource string.
        contentAction.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Tap on the '${EnumRecommendationActionButtonType.LaunchLoggingMode.label}' button below.\n\nOn the ${ContextCompat.getString(context, R.string.TripLoggingMode)} screen, change the ${vehicleName}'s Trip Trigger to one of the vehicle aware Trip Triggers. You will be guided through the quick setup steps.",
                    listOf(context.getString(R.string.TripLoggingMode),"vehicle aware Trip Triggers", "'${EnumRecommendationActionButtonType.LaunchLoggingMode.label}'"),
                    Gravity.CENTER,
                    emptyList()))
        )

        // Shown as a question line, with the whole sentence passed as its own bold phrase.
        contentAction.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "I don't have Bluetooth in my Vehicle. What can I do?",
                    listOf("I don't have Bluetooth in my Vehicle. What can I do?"),
                    Gravity.CENTER,
                    emptyList()))
        )

        contentAction.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "If you do not have Bluetooth in your vehicle, it can easily be added to your vehicle. There are many aftermarket options. If you spend a significant amount of time in your vehicle, this is arguably the best upgrade you can do.",
                    emptyList(),
                    Gravity.CENTER,
                    emptyList()))
        )

        contentAction.add(
            RecommendationItem.createLink(
                link = RecommendationLink(
                    "",
                    ProjectUtils.instance.buildStyledText(
                        context,
                        createIconStyle(),
                        "For more information about adding Bluetooth to your vehicle, TAP HERE.",
                        listOf("TAP HERE"),
                        Gravity.CENTER,
                        emptyList(),
                        listOf("TAP HERE")),
                    EnumFAQItemIdentifier.BluetoothAfterMarket,
                    null,
                    false)
                ))

        // The only item in this list that carries a video identifier and no FAQ identifier.
        contentAction.add(
            RecommendationItem.createLink(
                link = RecommendationLink(
                    "",
                    ProjectUtils.instance.buildStyledText(
                        context,
                        createIconStyle(),
                        "Tap the following link to watch a short Bluetooth demo video:\n\n${videoAutPLabel}",
                        listOf(videoAutPLabel),
                        Gravity.CENTER,
                        emptyList(),
                        listOf(videoAutPLabel)),
                    null,
                    EnumApplicationVideoIdentifier.DemoAutV,
                    false)
                ))

        // iconResIdTitle is passed as null and messageFAQList is null, so all links on this screen
        // sit inside the two item lists. "Trip Trigger".uppercase() makes the heading read "WHY
        // CHANGE THE TRIP TRIGGER?".
        return Recommendation(
            vehicleId                   = vehicleId,
            recommendationType          = EnumRecommendationType.AutPToBetter,
            instructionShortDescription = heading,
            iconResIdTitle              = null,
            colorResIdTitle             = null,
            messageTitle                = body,
            isTitleLabelVisible         = true,
            iconResIdHeading            = R.drawable.ic_scale_half_full_one_mirrored,
            messageHeading              = "WHY CHANGE THE ${"Trip Trigger".uppercase()}?",
            messageHeadingLabelText     = null,
            messageBullets              = contentSimple,
            isProblemLabelVisible       = true,
            iconResIdProblem            = R.drawable.ic_border_all_primary_24dp,
            messageProblem              = "TO CHANGE YOUR ${"Trip Trigger".uppercase()}",
            messageProblemLabelText     = null,
            messageActionList           = contentAction,
            messageFAQList              = null,
            actionButtonType            = EnumRecommendationActionButtonType.LaunchLoggingMode,
            isStillValid                = isStillValid)
    }

    /**
     * Builds the Bluetooth setup-test screen: a fixed explanation, one why item, one how item, and
     * an FAQ list with test and verify links and two title-only lines. Unlike the other trigger
     * builders, it sets no actionButtonType, so the Recommendation constructor supplies that
     * field.
     */
    fun buildBluetoothVerifyRecommendation(
        context: Context,
        heading: String,
        isStillValid: Boolean,
        vehicleId: String,
        vehicleName: String
    ): Recommendation {

        // buildAttributedText is given an empty phrase list, so no part of this sentence is
        // singled out.
        val messageTitle = ProjectUtils.instance.buildAttributedText(
            context,
            createIconStyle(),
            "We need to make sure that prior to driving to your next destination in the ${vehicleName}, everything works seamlessly and as expected.",
            emptyList(),
            Gravity.CENTER
        )

        val messageHeading = "WHY?"

        // createText is called here with the plain string first and null second, the reverse order
        // of the styled calls elsewhere in this class.
        val messageBullets: List<RecommendationItem> =
            listOf(
                RecommendationItem.createText(
            "Taking five minutes to follow the steps in this recommendation allows you to experience the Trip Trigger process in a controlled and relaxed manner. It enables you to identify and correct any problems.\n\nThis will ensure your trips are logged reliably and accurately.",
            null
        ))

        val messageProblem = "HOW"

        val messageActionList: List<RecommendationItem> =
            listOf(
            RecommendationItem.createText(
            "Go to the ${vehicleName} and try out the following:\n\nTest that your Bluetooth Connection Setup was done correctly, and that trips are started and stopped as you Connect and Disconnect your phone to your vehicle via Bluetooth. Tap on the links below for detailed steps.",
            null
        ))

        // Two of the four entries carry neither an FAQ nor a video identifier, only a title. They
        // sit between the test link and the verify link, and after the verify link.
        val messageFAQList: List<RecommendationLink> = listOf(
                RecommendationLink(
                    title          = "Test your Bluetooth Connection Setup.",
                    faqIdentifier  = EnumFAQItemIdentifier.BluetoothTest,
                    videoIdentifier = null),
                RecommendationLink(
                    title          =  "If there is a problem, verify that your Bluetooth Connection Setup was done correctly:",
                    text           = null,
                    faqIdentifier  = null,
                    videoIdentifier = null),
                RecommendationLink(
                    title          =  "Verify your Bluetooth Connection Setup.",
                    faqIdentifier  = EnumFAQItemIdentifier.BluetoothVerify,
                    videoIdentifier = null),
                RecommendationLink(
                    title          =  "If you need help, we'd love to give you a hand. Please do not hesitate to Contact Support.",
                    text           = null,
                    faqIdentifier  = null,
                    videoIdentifier = null))

        // Stored under BluetoothVerifySetupAfterOnboard with the real vehicle id, unlike the Route
        // Attributes screen.
        return Recommendation(
            vehicleId = vehicleId,
            recommendationType = EnumRecommendationType.BluetoothVerifySetupAfterOnboard,
            instructionShortDescription = heading,
            colorResIdTitle = null,
            messageTitle = messageTitle,
            isTitleLabelVisible = true,
            iconResIdHeading = R.drawable.ic_scale_half_full_one_mirrored,
            messageHeading = messageHeading,
            messageHeadingLabelText =  null,
            messageBullets = messageBullets,
            isProblemLabelVisible = true,
            iconResIdProblem = R.drawable.ic_border_all_primary_24dp,
            messageProblem = messageProblem,
            messageProblemLabelText = null,
            messageActionList = messageActionList,
            messageFAQList = messageFAQList,
            isStillValid = isStillValid)
    }

    /**
     * Builds the screen for a vehicle whose trigger is None. It has a body naming the vehicle, a
     * list of automation advantages, an action list comparing the Bluetooth and Places triggers,
     * and a long FAQ list split into Bluetooth, Places and privacy groups. Heading and validity
     * come from the stored row.
     */
    fun buildManualToAutoRecommendation(
        context: Context,
        heading: String,
        isStillValid: Boolean,
        vehicleId: String,
        vehicleName: String
    ): Recommendation {

        // Both video labels are reused in the link titles below, with durations appended.
        val videoAutPLabel = "${EnumVehicleTripTrigger.Places.displayName} Demo Video"
        val videoAutVLabel = "${EnumVehicleTripTrigger.Bluetooth.displayName} Demo Video"

        // The first bold phrase starts with a space, matching the space before the quoted
        // displayName in the sentence.
        val body = ProjectUtils.instance.buildStyledText(
            context,
            createIconStyle(),
            "The ${vehicleName}'s Trip Trigger is currently set to '${EnumVehicleTripTrigger.None.displayName}'. You can immediately unlock real cost and time saving benefits by switching to one of the automatic Trip Triggers.",
            listOf(" '${EnumVehicleTripTrigger.None.displayName}'", "automatic Trip Triggers", "unlock real cost and time saving benefits"),
            Gravity.CENTER,
            emptyList()
        )

        // Each advantage is a separate text item. Its label prefix, such as "Efficiency:", is
        // among its bold phrases.
        val listSimple = ArrayList<RecommendationItem>()

       listSimple.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Automated trip logging has the following advantages over manually capturing or starting your trips:",
                    emptyList(),
                    Gravity.CENTER,
                    emptyList())))

       listSimple.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Increased Consistency: Automation eliminates the forgetful, tedious and error prone task of capturing trips and maintaining a logbook manually. This ensures there are no gaps in your vehicle logbook. Un-logged business trips leave money on the table.",
                    listOf("Increased Consistency:"),
                    Gravity.CENTER,
                    emptyList())))

       listSimple.add(
            RecommendationItem.createText(
                 null,
                 ProjectUtils.instance.buildStyledText(
                     context,
                     createIconStyle(),
                     "Improved Accuracy: With Trip Logbook's 'Zero Touch Trip Logging' feature, trips associated with your frequently driven routes can be logged automatically, and, ALL fields can be accurately auto-completed with ZERO input from you.",
                     listOf("Improved Accuracy:", "Zero Touch Trip Logging", "ALL", "accurately auto-completed"),
                     Gravity.CENTER,
                     emptyList())))

       listSimple.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Efficiency: Automated trip logging streamlines the process by capturing your trip data in real time as you drive. This requires no to minimal input from you.",
                    listOf("Efficiency:"),
                    Gravity.CENTER,
                    emptyList())))

       listSimple.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Time Savings: Save time and focus on more important tasks by eliminating manually capturing your trips. Reduce the time it takes to maintain and prepare your vehicle logbook. These time savings will add up quickly.",
                    listOf("Time Savings:"),
                    Gravity.CENTER,
                    emptyList())))

       listSimple.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "You Remain in Control: Although trips are logged automatically, you can still review and flag each auto logged trip as correct by using the 'CONFIRM' function. Trips can be added, edited, deleted and reviewed manually any time. Rapidly find specific trips using the comprehensive Filter Trip feature. Use the Reports and Exports feature to review and validate your data.",
                    listOf("You Remain in Control:", "ALL", "ZERO", "'CONFIRM'"),
                    Gravity.CENTER,
                    emptyList())))

        // Action
        val listAction = ArrayList<RecommendationItem>()
        // The action text and its bold list both build the logging-mode screen name through
        // ContextCompat.getString, so the phrase matches the quoted name in the text.
        listAction.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Tap on '${EnumRecommendationActionButtonType.LaunchLoggingMode.label}' below.\n\nOn the '${ContextCompat.getString(context, R.string.TripLoggingMode)}' screen, change the ${vehicleName}'s Trip Trigger to one of the automatic Trip Triggers. You will be guided through the quick setup steps.",
                    listOf("'${ContextCompat.getString(context, R.string.TripLoggingMode)}'","automatic Trip Triggers", "'${EnumRecommendationActionButtonType.LaunchLoggingMode.label}'"),
                    Gravity.CENTER,
                    emptyList()))
        )

        listAction.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "To help you decide which Trip Trigger to use, consider the following:",
                    emptyList(),
                    Gravity.CENTER,
                    emptyList()))
        )

        // The option heading is built from displayName and triggerSuffix, and the bold phrase
        // repeats it with the trailing colon.
        listAction.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "${EnumVehicleTripTrigger.Bluetooth.displayName} ${EnumVehicleTripTrigger.Bluetooth.triggerSuffix}:\n\nIf you have Bluetooth in your vehicle, '${EnumVehicleTripTrigger.Bluetooth.displayName} ${EnumVehicleTripTrigger.Bluetooth.triggerSuffix}' is your best choice.\n\nWith this trigger, a trip is started and tracked automatically when you Connect your phone to our vehicle via Bluetooth. A trip is ended and logged automatically when your phone Disconnects from your vehicle's Bluetooth connection.",
                    listOf("${EnumVehicleTripTrigger.Bluetooth.displayName} ${EnumVehicleTripTrigger.Bluetooth.triggerSuffix}:"),
                    Gravity.CENTER,
                    emptyList()))
        )

        listAction.add(
            RecommendationItem.createLink(
                link = RecommendationLink(
                    "",
                    ProjectUtils.instance.buildStyledText(
                        context,
                        createIconStyle(),
                        "If you do not have Bluetooth in your vehicle, it can easily be added to your vehicle. There are many aftermarket options. If you spend a significant amount of time in your vehicle, this is arguably the best upgrade you can do. For more information about this TAP HERE.",
                        listOf("TAP HERE"),
                        Gravity.CENTER,
                        emptyList(),
                        listOf("TAP HERE")),
                    EnumFAQItemIdentifier.BluetoothAfterMarket,
                    null,
                    false))
        )

        listAction.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "${EnumVehicleTripTrigger.Places.displayName} ${EnumVehicleTripTrigger.Places.triggerSuffix}:\n\nIf you do not have Bluetooth, use the '${EnumVehicleTripTrigger.Places.displayName} ${EnumVehicleTripTrigger.Places.triggerSuffix}' Trip Trigger in the meantime.\n\nWith this Trip Trigger, you create Places for the locations you visit frequently. A trip will be started and tracked automatically every time you leave one of your Places. A trip will be ended and logged automatically every time you arrive at one of your Places.",
                    listOf("${EnumVehicleTripTrigger.Places.displayName} ${EnumVehicleTripTrigger.Places.triggerSuffix}:", "Places"),
                    Gravity.CENTER,
                    emptyList()))
        )

        listAction.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "The links below include demo videos and contains useful guidance.",
                    emptyList(),
                    Gravity.CENTER,
                    emptyList()))
        )

        // Links
        val listLinks = ArrayList<RecommendationLink>()
        // The three entries built this way, with an empty first argument, a styled text and two
        // null identifiers, precede the Bluetooth, Places and privacy links respectively.
        listLinks.add(
            RecommendationLink(
                "",
                ProjectUtils.instance.buildAttributedText(
                    context,
                    createIconStyle(),
                    "${EnumVehicleTripTrigger.Bluetooth.displayName} Trip Trigger:",
                    listOf("${EnumVehicleTripTrigger.Bluetooth.displayName} Trip Trigger:"),
                    Gravity.CENTER),
                null,
                null)
        )
        // The duration is fixed text inside the title and is not derived from the video.
        listLinks.add(
            RecommendationLink(
                title           = "${videoAutVLabel} (4 minutes)",
                faqIdentifier   = null,
                videoIdentifier = EnumApplicationVideoIdentifier.DemoAutV)
        )
        listLinks.add(
            RecommendationLink(
                title           = "Don't have Bluetooth in your vehicle? Tap here.",
                faqIdentifier   = EnumFAQItemIdentifier.BluetoothAfterMarket,
                videoIdentifier = null)
        )
        listLinks.add(
            RecommendationLink(
                title           = "The advantages of using a vehicle aware Trip Trigger?",
                faqIdentifier   = EnumFAQItemIdentifier.LoggingModesVehicleAwareBest,
                videoIdentifier = null)
        )
        listLinks.add(
            RecommendationLink(
                "",
                ProjectUtils.instance.buildAttributedText(
                    context,
                    createIconStyle(),
                    "${EnumVehicleTripTrigger.Places.displayName} Trip Trigger:",
                    listOf("${EnumVehicleTripTrigger.Places.displayName} Trip Trigger:"),
                    Gravity.CENTER),
                null,
                null)
        )
        listLinks.add(
            RecommendationLink(
                title           = "${videoAutPLabel} (3 minutes)",
                faqIdentifier   = null,
                videoIdentifier = EnumApplicationVideoIdentifier.DemoAutP)
        )
        listLinks.add(
            RecommendationLink(
                title           = "Do I have to create ALL my places right away?",
                faqIdentifier   = EnumFAQItemIdentifier.PlacesCreateAllBeforehand,
                videoIdentifier = null)
        )
        listLinks.add(
            RecommendationLink(
                "",
                ProjectUtils.instance.buildAttributedText(
                    context,
                    createIconStyle(),
                    "Concerned about Privacy?",
                    listOf("Concerned about Privacy?"),
                    Gravity.CENTER),
                null,
                null)
        )
        listLinks.add(
            RecommendationLink(
                title           = "Why do I have to grant Trip Logbook Location Permission?",
                faqIdentifier   = EnumFAQItemIdentifier.PrivacyLocationPermission,
                videoIdentifier = null)
        )
        listLinks.add(
            RecommendationLink(
                title           = "Why do some Trip Triggers require Physical Activity Permission?",
                faqIdentifier   = EnumFAQItemIdentifier.PrivacyPhysicalActivityPermission,
                videoIdentifier = null)
        )
        // Closing line with an explicitly null text and no identifiers.
        listLinks.add(
            RecommendationLink(
                title           = "If you have any concerns or questions, please do not hesitate to contact us. We're here to help.",
                text            = null,
                faqIdentifier   = null,
                videoIdentifier = null)
        )

        // Stored as ManualToAuto, with action button LaunchLoggingMode; the grouped links above
        // fill messageFAQList.
        return Recommendation(
            vehicleId                   = vehicleId,
            recommendationType          = EnumRecommendationType.ManualToAuto,
            instructionShortDescription = heading,
            colorResIdTitle             = null,
            messageTitle                = body,
            isTitleLabelVisible         = true,
            iconResIdHeading            = R.drawable.ic_scale_half_full_one_mirrored,
            messageHeading              = "WHY AUTOMATE TRIP LOGGING?",
            messageHeadingLabelText     = null,
            messageBullets              = listSimple,
            isProblemLabelVisible       = true,
            iconResIdProblem            = R.drawable.ic_border_all_primary_24dp,
            messageProblem              = "TO AUTOMATE TRIP LOGGING",
            messageProblemLabelText     = null,
            messageActionList           = listAction,
            messageFAQList              = listLinks,
            actionButtonType            = EnumRecommendationActionButtonType.LaunchLoggingMode,
            isStillValid                = isStillValid)
    }

    /**
     * Builds the screen for a Places vehicle with too few Places, worded from the stored
     * placeCount. Its single action points to LaunchPlaces, and it links to the Places video, a
     * Route Attributes FAQ and the Zero Touch video.
     */
    fun buildPlacesCreateRecommendation(
        context: Context,
        heading: String,
        placeCount: Int,
        isStillValid: Boolean,
        vehicleId: String,
        vehicleName: String
    ): Recommendation {

        val videoLabelAutP = "${EnumVehicleTripTrigger.Places.displayName} Demo Video"
        // Example: placeCount 0 gives "no Places", 1 gives "only 1 Place", and 2 or 3 give "very
        // few Places". Any other value, including 4 or more or a negative one, also gives "very
        // few Places".
        val countLabel = when (placeCount) {
            0 -> "no Places"
            1 -> "only 1 Place"
            else -> "very few Places"
        }

        // countLabel is passed both as a bold phrase and as the last list argument; no other title
        // in this class fills that argument.
        val body = ProjectUtils.instance.buildStyledText(
            context,
            createIconStyle(),
            "The ${vehicleName}'s Trip Trigger is currently set to '${EnumVehicleTripTrigger.Places.displayName}', but you have ${countLabel}.",
            listOf("'${EnumVehicleTripTrigger.Places.displayName}'", countLabel),
            Gravity.CENTER,
            listOf(countLabel))

        // Want
        val listWant = ArrayList<RecommendationItem>()
        listWant.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Trip Logbook will use your Places to start, stop and log trips automatically. When you leave a Place, your trip will be started and tracked automatically. When you arrive at another Place, your trip will be stopped and logged automatically.\n\nCreating a Place for each of your frequently visited destinations ensures trip tracking only happens while you travel between places. This conserves battery power and prevents unnecessary data generation.\n\nIn contrast, if you have no Places, your trip tracking will never be started. If you have only one Place, trip tracking will start but will only end when you arrive back at your single Place, or when you end the trip manually.",
                    listOf("started and tracked automatically","stopped and logged automatically", "between places"),
                    Gravity.CENTER,
                    emptyList()))
        )

        listWant.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Once you've created your Places, they will be re-used when logging future trips automatically.",
                    emptyList(),
                    Gravity.CENTER,
                    emptyList()))
        )

        listWant.add(
            RecommendationItem.createText(
                null,
                ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "You can also select your Places from the list of Places whenever you add or edit a trip manually.\n\nYour Places are used to create Route Attributes. Once created, Trip Logbook can use Zero Touch Trip Logging to accurately auto-complete all fields associated with the logged trip.",
                    listOf("Zero Touch Trip Logging", "auto-complete all fields"),
                    Gravity.CENTER,
                    emptyList()))
        )

        // Solve
        val solveText = ProjectUtils.instance.buildAttributedText(
            context,
            createIconStyle(),
            "Tap on '${EnumRecommendationActionButtonType.LaunchPlaces.label}' below. Add a couple of the Places you visit frequently.",
            listOf("'${EnumRecommendationActionButtonType.LaunchPlaces.label}'", "frequently"),
            Gravity.CENTER)

        // Links
        val listLinks = ArrayList<RecommendationLink>()
        // Lead-in entry without identifiers, followed by one video link, one FAQ link and a second
        // video link.
        listLinks.add(
            RecommendationLink(
                "",
                ProjectUtils.instance.buildAttributedText(
                    context,
                    createIconStyle(),
                    "You may also be interested in:",
                    listOf("You may also be interested in:"),
                    Gravity.CENTER),
                null,
                null)
        )
        listLinks.add(
            RecommendationLink(
                title           = "${videoLabelAutP} (3 minutes)",
                faqIdentifier   = null,
                videoIdentifier = EnumApplicationVideoIdentifier.DemoAutP)
        )
        listLinks.add(
            RecommendationLink(
                title           = "Why is it beneficial to create Route Attributes between my Places?",
                faqIdentifier   = EnumFAQItemIdentifier.RouteAttributesCreateWhy,
                videoIdentifier = null)
        )
        listLinks.add(
            RecommendationLink(
                title           = "Zero Touch Trip Logging Demo Video (3 minutes)",
                faqIdentifier   = null,
                videoIdentifier = EnumApplicationVideoIdentifier.GuidanceZeroTouchTripLogging)
        )

        // The action list holds only the solve text, wrapped as one text item.
        val listSolve = listOf(RecommendationItem.createText(null, solveText))

        // Uses action button LaunchPlaces, whereas the two trigger-change screens use
        // LaunchLoggingMode.
        return Recommendation(
            vehicleId                   = vehicleId,
            recommendationType          = EnumRecommendationType.PlacesCreate,
            instructionShortDescription = heading,
            colorResIdTitle             = null,
            messageTitle                = body,
            isTitleLabelVisible         = true,
            iconResIdHeading            = R.drawable.ic_scale_half_full_one_mirrored,
            messageHeading              = "WHY ADD PLACES?",
            messageHeadingLabelText     = null,
            messageBullets              = listWant,
            isProblemLabelVisible       = true,
            iconResIdProblem            = R.drawable.ic_border_all_primary_24dp,
            messageProblem              = "TO ADD MORE PLACES",
            messageProblemLabelText     = null,
            messageActionList           = listSolve,
            messageFAQList              = listLinks,
            actionButtonType            = EnumRecommendationActionButtonType.LaunchPlaces,
            isStillValid                = isStillValid)
    }

    /**
     * Builds the Route Attributes screen. It takes no vehicle and varies only by routeCount and by
     * whether trackingAccuracyKey equals "OPTIMISED". Example: "OPTIMISED" with routeCount 1 gives
     * "very few" in a two-paragraph body, the distance-warning bullet and three actions. Any other
     * key gives a one-paragraph body, the time-saving bullet and two actions.
     */
    fun buildRouteAttributesRecommendation(
        context: Context,
        heading: String,
        trackingAccuracyKey: String,
        routeCount: Int,
        isStillValid: Boolean
    ): Recommendation {

        // Only 0 reads as "no"; every other count, such as 1, reads as "very few".
        val countLabel = if (routeCount == 0) "no" else "very few"
        var body = "You currently have ${countLabel} Route Attributes. Using Route Attributes, Trip Logbook can accurately auto-complete all fields for each trip with MINIMAL to ZERO input from you when you drive the route and a trip is logged or add your trips manually."
        if (trackingAccuracyKey == "OPTIMISED") {
            // Interpolating "OPTIMISED Tracking".uppercase() yields "OPTIMISED TRACKING", the same
            // uppercased phrase passed in the bold list below.
            body += "\n\nMore importantly, when using ${"OPTIMISED Tracking".uppercase()}, the Route Attributes distance field will be used, which will result in a more accurate closing odometer reading."
        }

        // For keys other than "OPTIMISED", neither bold phrase occurs in the body, since both come
        // only from the appended paragraph.
        val messageTitle = ProjectUtils.instance.buildAttributedText(
            context,
            createIconStyle(),
            body,
            listOf("distance field", "OPTIMISED Tracking".uppercase()),
            Gravity.CENTER
        )

        // The first bullet is always the general explanation; the second depends on the tracking
        // key.
        val messageBullets: List<RecommendationItem> =
            ArrayList<RecommendationItem>().apply {

                add(RecommendationItem.createText(null, ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "There's a high probability that you regularly drive the same route between places.\n\nFor each of these frequently driven routes, you have:\nYour place of departure (from),\nYour destination (to),\nThe distance,\nThe travel reason and\nThe trip type (business or private).\n\nThese are your 'Route Attributes'. They remain the same, most of the time, and apply to your return trip as well.\n\nWhen you add these Route Attributes to Trip Logbook, they will be used every time you drive the route and a trip is logged or you choose your 'From' Place and 'To' Place from your list of Places when you add a new trip.",
                    listOf("'Route Attributes'","'From' Place","'To' Place", "(from)", "(to)", "distance", "travel reason", "trip type"),
                    Gravity.CENTER,
                    emptyList())))

                if (trackingAccuracyKey == "OPTIMISED") {
                    add(RecommendationItem.createText(null, ProjectUtils.instance.buildStyledText(
                        context,
                        createIconStyle(),
                        "When using ${"OPTIMISED Tracking".uppercase()}, the specified Route Attributes distance is used when logging the trip. If you do not have a Route Attribute entry, straight line distances between the waypoints will be used to calculate and log the trip. This distance will not be accurate.",
                        listOf("Route Attributes distance","will not be accurate","OPTIMISED Tracking".uppercase()),
                        Gravity.CENTER,
                        emptyList())))
                }
                else {
                    add(RecommendationItem.createText(null, ProjectUtils.instance.buildStyledText(
                        context,
                        createIconStyle(),
                        "This will save you time and enhance your logged trip accuracy. When the time comes to produce your reports or logbook, your data requires no to very little adjustment.",
                        emptyList(),
                        Gravity.CENTER,
                        emptyList())))
                }
            }

        // Action
        val messageActionList: List<RecommendationItem> =
            ArrayList<RecommendationItem>().apply {

                // The routeAttributes string is resolved through ContextCompat for the text and
                // through context.getString for the bold phrase; both return the same resource
                // string.
                add(RecommendationItem.createText(
                    null,
                    ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "Go to '${ContextCompat.getString(context, R.string.routeAttributes)}' on the main menu and add a new Route Attribute entry for each of your frequently driven routes.\n\nFollow the on screen guidance.\n\nThe next time you drive the route and a trip is logged automatically, or you select the From and To Places when adding the trip manually, ALL fields will be auto-completed.",
                    listOf("'${context.getString(R.string.routeAttributes)}'","ALL fields will be auto-completed"),
                    Gravity.CENTER,
                    emptyList())))

                add(RecommendationItem.createText(null, ProjectUtils.instance.buildStyledText(
                    context,
                    createIconStyle(),
                    "If there is an exception, such as a longer distance travelled or a different reason for the trip, you can simply edit the logged trip to reflect the anomaly. If changes are required for future trips, simply edit the Route Attributes.",
                    emptyList(),
                    Gravity.CENTER,
                    emptyList())))

                // A third action, comparing LIVE and OPTIMISED tracking, is added only for
                // "OPTIMISED".
                if (trackingAccuracyKey == "OPTIMISED") {
                    add(RecommendationItem.createText(null, ProjectUtils.instance.buildStyledText(
                        context,
                        createIconStyle(),
                        "When using ${"LIVE Tracking".uppercase()}, your trip distance will be calculated via Satellite tracking.\n\nWhen using ${"OPTIMISED Tracking".uppercase()}, the specified Route Attribute distance field will be used when a trip is logged automatically or when you log the trip manually.",
                        listOf("LIVE Tracking".uppercase(), "OPTIMISED Tracking".uppercase(), "distance field"),
                        Gravity.CENTER,
                        emptyList())))
                }
            }

        // Together these form the link title "Zero Touch Trip Logging Demo Video (4 minutes)".
        val videoTitle         = "Zero Touch Trip Logging Demo Video"
        val videoDuration      = "4 minutes"

        // A lead-in entry without identifiers, followed by the one video link.
        val messageFAQList: List<RecommendationLink> = ArrayList<RecommendationLink>().apply {
            add(RecommendationLink(
                "",
                ProjectUtils.instance.buildAttributedText(
                    context,
                    createIconStyle(),
                    "Please watch the following video:",
                    listOf("Please watch the following video:"),
                    Gravity.CENTER),
                null,
                null))
            add(RecommendationLink(
                title           = "${videoTitle} (${videoDuration})",
                faqIdentifier   = null,
                videoIdentifier = EnumApplicationVideoIdentifier.GuidanceZeroTouchTripLogging
            ))
        }

        val messageHeading = "WHY USE ${"Route Attributes".uppercase()}?"

        val messageProblem = "TO USE ${"Route Attributes".uppercase()}"

        // This builder has no vehicle id, so the fixed string "-1" is passed. actionButtonType is
        // left to the constructor.
        return Recommendation(
            vehicleId                   = "-1",
            recommendationType          = EnumRecommendationType.RouteAttributesCreate,
            instructionShortDescription = heading,
            colorResIdTitle             = null,
            messageTitle                = messageTitle,
            isTitleLabelVisible         = true,
            iconResIdHeading            = R.drawable.ic_scale_half_full_one_mirrored,
            messageHeading              = messageHeading,
            messageHeadingLabelText     = null,
            messageBullets              = messageBullets,
            isProblemLabelVisible       = true,
            iconResIdProblem            = R.drawable.ic_border_all_primary_24dp,
            messageProblem              = messageProblem,
            messageProblemLabelText     = null,
            messageActionList           = messageActionList,
            messageFAQList              = messageFAQList,
            isStillValid                = isStillValid)
    }

    // ── Mark Recommendations as Shown / Invalid ───────────────────

    fun markAutPToBetterShown() {
        // Writes the shared key that selectRecommendation reads for its cool-down, with opt-out
        // false. It then sets this type's opt-out flag to true, so isAutPToBetterProvided returns
        // true from then on. The other three mark methods follow the same two steps with their own
        // keys.
        setWhenLast("providedrecommendation", false)
        setWhenLast("providedrecommendationautptobetter", true)
    }

    fun markManualToAutoShown() {
        setWhenLast("providedrecommendation", false)
        // This key must match the one isManualToAutoProvided reads.
        setWhenLast("providedrecommendationmanualgotoauto", true)
    }

    fun markPlacesCreateShown() {
        setWhenLast("providedrecommendation", false)
        // This key must match the one isPlacesCreateProvided reads.
        setWhenLast("providedrecommendationplacescreate", true)
    }

    fun markRouteAttributesCreateShown() {
        setWhenLast("providedrecommendation", false)
        // This key must match the one isRouteAttributesCreateProvided reads.
        setWhenLast("providedrecommendationrouteattributescreate", true)
    }

    /**
     * Joins the deleteByType job inside runBlocking, so the removal has finished before the caller
     * continues. It covers every vehicle's rows of the type; only the Route Attributes check calls
     * it.
     */
    fun updateRecommendationNoLongerValidIfExists(type: EnumRecommendationType) {
        runBlocking {
            try {
                LocalRecommendation.deleteByType(db, scope, type).join()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    /**
     * Same pattern as the method above, limited to one vehicle's rows of the type. Every
     * per-trigger removal in this class goes through this method.
     */
    fun updateRecommendationNoLongerValidIfExistsForVehicle(vehicleId: String, type: EnumRecommendationType) {
        runBlocking {
            try {
                LocalRecommendation.deleteByTypeForVehicle(db, scope, vehicleId, type).join()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    // ── Load / Save Operations (coroutine-bridged) ────────────────

    fun getRecommendations(context: Context): List<Recommendation>? {
        // Stays null when the table is empty or the read fails; it becomes a list only once rows
        // exist.
        var recommendations: ArrayList<Recommendation>? = null
        runBlocking {
            try {
                val stored = LocalRecommendation.getAll(db, scope).await()
                if (!stored.isNullOrEmpty()) {
                    recommendations = ArrayList()
                    // Rows that buildRecommendation cannot rebuild are dropped, so a non-empty
                    // table can still yield an empty list rather than null.
                    for (row in stored) {
                        val recommendation = buildRecommendation(context, row)
                        if (recommendation != null) {
                            recommendations?.add(recommendation)
                        }
                    }
                }
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return recommendations
    }

    /**
     * Returns null when the read fails. Both builders then skip their per-vehicle checks for this
     * vehicle.
     */
    fun getVehicleTripTriggerInfo(vehicleId: String?): VehicleTriggerInfo? {
        var info: VehicleTriggerInfo? = null
        runBlocking {
            try {
                info = LocalVehicle.getTripTriggerInfo(db, scope, vehicleId).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return info
    }

    /**
     * Inserts a row for the type or updates the existing one, storing the parameters as JSON along
     * with the vehicle id. The existing row is looked up by type.key alone. updateRecommendation
     * is then given the type, the JSON and the vehicle id.
     */
    fun upsertRecommendation(
        type: EnumRecommendationType,
        parameters: RecommendationParameters,
        vehicleId: String?
    ) {
        runBlocking {
            try {
                val existing = LocalRecommendation.findByType(
                    db, scope, type.key).await()
                // Each branch joins its job inside runBlocking, so the row is written before the
                // method returns.
                if (existing != null) {
                    LocalRecommendation.updateRecommendation(
                        db, scope, type, parameters.toJson(), vehicleId).join()
                } else {
                    LocalRecommendation.insertRecommendation(
                        db, scope, type, parameters.toJson(), vehicleId).join()
                }
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    /**
     * Rebuilds stored recommendations for every vehicle, then loads them all. The banners the
     * builders return are ignored; only their stores and removals matter here. Example: with two
     * vehicles, each builder runs twice, and the Route Attributes part upserts its row on both
     * passes, once with each vehicle's id. With no vehicles, or a failed vehicle read, only the
     * clean-up runs before loading.
     */
    fun refreshRecommendations(context: Context, trackingAccuracyKey: String?): List<Recommendation>? {
            // Runs before the builders, so rows it removes are not loaded below unless a builder
            // stores them again.
            cleanUpOldRecommendations()
            val vehicles = getVehicles()
            if (!vehicles.isNullOrEmpty()) {
                vehicles.forEach { vehicle ->

                    buildManualRecommendation(
                        vehicle.vehicleId,
                        vehicle.displayName,
                        vehicle.tripTrigger,
                        trackingAccuracyKey
                    )

                    buildTriggerRecommendation(
                        vehicle.vehicleId,
                        vehicle.displayName,
                        vehicle.tripTrigger,
                        trackingAccuracyKey
                    )
                }
            }
            // Returns null when nothing is stored or the read fails.
            return getRecommendations(context)
        }

    /**
     * Passes the fixed value 21 to deleteOlderThan, inside runBlocking and try/catch like the
     * other writers.
     */
    fun cleanUpOldRecommendations() {
        runBlocking {
            try {
                LocalRecommendation.deleteOlderThan(
                    db, scope,
                    21)
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    /**
     * Writes the given key, count and last date to the conduct table. getLoggingModeChangeTime
     * uses it to record a first change time with count 1.
     */
    fun updateConductAll(
        conductKey: String,
        conductCount: Int,
        conductDateLast: Long) {
        runBlocking {
            try {
                LocalConduct.updateAll(db, scope, conductKey, conductCount, conductDateLast)
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
    }

    // ── Asynchronous Queries (bridged synchronously) ──────────────

    private fun getVehicles(): List<Vehicle>? {
        // Null on failure; refreshRecommendations then builds nothing.
        var vehicles: List<Vehicle>? = null
        runBlocking {
            try {
                vehicles = LocalVehicle.getVehiclesAsync(db, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return vehicles
    }

    /**
     * Null both when no entry exists for the key and when the read fails. Every caller in this
     * class treats the two cases the same.
     */
    private fun getWhenLast(key: String): WhenLast? {
        var whenLast: WhenLast? = null
        runBlocking {
            try {
                whenLast = LocalWhenLast.get(key, db, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return whenLast
    }

    /**
     * An entry with whenLastOptOut false, a missing entry, and a failed read all return false.
     */
    private fun isRecommendationProvided(key: String): Boolean {
        val entry = getWhenLast(key)
        return entry?.whenLastOptOut ?: false
    }

    /**
     * 0 on failure, which buildTriggerRecommendation reads as too few Places.
     */
    private fun countPlaces(): Int {
        var count = 0
        runBlocking {
            try {
                count = LocalPlace.count(db, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return count
    }

    /**
     * false on failure, which lets the Bluetooth setup check go ahead.
     */
    private fun doWeHaveATripInProgress(): Boolean {
        var inProgress = false
        runBlocking {
            try {
                inProgress = LocalTrip.isTripInProgress(db, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return inProgress
    }

    /**
     * Null on failure. buildTriggerRecommendation then passes an empty list, and
     * getLoggingModeChangeTime writes the current time as though none were stored.
     */
    private fun getConduct(): List<Conduct>? {
        var conduct: List<Conduct>? = null
        runBlocking {
            try {
                conduct = LocalConduct.getAll(db, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return conduct
    }

    /**
     * Public, unlike the other counters. Returns 0 on failure, which is below
     * routeAttributesThreshold.
     */
    fun countRouteAttributes(): Int {
        var count = 0
        runBlocking {
            try {
                count = LocalRouteAttribute.count(db, scope).await()
            } catch (e: Exception) {
                logDbError(DeviceHelper.errorTag(20), e)
            }
        }
        return count
    }

    /**
     * Called directly, outside runBlocking, unlike the other writers. Only exceptions thrown by
     * the call itself are caught and logged.
     */
    private fun setWhenLast(key: String, optOut: Boolean) {
        try { LocalWhenLast.upsert(key, optOut, db, scope) }
        catch (e: Exception) { logDbError(DeviceHelper.errorTag(20), e) }
    }

    // ── Helper Functions ───────────────────────────────────────────

    /** Returns when the logging mode last changed, recording the current time if it was never stored. */
    fun getLoggingModeChangeTime(
        existing: List<Conduct>
    ): RecommendationConductDateSince {
        // The first row whose key is loggingModeChangeToCurrent is used; any later duplicates are
        // ignored.
        val row = existing.firstOrNull {
            it.conductKey == "loggingModeChangeToCurrent" }
        val date = row?.conductDateLastUTCLong
        // A row with a null date is treated like a missing row, and the current time is written
        // over it.
        if (date != null) {
            return RecommendationConductDateSince(date, false)
        } else {
            // The true flag marks a freshly recorded time. buildTriggerRecommendation reads only
            // the date, so its day count starts from this moment.
            val now = DeviceHelper.instance.utcNowMillis()
            updateConductAll("loggingModeChangeToCurrent", 1, now)
            return RecommendationConductDateSince(now, true)
        }
    }

}
