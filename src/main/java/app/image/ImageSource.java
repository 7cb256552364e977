/*
 * Describes an image by its Uri and a source name.
 */
package app.image;

import android.net.Uri;

public interface ImageSource {

    Uri getUri();

    String getSourceName();
}
