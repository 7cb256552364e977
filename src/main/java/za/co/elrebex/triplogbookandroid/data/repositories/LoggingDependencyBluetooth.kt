/*
 * Builds the Bluetooth logging-dependency entry from two checks made at call time: the adapter
 * state reported by BluetoothHelper2 and whether the BluetoothConnect permission is granted. Both
 * passing gives a Good entry with a fixed title and description and an empty custom-item list. If
 * either fails, the entry is Bad and carries two custom items: an explanatory label, and one
 * styled block that shows the permission line, the Bluetooth state line and the fix instructions,
 * with button types matching whichever checks failed. Position and trigger are passed through
 * unchanged.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.text.SpannableStringBuilder
import app.bluetooth.BluetoothHelper2
import app.model2.LoggingDependency
import app.model2.LoggingDependencyCustomItem
import permissions.PermissionHelper
import za.co.brivevo.librarybluetooth.util.LibraryBluetoothConstants.LibraryBluetoothBluetoothState
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils

fun loggingDependencyBluetooth(context: Context, dependencies: RepositoryLoggingDependencies, position: Int, trigger: ProjectConstants.EnumVehicleTripTrigger): LoggingDependency {
    val customItems = mutableListOf<LoggingDependencyCustomItem>()
    var status: EnumLoggingDependencyStatus
    val title: String
    val shortDescription: String


    // A new helper is built on each call and its state read once, so the result reflects the
    // adapter at the moment of the call.
    val bluetoothHelper2 = BluetoothHelper2(context.applicationContext)
    val bluetoothState = bluetoothHelper2.bluetoothState

    val bluetoothStateText: String
    val bluetoothIsOn: Boolean
    // Every branch assigns both vals, which Kotlin needs before they are read. Only Enabled counts
    // as on; Unknown and NotSupported are treated like NotEnabled but keep their own text.
    when (bluetoothState) {
        LibraryBluetoothBluetoothState.Enabled -> {
            bluetoothIsOn = true
            bluetoothStateText = "ON"
        }

        LibraryBluetoothBluetoothState.NotEnabled -> {
            bluetoothIsOn = false
            bluetoothStateText = "OFF"
        }

        LibraryBluetoothBluetoothState.Unknown -> {
            bluetoothIsOn = false
            bluetoothStateText = "UNKNOWN"
        }

        LibraryBluetoothBluetoothState.NotSupported -> {
            bluetoothIsOn = false
            bluetoothStateText = "NOT SUPPORTED"
        }

    }

    val permissionType: LibraryGeneralHelperPermissionType = LibraryGeneralHelperPermissionType.BluetoothConnect

    val permissionsHelper = PermissionHelper.instance
    val appContext = context.applicationContext

    val permissionIsOn = permissionsHelper.isGranted(permissionType, appContext)

    // These repository strings are also used below as the coloured ranges, so they match the text
    // exactly wherever they appear in the label.
    val permissionStateText: String = if (permissionIsOn) dependencies.grantedText else dependencies.notGrantedText

    // Both checks must pass; for example, permission granted with state Unknown still gives a Bad
    // entry.
    val isGood = permissionIsOn && bluetoothIsOn

    // In this branch customItems stays empty, so a Good entry has no custom items.
    if (isGood) {
        status = EnumLoggingDependencyStatus.Good
        title = "Bluetooth ON and Permission Granted"
        shortDescription = "Bluetooth Powered ON and Permission Granted"
    }
    else {
        val buttonTypes = mutableListOf<EnumLoggingDependencyButtonType>()
        status = EnumLoggingDependencyStatus.Bad
        title = "Bluetooth"


        val projectUtils: ProjectUtils = ProjectUtils.instance
        val context: Context = context
        val onText = "ON"
        val labelText =
            "To detect when you connect to your Vehicle via Bluetooth, Trip Logbook requires Bluetooth permission and your phone's Bluetooth must be switched ON."
        // "ON" occurs inside labelText and is the only range passed for it; bulletSpacing uses the
        // same 17 as the later regularRangesSpacing arguments.
        val ranges = listOf(onText)
        val bulletSpacing = 17

        val labelStyledString: SpannableStringBuilder = projectUtils.buildAttributedText(
            context = context,
            labelTextStyle = LoggingDependency.createLabelStyle(),
            labelText = labelText,
            regularRanges = ranges,
            bulletSpacing = bulletSpacing
        )

        // This first item has no buttons and an empty string for values, unlike the second item,
        // which has null.
        customItems.add(
            LoggingDependencyCustomItem(
                buttonTypes = null,
                label = labelStyledString,
                values = ""
            )
        )


        // Three styled segments are appended in order: permission line, Bluetooth state line, fix
        // instructions. The later two start with "\n\n" so each sits in its own paragraph.
        val stringBuilder = SpannableStringBuilder()


        // Append styled segments
        val permissionStatePrefix = "Bluetooth Permission: "
        // For example, with permission missing this is "Bluetooth Permission: " followed by
        // notGrantedText, which is also the text given as the red range.
        val permissionStateWithPrefix = "$permissionStatePrefix$permissionStateText"

        // "REDNOTFOUND" / "GREENNOTFOUND" stand in for a range when that colour does not apply
        val permissionStateRedRange = if (!permissionIsOn) dependencies.notGrantedText else "REDNOTFOUND"
        // Only one of the two ranges holds the real state text: the red one when the permission is
        // missing, the green one when it is granted.
        val permissionStateSpecialGreenRange = if (permissionIsOn) dependencies.grantedText else "GREENNOTFOUND"

        stringBuilder.append(
            projectUtils.buildStyledText(
                context = context,
                labelTextStyle = LoggingDependency.createLabelStyle(),
                labelText = permissionStateWithPrefix,
                regularRanges = listOf(permissionStateText),
                regularRangesSpacing = 17,
                redRange = listOf(permissionStateRedRange),
                specialGreenRange = listOf(permissionStateSpecialGreenRange)
            )
        )

        val bluetoothStatePrefix = "\n\nBluetooth State: "
        val bluetoothStateWithPrefix = "$bluetoothStatePrefix$bluetoothStateText"

        // For example, state NotSupported puts "NOT SUPPORTED" in the red range, while Enabled
        // puts "ON" in the green range.
        val bluetoothRedRange = if (!bluetoothIsOn) bluetoothStateText else "REDNOTFOUND"
        val bluetoothSpecialGreenRange = if (bluetoothIsOn) bluetoothStateText else "GREENNOTFOUND"

        stringBuilder.append(
            projectUtils.buildStyledText(
                context = context,
                labelTextStyle = LoggingDependency.createLabelStyle(),
                labelText = bluetoothStateWithPrefix,
                regularRanges = listOf(bluetoothStateText),
                regularRangesSpacing = 17,
                redRange = listOf(bluetoothRedRange),
                specialGreenRange = listOf(bluetoothSpecialGreenRange)
            )
        )



        // This is reached only when isGood is false. The final else therefore means the permission
        // is granted and Bluetooth is off.
        val buttonTypesString: String
        // If both checks fail, both instructions are shown and two buttons are added, permission
        // first and then BluetoothOff.
        if (!permissionIsOn && !bluetoothIsOn) {
            buttonTypesString = "\n\nTO FIX THIS:\n\nGo to your phone's Settings app and ${EnumLoggingDependencyButtonType.BluetoothOff.label} Bluetooth.\n\nTap on ${EnumLoggingDependencyButtonType.BluetoothPermission.label} to grant Trip Logbook Bluetooth permission."
            buttonTypes.add(EnumLoggingDependencyButtonType.BluetoothPermission)
            buttonTypes.add(EnumLoggingDependencyButtonType.BluetoothOff)
        }
        else if (!permissionIsOn) {
            buttonTypesString = "\n\nTO FIX THIS:\n\nTap on ${EnumLoggingDependencyButtonType.BluetoothPermission.label} to grant Trip Logbook Bluetooth permission."
            buttonTypes.add(EnumLoggingDependencyButtonType.BluetoothPermission)
        }
        else {
            buttonTypesString = "\n\nTO FIX THIS:\n\nGo to your phone's Settings app and ${EnumLoggingDependencyButtonType.BluetoothOff.label} Bluetooth."
            buttonTypes.add(EnumLoggingDependencyButtonType.BluetoothOff)
        }
        // Both button labels are passed as ranges whichever branch ran, so the same range list
        // fits all three instruction texts.
        stringBuilder.append(
            projectUtils.buildStyledText(
                context = context,
                labelTextStyle = LoggingDependency.createLabelStyle(),
                labelText = buttonTypesString,
                regularRanges = listOf(
                    "TO FIX THIS",
                    EnumLoggingDependencyButtonType.BluetoothOff.label,
                    EnumLoggingDependencyButtonType.BluetoothPermission.label),
                regularRangesSpacing = 17,
                redRange = emptyList(),
                specialGreenRange = emptyList()
            )
        )


        customItems.add(
            LoggingDependencyCustomItem(
                buttonTypes = buttonTypes,
                label = stringBuilder,
                values = null
            )
        )

        // trimIndent drops the blank first and last lines and the shared indent, giving two lines,
        // e.g. "Bluetooth Powered: OFF." then "Bluetooth Permission: <notGrantedText>.".
        shortDescription =
            """
                Bluetooth Powered: $bluetoothStateText.
                $permissionStateWithPrefix.
            """.trimIndent()
    }

    return LoggingDependency(
        type = EnumLoggingDependencyType.Bluetooth,
        title = title,
        position = position,
        customize = customItems,
        trigger = trigger,
        status = status,
        shortDescription = shortDescription
    )
}
