/*
 * Base for request bodies: it keeps a media type and raw bytes, lets subclasses write them to a
 * stream, and supplies a writer in the media type's charset.
 */
package app.http.model;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public abstract class RequestBody {
   public final MediaType mediaType;
   public final byte[] content;

   public RequestBody(MediaType mediaType, byte[] content) {
      Intrinsics.checkNotNullParameter(mediaType, "mediaType");
      Intrinsics.checkNotNullParameter(content, "content");
      this.mediaType = mediaType;
      this.content = content;
   }

   public abstract void writeTo(OutputStream outputStream) throws IOException;

   public final BufferedWriter openWriter(OutputStream outputStream) throws UnsupportedEncodingException {
      Intrinsics.checkNotNullParameter(outputStream, "outputStream");
      // A charset name the JVM does not support throws UnsupportedEncodingException; a null
      // charset uses the platform default.
      return this.mediaType.getCharset() != null ? new BufferedWriter(new OutputStreamWriter(outputStream, this.mediaType.getCharset())) : new BufferedWriter(new OutputStreamWriter(outputStream));
   }

   public final MediaType getMediaType() {
      return this.mediaType;
   }

   public final String getContentAsString() {
      // Always decodes as UTF-8, whatever charset the media type names.
      return new String(this.content, Charsets.UTF_8);
   }
}
