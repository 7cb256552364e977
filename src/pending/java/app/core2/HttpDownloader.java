/*
 * Network task that reads a connection's whole response body into memory and reports whether the
 * device is connected; caching is always off for it.
 */
package app.core2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpDownloader extends NetworkTask {
    public static byte[] readBytes(HttpURLConnection connection) throws IOException {
        InputStream in = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in = connection.getInputStream();
            byte[] buffer = new byte[1024];
            int read;

            // Copies chunks of up to 1024 bytes until read returns -1 or 0; for example, a
            // 2500-byte body may arrive as 1024, 1024 and 452.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();

        } finally {
            // The stream is closed even when reading throws; in stays null if getInputStream
            // itself fails.
            if (in != null) {
                in.close();
            }
        }
    }

    public static byte[] readResponseBytes(HttpDownloader downloader, HttpURLConnection connection) throws IOException {
        return readBytes(connection);
    }
    @Override
    public final boolean allowsCaching() {
        return false;
    }

    public final boolean isNetworkConnected() {
        // Runs checkInitialized before getContext is used.
        checkInitialized();
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager != null? connectivityManager.getActiveNetworkInfo():null;
        } catch (SecurityException e) {
            networkInfo = null;
        }

        return networkInfo != null && networkInfo.isConnected();
    }

    public HttpDownloader(RequestConfig requestConfig) {
        super(requestConfig);
    }
}
