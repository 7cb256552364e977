/*
 * A row model for one logging dependency that implements ListItem, so a list can choose a layout
 * through getViewType and detect the same row through isContentSame. The companion supplies a
 * shared label icon style and a comparator that orders rows by number. Instances are immutable,
 * and copyWith or copy build new ones with some values replaced. Derived properties map the status
 * to drawable resources and the number to text. A top-level factory with the same name accepts a
 * nullable title and trigger, and substitutes an empty heading and EnumVehicleTripTrigger.None for
 * them.
 */
package app.model2

import app.ui.library.ListItem
import kotlin.comparisons.compareValues
import za.co.elrebex.triplogbookandroid.models.EnumLoggingDependencyStatus
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumLoggingDependencyType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.R

class LoggingDependency(
    val type: EnumLoggingDependencyType, val heading: String, val number: Int,
    val customItems: List<LoggingDependencyCustomItem>?,
    val vehicleTripTrigger: EnumVehicleTripTrigger,
    val status: EnumLoggingDependencyStatus,
    val supportShortStatus: String?
) : ListItem {
    companion object {
        /**
         * Both resource ids are read through getters on every access, and they feed the imageType
         * and dimension of createLabelStyle.
         */
        val defaultIconResource: Int
            get() = R.font.font_title

        val defaultDimension: Int
            get() = R.color.colorPrimary

        fun createLabelStyle(): ProjectUtils.IconStyle {
            // Each call builds a new IconStyle, so callers never share one instance.
            return ProjectUtils.IconStyle(
                imageType = defaultIconResource,
                gravity = 0x00000011,
                dimension = defaultDimension
            )
        }

        /**
         * Ascending by number. For example, numbers 3, 1 and 2 sort to 1, 2, 3, and equal numbers
         * compare as 0.
         */
        val comparator = Comparator<LoggingDependency> { a, b ->
            // compare numbers
            compareValues(a.number, b.number)
        }
    }

    /**
     * Only ChooseVehicle rows get view type 0. Every other type gets 1, so the adapter needs
     * exactly two layouts.
     */
    override fun getViewType(): Int
        = if (type == EnumLoggingDependencyType.ChooseVehicle) {
            0
        } else {
            1
        }

    override fun isContentSame(other: ListItem): Boolean {
        // Only the type is compared. Two rows of the same type with a different heading, number or
        // status still count as the same content, which is looser than equals.
        return (other is LoggingDependency) && type == other.type
    }

    /**
     * Each parameter defaults to the current value, so a call such as copyWith(status = s) changes
     * only the status and keeps everything else.
     */
    fun copyWith(
        type: EnumLoggingDependencyType = this.type,
        heading: String = this.heading,
        number: Int = this.number,
        customItems: List<LoggingDependencyCustomItem>? = this.customItems,
        vehicleTripTrigger: EnumVehicleTripTrigger = this.vehicleTripTrigger,
        status: EnumLoggingDependencyStatus = this.status,
        supportShortStatus: String? = this.supportShortStatus
    ): LoggingDependency {
        return LoggingDependency(
            type = type,
            heading = heading,
            number = number,
            customItems = customItems,
            vehicleTripTrigger = vehicleTripTrigger,
            status = status,
            supportShortStatus = supportShortStatus
        )
    }

    //Equals implementation
    /** A new instance with the same values, so the list sees a changed row. */
    fun copy(): LoggingDependency = copyWith()

    /**
     * All seven values take part. customItems is compared with List equality, which checks each
     * item's equals in order, so a null list and an empty list are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        // Check class type
        return if (other.javaClass == LoggingDependency::class.java) {
            val otherDependency: LoggingDependency = other as LoggingDependency
            (this.type == otherDependency.type) &&
                    (this.heading == otherDependency.heading) &&
                    (this.number == otherDependency.number) &&
                    (this.customItems == otherDependency.customItems) &&
                    (this.vehicleTripTrigger == otherDependency.vehicleTripTrigger) &&
                    (this.status == otherDependency.status) &&
                    (this.supportShortStatus == otherDependency.supportShortStatus)

        } else {
            //Return by default if Any? type is not LoggingDependency
            false
        }
    }

    //Hashcode implementation
    //Must return the same hashcode when objects are equal
    override fun hashCode(): Int {
        //Return using internal identifier only
        return type.value.hashCode()
    }

    //Implementation of ToString method
    override fun toString(): String {
        return "LoggingDependency(" +
                "loggingDependencyType=$type, " +
                "loggingDependencyHeading=$heading, " +
                "loggingDependencyNumber=$number, " +
                "loggingDependencyCustomItems=$customItems, " +
                "loggingDependencyVehicleTripTrigger=$vehicleTripTrigger, " +
                "loggingDependencyStatus=$status, " +
                "loggingDependencySupportShortStatus=$supportShortStatus" +
                ")"
    }

    /**
     * The same text comes back for every instance, whatever its type.
     */
    fun getCategory(): String {
        return "Vehicle"
    }

    @get:JvmName("hasCustomItems")
    val hasCustomItems: Boolean
        get() {
            // A null list and an empty list both give false. The inner return leaves the getter
            // directly.
            return if (this.customItems == null || this.customItems.isEmpty()) {
                return false
            } else {
                true
            }
        }

    val numberText: String
        get() {
            return this.number.toString()
        }

    val statusBadgeResource: Int?
        get() {
            // Only Good and Bad have a badge. Warning and Neutral return null, which callers must
            // treat as no badge. Because this is an exhaustive when over the enum, adding a status
            // will not compile until a branch is added here.
            return when (this.status) {
                EnumLoggingDependencyStatus.Good -> {
                    R.drawable.ic_badge_good
                }

                EnumLoggingDependencyStatus.Bad -> {
                    R.drawable.ic_badge_bad
                }

                EnumLoggingDependencyStatus.Warning -> {
                    null
                }

                EnumLoggingDependencyStatus.Neutral -> {
                    null
                }
            }
        }

    val statusIconResource: Int
        get() {
            // Unlike the badge, every status maps to a non-null icon.
            return when (this.status) {
                EnumLoggingDependencyStatus.Good -> {
                    R.drawable.ic_status_good
                }

                EnumLoggingDependencyStatus.Bad -> {
                    R.drawable.ic_status_bad
                }

                EnumLoggingDependencyStatus.Warning -> {
                    R.drawable.ic_status_warning
                }

                EnumLoggingDependencyStatus.Neutral -> {
                    R.drawable.ic_status_neutral
                }
            }
        }
}

// The builders' names: title, position, customize, trigger and shortDescription (no trigger is None)
fun LoggingDependency(
    type: EnumLoggingDependencyType, title: String?, position: Int, customize: List<LoggingDependencyCustomItem>?,
    trigger: EnumVehicleTripTrigger?, status: EnumLoggingDependencyStatus, shortDescription: String?
) = LoggingDependency(type, title ?: "", position, customize, trigger ?: EnumVehicleTripTrigger.None, status, shortDescription)
