/*
 * Records one logged position sample of a track: time, coordinates, an optional accuracy radius,
 * the distance from the previous sample, and an optional speed with its accuracy. Fields are
 * public and mutable. equals, hashCode and toString cover all seven fields in the constructor's
 * parameter order. Doubles are compared with Double.compare and boxed values null-safely.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class PolylineItem {
    public double logDistanceToPrevious;
    public double logLatitude;
    public double logLongitude;
    /**
     * Time held as a plain long; it is compared with != and hashed with Long.hashCode.
     */
    public long logDateTimeUTCLong;
    /**
     * This field and the two speed fields below are boxed, so a sample can lack them. Null is a
     * legal value in equals and hashCode and adds 0 to the hash.
     */
    public Integer logAccuracyRadiusInMeters;
    public Double logSpeedInMetersPerSecondOverGround;
    public Double logSpeedInMetersPerSecondOverGroundAccuracy;

    /**
     * Parameters run time, latitude, longitude, accuracy, distance, speed, speed accuracy, which
     * is not the field declaration order. Latitude and longitude are both double, so swapping them
     * at a call site still compiles.
     */
    public PolylineItem(long theLogDateTimeUTCLong, double theLogLatitude, double theLogLongitude, Integer theLogAccuracyRadiusInMeters, double theLogDistanceToPrevious, Double theLogSpeedInMetersPerSecondOverGround, Double theLogSpeedInMetersPerSecondOverGroundAccuracy) {
        this.logDateTimeUTCLong = theLogDateTimeUTCLong;
        this.logLatitude = theLogLatitude;
        this.logLongitude = theLogLongitude;
        this.logAccuracyRadiusInMeters = theLogAccuracyRadiusInMeters;
        this.logDistanceToPrevious = theLogDistanceToPrevious;
        this.logSpeedInMetersPerSecondOverGround = theLogSpeedInMetersPerSecondOverGround;
        this.logSpeedInMetersPerSecondOverGroundAccuracy = theLogSpeedInMetersPerSecondOverGroundAccuracy;
    }

    public final Integer getLogAccuracyRadiusInMeters() {
        return this.logAccuracyRadiusInMeters;
    }

    public final long getLogDateTimeUTCLong() {
        return this.logDateTimeUTCLong;
    }

    public final double getLogDistanceToPrevious() {
        return this.logDistanceToPrevious;
    }

    public final double getLogLatitude() {
        return this.logLatitude;
    }

    public final double getLogLongitude() {
        return this.logLongitude;
    }

    public final Double getLogSpeedInMetersPerSecondOverGround() {
        return this.logSpeedInMetersPerSecondOverGround;
    }

    public final Double getLogSpeedInMetersPerSecondOverGroundAccuracy() {
        return this.logSpeedInMetersPerSecondOverGroundAccuracy;
    }

    public int hashCode() {
        // Folds the fields in constructor order (time, latitude, longitude, then accuracy,
        // distance, speed and speed accuracy), multiplying by 31 at each step. A null boxed field
        // adds 0, and int overflow simply wraps.
        int positionHash = ((Long.hashCode(this.logDateTimeUTCLong) * 31 + Double.hashCode(this.logLatitude)) * 31 + Double.hashCode(this.logLongitude)) * 31;
        Integer accuracyRadius = this.logAccuracyRadiusInMeters;
        int distanceHash = ((positionHash + (accuracyRadius == null ? 0 : accuracyRadius.hashCode())) * 31 + Double.hashCode(this.logDistanceToPrevious)) * 31;
        Double speed = this.logSpeedInMetersPerSecondOverGround;
        int speedHash = (distanceHash + (speed == null ? 0 : speed.hashCode())) * 31;
        Double speedAccuracy = this.logSpeedInMetersPerSecondOverGroundAccuracy;
        return speedHash + (speedAccuracy != null ? speedAccuracy.hashCode() : 0);
    }

    public String toString() {
        // Reads the coordinates, distance and optional values through the getters, then appends
        // everything in constructor order.
        long logDateTimeUTCLong = this.logDateTimeUTCLong;
        double logLatitude = getLogLatitude();
        double logLongitude = getLogLongitude();
        Integer logAccuracyRadiusInMeters = getLogAccuracyRadiusInMeters();
        double logDistanceToPrevious = getLogDistanceToPrevious();
        Double logSpeedInMetersPerSecondOverGround = getLogSpeedInMetersPerSecondOverGround();
        Double logSpeedInMetersPerSecondOverGroundAccuracy = getLogSpeedInMetersPerSecondOverGroundAccuracy();
        StringBuilder sb = new StringBuilder();
        sb.append("PolylineItem(logDateTimeUTCLong=");
        sb.append(logDateTimeUTCLong);
        sb.append(", logLatitude=");
        sb.append(logLatitude);
        sb.append(", logLongitude=");
        sb.append(logLongitude);
        sb.append(", logAccuracyRadiusInMeters=");
        sb.append(logAccuracyRadiusInMeters);
        sb.append(", logDistanceToPrevious=");
        sb.append(logDistanceToPrevious);
        sb.append(", logSpeedInMetersPerSecondOverGround=");
        sb.append(logSpeedInMetersPerSecondOverGround);
        sb.append(", logSpeedInMetersPerSecondOverGroundAccuracy=");
        sb.append(logSpeedInMetersPerSecondOverGroundAccuracy);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolylineItem)) {
            return false;
        }
        PolylineItem polylineItem = (PolylineItem) other;
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
        // Double.hashCode, so equal samples hash alike. The boxed Double fields go through
        // Intrinsics.areEqual and Double.equals, which follow the same rules.
        if (this.logDateTimeUTCLong != polylineItem.logDateTimeUTCLong || Double.compare(getLogLatitude(), polylineItem.getLogLatitude()) != 0 || Double.compare(getLogLongitude(), polylineItem.getLogLongitude()) != 0 || !Intrinsics.areEqual(getLogAccuracyRadiusInMeters(), polylineItem.getLogAccuracyRadiusInMeters()) || Double.compare(getLogDistanceToPrevious(), polylineItem.getLogDistanceToPrevious()) != 0 || !Intrinsics.areEqual(getLogSpeedInMetersPerSecondOverGround(), polylineItem.getLogSpeedInMetersPerSecondOverGround()) || !Intrinsics.areEqual(getLogSpeedInMetersPerSecondOverGroundAccuracy(), polylineItem.getLogSpeedInMetersPerSecondOverGroundAccuracy())) {
            return false;
        }
        return true;
    }
}
