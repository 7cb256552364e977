/*
 * Pairs a request with the result it produced and serves that result through HttpCall.Callback's
 * getResult. Both values are required and fixed at construction.
 */
package app.http.model;

import network.HttpCall;
import kotlin.jvm.internal.Intrinsics;

public final class RequestOutcome implements HttpCall.Callback {
   public final HttpRequest request;
   public final HttpResult result;

   public RequestOutcome(HttpRequest originalRequest, HttpResult rawResultOnOriginalRequest) {
      Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
      Intrinsics.checkNotNullParameter(rawResultOnOriginalRequest, "rawResultOnOriginalRequest");
      this.request = originalRequest;
      this.result = rawResultOnOriginalRequest;
   }

   @Override
   public HttpResult getResult() {
      return this.result;
   }
}
