/*
 * Immutable snapshot of four connectivity flags. equals, hashCode and toString all compare or
 * print every flag, so two snapshots with the same flags are interchangeable as map keys or in
 * change checks.
 */
package network2;

/** Network state snapshot */
public final class NetworkState {

  public final boolean isConnected;

  public boolean isConnected() {
    return isConnected;
  }

  public final boolean isValidated;

  public boolean isValidated() {
    return isValidated;
  }

  public final boolean isMetered;

  public boolean isMetered() {
    return isMetered;
  }

  public final boolean isNotRoaming;

  public boolean isNotRoaming() {
    return isNotRoaming;
  }

  public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
    this.isConnected = isConnected;
    this.isValidated = isValidated;
    this.isMetered = isMetered;
    this.isNotRoaming = isNotRoaming;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // This also returns false for a null argument.
    if(!(other instanceof NetworkState)) {
      return false;
    }
    if(this.isConnected != ((NetworkState)other).isConnected) {
      return false;
    }
    if(this.isValidated != ((NetworkState)other).isValidated) {
      return false;
    }
    if(this.isMetered != ((NetworkState)other).isMetered) {
      return false;
    }
    if(this.isNotRoaming != ((NetworkState)other).isNotRoaming) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each flag counts as 1 or 0 in base-31 order. For example, true, false, true, true gives
    // ((1*31+0)*31+1)*31+1 = 29823.
    return ((((this.isConnected?1:0) * 31 + (this.isValidated?1:0)) * 31 + (this.isMetered?1:0)) * 31 + (this.isNotRoaming?1:0));
  }

  @Override
  public String toString() {
    return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ")";
  }

}
