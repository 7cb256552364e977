/*
 * Suspending callback that is handed a CorruptionException when stored data cannot be read.
 */
package app.datastore.internal;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

public interface CorruptionHandler {
   Object handleCorruption(CorruptionException exception, Continuation continuation);
}
