package za.co.elrebex.triplogbookandroid.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.navigation.FullScreenNavigation
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType
import za.co.elrebex.triplogbookandroid.models.Video
import za.co.elrebex.triplogbookandroid.views.ActivityFullScreenArgs

/**
 * Holds the project's shared enums, flags and formatting helpers
 */
object ProjectConstants {

    /**
     * The same object, for callers that reach it through a field
     */
    @JvmField
    val instance: ProjectConstants = this

    //region Enums

    enum class EnumVehicleTripTrigger(
        val key: String,
        @get:JvmName("displayNameText") val displayName: String,
        val triggerSuffix: String,
        val description: String,
        val details: String,
        val triggerDescription: String,
        val sortOrder: Int
    ) {
        None("None", "Manual", "(Manual Only)", "Manual Only",
            "You start and end every trip yourself.",
            "Trips for this vehicle are started and ended by you.", 2),
        Bluetooth("Bluetooth", "Bluetooth", "(Vehicle Aware)", "Connect & Disconnect",
            "A trip starts when your phone connects to the vehicle's Bluetooth and ends when it disconnects.",
            "Vehicle aware: a trip starts when your phone connects to this vehicle's Bluetooth and ends when it disconnects.", 0),
        Places("Places", "Places", "(Not Vehicle Aware)", "Leave & Arrive",
            "A trip starts when you leave one of your Places and ends when you arrive at another.",
            "A trip starts when you leave one of your Places and ends when you arrive at another. It is not vehicle aware, so use it as an interim solution until Bluetooth can be used.", 1);

        /** The stored form of the trigger */
        val value: String get() = key
        val databaseValue: String get() = key
        val title: String get() = displayName
        val triggerHeading: String get() = displayName

        fun key(): String = key
        fun title(): String = displayName
        fun label(): String = displayName
        fun displayName(): String = displayName
        fun displayText(): String = displayName
        fun getString(): String = displayName
        fun getDisplayName(): String = displayName
        fun dbValue(): String = key

        /** Every trigger but None depends on something the user sets up */
        fun hasDependency(): Boolean = this != None

        /** Every trigger but None starts and ends trips automatically */
        val isAutomatic: Boolean get() = this != None

        companion object {
            /**
             * The trigger stored under the key, None for an unknown key
             */
            fun fromKey(key: String): EnumVehicleTripTrigger = entries.firstOrNull { it.key == key } ?: None

            fun fromValue(value: String): EnumVehicleTripTrigger = fromKey(value)
        }
    }

    enum class EnumVehicleConnectedDeviceType {
        Bluetooth;

        /** The stored form of the type */
        val value: String get() = name
        val typeId: String get() = name
        val id: String get() = name
        val title: String get() = name

        fun getDatabaseValue(): String = name

        companion object companion {
            /**
             * The type stored under the id, Bluetooth for an unknown id
             */
            fun fromId(id: String?): EnumVehicleConnectedDeviceType = entries.firstOrNull { it.value == id } ?: Bluetooth

            fun fromValue(value: String): EnumVehicleConnectedDeviceType = fromId(value)
        }
    }

    enum class EnumVehicleScanResultConnectionType { None, Bluetooth }

    enum class EnumDEED {
        GEN, BTE, UTO, VOP, UOP;

        /** The event type a DEED is logged and uploaded under */
        val eventType: String get() = name
        val code: String get() = name
    }

    enum class EnumAppConstants {
        ConstantAndroidGeoFenceGenerationResponsiveness,
        ConstantAndroidGeoFenceLoiteringDelayInMilliseconds,
        ConstantImmediateLocationUpdateMaxWaitTimeForGPSLocationUpdateInSeconds,
        ConstantMajorLocationUpdateMaxWaitTimeForBetterAccuracy,
        ConstantMajorLocationUpdateRequestInterval,
        ConstantMajorLocationUpdateRequestFastestInterval,
        ConstantMajorLocationUpdateSmallestDisplacementInMeters;

        /** The key the constant is stored under */
        fun keyName(): String = name
    }

    enum class EnumApplicationRoot { Auth, Nav }

    enum class EnumAuthAction {
        NavigateToSignIn, NavigateToRegister, NavigateToVerifyEmail, NavigateToResetPassword, SignIn;

        fun getName(): String = name
    }

    enum class EnumUpdateUserAuthInfoSource { Default, Profile }

    enum class EnumUserDialogType { Alert, Error, ErrorSendEmail }

    enum class EnumKeyboardAction { Next, Enter }

    enum class EnumFullScreenActivityFragmentToShow {
        TripInProgress, TripRoute, Subscribe, ForceSubscriptionDecision;

        /** The form the activity reads back with enumValueOf */
        val value: String get() = name

        /** The form the activity's result names the closed screen by */
        val uniqueIdent: String get() = name
    }

    enum class EnumGeneralWebContentType { None, TermsAndConditions, PrivacyPolicy }

    enum class EnumApplicationVideoIdentifier(val label: String) {
        DemoAutV("Bluetooth Demo"),
        DemoAutP("Places Demo"),
        GuidanceZeroTouchTripLogging("Zero Touch Trip Logging"),
        GuidanceAddFuel("Adding Fuel");

        val displayName: String get() = label

        /** The stored form of the identifier */
        val value: String get() = name
        val rawValue: String get() = name
    }

    enum class EnumSettingIdentifier {
        DistanceMetric, FuelUnit, LiveTracking, ShowTripGaps, AutomaticLoggingSuspended,
        AutoLoggingNotificationSounds, LongRunningTripWarn, FinancialReportingCountry,
        FinancialReportingCurrencyIsCountry;

        /** The id of the setting's cell */
        val identifier: String get() = name
    }

    enum class EnumSalesPitchViewAction { Add, Edit, Delete }

    enum class EnumSalesPitchViewArea { AutomateTripLogging, Trips, TripInProgress, Vehicles, Places, RouteAttributes, Reasons }

    enum class EnumProfileCellItem {
        HeadingOnly, TextOnly, TextDisplay, ActionItem, ActionItemFilled, SwitchItem, Divider;

        /** The stored form of the item */
        fun asString(): String = name
    }

    enum class EnumProfileCellItemActionType {
        None, UpdateProfile, ChangeEmail, ChangePassword, DeleteAccount, BillingIssue, ManageSubscription,
        Subscribe, RestorePurchase, ContactSupport, ConsentForUsageData, PrivacyPolicy, TermsAndConditions;

        fun asString(): String = name
    }

    enum class ProfileInstruction {
        UpdateProfile, ChangeEmail, ChangePassword, DeleteAccountConfirm, PlayManageSubscriptions, PlayPaymentMethods,
        Subscribe, RestorePurchase, ContactSupport, OpenPrivacyPolicy, OpenTerms
    }

    enum class BackupItemType {
        HeaderAndText, HeaderAndTextChangeButton, TextOnly, DataSummary, Buttons, Divider;

        /** The stored form of the type */
        fun serializedName(): String = name
    }

    enum class EnumFAQItemIdentifier {
        TripLoggingNotWorkingTroubleshoot, TripLoggingStillNotWorkingAfterTroubleshoot,
        LoggingModesVehicleAwareBest, LoggingModesAutPToBetter, LoggingModesNotWorkingAUTP,
        BluetoothAfterMarket, BluetoothTest, BluetoothVerify, BluetoothFalseDisconnect,
        PlacesCreateAllBeforehand, PlacesTooClose, PlacesBoundarySize, PlacesTripStartFromWrongOne,
        RouteAttributesCreateWhy, LongRunningTrips, GeneralLocationAccuracy,
        PrivacyLocationPermission, PrivacyPhysicalActivityPermission,
        SettingsLocationPermissionAlways, SettingsPhysicalActivityPermissionAllow, SettingsUpgradeOperatingSystem;

        /** The stored form of the identifier */
        val key: String get() = name
        val rawValue: String get() = name

        /** The identifier in words, e.g. "Places Too Close" */
        val defaultTitle: String get() = name.replace(Regex("(?<=[a-z])(?=[A-Z])"), " ")
    }

    enum class EnumFAQItemContentType { Text, TextWithIndentItem, Image }

    enum class EnumFAQItemExternalActionIdentifier {
        OpenSettingsApp, OpenSettingsGeneral, OpenSettingsWiFi, OpenSettingsMobileData, OpenSettingsMobileDataSaver,
        OpenSettingsBatteryWhitelist, OpenSettingsLocationAffectedByPowerSaving, DoNotHibernate,
        LaunchWalkthroughBluetoothSetup
    }

    enum class EnumRecommendationType {
        IntroHeading, ManualToAuto, AutPToBetter, PlacesCreate, RouteAttributesCreate, BluetoothVerifySetupAfterOnboard;

        /** The stored form of the type */
        val key: String get() = name
        val rawValue: String get() = name

        fun typeKey(): String = name
    }

    enum class EnumRecommendationItemType {
        Text, TextIndented, Link, LinkTextIndented;

        val rawValue: String get() = name
    }

    enum class EnumRecommendationActionButtonType(val label: String) {
        None(""),
        LaunchLoggingMode("TRIP LOGGING CONTROL"),
        LaunchPlaces("PLACES");

        /** The caption of the action button */
        val description: String get() = label
        val rawValue: String get() = name
    }

    enum class EnumHeaderNotificationType {
        ValuePropositionMain, FreeTrialEndingSoonHasTrips, FreeTrialEndingSoonHardlyNoTripsNoExtension,
        AutoLoggingSuspended, LoggingDependencyIssue, AlertBluetoothFixSetup, AlertPlacesFixSetup,
        AlertLongRunningTrip, RecommendationManualToAuto, RecommendationAutPToBetter, RecommendationPlacesCreate,
        RecommendationRouteAttributesCreate, RecommendationBluetoothVerifySetupAfterOnboarding
    }

    enum class EnumHeaderNotificationButtonType { ImmediateAction, DropDown }

    enum class EnumAutoLoggingErrorCategory {
        All, Critical, Warning, Information;

        /** The stored form of the category */
        val value: String get() = name
        val key: String get() = name

        fun storageKey(): String = name
        fun displayText(): String = name

        /** The title the category list shows and reads back with valueOf */
        fun title(): String = name
    }

    enum class EnumAutoLoggingErrorType {
        AutoTriggerReceivedNotOnAutoLogging, AutoTriggerReceivedButNoVehiclesMatchTriggerType,
        BTInOutNotWorking, PlaceInOutNotWorking, BluetoothFalseDisconnect,
        BluetoothPermissionRequiredCritical, BluetoothPermissionRequiredWarning,
        VehicleConnectedBluetoothTimedOutCritical, VehicleConnectedBluetoothTimedOutWarning,
        VehicleConnectedBluetoothNotFoundCritical, VehicleConnectedBluetoothNotFoundWarning,
        VehicleConnectedBluetoothScanRequiresBluetoothPermissionAndONCritical,
        VehicleConnectedBluetoothScanRequiresBluetoothPermissionAndONWarning,
        DefaultVehicleMissingPlaces, LongRunningTrips, TripDiscarded, TripDiscardedTravelledLessThan200Meters;

        /** The stored form of the type */
        val value: String get() = name
        val key: String get() = name

        fun storageKey(): String = name
    }

    enum class EnumAutoLoggingErrorItemType {
        Text, Image;

        /** The stored form of the type */
        val value: String get() = name

        fun storageKey(): String = name
    }

    enum class EnumAutoLoggingErrorButtonType {
        FixThis, Troubleshoot, AppSettings, BluetoothTurnON, Vehicles, VehicleEdit, VehicleDefaultPlaces,
        VehicleTripTrigger, Places, SettingsSuspendAutomaticLogging, DoNotShowAgain
    }

    enum class EnumLoggingDependencyType {
        ChooseVehicle, TripTriggers, DefaultVehicle, AutomaticLoggingSuspended, LocationPermission, LocationSettings,
        ActivityRecognitionPermission, Bluetooth, GooglePlayServicesIssue, FlightMode, BackgroundRestricted,
        Hibernation, TripAccuracy, GoingForward, StillNotWorking;

        val value: String get() = name
    }

    enum class EnumLoggingDependencyButtonType(val label: String) {
        PermissionAlways("ALLOW"),
        PermissionWhileUsing("ALLOW"),
        SettingsAppPermissions("SETTINGS"),
        BluetoothOff("TURN ON"),
        BluetoothPermission("PERMISSION"),
        DefaultVehiclePlaces("DEFAULT"),
        ResumeAutomaticLogging("RESUME"),
        PlaceLimitations("LIMITATIONS"),
        OtherIssuesNotLogging("OTHER ISSUES"),
        Support("SUPPORT"),
        LogClear("CLEAR"),
        LogUpdate("UPLOAD");

        /** The button shows its label and no image */
        val buttonDataText: String get() = label
        val buttonDataImage: Int? get() = null

        fun displayText(): String = label
    }

    enum class EnumLoggingModeFeatureType {
        ManualStartTrip, PlusManual, Bluetooth, PlacesTrigger, ZeroTouch, LiveTracking, PlacesFeature, RouteAttributes
    }

    enum class EnumLoggingModeVehicleTriggerSummaryViewType { Heading, Data }

    enum class EnumLocationUpdateRequestedBy { TripInProgress, LiveTracking, AddEditPlace, Settings }

    enum class EnumGeoFenceEntryOption(val description: String) {
        IN("Entry"),
        DWELL("Dwell")
    }

    enum class EnumRegionTransition {
        IN, OUT;

        /** The stored form of the transition */
        val key: String get() = name

        fun value(): String = name
        fun toStorageString(): String = name
    }

    /** Where a region transition came from; the trip trigger worker names its values */
    enum class EnumRegionTransitionProcessSource(val description: String) {
        GeoFence("a Place"),
        ActivityRecognition("activity recognition"),
        SignificantLocation("a significant location change"),
        Bluetooth("Bluetooth")
    }

    enum class EnumTripInProgressStartedBy(val description: String) {
        Manual("you"),
        PlaceOUT("leaving a Place"),
        BluetoothIN("connecting to the vehicle's Bluetooth"),
        ActivityIN("detecting that you are driving"),
        SignificantLocation("a significant location change");

        val value: String get() = name
    }

    /** What ended a trip in progress; the trip trigger worker names its values */
    enum class EnumTripInProgressEndedBy(val description: String) {
        PlaceIN("arriving at a Place"),
        BluetoothOUT("disconnecting from the vehicle's Bluetooth"),
        ActivityOUT("detecting that you stopped driving")
    }

    enum class EnumLongRunningTripSource {
        Manual, Places;

        /** The stored form of the source */
        val value: String get() = name
        val rawValue: String get() = name
    }

    enum class EnumUserTripActionType { Start, Stop, Waypoint }

    enum class EnumDraraRexType {
        Unknown, AutoLogged;

        /** The stored form of the type */
        val value: String get() = name
        val rawValue: String get() = name

        fun toStoredName(): String = name
    }

    enum class EnumDraraRexHelperMode { ManualDraraRexAddEdit }

    enum class EnumDraraRexHelperVehicleScanResult { Success, Error }

    enum class EnumDraraRexPlaceOrientation {
        From, To;

        /** The stored form of the orientation */
        val value: String get() = name
        val rawValue: String get() = name
    }

    enum class EnumGeneratePlaceSnapshotState {
        None, TriedAndFailed;

        /** The stored form of the state */
        fun asString(): String = name
    }

    enum class EnumImageCRUDType { None, OriginalSource, NewSource }

    enum class EnumFabStateAddEditImage { Add, Edit, Loading }

    enum class EnumMapClusterItemType { Place, Start, Waypoint, Current, Finish }

    enum class EnumMapType {
        Standard, Satellite, Hybrid;

        val label: String get() = name
    }

    enum class EnumMapInfoViewTogglePosition { Hidden, Visible }

    enum class EnumTripRouteViewSource {
        None, DraraRexRouteTables, TripInProgressTables, TempTables;

        /** The stored form of the source */
        val value: String get() = name
    }

    enum class EnumTripRouteInsertSource {
        None, TripInProgress, TempTables;

        val value: String get() = name
    }

    enum class EnumTripRouteWaypointDataSource { DraraRexRouteTables, TripInProgressTables, LiveTrackTables, TempTables }

    enum class EnumReportItemIdentifier {
        None, General, FuelConsumption, RepairsMaintenance, PlaceDetails, OdometerGaps, OdometerOverlaps, PDFSars,
        CalculatorRatePerDistanceUnit, CalculatorSARSTravelClaimEmployeeAllowance,
        CalculatorSARSTravelDeductionSelfEmployed, CalculatorTotalCostOfOwnership;

        val key: String get() = name
    }

    enum class EnumReportExportFormat {
        CSV, PDF;

        val value: String get() = name
    }

    enum class EnumReportExportHeaderDynamicCellType { HeaderColoured, Blank }

    enum class EnumReportExportDetailDynamicCellType {
        TextDetail, TextDetailAlignRight, TextDetailAlignCenter, TextDetailBlank, TextDetailSemiBoldLargerFont,
        TextDetailBorderDynamic, TextDetailAlignRightBorderDynamic, TextDetailBlankBorderDynamic,
        TextDetailSemiBoldBorderDynamic, TextDetailSemiBoldLargerFontBorderDynamic
    }

    enum class EnumReportExportTotalDynamicCellType {
        TotalBlank, TotalAlignRightStandardFontGreyBackground, TotalSemiBoldBorderDynamic,
        TotalSemiBoldAlignRightBorderDynamic, TotalSemiBoldLargerFontBorderDynamic,
        TotalSemiBoldLargerFontAlignRightBorderDynamic
    }

    enum class EnumCellCollectionViewAxisItemType { Text }

    enum class EnumCellCollectionViewGridItemType

    //endregion

    //region Flags

    /**
     * Debug logging to logcat stays off in a normal run
     */
    fun isDebugLoggingEnabled(context: Context): Boolean = false

    /**
     * Debug mode shortens the app's waiting times; it stays off in a normal run
     */
    fun isDebugMode(): Boolean = false

    fun isDebugMode(context: Context): Boolean = isDebugMode()

    /**
     * Test mode shortens the long running trip check; it stays off in a normal run
     */
    fun isTestMode(): Boolean = false

    /**
     * Demo mode shows made-up badge counts; it stays off in a normal run
     */
    fun isDemoMode(context: Context): Boolean = false

    /**
     * True when the installed build is debuggable
     */
    fun isDebugBuild(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Recording fixes as simulated locations is a developer aid; it stays off in a normal run
     */
    fun isSimulatedLocationRecordingEnabled(): Boolean = false

    /**
     * Simulating activity transitions from Bluetooth events is a developer aid; it stays off
     */
    fun isTestingActivityTransitionViaBluetoothEnabled(context: Context): Boolean = false

    /**
     * Sending Bluetooth events through adb is a developer aid; it stays off
     */
    fun isTestingBluetoothEventsViaAdbEnabled(context: Context): Boolean = false

    /**
     * Geofence registration is not made to time out on purpose
     */
    fun useExactAlarm(): Boolean = false

    /**
     * The app's own service key is used unless another one is chosen
     */
    fun useAlternateServiceKey(context: Context): Boolean = false

    /**
     * True when location may be read while the app is in the background
     */
    fun shouldUseBackgroundLocation(context: Context): Boolean {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return fine
        return fine && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun backgroundLocationPermissionNeeded(context: Context): Boolean = shouldUseBackgroundLocation(context)

    /**
     * Live tracking from a background worker needs location in the background
     */
    fun isLiveTrackingEnabled(context: Context): Boolean = shouldUseBackgroundLocation(context)

    //endregion

    //region Distances, odometers and fuel

    private fun format(value: Double, decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)

    private fun round(value: Double, decimals: Int): Double {
        var factor = 1.0
        repeat(decimals) { factor *= 10 }
        return (value * factor).roundToLong() / factor
    }

    /**
     * Odometers are kept to one decimal
     */
    fun roundOdometer(odometer: Double): Double = round(odometer, 1)

    fun roundDistance(distance: Double): Double = round(distance, 1)

    fun convertDistance(odometer: Double): Double = roundOdometer(odometer)

    /**
     * The distance a rate is multiplied by, to two decimals
     */
    fun distanceFactor(distance: Double): Double = round(distance, 2)

    /**
     * The odometer as text, e.g. 12345.6; without decimal it is rounded to whole units
     */
    @JvmOverloads
    fun formatOdometer(odometer: Double, withDecimal: Boolean = true): String =
        if (withDecimal) format(odometer, 1) else format(odometer, 0)

    /**
     * The odometer as text that parses back to a Double
     */
    fun formatOdometerValue(odometer: Double): String = format(roundOdometer(odometer), 1)

    fun formatOdometerReading(odometer: Double): String = formatOdometer(odometer)

    fun formatDistance(distance: Double): String = format(distance, 1)

    fun formatDistanceValue(distance: Double): String = formatDistance(distance)

    fun formatDifference(distance: Double): String = formatDistance(distance)

    fun formatKilometres(distance: Double): String = formatDistance(distance)

    fun formatMileage(distance: Double): String = formatDistance(distance)

    fun formatFloatValue(value: Float): String = format(value.toDouble(), 2)

    /**
     * The unit's name, e.g. "kilometer" for KM and "mile" for MI
     */
    fun distanceUnitName(distanceUnit: String): String = if (distanceUnit.equals("MI", true)) "mile" else "kilometer"

    fun getDistanceUnitName(distanceUnit: String): String = distanceUnitName(distanceUnit)

    fun getDistanceUnitLabel(distanceUnit: String): String = distanceUnitName(distanceUnit)

    /**
     * A route distance with its unit, marked "~" when it is approximate
     */
    fun formatRouteDistance(distance: Double, distanceUnit: String, approximate: Boolean, withDecimals: Boolean, longUnitName: Boolean): String {
        val number = if (withDecimals) format(distance, 2) else format(distance, 1)
        val unit = if (longUnitName) distanceUnitName(distanceUnit) + "s" else distanceUnit.uppercase(Locale.US)
        return (if (approximate) "~" else "") + number + " " + unit
    }

    /**
     * A distance measured along the route polylines, or approximated from the waypoints
     */
    fun formatDistanceText(distance: Double?, distanceUnit: String, fromPolylines: Boolean, withDecimals: Boolean, longUnitName: Boolean): String? =
        distance?.let { formatRouteDistance(it, distanceUnit, !fromPolylines, withDecimals, longUnitName) }

    fun formatDistanceAccuracy(inaccurate: Boolean): String = if (inaccurate) "Approximate" else "Accurate"

    /**
     * Millilitres in the given fuel unit: Liter, US gal or UK gal
     */
    fun convertFuelUnit(fuelUnit: String, milliliters: Double): Double = when (fuelUnit) {
        "US gal" -> milliliters / 3785.411784
        "UK gal" -> milliliters / 4546.09
        else -> milliliters / 1000.0
    }

    fun convertFuelToUnit(fuelUnit: String, milliliters: Double): Double = convertFuelUnit(fuelUnit, milliliters)

    //endregion

    //region Trip types, routes and auto logging buttons

    private const val tripTypeIdAll = -10
    private const val tripTypeIdBusiness = 1
    private const val tripTypeIdPrivate = 2

    /**
     * The Business trip type, the first of the two the app logs
     */
    val tripTypeBusiness: LocalTripType get() = LocalTripType(tripTypeIdBusiness, "Business")

    val tripTypePrivate: LocalTripType get() = LocalTripType(tripTypeIdPrivate, "Private")

    fun tripTypeBusiness(): LocalTripType = tripTypeBusiness

    fun tripTypePrivate(): LocalTripType = tripTypePrivate

    fun getFirstLocalTripType(): LocalTripType = tripTypeBusiness

    fun getSecondLocalTripType(): LocalTripType = tripTypePrivate

    fun getBusinessTripTypeKey(): LocalTripType = tripTypeBusiness

    /**
     * The entry that stands for every trip type, described by the message
     */
    fun createTripTypeId(message: String): LocalTripType = LocalTripType(tripTypeIdAll, message)

    /**
     * The trip type with the description; any other description stands for all trip types
     */
    fun tripTypeFor(description: String): LocalTripType = when {
        description.equals(tripTypeBusiness.tripTypeDescription, true) -> tripTypeBusiness
        description.equals(tripTypePrivate.tripTypeDescription, true) -> tripTypePrivate
        else -> createTripTypeId(description)
    }

    fun getTripTypeKey(description: String): LocalTripType = tripTypeFor(description)

    /**
     * A route's id with its two places in the order the id was built from
     */
    data class RouteIds(val newId: String, val placeAId: String, val placeBId: String) {
        fun toId(): String = newId
    }

    /**
     * The route between two places has one id whichever way it is travelled
     */
    fun createNewIdPlaceAIdPlaceBId(fromPlaceId: String, toPlaceId: String): RouteIds {
        val placeAId = minOf(fromPlaceId, toPlaceId)
        val placeBId = maxOf(fromPlaceId, toPlaceId)
        return RouteIds(placeAId + placeBId, placeAId, placeBId)
    }

    fun buildRouteIds(fromPlaceId: String, toPlaceId: String): RouteIds = createNewIdPlaceAIdPlaceBId(fromPlaceId, toPlaceId)

    fun routeIdFor(fromPlaceId: String, toPlaceId: String): RouteIds = createNewIdPlaceAIdPlaceBId(fromPlaceId, toPlaceId)

    fun buttonTypesToStrings(buttons: List<EnumAutoLoggingErrorButtonType>): ArrayList<String> = ArrayList(buttons.map { it.name })

    fun stringsToButtonTypes(buttons: List<String>): ArrayList<EnumAutoLoggingErrorButtonType> =
        ArrayList(buttons.map { EnumAutoLoggingErrorButtonType.valueOf(it) })

    //endregion

    //region Videos and screens

    /**
     * The video for the identifier. The app holds no hosted video ids: each video plays under a
     * placeholder YouTube id, "placeholder" and its identifier's name
     */
    fun getVideo(identifier: EnumApplicationVideoIdentifier): Video {
        val (subTitle, description) = when (identifier) {
            EnumApplicationVideoIdentifier.DemoAutV -> "Bluetooth Trip Trigger" to "How trips start and end when your phone connects to and disconnects from your vehicle's Bluetooth."
            EnumApplicationVideoIdentifier.DemoAutP -> "Places Trip Trigger" to "How trips start and end when you leave and arrive at your Places."
            EnumApplicationVideoIdentifier.GuidanceZeroTouchTripLogging -> "Guidance" to "How to have your trips logged without touching your phone."
            EnumApplicationVideoIdentifier.GuidanceAddFuel -> "Guidance" to "How to add a fuel purchase to a trip."
        }
        return Video(identifier, identifier.label, subTitle, description, null, "placeholder" + identifier.name, ArrayList<Any>(),
            identifier.ordinal + 1, "", R.drawable.ic_play_24, ArrayList<Any>(), false)
    }

    fun getVideoReference(identifier: EnumApplicationVideoIdentifier): Video = getVideo(identifier)

    fun videoUrl(identifier: EnumApplicationVideoIdentifier): Video = getVideo(identifier)

    fun videoLinkFor(identifier: EnumApplicationVideoIdentifier): Video = getVideo(identifier)

    /**
     * The Places demo, noting when the Places trigger is not open to the user yet
     */
    fun getTripLoggingVideo(canUsePlaceTrigger: Boolean): Video {
        val video = getVideo(EnumApplicationVideoIdentifier.DemoAutP)
        if (!canUsePlaceTrigger) {
            video.videoDescription += " The Places Trip Trigger is not yet available to you."
        }
        return video
    }

    /**
     * Opens the full screen activity on the fragment the navigation names. The activity is named
     * rather than referenced, so these constants don't depend on the screen.
     */
    fun createFullScreenIntent(context: Context, navigation: FullScreenNavigation): Intent =
        Intent().setClassName(context, "za.co.elrebex.triplogbookandroid.views.ActivityFullScreen").putExtra(
            "extraNavModel",
            ActivityFullScreenArgs(navigation.fragmentToShow, navigation.tripRoute, navigation.tripInProgress, navigation.entitlementSubscribe).toBundle()
        )

    //endregion

    //region Location

    private fun hasPreciseLocation(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * One location fix, as precise as the granted permission allows, within 30 seconds
     */
    fun getLocationRequestSettings(context: Context): LocationRequest =
        LocationRequest.Builder(if (hasPreciseLocation(context)) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY, 1_000L)
            .setMaxUpdates(1)
            .setDurationMillis(30_000L)
            .build()

    fun getLocationOptions(context: Context): LocationRequest = getLocationRequestSettings(context)

    fun getLocationNotificationDetail(context: Context): String = "Determining your current location"

    private fun formatDateTime(utcMillis: Long): String =
        SimpleDateFormat("d MMM yyyy HH:mm", Locale.getDefault()).format(Date(utcMillis))

    /**
     * When a fix was taken and how accurate it is, e.g. "3 Mar 2024 14:05 (±12 m)"
     */
    fun getPlaceName(locationDateTimeUtc: Long, horizontalAccuracyMeters: Int?): String =
        formatDateTime(locationDateTimeUtc) + (horizontalAccuracyMeters?.let { " (±$it m)" } ?: "")

    fun formatLocationTimeText(locationDateTimeUtc: Long, horizontalAccuracyMeters: Int?): String =
        getPlaceName(locationDateTimeUtc, horizontalAccuracyMeters)

    fun formatLocation(hasLocation: Boolean): String = if (hasLocation) "Found" else "Determining..."

    fun getLocationMessage(context: Context, text: String): String = text

    //endregion

    //region Trip route and map labels

    fun formatStartTime(startUtcMillis: Long): String = formatDateTime(startUtcMillis)

    fun formatTimeRange(start: String, end: String?): String = if (end == null) start else "$start - $end"

    fun formatStartPlace(description: String?): String = description ?: "Unknown"

    fun formatEndPlace(description: String?): String = description ?: "Unknown"

    fun startTimeLabel(context: Context, time: String): String = "Started: $time"

    fun odometerLabel(context: Context, odometer: String): String = "Odometer: $odometer"

    fun startPlaceLabel(context: Context, place: String?): String = "From: ${formatStartPlace(place)}"

    fun endPlaceLabel(context: Context, place: String?): String = "To: ${formatEndPlace(place)}"

    fun routeDistanceLabel(context: Context, distance: String): String = "Distance: $distance"

    fun distanceAccuracyLabel(context: Context, accuracy: String): String = "Distance Accuracy: $accuracy"

    fun formatValueText(value: Double?, withDecimal: Boolean): String? = value?.let { formatOdometer(it, withDecimal) }

    fun formatPlaceText(description: String?): String? = description

    fun formatVehicleName(name: String?, registration: String?): String =
        listOfNotNull(name, registration).joinToString(" - ")

    fun formatVehicleOdo(context: Context, odometer: String?): String = "ODO: ${odometer ?: "-"}"

    fun formatFromPlaceDescription(context: Context, description: String?): String = "From: ${description ?: "Unknown"}"

    fun formatLocationDateAndAccuracy(context: Context, dateAndAccuracy: String?): String = "Location: ${dateAndAccuracy ?: "-"}"

    fun formatDistanceThusFar(context: Context, distance: String?): String = "Distance: ${distance ?: "-"}"

    //endregion

    //region Text styles and sizes

    private fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun defaultIconSize(): Int = dpToPx(25)

    fun inlineIconSize(): Int = dpToPx(20)

    fun getInlineIconSize(): Int = inlineIconSize()

    fun locationIconSize(): Int = dpToPx(20)

    /**
     * Bold text from start to end
     */
    fun applyEmphasis(text: SpannableStringBuilder, start: Int, end: Int) {
        text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Bold text on a light marker colour from start to end
     */
    fun applyHighlight(text: SpannableStringBuilder, start: Int, end: Int) {
        applyEmphasis(text, start, end)
        text.setSpan(BackgroundColorSpan(highlightColour), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun highlightSpan(text: SpannableStringBuilder, start: Int, end: Int) = applyHighlight(text, start, end)

    private const val highlightColour = 0xFFFFF59D.toInt()

    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * The words set in the bold typeface: the app's name
     */
    fun getTypefaceStyles(context: Context): List<String> = listOf(getAppName(context))

    //endregion

    //region Permission texts

    fun getBluetoothPermissionName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) "Nearby devices" else "Bluetooth"

    fun bluetoothTitle(): String = "Bluetooth Permission Denied"

    fun bluetoothPermissionTitle(): String = "Bluetooth Permission"

    fun bluetoothContinueTitle(): String = "Bluetooth Permission Required"

    fun bluetoothMessageStart(): String = "The ${getBluetoothPermissionName()} permission is needed"

    fun bluetoothMessageEnd(): String = "Tap CONTINUE and allow it when asked."

    fun bluetoothConnectionMessage(): String =
        "The ${EnumVehicleTripTrigger.Bluetooth.displayName} Trip Trigger needs your vehicle's Bluetooth connection. Pair your phone with the vehicle, then choose the connection on the vehicle's details."

    /**
     * The steps to pick a location permission option on Android 12 and later
     */
    fun textApi31(option: String): String =
        "Tap SETTINGS, then Permissions, then Location. Select '$option' and switch ON 'Use precise location'."

    fun textLegacy(option: String): String = "Tap SETTINGS, then Permissions, then Location, and select '$option'."

    fun continueTextApi31(action: String, option: String): String =
        "When you tap ${action.uppercase(Locale.getDefault())}, select '$option' and switch ON 'Use precise location'."

    fun continueTextLegacy(action: String, option: String): String =
        "When you tap ${action.uppercase(Locale.getDefault())}, select '$option'."

    fun locationPermissionInstructions(option: String): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) textApi31(option) else textLegacy(option)

    /**
     * Why a precise location is needed, for the trip's own places when customised
     */
    fun preciseNotice(customised: Boolean): String =
        if (customised) "Without a precise location your trips cannot be matched to your Places, so 'Travelled From' and 'Travelled To' stay empty."
        else "A precise location is needed to log where your trips start and end."

    fun cameraPermissionMessage(why: String, context: Context): SpannableStringBuilder =
        SpannableStringBuilder("Camera permission is needed $why.\n\nTap CONTINUE and allow it when asked.")

    fun cameraPermissionRationaleMessage(why: String, context: Context): String =
        "Camera permission is needed $why. Tap CONTINUE and allow it when asked."

    fun cameraPermissionBlockedMessage(why: String, context: Context): String =
        "Camera permission is needed $why. It was denied, so it can only be allowed in the app's Settings: tap SETTINGS, then Permissions, then Camera."

    fun storagePermissionTitle(): String = "Storage Permission"

    fun storagePermissionRationaleTitle(): String = "Storage Permission"

    fun storagePermissionBlockedTitle(): String = "Insufficient Storage Permission"

    fun storagePermissionExportMessage(): String =
        "Permission to write to storage is needed to save your exported files.\n\nTap CONTINUE and allow it when asked."

    fun storagePermissionImagesMessage(why: String, context: Context): String =
        "Permission to read your images is needed to $why.\n\nTap CONTINUE and allow it when asked."

    fun storagePermissionRationaleMessage(why: String, context: Context): String =
        "Permission to read your images is needed to $why. Tap CONTINUE and allow it when asked."

    fun storagePermissionBlockedMessage(why: String, context: Context): String =
        "Permission to read your images is needed to $why. It was denied, so it can only be allowed in the app's Settings: tap SETTINGS, then Permissions."

    fun getStorageWriteTitle(): String = "Storage Permission"

    fun getStorageWriteMessage(): String = "Permission to write to storage is needed to save the report. Allow it in the app's Settings."

    fun getRationaleTitle(): String = "Storage Permission"

    fun getRationaleMessage(): String = "Permission to write to storage is needed to save the report. Tap CONTINUE and allow it when asked."

    //endregion

    //region Messages

    fun placeOrManualDialogTitle(): String = "Places or Manual?"

    fun placeOrManualDialogMessage(): String =
        "The ${EnumVehicleTripTrigger.Places.displayName} Trip Trigger needs at least one Place. Add your Places, or log this vehicle's trips manually."

    fun buildChooseVehicleMessage(oneVehicleName: String, otherVehicleName: String, context: Context): SpannableStringBuilder =
        SpannableStringBuilder("Both the $oneVehicleName and the $otherVehicleName use the ${EnumVehicleTripTrigger.Places.displayName} Trip Trigger. Choose the vehicle to log trips for when a Place is left.")

    fun buildAutomateMessage(title: String, context: Context): String =
        "$title: choose the vehicle whose trips are logged when you leave and arrive at your Places."

    fun getCurrencyMessage(context: Context): String = "Amounts are shown in the currency of your device's Region setting: "

    fun getCurrencyName(context: Context): String {
        val currency = Currency.getInstance(Locale.getDefault())
        return "${currency.displayName} (${currency.currencyCode})"
    }

    fun getCurrencyBoldWords(): List<String> = listOf("Region, Country, Language and Currency", "'Settings'", "TIP:", "'Language'")

    fun getFinancialReportingNotSetMessage(context: Context): String =
        "Your Financial Reporting Country is not set. Choose it in Preferences & Settings to see the cost of ownership."

    fun restoreCompleteMessage(hasBackupFile: Boolean): String =
        if (hasBackupFile) "Your data was restored from the backup file." else "Your data was restored."

    fun getNoticeHeading(context: Context): String = "Your Data Stays On Your Device"

    fun getNoticeSubheading(context: Context): String = "You Can Export It Any Time"

    /**
     * The privacy notice, with its headings and the report it names
     */
    fun getNoticeText(context: Context): String =
        "${getNoticeHeading(context)}\n\nHow do we protect your privacy?\nYour trips, vehicles and Places are kept locally on your device. They are not sent to or stored on our servers.\n\n" +
            "${getNoticeSubheading(context)}\n\nHow do we enable you to protect your data?\nThe All Trips Report exports every trip you logged, and a backup file keeps a copy of all your data."

    fun pictureInstructions(context: Context): String =
        "A picture of your vehicle helps you tell your vehicles apart. It is kept on your device only."

    /**
     * The start of the guidance on Places; the caller adds the button and the rest
     */
    val placesGuidanceText: String =
        "Places are the locations you travel to and from often, such as home and work. Trips start and end at your Places.\n\nAs trips are logged, locations you visit often are suggested. Tap the"

    fun getEmptyPlacesText(): String =
        "You have no Places yet.\n\nTap cnph to add a Place where you are now, piph to pick one on the map, or paph to add one by its address."

    fun getTripGapsMessage(context: Context): String =
        "Highlights the gaps in your logbook, where a trip's opening odometer is higher than the previous trip's closing odometer."

    fun getLongRunningTripsMessage(): String =
        "A trip started by the ${EnumVehicleTripTrigger.Places.displayName} Trip Trigger runs until you arrive at a Place. If you have not arrived at a Place, end the active trip manually, or create a new Place where you stopped.\n\n" +
            "You are warned after the hours below in case you forget to end your trip. The vehicle aware Trip Triggers end trips by themselves. These are more reliable trip trigger mechanisms."

    fun salesPitchSuffix(context: Context): String = ".\n\nTap SUBSCRIBE to see the options."

    fun defaultEntitlementDescription(context: Context): String = "Your subscription could not be confirmed."

    fun exportReminderText(context: Context, notExportedYet: Boolean): String =
        if (notExportedYet) "You have not exported your data yet. Export your trips regularly and keep a backup, as your data is kept on this device only."
        else "Your data is kept on this device only. Export your trips regularly and keep a backup."

    fun specialCharacterRequirementText(): String = "1 special character"

    //endregion
}
