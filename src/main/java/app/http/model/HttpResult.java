/*
 * Represents the outcome of an HTTP call as one of two sealed cases: Success, carrying any data
 * including null, or Failure, carrying a required LibraryHttpException. Each case compares and
 * hashes by its single field, so two Success values with equal data are equal.
 */
package app.http.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.libraryhttp.models.LibraryHttpException;

public abstract sealed class HttpResult permits HttpResult.Success, HttpResult.Failure {
   public HttpResult() {
   }

   public HttpResult(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Success extends HttpResult {
      /**
       * Untyped and may be null; hashCode maps null to 0.
       */
      public final Object data;

      public Success(Object data) {
         super((DefaultConstructorMarker)null);
         this.data = data;
      }

      public final Object getData() {
         return this.data;
      }

      @Override
      public String toString() {
         return "HTTPResultSuccess(data=" + this.data + ")";
      }

      @Override
      public int hashCode() {
         return this.data == null ? 0 : this.data.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof HttpResult.Success)) {
            return false;
         } else {
            HttpResult.Success success = (HttpResult.Success)other;
            // Equality rests on the data alone, so Success(null) equals another Success(null).
            return Intrinsics.areEqual(this.data, success.data);
         }
      }
   }

   public static final class Failure extends HttpResult {
      public final LibraryHttpException exception;

      public Failure(LibraryHttpException exception) {
         super((DefaultConstructorMarker)null);
         // A null exception is rejected here, so hashCode and toString can use the field without a
         // null check.
         Intrinsics.checkNotNullParameter(exception, "exception");
         this.exception = exception;
      }

      public final LibraryHttpException getException() {
         return this.exception;
      }

      @Override
      public String toString() {
         return "HTTPResultFailure(exception=" + this.exception + ")";
      }

      @Override
      public int hashCode() {
         return this.exception.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof HttpResult.Failure)) {
            return false;
         } else {
            HttpResult.Failure failure = (HttpResult.Failure)other;
            // The two failures are equal only when their exceptions are equal under
            // LibraryHttpException's equals.
            return Intrinsics.areEqual(this.exception, failure.exception);
         }
      }
   }
}
