/*
 * Describes a content type as its combined string plus main type, subtype and optional charset;
 * the companion's create builds one from enum values.
 */
package app.http.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpMediaTypeCharSet;
import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpMediaTypeMain;
import za.co.brivevo.libraryhttp.LibraryHttpConstants.EnumLibraryHttpMediaTypeSub;

public final class MediaType {
   public static final MediaType.Companion Companion = new MediaType.Companion((DefaultConstructorMarker)null);
   /**
    * The full type string in main/sub form; it includes no charset parameter.
    */
   public final String contentType;
   public final String mainType;
   public final String subType;
   /**
    * Null when no charset was given.
    */
   public final String charset;

   public MediaType(String contentType, String mainType, String subType, String charset, DefaultConstructorMarker marker) {
      this(contentType, mainType, subType, charset);
   }

   public final String getContentType() {
      return this.contentType;
   }

   public final String getCharset() {
      return this.charset;
   }

   public MediaType(String contentType, String mainType, String subType, String charset) {
      this.contentType = contentType;
      this.mainType = mainType;
      this.subType = subType;
      this.charset = charset;
   }

   public static final class Companion {
      public Companion() {
      }

      public final MediaType create(EnumLibraryHttpMediaTypeMain main, EnumLibraryHttpMediaTypeSub sub, EnumLibraryHttpMediaTypeCharSet charset) {
         Intrinsics.checkNotNullParameter(main, "main");
         Intrinsics.checkNotNullParameter(sub, "sub");
         // contentType joins the enums' toString forms with a slash, while mainType, subType and
         // charset use getValue. A null charset enum leaves charset null, and
         // RequestBody.openWriter then falls back to the platform default.
         return new MediaType(main + "/" + sub, main.getValue(), sub.getValue(), charset != null ? charset.getValue() : null, (DefaultConstructorMarker)null);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
