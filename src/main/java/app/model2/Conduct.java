/*
 * Records a counted action under a string key, with a count and a last-occurrence time stored as a
 * long, as an immutable value object. The key is required. Equality and hashing cover all three
 * fields, so two records with the same key but different counts or times are distinct.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class Conduct
{
  public final String conductKey;
  public final int conductCount;
  public final long conductDateLastUTCLong;

  public Conduct(final String conductKey, final int conductCount, final long conductDateLastUTCLong)
  {
    // Rejects a null key with an exception before any field is set.
    Intrinsics.checkNotNullParameter(conductKey, "conductKey");
    this.conductKey = conductKey;
    this.conductCount = conductCount;
    this.conductDateLastUTCLong = conductDateLastUTCLong;
  }

  public final int getConductCount()
  {
    return this.conductCount;
  }

  public final long getConductDateLastUTCLong()
  {
    return this.conductDateLastUTCLong;
  }

  public final String getConductKey()
  {
    return this.conductKey;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Conduct)) return false;
    Conduct that = (Conduct)other;
    if (!Intrinsics.areEqual(this.conductKey, that.conductKey)) return false;
    if (this.conductCount != that.conductCount) return false;
    return this.conductDateLastUTCLong == that.conductDateLastUTCLong;
  }

  @Override
  public int hashCode() {
    int conductKeyHash = this.conductKey.hashCode();
    int conductCountHash = Integer.hashCode(this.conductCount);
    // Folds key, count and time into one hash, multiplying by 31 at each step before adding the
    // next field's hash.
    return (conductKeyHash * 31 + conductCountHash) * 31 + Long.hashCode(this.conductDateLastUTCLong);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("Conduct(conductKey=").append(this.conductKey).append(", conductCount=").append(this.conductCount).append(", conductDateLastUTCLong=").append(this.conductDateLastUTCLong).append(')').toString();
  }
}
