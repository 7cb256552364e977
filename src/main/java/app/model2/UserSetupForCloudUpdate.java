/*
 * Immutable holder of a device identifier string and a Gson JsonArray of settings. Both are
 * checked for null at construction, and both take part in equality and hashing.
 */
package app.model2;

import com.google.gson.JsonArray;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a device identifier with the settings array sent to the server; both are required.
 */
public final class UserSetupForCloudUpdate
{
  public final String deviceIdentifier;
  /**
   * Only the reference is final. The JsonArray itself can still be modified by whoever holds it,
   * and that changes this object's equals and hashCode results.
   */
  public final JsonArray settings;

  public UserSetupForCloudUpdate(final String deviceIdentifier, final JsonArray theSettings)
  {
    Intrinsics.checkNotNullParameter(deviceIdentifier, "deviceIdentifier");
    Intrinsics.checkNotNullParameter(theSettings, "theSettings");
    this.deviceIdentifier = deviceIdentifier;
    this.settings = theSettings;
  }

  public final String getDeviceIdentifier() {
    return this.deviceIdentifier;
  }

  public final JsonArray getSettings() {
    return this.settings;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UserSetupForCloudUpdate)) return false;
    UserSetupForCloudUpdate that = (UserSetupForCloudUpdate)other;
    if (!Intrinsics.areEqual(this.deviceIdentifier, that.deviceIdentifier)) return false;
    // JsonArray compares its elements, so two holders with equal settings match.
    if (!Intrinsics.areEqual(this.settings, that.settings)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int deviceIdentifierHash = this.deviceIdentifier.hashCode();
    // Uses JsonArray.hashCode, which follows its elements, so it agrees with the element-wise
    // equals above.
    return deviceIdentifierHash * 31 + this.settings.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Labels the settings as theSettings, the constructor parameter name, not the field name.
    return sb.append("UserSetupForCloudUpdate(deviceIdentifier=").append(this.deviceIdentifier).append(", theSettings=").append(this.settings).append(')').toString();
  }
}
