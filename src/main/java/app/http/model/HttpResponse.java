/*
 * Holds a response's status code, status message and body text, together with the request that
 * produced it. The companion either builds a response without a body or reads a whole stream into
 * the body, unzipping it first when the content encoding is gzip.
 */
package app.http.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HttpResponse {
   public static final HttpResponse.Companion Companion = new HttpResponse.Companion((DefaultConstructorMarker)null);
   public final HttpRequest request;
   public final int code;
   public final String statusMessage;
   public final String body;

   public HttpResponse(HttpRequest request, int code, String statusMessage, String body, DefaultConstructorMarker marker) {
      this(request, code, statusMessage, body);
   }

   public final int getCode() {
      return this.code;
   }

   public final String getBody() {
      return this.body;
   }

   public final String getStatusMessage() {
      return this.statusMessage;
   }

   public final boolean isSuccessful() {
      int code = this.code;
      // Only codes 200 to 299 count as success: 204 gives true, while 304 and 199 give false.
      return 200 <= code && code < 300;
   }

   public HttpResponse(HttpRequest request, int code, String statusMessage, String body) {
      this.request = request;
      this.code = code;
      this.statusMessage = statusMessage;
      this.body = body;
   }

   public static final class Companion {
      public Companion() {
      }

      public final HttpResponse create(HttpRequest request, int code, String statusMessage) {
         Intrinsics.checkNotNullParameter(request, "request");
         Intrinsics.checkNotNullParameter(statusMessage, "statusMessage");
         // The body is null, the same value fromInputStream gives for an empty stream.
         return new HttpResponse(request, code, statusMessage, null, (DefaultConstructorMarker)null);
      }

      public final HttpResponse fromInputStream(HttpRequest request, int code, String statusMessage, InputStream urlInputStream, String contentEncoding) throws IOException {
         Intrinsics.checkNotNullParameter(request, "request");
         Intrinsics.checkNotNullParameter(statusMessage, "statusMessage");
         Intrinsics.checkNotNullParameter(urlInputStream, "urlInputStream");
         // Only the exact lowercase value gzip triggers decompression; null or any other encoding
         // reads the bytes as they arrive.
         InputStream stream = contentEncoding != null && Intrinsics.areEqual(contentEncoding, "gzip") ? new GZIPInputStream(urlInputStream) : urlInputStream;
         // InputStreamReader without a charset decodes with the platform default charset.
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
         StringBuilder builder = new StringBuilder();

         char[] buffer = new char[8192];
         while(true) {
            // read fills up to 8192 chars per pass and returns -1 only at the end of the stream.
            int count = reader.read(buffer);
            if (count == -1) {
               break;
            }

            // Characters are copied as read, so line terminators are kept.
            builder.append(buffer, 0, count);
         }

         // An empty body is stored as null rather than as an empty string.
         String body = builder.length() == 0 ? null : builder.toString();
         return new HttpResponse(request, code, statusMessage, body, (DefaultConstructorMarker)null);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
