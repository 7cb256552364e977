/*
 * Immutable pair of a trip type id and a total distance for that type, compared and hashed by both
 * fields. getDistanceUnits returns the same total as getTotalDistanceUnits.
 */
package app.model2;

public final class RPDUDistanceUnitsPerTripType
{
  public final int tripTypeId;
  public final double totalDistanceUnits;

  public RPDUDistanceUnitsPerTripType(final int tripTypeId, final double totalDistanceUnits)
  {
    this.tripTypeId = tripTypeId;
    this.totalDistanceUnits = totalDistanceUnits;
  }

  public final double getTotalDistanceUnits()
  {
    return totalDistanceUnits;
  }

  public final int getTripTypeId()
  {
    return tripTypeId;
  }

  @Override
  public boolean equals(final Object other)
  {
    if (this == other) return true;

    if (!(other instanceof RPDUDistanceUnitsPerTripType)) return false;
    final RPDUDistanceUnitsPerTripType otherObject = (RPDUDistanceUnitsPerTripType) other;

    if (tripTypeId != otherObject.tripTypeId) return false;

    // Double.compare is used instead of ==, so NaN totals compare equal and 0.0 differs from -0.0,
    // matching Double.hashCode.
    if (Double.compare(totalDistanceUnits, otherObject.totalDistanceUnits) != 0) return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    int calculatedValue = Integer.hashCode(tripTypeId);
    // For trip type 3, the hash starts at 3 and becomes 93 plus the distance's hash.
    calculatedValue = 31 * calculatedValue + Double.hashCode(totalDistanceUnits);

    return calculatedValue;
  }

  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();
    buffer.append("RPDUDistanceUnitsPerTripType(");
    buffer.append("tripTypeId=").append(this.tripTypeId).append(", ");
    buffer.append("totalDistanceUnits=").append(this.totalDistanceUnits);
    buffer.append(")");
    return buffer.toString();
  }

  // The name the rate calculation reads
  public final double getDistanceUnits()
  {
    return totalDistanceUnits;
  }
}
