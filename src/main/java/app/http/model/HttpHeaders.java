/*
 * Keeps headers as an insertion-ordered map from name to value and renders them as text. One value
 * is held per name, and names are matched exactly, so names that differ only in case are separate
 * entries.
 */
package app.http.model;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HttpHeaders {
   public Map headers = new LinkedHashMap();

   public final void set(String name, String value) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(value, "value");
      // Removing before the put moves an existing name to the end of the insertion order; a plain
      // put would keep its old position.
      if (this.headers.containsKey(name)) {
         this.headers.remove(name);
      }

      this.headers.put(name, value);
   }

   public final Map getHeaders() {
      return this.headers;
   }

   public final void remove(String withKey) {
      Intrinsics.checkNotNullParameter(withKey, "withKey");
      if (this.headers.containsKey(withKey)) {
         this.headers.remove(withKey);
      }

   }

   @Override
   public String toString() {
      String text;
      // Entries are joined with nothing between them, so A=1 then B=2 gives A:1B:2; an empty map
      // gives None.
      if (!this.headers.isEmpty()) {
         StringBuilder h = new StringBuilder();
         Iterator iterator = this.headers.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            h.append(key + ":" + value);
         }

         text = h.toString();
         Intrinsics.checkNotNull(text);
      } else {
         text = "None";
      }

      return text;
   }
}
