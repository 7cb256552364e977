/*
 * Exposes stored data as a Flow and applies a suspending transform to update it.
 */
package app.datastore.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public interface DataStoreApi {
   Flow getData();

   Object updateData(Function2 transform, Continuation continuation);
}
