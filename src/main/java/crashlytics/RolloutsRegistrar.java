/*
 * Registers the user metadata for rollouts once a deferred dependency becomes available. A null
 * UserMetadata is logged as a warning and nothing is registered. Otherwise the metadata is wrapped
 * in a UserMetadataHolder and captured by a whenAvailable callback. That callback passes the
 * holder and the provider to notifyRolloutListener, which fetches the remote config interop from
 * the provider.
 */
package crashlytics;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;

/**
 * Defers handing the user metadata to the rollouts listener until the dependency is available.
 */
public class RolloutsRegistrar {
  public final Deferred registrationDeferred;

  public RolloutsRegistrar(Deferred deferred) {
    this.registrationDeferred = deferred;
  }

  public void registerRolloutListener(UserMetadata userMetadata) {
    if (userMetadata == null) {
      Logger.getLogger().w("Didn't successfully register with UserMetadata for rollouts listener");
      return;
    }

    final UserMetadataHolder holder = new UserMetadataHolder(userMetadata);
    this.registrationDeferred.whenAvailable(handle -> {
      notifyRolloutListener(holder, handle);
    });
  }

  public static void notifyRolloutListener(UserMetadataHolder holder, Provider deferredInterop) {
    // This path always ends in a throw
    FirebaseRemoteConfigInterop interop = (FirebaseRemoteConfigInterop) deferredInterop.get();
    throw null;
  }

}
