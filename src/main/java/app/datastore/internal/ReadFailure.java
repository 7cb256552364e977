/*
 * Failed-read state holding the exception thrown while reading the stored data.
 */
package app.datastore.internal;

public final class ReadFailure extends DataState {
   public final Throwable readException;

   public ReadFailure(Throwable readException) {
      this.readException = readException;
   }

   public final Throwable getReadException() {
      return this.readException;
   }
}
