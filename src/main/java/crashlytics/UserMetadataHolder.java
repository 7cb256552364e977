/*
 * Wraps a non-null UserMetadata so the deferred rollouts callback can capture it; a null argument
 * is rejected by the Kotlin null check.
 */
package crashlytics;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

public final class UserMetadataHolder {

  public UserMetadataHolder(UserMetadata userMetadata) {
    Intrinsics.checkNotNullParameter(userMetadata, "userMetadata");
    this.userMetadata = userMetadata;
  }

  public final UserMetadata userMetadata;

}
