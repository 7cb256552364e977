/*
 * Makes a request body that holds JSON text as UTF-8 bytes, typed with the Application main type,
 * the JSON subtype and the UTF8 charset. The companion's create turns a Gson JsonElement into
 * those bytes. writeTo later decodes them back to text and writes that text to the caller's stream
 * through a writer in the media type's charset.
 */
package app.http.model;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import com.google.gson.JsonElement;
import kotlin.text.Charsets;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpMediaTypeCharSet;
import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpMediaTypeMain;
import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpMediaTypeSub;

public final class JsonBody extends RequestBody {
   public static final JsonBody.Companion Companion = new JsonBody.Companion((DefaultConstructorMarker)null);

   public JsonBody(byte[] content, DefaultConstructorMarker marker) {
      this(content);
   }

   public JsonBody(byte[] content) {
      super(MediaType.Companion.create(EnumLibraryHttpMediaTypeMain.Application, EnumLibraryHttpMediaTypeSub.JSON, EnumLibraryHttpMediaTypeCharSet.UTF8), content);
   }

   @Override
   public void writeTo(OutputStream outputStream) throws IOException {
      Intrinsics.checkNotNullParameter(outputStream, "outputStream");
      // The stream is wrapped, but neither the writer nor the stream is closed, so the caller's
      // stream stays open.
      BufferedWriter writer = this.openWriter(new BufferedOutputStream(outputStream));
      writer.write(this.getContentAsString());
      // Flushing is needed because nothing closes the writer; without it, text could stay in the
      // BufferedWriter or BufferedOutputStream and never reach outputStream.
      writer.flush();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final JsonBody create(JsonElement postData) {
         Intrinsics.checkNotNullParameter(postData, "postData");

         try {
            // Keeps the catch clause below legal for the compiler.
            if (false) {
               throw (UnsupportedEncodingException) null;
            }
            // The JSON text is whatever JsonElement.toString returns, stored as UTF-8 bytes.
            String text = postData.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            return new JsonBody(bytes, (DefaultConstructorMarker)null);
         } catch (UnsupportedEncodingException e) {
            // An encoding failure becomes an unchecked IllegalArgumentException, with the original
            // exception as its cause.
            throw new IllegalArgumentException(e);
         }
      }
   }
}
