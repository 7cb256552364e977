/*
 * Holds an immutable HTTP request made of URL, method, headers and body, which a mutable Builder
 * assembles. Setters and header methods change the builder in place and return it for chaining.
 * build checks that the URL and method are set and passes the builder's headers and body objects
 * to the new request by reference. Later changes to the builder's HttpHeaders therefore also show
 * in requests already built. Headers and body may stay null.
 */
package app.http.model;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpRequestMethod;

public final class HttpRequest {
   public final HttpUrl url;
   public final EnumLibraryHttpRequestMethod method;
   public final HttpHeaders headers;
   public final RequestBody body;

   public HttpRequest(HttpUrl url, EnumLibraryHttpRequestMethod method, HttpHeaders headers, RequestBody body, DefaultConstructorMarker marker) {
      this(url, method, headers, body);
   }

   public final RequestBody getBody() {
      return this.body;
   }

   public final HttpHeaders getHeaders() {
      return this.headers;
   }

   public final EnumLibraryHttpRequestMethod getMethod() {
      return this.method;
   }

   public final HttpUrl getUrl() {
      return this.url;
   }

   public HttpRequest(HttpUrl url, EnumLibraryHttpRequestMethod method, HttpHeaders headers, RequestBody body) {
      this.url = url;
      this.method = method;
      this.headers = headers;
      this.body = body;
   }

   public static final class Builder {
      public HttpUrl url;
      public EnumLibraryHttpRequestMethod method;
      public HttpHeaders headers;
      public RequestBody body;

      public Builder(HttpUrl url, EnumLibraryHttpRequestMethod method, HttpHeaders headers, RequestBody body) {
         this.url = url;
         this.method = method;
         this.headers = headers;
         this.body = body;
      }

      public final Builder setBody(RequestBody body) {
         this.body = body;
         return this;
      }

      public final Builder addHeader(String name, String value) {
         // Headers are created on first use, so a builder started with null headers gains a map
         // only when a header is added.
         if (this.headers == null) {
            this.headers = new HttpHeaders();
         }

         HttpHeaders headers = this.headers;
         if (headers != null) {
            headers.set(name, value);
         }

         return this;
      }

      /**
       * Each element must be a Pair of two Strings, or the casts throw ClassCastException. A null
       * list changes nothing, and a repeated name keeps the last value, as HttpHeaders.set
       * replaces it.
       */
      public final Builder addHeaders(List headersList) {
         if (headersList != null) {
            Iterator iterator = headersList.iterator();

            while(iterator.hasNext()) {
               Object element = iterator.next();
               Pair pair = (Pair)element;
               this.addHeader((String)pair.getFirst(), (String)pair.getSecond());
            }
         }

         return this;
      }

      public final HttpRequest build() {
         try {
            HttpUrl url = this.url;
            EnumLibraryHttpRequestMethod method = this.method;
            // Headers and body are optional, but a missing URL or method throws Exception with the
            // message Null Params.
            if (url != null && method != null) {
               return new HttpRequest(url, method, this.headers, this.body, (DefaultConstructorMarker)null);
            } else {
               throw new Exception("Null Params");
            }
         } catch (Throwable throwable) {
            // Any throwable, including the checked Exception above, passes unchanged through
            // rethrow, so callers receive it even though build does not declare it.
            throw rethrow(throwable);
         }
      }

      public final Builder setMethod(EnumLibraryHttpRequestMethod theMethod) {
         Intrinsics.checkNotNullParameter(theMethod, "theMethod");
         this.method = theMethod;
         return this;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof HttpRequest.Builder)) {
            return false;
         } else {
            HttpRequest.Builder builder = (HttpRequest.Builder)other;
            // Intrinsics.areEqual uses equals, and neither HttpHeaders nor RequestBody overrides
            // it here. Two builders therefore match only when they share the same headers and body
            // objects, or both are null.
            if (!Intrinsics.areEqual(this.url, builder.url)) {
               return false;
            } else if (this.method != builder.method) {
               return false;
            } else if (!Intrinsics.areEqual(this.headers, builder.headers)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.body, builder.body);
            }
         }
      }

      public final Builder setUrl(HttpUrl theUrl) {
         Intrinsics.checkNotNullParameter(theUrl, "theUrl");
         this.url = theUrl;
         return this;
      }

      public final Builder setGzipEnabled(boolean gzipEnabled) {
         if (gzipEnabled) {
            // Enabling sets Accept-Encoding to gzip and replaces any earlier value; disabling
            // removes that header only if a header map exists.
            this.addHeader("Accept-Encoding", "gzip");
         } else {
            HttpHeaders headers = this.headers;
            if (headers != null) {
               headers.remove("Accept-Encoding");
            }
         }

         return this;
      }

      @Override
      public int hashCode() {
         // Combines the four field hashes with multiplier 31, counting a null field as 0, which is
         // consistent with equals.
         int result = this.url == null ? 0 : this.url.hashCode();
         result = result * 31 + (this.method == null ? 0 : this.method.hashCode());
         result = result * 31 + (this.headers == null ? 0 : this.headers.hashCode());
         result = result * 31 + (this.body == null ? 0 : this.body.hashCode());
         return result;
      }

      @Override
      public String toString() {
         StringBuilder sb = new StringBuilder();
         // A URL that is set is not printed; only its absence is noted. The sections follow one
         // another with no separator.
         if (this.url == null) {
            sb.append("Url:empty,");
         }

         EnumLibraryHttpRequestMethod method = this.method;
         String methodName;
         if (method == null || (methodName = method.getValue()) == null) {
            methodName = "None set";
         }

         sb.append("Method: " + methodName);
         HttpHeaders headers = this.headers;
         sb.append("Headers: " + (headers != null ? headers.toString() : null));
         RequestBody body = this.body;
         String bodyText;
         if (body == null || (bodyText = body.getContentAsString()) == null) {
            bodyText = "None";
         }

         String text = sb.append("Body: " + bodyText).toString();
         Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
         return text;
      }

      // Bits of mask select which arguments are replaced by null.
      public Builder(HttpUrl url, EnumLibraryHttpRequestMethod method, HttpHeaders headers, RequestBody body, int mask, DefaultConstructorMarker marker) {
         // For example, mask 12 has bits 4 and 8 set, so headers and body become null while url
         // and method pass through.
         this((mask & 1) != 0 ? null : url, (mask & 2) != 0 ? null : method, (mask & 4) != 0 ? null : headers,
               (mask & 8) != 0 ? null : body);
      }

      // Rethrows a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
         // The RuntimeException return type lets callers write throw rethrow(...).
         throw (T) thrown;
      }
   }
}
