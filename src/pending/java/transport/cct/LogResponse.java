/*
 * Builds a response that carries only nextRequestWaitMillis, either directly or by parsing a JSON
 * object.
 */
package transport.cct;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class LogResponse {

    public static LogResponse create(long nextRequestWaitMillis) {
        return new LogResponseImpl(nextRequestWaitMillis); }

    public abstract long getNextRequestWaitMillis();

    public static LogResponse fromJson(Reader reader) throws IOException {
        JsonReader r = new JsonReader(reader);
        try {
            r.beginObject();

            // Skips every other field. The first nextRequestWaitMillis returns at once, whether it
            // is a quoted string or a number; for example {"nextRequestWaitMillis":"3000"} gives
            // 3000.
            while (r.hasNext()) {
                String name = r.nextName();

                if (name.equals("nextRequestWaitMillis")) {
                    if (r.peek() == JsonToken.STRING)
                        return create(Long.parseLong(r.nextString()));
                    return create(r.nextLong());
                }
                else
                    r.skipValue();
            }
            // Reached when the object ends without the field. The finally block closes the reader
            // in every case.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        }
        finally {
            r.close();
        }
	}
}
