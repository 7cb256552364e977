/*
 * Base type for the datastore's states: uninitialized, holding data, or failed.
 */
package app.datastore.internal;

public abstract class DataState {
   public DataState() {
   }
}
