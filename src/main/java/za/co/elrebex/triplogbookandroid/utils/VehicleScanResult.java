/*
 * Holds one outcome of a vehicle scan (result kind, display and notification texts, matched
 * vehicle, odometer, connection type and device, alert type and buttons, related vehicle id) and
 * ranks outcomes against each other. Factory.create builds an instance and derives scanResultOrder
 * from three inputs: the result kind, whether a vehicle is present, and the connection type. The
 * static comparator then sorts instances by that number, lowest first. All fields are public and
 * mutable, and the order is computed only once, at creation, so later changes to those three
 * fields are not reflected in it. equals, hashCode and toString cover all eleven fields.
 */
package za.co.elrebex.triplogbookandroid.utils;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.Vehicle;
import za.co.elrebex.triplogbookandroid.models.VehicleConnectedDevice;

public final class VehicleScanResult {

    /**
     * Shared factory instance; create keeps nothing between calls, so one instance serves every
     * caller.
     */
    public static final Factory factory = new Factory();

    public ProjectConstants.EnumDraraRexHelperVehicleScanResult scanResult;
    public String scanResultDescription;
    public String scanResultShortDescriptionForNotification;
    public Vehicle scanResultVehicle;
    /**
     * Boxed, so it may be null; equals and hashCode treat null as an ordinary value.
     */
    public Double scanResultOdometer;
    public ProjectConstants.EnumVehicleScanResultConnectionType scanResultConnectionType;
    public VehicleConnectedDevice scanResultConnectedDevice;
    /**
     * Ranking key. When built by Factory.create it is a three-digit number from 111 to 333, and
     * lower values sort first; the constructor stores whatever value it is given.
     */
    public int scanResultOrder;
    public ProjectConstants.EnumAutoLoggingErrorType scanResultAlertType;
    /**
     * Raw list compared through List.equals, so two results with the same elements in the same
     * order count as equal.
     */
    public List scanResultAlertButtons;
    public String scanResultRelatedVehicleId;

    public final ProjectConstants.EnumDraraRexHelperVehicleScanResult getScanResult() {
        return scanResult;
    }

    public final List getAlertButtons() {
        return scanResultAlertButtons;
    }

    public final ProjectConstants.EnumAutoLoggingErrorType getAlertType() {
        return scanResultAlertType;
    }

    public final ProjectConstants.EnumVehicleScanResultConnectionType getConnectionType() {
        return scanResultConnectionType;
    }

    public final String getScanResultDescription() {
        return scanResultDescription;
    }

    public final Double getOdometer() {
        return scanResultOdometer;
    }

    public final int getOrder() {
        return scanResultOrder;
    }

    public final String getRelatedVehicleId() {
        return scanResultRelatedVehicleId;
    }

    public final String getShortDescription() {
        return scanResultShortDescriptionForNotification;
    }

    public final Vehicle getVehicle() {
        return scanResultVehicle;
    }

    /**
     * Builds instances with scanResultOrder computed from the other inputs rather than passed in
     * by the caller.
     */
    public static final class Factory {
        /**
         * Reads the static comparator field at call time, so it returns the same comparator that
         * sorts by scanResultOrder.
         */
        public final Comparator getComparator() {
            return comparator;
        }

        /**
         * Assembles a three-character string of digits 1 to 3 and parses it as the order. Example:
         * Error, no vehicle, Bluetooth gives "2", "2", "1", so the order is 221. That sorts after
         * every Success result (111 to 133) and before every result whose first digit is 3.
         */
        public final VehicleScanResult create(ProjectConstants.EnumDraraRexHelperVehicleScanResult scanResult, String scanResultDescription, String scanResultShortDescriptionForNotification, Vehicle scanResultVehicle, Double scanResultOdometer, ProjectConstants.EnumVehicleScanResultConnectionType scanResultConnectionType, VehicleConnectedDevice scanResultConnectedDevice, ProjectConstants.EnumAutoLoggingErrorType scanResultAlertType, List scanResultAlertButtons, String scanResultRelatedVehicleId) {
            // Starts empty; each of the three blocks below appends exactly one digit.
            String order = new StringBuilder().toString();

            // First digit: Success gives 1, Error gives 2, and any other kind, null included,
            // gives 3.
            if (scanResult == ProjectConstants.EnumDraraRexHelperVehicleScanResult.Success) {
                order = order + new StringBuilder().append("").append("1").toString();
            } else if (scanResult == ProjectConstants.EnumDraraRexHelperVehicleScanResult.Error) {
                order = order + new StringBuilder().append("").append("2").toString();
            } else {
                order = order + new StringBuilder().append("").append("3").toString();
            }

            //The order is built digit by digit: result kind, vehicle present or not, connection type.
            //A lower number is the more preferable result.
            if (scanResultVehicle != null) {
                order = order + new StringBuilder().append("").append("1").toString();
            } else {
                order = order + new StringBuilder().append("").append("2").toString();
            }

            // Third digit: Bluetooth gives 1, None gives 2, and any other type, null included,
            // gives 3.
            if (scanResultConnectionType == ProjectConstants.EnumVehicleScanResultConnectionType.Bluetooth) {
                order = order + new StringBuilder().append("").append("1").toString();
            } else if (scanResultConnectionType == ProjectConstants.EnumVehicleScanResultConnectionType.None) {
                order = order + new StringBuilder().append("").append("2").toString();
            } else {
                order = order + new StringBuilder().append("").append("3").toString();
            }

            // The string always has exactly three digits from 1 to 3, so parseInt cannot fail or
            // overflow here.
            return new VehicleScanResult(
                    scanResult, scanResultDescription, scanResultShortDescriptionForNotification,
                    scanResultVehicle, scanResultOdometer, scanResultConnectionType,
                    scanResultConnectedDevice, Integer.parseInt(order), scanResultAlertType,
                    scanResultAlertButtons, scanResultRelatedVehicleId);
        }
    }

    /* Comparator for sorting the list by scan result order, lowest first */
    public static final Comparator comparator = new Comparator() {

        // Expects both arguments to be VehicleScanResult; any other object makes the casts below
        // throw ClassCastException.
        @Override
        public final int compare(Object o1, Object o2) {
            VehicleScanResult e1 = (VehicleScanResult) o1;
            VehicleScanResult e2 = (VehicleScanResult) o2;
            // Ties return 0, so a stable sort such as Collections.sort keeps tied results in their
            // input order.
            return Integer.compare(e1.getOrder(), e2.getOrder());
        }
    };

    /**
     * Stores every argument as given, without validation. The list is kept by reference, so later
     * changes to it by the caller show through here.
     */
    public VehicleScanResult(ProjectConstants.EnumDraraRexHelperVehicleScanResult scanResult,
                      String scanResultDescription,
                      String scanResultShortDescriptionForNotification,
                      Vehicle scanResultVehicle,
                      Double scanResultOdometer,
                      ProjectConstants.EnumVehicleScanResultConnectionType scanResultConnectionType,
                      VehicleConnectedDevice scanResultConnectedDevice,
                      int scanResultOrder,
                      ProjectConstants.EnumAutoLoggingErrorType scanResultAlertType,
                      List scanResultAlertButtons,
                      String scanResultRelatedVehicleId) {

        this.scanResult = scanResult;
        this.scanResultDescription = scanResultDescription;
        this.scanResultShortDescriptionForNotification = scanResultShortDescriptionForNotification;
        this.scanResultVehicle = scanResultVehicle;
        this.scanResultOdometer = scanResultOdometer;
        this.scanResultConnectionType = scanResultConnectionType;
        this.scanResultConnectedDevice = scanResultConnectedDevice;
        this.scanResultOrder = scanResultOrder;
        this.scanResultAlertType = scanResultAlertType;
        this.scanResultAlertButtons = scanResultAlertButtons;
        this.scanResultRelatedVehicleId = scanResultRelatedVehicleId;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check below also returns false for null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof VehicleScanResult)) {
            return false;
        }
        VehicleScanResult other = (VehicleScanResult) o;
        // Enum fields are compared by identity, which is exact for enum constants; the other
        // reference fields go through the null-safe Objects.equals.
        if (scanResult != other.scanResult) {
            return false;
        }
        if (!Objects.equals(scanResultDescription, other.scanResultDescription)) {
            return false;
        }
        if (!Objects.equals(scanResultShortDescriptionForNotification, other.scanResultShortDescriptionForNotification)) {
            return false;
        }
        if (!Objects.equals(scanResultVehicle, other.scanResultVehicle)) {
            return false;
        }
        if (!Objects.equals(scanResultOdometer, other.scanResultOdometer)) {
            return false;
        }
        if (scanResultConnectionType != other.scanResultConnectionType) {
            return false;
        }
        if (!Objects.equals(scanResultConnectedDevice, other.scanResultConnectedDevice)) {
            return false;
        }
        if (scanResultOrder != other.scanResultOrder) {
            return false;
        }
        if (scanResultAlertType != other.scanResultAlertType) {
            return false;
        }
        if (!Objects.equals(scanResultAlertButtons, other.scanResultAlertButtons)) {
            return false;
        }
        if (!Objects.equals(scanResultRelatedVehicleId, other.scanResultRelatedVehicleId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // scanResult, both descriptions and scanResultConnectionType are hashed null-safely
        // through Objects.hashCode. Like equals, this accepts nulls.
        int result = ((Objects.hashCode(scanResult) * 31 + Objects.hashCode(scanResultDescription)) * 31 + Objects.hashCode(scanResultShortDescriptionForNotification)) * 31;
        // The remaining reference fields map null to 0, the same value Objects.hashCode gives.
        // Each step multiplies by 31, and int overflow simply wraps, which does not matter for a
        // hash.
        result = (result + (scanResultVehicle == null ? 0 : scanResultVehicle.hashCode())) * 31;
        result = ((result + (scanResultOdometer == null ? 0 : scanResultOdometer.hashCode())) * 31 + Objects.hashCode(scanResultConnectionType)) * 31;
        // scanResultOrder is part of the hash because equals compares it as well; this keeps equal
        // objects hashing equally.
        result = ((result + (scanResultConnectedDevice == null ? 0 : scanResultConnectedDevice.hashCode())) * 31 + Integer.hashCode(scanResultOrder)) * 31;
        result = (result + (scanResultAlertType == null ? 0 : scanResultAlertType.hashCode())) * 31;
        result = (result + (scanResultAlertButtons == null ? 0 : scanResultAlertButtons.hashCode())) * 31;
        return result + (scanResultRelatedVehicleId != null ? scanResultRelatedVehicleId.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label printed here is DraraRexHelperVehicleScanResult, not the class name, which
        // matters when searching logs.
        return "DraraRexHelperVehicleScanResult(scanResult=" + scanResult + ", scanResultDescription=" + scanResultDescription
                + ", scanResultShortDescriptionForNotification=" + scanResultShortDescriptionForNotification + ", scanResultVehicle=" + scanResultVehicle
                + ", scanResultOdometer=" + scanResultOdometer + ", scanResultConnectionType=" + scanResultConnectionType + ", scanResultConnectedDevice=" + scanResultConnectedDevice
                + ", scanResultOrder=" + scanResultOrder + ", scanResultAlertType=" + scanResultAlertType + ", scanResultAlertButtons=" + scanResultAlertButtons
                + ", scanResultRelatedVehicleId=" + scanResultRelatedVehicleId + ")";
    }
}
