/*
 * Builds a single-process DataStore from a serializer, an optional corruption handler, migrations,
 * a coroutine scope and a file supplier.
 */
package app.datastore.internal;

import androidx.datastore.core.DataMigrationInitializer;
import androidx.datastore.core.SingleProcessDataStore;

import androidx.datastore.core.handlers.NoOpCorruptionHandler;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import androidx.datastore.core.CorruptionHandler;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.Serializer;

public final class DataStoreFactory {
   public static final DataStoreFactory INSTANCE = new DataStoreFactory();

   /**
    * produceFile is passed on as a function rather than a file, so the store obtains the file by
    * calling it. The store runs its work in scope.
    */
   public final DataStore create(Serializer serializer, ReplaceFileCorruptionHandler corruptionHandler, List migrations, CoroutineScope scope, Function0 produceFile) {
      // without a handler of the caller's, corruption falls to the default one
      CorruptionHandler handler = corruptionHandler;
      if (corruptionHandler == null) {
         handler = new NoOpCorruptionHandler();
      }

      // All migrations, even an empty list, are wrapped into one initializer, so the store
      // receives a single-element list that runs them before the data is first used.
      List initializers = CollectionsKt.listOf(DataMigrationInitializer.Companion.getInitializer(migrations));
      return new SingleProcessDataStore(produceFile, serializer, initializers, handler, scope);
   }
}
