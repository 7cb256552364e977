/*
 * Suspending read that runs the given two-argument block against the stored data.
 */
package app.datastore.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataReader {
   Object readData(Function2 block, Continuation continuation);
}
