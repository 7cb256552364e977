/*
 * Converts stored values to and from streams and supplies a default value; reading may throw
 * CorruptionException on unreadable input.
 */
package app.datastore.internal;

import androidx.datastore.core.CorruptionException;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface DataSerializer {
   Object getDefaultValue();

   Object readFrom(InputStream input, Continuation continuation) throws CorruptionException;

   Object writeTo(Object value, OutputStream output, Continuation continuation);
}
