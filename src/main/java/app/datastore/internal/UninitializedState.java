/*
 * Shared singleton state for a store whose data has not been read yet.
 */
package app.datastore.internal;

public final class UninitializedState extends DataState {
   public static final UninitializedState INSTANCE = new UninitializedState();

   public UninitializedState() {
      super();
   }
}
