/*
 * Notified when location settings need user resolution, with the settings requested and the
 * resolvable exception.
 */
package callbacks3;

import com.google.android.gms.common.api.ResolvableApiException;

import app.location.LocationSettings;

public interface ResolutionCallback {

    void onResolutionRequired(
            LocationSettings fromRequest,
            ResolvableApiException resolvable
    );
}
