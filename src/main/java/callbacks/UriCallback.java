/*
 * Receives either two Uri values on success or a Throwable on failure.
 */
package callbacks;

import android.net.Uri;

public interface UriCallback {
    void onError(Throwable error);

    void onSuccess(Uri uri, Uri secondUri);
}
