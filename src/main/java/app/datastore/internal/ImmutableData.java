/*
 * Holds the current stored value together with the hash it had when stored, so later checks can
 * detect the value being mutated in place.
 */
package app.datastore.internal;

public final class ImmutableData extends DataState {
   public final Object value;
   public final int expectedHash;

   public ImmutableData(Object value, int expectedHash) {
      this.value = value;
      this.expectedHash = expectedHash;
   }

   public final Object getValue() {
      return this.value;
   }

   // the stored value must still hash the same as when it was stored
   public final void checkImmutable() {
      Object value = this.value;
      // A null value counts as hash 0. For example, "a" stored with expectedHash 97 passes, but a
      // list that has gained an element since storing usually hashes differently and throws.
      int hash = value != null ? value.hashCode() : 0;
      boolean unchanged = false;
      if (hash == this.expectedHash) {
         unchanged = true;
      }

      if (!unchanged) {
         throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
      }
   }
}
