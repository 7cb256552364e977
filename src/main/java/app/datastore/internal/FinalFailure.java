/*
 * Failed state that keeps the exception which caused the final failure.
 */
package app.datastore.internal;

public final class FinalFailure extends DataState {
   public final Throwable finalException;

   public FinalFailure(Throwable finalException) {
      this.finalException = finalException;
   }

   public final Throwable getFinalException() {
      return this.finalException;
   }
}
