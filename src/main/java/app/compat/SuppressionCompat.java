/*
 * Attaches one throwable to another as suppressed. It uses Throwable.addSuppressed directly when
 * the detected Android SDK level is at least 19, or when no level could be detected, and otherwise
 * defers to the inherited PlatformSupport implementation. The SDK level is resolved once, in the
 * nested holder's static initializer, and every later call reads that shared value.
 */
package app.compat;

import kotlin.jvm.internal.Intrinsics;
import platform.PlatformSupport;

public abstract class SuppressionCompat extends PlatformSupport {
  private final boolean isSdkAtLeast(int sdkLevel) {
    Integer version = SdkVersion.sdkInt;
    // A null version (lookup failed, or the value was not positive) counts as new enough. With
    // sdkLevel 19, a version of 18 returns false and a version of 21 returns true.
    return version == null || version.intValue() >= sdkLevel;
  }

  @Override
  public void addSuppressed(Throwable cause, Throwable exception) {
    Intrinsics.checkNotNull(cause, "cause");
    Intrinsics.checkNotNull(exception, "exception");
    if (isSdkAtLeast(19)) {
      cause.addSuppressed(exception);
    } else {
      super.addSuppressed(cause, exception);
    }
  }

  // Reads Build.VERSION.SDK_INT by reflection; stays null when not on Android or not positive.
  public static final class SdkVersion {
    public static final SdkVersion INSTANCE = new SdkVersion();
    public static final Integer sdkInt;

    static {
      Integer resolved = null;
      Integer candidate;
      try {
        Object fieldValue =
            Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        if (fieldValue instanceof Integer) {
          candidate = (Integer) fieldValue;
        } else {
          candidate = null;
        }
        // Only a positive Integer is kept, so the shared value is either a usable level or null.
        if (candidate != null) {
          if (candidate.intValue() > 0) {
            resolved = candidate;
          }
        }
      } catch (Throwable ignored) {
      }
      sdkInt = resolved;
    }
  }
}
