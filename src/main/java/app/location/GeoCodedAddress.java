/*
 * Holds one geocoded address as sixteen nullable fields: text parts of the address, postal and
 * country data, water names, a list of areas of interest, coordinates and a locale.
 * Builder.fromAddress copies an android.location.Address into a new instance, for example through
 * the shared EMPTY builder. getFormattedAddress later joins five of the text parts into one
 * display line. Instances never change after construction, and equals, hashCode and toString each
 * cover all sixteen fields in declaration order.
 */
package app.location;

import android.location.Address;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class GeoCodedAddress {

    public final String addressName;

    public final String streetNumber;

    public final String streetName;

    public final String city;

    public final String neighborhood;

    public final String county;

    public final String state;

    public final String zipCode;

    public final String isoCountryCode;

    public final String country;

    public final String inlandWater;

    public final String ocean;

    /**
     * Raw ArrayList with no element type. fromAddress fills it with at most one String, the
     * feature name, and never leaves it null, but the constructor itself accepts null.
     */
    public final ArrayList areasOfInterest;

    /**
     * Boxed so that null is possible. fromAddress always boxes a primitive double here, so that
     * path never stores null.
     */
    public final Double latitude;

    public final Double longitude;

    public final Locale locale;

    public GeoCodedAddress(
            String addressName,
            String streetNumber,
            String streetName,
            String city,
            String neighborhood,
            String county,
            String state,
            String zipCode,
            String isoCountryCode,
            String country,
            String inlandWater,
            String ocean,
            ArrayList areasOfInterest,
            Double latitude,
            Double longitude,
            Locale locale
    ) {
        // Each argument is stored as given, with no null or blank checks. Blank parts are filtered
        // only later, when getFormattedAddress runs.
        this.addressName = addressName;
        this.streetNumber = streetNumber;
        this.streetName = streetName;
        this.city = city;
        this.neighborhood = neighborhood;
        this.county = county;
        this.state = state;
        this.zipCode = zipCode;
        this.isoCountryCode = isoCountryCode;
        this.country = country;
        this.inlandWater = inlandWater;
        this.ocean = ocean;
        this.areasOfInterest = areasOfInterest;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locale = locale;
    }

    /**
     * Joins addressName, streetNumber, streetName, neighborhood and city, in that order, with ",
     * ". A part is skipped when it is null, has length 0, or is blank. County,
     * state, zip code and country never appear. Callers must handle a null result.
     */
    public final String getFormattedAddress() {
        // addressName seeds the result. A null, empty or blank value resets it to the empty
        // string, which the later steps read as "nothing kept yet".
        String formatted = this.addressName;
        if (formatted != null && formatted.length() > 0 && !StringsKt.isBlank(formatted)) {
            formatted = formatted + "";
        } else {
            formatted = "";
        }
        String number = this.streetNumber;
        if (number != null && number.length() > 0 && !StringsKt.isBlank(number)) {
            // The empty-string test picks the separator: the first kept part is taken alone and
            // each later one gets a ", " prefix, so the result never starts with a comma. Example:
            // addressName null, streetNumber "12", streetName "Main Rd", neighborhood "  " and
            // city "Springfield" give "12, Main Rd, Springfield".
            if (Intrinsics.areEqual(formatted, "")) {
                formatted = number;
            } else {
                formatted = formatted + ", " + number;
            }
        }
        String street = this.streetName;
        if (street != null && street.length() > 0 && !StringsKt.isBlank(street)) {
            if (Intrinsics.areEqual(formatted, "")) {
                formatted = street;
            } else {
                formatted = formatted + ", " + street;
            }
        }
        String area = this.neighborhood;
        if (area != null && area.length() > 0 && !StringsKt.isBlank(area)) {
            if (Intrinsics.areEqual(formatted, "")) {
                formatted = area;
            } else {
                formatted = formatted + ", " + area;
            }
        }
        String town = this.city;
        if (town != null && town.length() > 0 && !StringsKt.isBlank(town)) {
            if (Intrinsics.areEqual(formatted, "")) {
                formatted = town;
            } else {
                formatted = formatted + ", " + town;
            }
        }
        // An empty result means all five parts were skipped. null is returned in its place, so
        // this method never returns an empty string.
        return Intrinsics.areEqual(formatted, "") ? null : formatted;
    }

    /**
     * Builder keeps no state, so this one shared instance can serve every fromAddress call. It is
     * a Builder, not a GeoCodedAddress, so calls take the form EMPTY.fromAddress(address).
     */
    public static final Builder EMPTY = new Builder((DefaultConstructorMarker) null);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make equals
        // asymmetric.
        if (!(obj instanceof GeoCodedAddress)) {
            return false;
        }
        GeoCodedAddress geoCodedAddress = (GeoCodedAddress) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so every field
        // is compared null-safely.
        if (!Intrinsics.areEqual(this.addressName, geoCodedAddress.addressName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streetNumber, geoCodedAddress.streetNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streetName, geoCodedAddress.streetName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, geoCodedAddress.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.neighborhood, geoCodedAddress.neighborhood)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.county, geoCodedAddress.county)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, geoCodedAddress.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zipCode, geoCodedAddress.zipCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isoCountryCode, geoCodedAddress.isoCountryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, geoCodedAddress.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inlandWater, geoCodedAddress.inlandWater)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ocean, geoCodedAddress.ocean)) {
            return false;
        }
        // ArrayList equality compares elements one by one in order, so the same names in another
        // order make two addresses unequal.
        if (!Intrinsics.areEqual(this.areasOfInterest, geoCodedAddress.areasOfInterest)) {
            return false;
        }
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ. This
        // matches Double.hashCode in hashCode below.
        if (!Intrinsics.areEqual(this.latitude, geoCodedAddress.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, geoCodedAddress.longitude)) {
            return false;
        }
        return Intrinsics.areEqual(this.locale, geoCodedAddress.locale);
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 fold over the same sixteen fields as equals, with 0 for each null, so
        // equal objects hash alike; int overflow simply wraps. The locale term is added last with
        // no further multiply.
        int hashCode = (((((((((((((((((((((((((((((this.addressName == null ? 0 : this.addressName.hashCode()) * 31)
                + (this.streetNumber == null ? 0 : this.streetNumber.hashCode())) * 31)
                + (this.streetName == null ? 0 : this.streetName.hashCode())) * 31)
                + (this.city == null ? 0 : this.city.hashCode())) * 31)
                + (this.neighborhood == null ? 0 : this.neighborhood.hashCode())) * 31)
                + (this.county == null ? 0 : this.county.hashCode())) * 31)
                + (this.state == null ? 0 : this.state.hashCode())) * 31)
                + (this.zipCode == null ? 0 : this.zipCode.hashCode())) * 31)
                + (this.isoCountryCode == null ? 0 : this.isoCountryCode.hashCode())) * 31)
                + (this.country == null ? 0 : this.country.hashCode())) * 31)
                + (this.inlandWater == null ? 0 : this.inlandWater.hashCode())) * 31)
                + (this.ocean == null ? 0 : this.ocean.hashCode())) * 31)
                + (this.areasOfInterest == null ? 0 : this.areasOfInterest.hashCode())) * 31)
                + (this.latitude == null ? 0 : this.latitude.hashCode())) * 31)
                + (this.longitude == null ? 0 : this.longitude.hashCode())) * 31;
        Locale locale = this.locale;
        return hashCode + (locale != null ? locale.hashCode() : 0);
    }

    @Override
    public String toString() {
        String addressName = this.addressName;
        String streetNumber = this.streetNumber;
        String streetName = this.streetName;
        String city = this.city;
        String neighborhood = this.neighborhood;
        String county = this.county;
        String state = this.state;
        String zipCode = this.zipCode;
        String isoCountryCode = this.isoCountryCode;
        String country = this.country;
        String inlandWater = this.inlandWater;
        String ocean = this.ocean;
        ArrayList areasOfInterest = this.areasOfInterest;
        Double latitude = this.latitude;
        Double longitude = this.longitude;
        Locale locale = this.locale;
        // The printed labels differ from the field names (addressStreetNumber for streetNumber,
        // for example), so anything that searches this output must use the printed labels.
        return "LibraryLocationGeoCodedAddress(addressName=" + addressName + ", addressStreetNumber=" + streetNumber + ", addressStreetName=" + streetName + ", addressCity=" + city + ", addressNeighborhood=" + neighborhood + ", addressCounty=" + county + ", addressState=" + state + ", addressZipCode=" + zipCode + ", addressISOCountryCode=" + isoCountryCode + ", addressCountry=" + country + ", addressInlandWater=" + inlandWater + ", addressOcean=" + ocean + ", addressAreasOfInterest=" + areasOfInterest + ", addressLocationLatitude=" + latitude + ", addressLocationLongitude=" + longitude + ", addressLocale=" + locale + ")";
    }

    /**
     * Stateless factory that turns an android.location.Address into a GeoCodedAddress.
     */
    public static final class Builder {
        public Builder() {
        }

        /**
         * The marker argument is ignored and this overload just delegates to the no-argument
         * constructor. EMPTY is created through it.
         */
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Mapping: premises to addressName, subThoroughfare to streetNumber, thoroughfare to
         * streetName, locality to city, subLocality to neighborhood, subAdminArea to county,
         * adminArea to state. The feature name, when set, becomes the only entry in areasOfInterest.
         */
        public final GeoCodedAddress fromAddress(Address theAddress) {
            // A null Address fails here, with an exception naming theAddress, before any getter
            // runs.
            Intrinsics.checkNotNullParameter(theAddress, "theAddress");
            String premises = theAddress.getPremises();
            String subThoroughfare = theAddress.getSubThoroughfare();
            String thoroughfare = theAddress.getThoroughfare();
            String locality = theAddress.getLocality();
            String subLocality = theAddress.getSubLocality();
            String subAdminArea = theAddress.getSubAdminArea();
            String adminArea = theAddress.getAdminArea();
            // These three are not in the mapping above: postalCode goes to zipCode, countryCode to
            // isoCountryCode and countryName to country.
            String postalCode = theAddress.getPostalCode();
            String countryCode = theAddress.getCountryCode();
            String countryName = theAddress.getCountryName();
            String featureName = theAddress.getFeatureName();

            // inlandWater and ocean are always null on this path, and a null feature name yields
            // an empty list rather than null. Address.getLatitude and getLongitude throw
            // IllegalStateException when no coordinate was set, so an Address without coordinates
            // makes this call fail rather than store null.
            return new GeoCodedAddress(
                    premises,
                    subThoroughfare,
                    thoroughfare,
                    locality,
                    subLocality,
                    subAdminArea,
                    adminArea,
                    postalCode,
                    countryCode,
                    countryName,
                    null,
                    null,
                    featureName == null ? new ArrayList() : CollectionsKt.arrayListOf(new String[]{featureName}),
                    theAddress.getLatitude(),
                    theAddress.getLongitude(),
                    theAddress.getLocale()
            );
        }
    }
}
