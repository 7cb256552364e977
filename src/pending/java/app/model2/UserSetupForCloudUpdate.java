package app.model2;

import settings.Settings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a device identifier with a Settings instance; both are required.
 */
public final class UserSetupForCloudUpdate
{
  public final String deviceIdentifier;
  public final Settings settings;

  public UserSetupForCloudUpdate(final String deviceIdentifier, final Settings theSettings)
  {
    Intrinsics.checkNotNullParameter(deviceIdentifier, "deviceIdentifier");
    Intrinsics.checkNotNullParameter(theSettings, "theSettings");
    this.deviceIdentifier = deviceIdentifier;
    this.settings = theSettings;
  }

  public final String getDeviceIdentifier() {
    return this.deviceIdentifier;
  }

  public final Settings getSettings() {
    return this.settings;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UserSetupForCloudUpdate)) return false;
    UserSetupForCloudUpdate that = (UserSetupForCloudUpdate)other;
    if (!Intrinsics.areEqual(this.deviceIdentifier, that.deviceIdentifier)) return false;
    // If Settings does not override equals, two holders match only when they share the same
    // Settings instance.
    if (!Intrinsics.areEqual(this.settings, that.settings)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int deviceIdentifierHash = this.deviceIdentifier.hashCode();
    return deviceIdentifierHash * 31 + this.settings.hashCode();
  }

  @Override
  public String toString() {
    String deviceIdentifier = this.deviceIdentifier;
    Settings settings = this.settings;
    StringBuilder sb = new StringBuilder();
    // The label is the constructor parameter name, not the field name.
    return sb.append("UserSetupForCloudUpdate(deviceIdentifier=").append(deviceIdentifier).append(", theSettings=").append(settings).append(')').toString();
  }
}
