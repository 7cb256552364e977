package crashlytics;

import deferred.DeferredValue;
import deferred.ValueProvider;

import metadata.UserMetadata;

/**
 * Defers handing the user metadata to the rollouts listener until the dependency is available.
 */
public class RolloutsRegistrar {
  public final DeferredValue registrationDeferred;

  public RolloutsRegistrar(DeferredValue deferred) {
    this.registrationDeferred = deferred;
  }

  public void registerRolloutListener(UserMetadata userMetadata) {
    // Null metadata only logs a warning; no deferred callback is registered.
    if (userMetadata == null) {
      CrashLogger.getLogger().warn("Didn't successfully register with UserMetadata for rollouts listener");
      return;
    }

    final UserMetadataHolder holder = new UserMetadataHolder(userMetadata);
    // The holder is captured now, but the listener is notified only once the deferred dependency
    // resolves.
    this.registrationDeferred.whenAvailable(handle -> {
      notifyRolloutListener(holder, handle);
    });
  }

  public static void notifyRolloutListener(UserMetadataHolder holder, ValueProvider deferredInterop) {
    // This path always ends in a throw
    android.support.v4.media.session.b_2.a(deferredInterop.get());
    throw null;
  }

}
