/*
 * Holds one rate entry for a trip type: a fixed rate, a list of ranges, the same ranges encoded as
 * a data string, and the vehicle, financial country and financial year it applies to. The list and
 * the string are two forms of the same data, converted both ways by CalculationConstants. The
 * factory builds an entry from either form and fills in the other, and updateRangesDataString
 * re-encodes the list after it changes. All fields are mutable, and equality and hashing read all
 * seven, including the string.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.financialinformation.CalculationConstants;

public final class RPDUEntry
{
  /**
   * Shared factory instance. The null marker argument only selects the marker constructor, which
   * delegates to the plain one.
   */
  public static final RPDUEntryFactory Companion = new RPDUEntryFactory(null);

  public int tripTypeId;
  public double fixedRate;
  /**
   * Raw list whose element type is decided by CalculationConstants, which both builds it from
   * rangesDataString and encodes it back.
   */
  public List ranges;
  /**
   * The caller must keep this in step with ranges; nothing here re-encodes it automatically.
   */
  public String rangesDataString;
  public String vehicleId;
  public String financialCountryKey;
  public String financialYearId;

  public RPDUEntry(final int tripTypeId, final double fixedRate, final List rpduRanges, final String rpduRangesDataString, final String vehicleId, final String financialCountryKey, final String financialYearId)
  {
    Intrinsics.checkNotNullParameter(rpduRanges, "rpduRanges");
    Intrinsics.checkNotNullParameter(rpduRangesDataString, "rpduRangesDataString");
    Intrinsics.checkNotNullParameter(vehicleId, "vehicleId");
    Intrinsics.checkNotNullParameter(financialCountryKey, "financialCountryKey");
    Intrinsics.checkNotNullParameter(financialYearId, "financialYearId");
    this.tripTypeId = tripTypeId;
    this.fixedRate = fixedRate;
    this.ranges = rpduRanges;
    this.rangesDataString = rpduRangesDataString;
    this.vehicleId = vehicleId;
    this.financialCountryKey = financialCountryKey;
    this.financialYearId = financialYearId;
  }

  public final String getFinancialCountryKey() {
    return this.financialCountryKey;
  }

  public final String getFinancialYearId() {
    return this.financialYearId;
  }

  public final double getFixedRate() {
    return this.fixedRate;
  }

  public final List getRanges() {
    return this.ranges;
  }

  public final String getRangesDataString() {
    return this.rangesDataString;
  }

  public final int getTripTypeId() {
    return this.tripTypeId;
  }

  public final String getVehicleId() {
    return this.vehicleId;
  }

  /**
   * Re-encodes the current list into the data string. Call it after changing ranges through
   * setRanges or in place; otherwise equals will still compare the old string.
   */
  public final void updateRangesDataString() {
    this.rangesDataString = CalculationConstants.Companion.rpduRangesToDataString(this.ranges);
  }

  public final void setFixedRate(final double value) {
    this.fixedRate = value;
  }

  /**
   * Replaces the list without touching rangesDataString.
   */
  public final void setRanges(final List value) {
    Intrinsics.checkNotNullParameter(value, "<set-?>");
    this.ranges = value;
  }

  public final void setRangesDataString(final String value) {
    Intrinsics.checkNotNullParameter(value, "<set-?>");
    this.rangesDataString = value;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("RPDUEntry(tripTypeId=").append(this.tripTypeId).append(", rpduFixedRateInLowestCurrencyDenominator=").append(this.fixedRate).append(", rpduRanges=").append(this.ranges).append(", rpduRangesDataString=").append(this.rangesDataString).append(", vehicleId=").append(this.vehicleId).append(", financialCountryKey=").append(this.financialCountryKey).append(", financialYearId=").append(this.financialYearId).append(')').toString();
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof RPDUEntry)) {
      return false;
    } else {
      RPDUEntry that = (RPDUEntry)other;
      if(this.tripTypeId != that.tripTypeId) {
        return false;
      } else if(Double.compare(this.fixedRate, that.fixedRate) != 0) {
        return false;
      } else if(!Intrinsics.areEqual(this.ranges, that.ranges)) {
        return false;
      } else if(!Intrinsics.areEqual(this.rangesDataString, that.rangesDataString)) {
        return false;
      } else if(!Intrinsics.areEqual(this.vehicleId, that.vehicleId)) {
        return false;
      } else if(!Intrinsics.areEqual(this.financialCountryKey, that.financialCountryKey)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.financialYearId, that.financialYearId);
      }
    }
  }

  @Override
  public int hashCode() {
    // Reads every field, including mutable ones, so changing an entry while it is in a hash set or
    // used as a map key changes its hash.
    return (((((Integer.hashCode(this.tripTypeId) * 31 + Double.hashCode(this.fixedRate)) * 31 + this.ranges.hashCode()) * 31 + this.rangesDataString.hashCode()) * 31 + this.vehicleId.hashCode()) * 31 + this.financialCountryKey.hashCode()) * 31 + this.financialYearId.hashCode();
  }

  public static final class RPDUEntryFactory
  {
    /**
     * Parses the data string into ranges first; any exception from parsing propagates and no entry
     * is built. The given string is stored unchanged, not re-encoded.
     */
    public final RPDUEntry createFromRangesDataString(final int parTripTypeId, final double parRpduFixedRateInLowestCurrencyDenominator, final String parRpduRangesDataString, final String parVehicleId, final String parFinancialCountryKey, final String parFinancialYearId) throws Exception {
      Intrinsics.checkNotNullParameter(parRpduRangesDataString, "parRpduRangesDataString");
      Intrinsics.checkNotNullParameter(parVehicleId, "parVehicleId");
      Intrinsics.checkNotNullParameter(parFinancialCountryKey, "parFinancialCountryKey");
      Intrinsics.checkNotNullParameter(parFinancialYearId, "parFinancialYearId");
      List ranges = CalculationConstants.Companion.rpduRangesFromDataString(parRpduRangesDataString);
      return new RPDUEntry(parTripTypeId, parRpduFixedRateInLowestCurrencyDenominator, ranges, parRpduRangesDataString, parVehicleId, parFinancialCountryKey, parFinancialYearId);
    }

    public final RPDUEntry createFromRanges(final int parTripTypeId, final double parRpduFixedRateInLowestCurrencyDenominator, final List parRpduRanges, final String parVehicleId, final String parFinancialCountryKey, final String parFinancialYearId) {
      Intrinsics.checkNotNullParameter(parRpduRanges, "parRpduRanges");
      Intrinsics.checkNotNullParameter(parVehicleId, "parVehicleId");
      Intrinsics.checkNotNullParameter(parFinancialCountryKey, "parFinancialCountryKey");
      Intrinsics.checkNotNullParameter(parFinancialYearId, "parFinancialYearId");
      // Passes an empty data string only to get past the constructor's non-null check. It is
      // overwritten at once with the encoding of the given ranges, so the stored string matches
      // the list.
      RPDUEntry entry = new RPDUEntry(parTripTypeId, parRpduFixedRateInLowestCurrencyDenominator, parRpduRanges, "", parVehicleId, parFinancialCountryKey, parFinancialYearId);
      entry.setRangesDataString(CalculationConstants.Companion.rpduRangesToDataString(parRpduRanges));
      return entry;
    }

    /**
     * A stored entry carries its ranges as the data string, so it is rebuilt the same way.
     */
    public final RPDUEntry create(final int parTripTypeId, final double parRpduFixedRateInLowestCurrencyDenominator, final String parRpduRangesDataString, final String parVehicleId, final String parFinancialCountryKey, final String parFinancialYearId) throws Exception {
      // Gives the same result and exceptions as createFromRangesDataString and adds nothing else.
      return createFromRangesDataString(parTripTypeId, parRpduFixedRateInLowestCurrencyDenominator, parRpduRangesDataString, parVehicleId, parFinancialCountryKey, parFinancialYearId);
    }

    public RPDUEntryFactory() {
    }

    public RPDUEntryFactory(DefaultConstructorMarker marker) {
      this();
    }
  }

  // The names the rate calculation reads: the trip type, the rate ranges and the fixed rate
  public final int getTripType() {
    return tripTypeId;
  }

  /**
   * Returns the same list object as getRanges, so changes made through it affect this entry.
   */
  public final List getTiers() {
    return ranges;
  }

  public final double getBaseRate() {
    return fixedRate;
  }
}
