/*
 * Sends custom API calls to an Azure Mobile Apps style backend and adds the ZUMO headers it
 * expects. The calls go from invokeJsonApi to invokeApi to invokeNamed to sendRequest. Along the
 * way a feature set is gathered, the body is wrapped as JSON and the path is prefixed with "api/".
 * sendRequest then builds the URL and headers and hands the request to an HttpExecutor along with
 * the caller's continuation. The mutable user field is read on every request, so setUser changes
 * authentication for all later calls. The Companion builds the Gson serializer and creates clients
 * with or without custom URL formatting.
 */
package za.co.brivevo.libraryapiazure;

import app.json.UtcDateAdapter;
import app.adapters.LongAdapter;

import android.content.Context;
import android.os.Build;

import network.HttpExecutor;

import app.http.model.HttpRequest;
import app.http.model.HttpResult;
import app.http.model.HttpUrl;
import app.http.model.JsonBody;
import app.http.model.RequestBody;

import app.identity.AzureUser;
import app.identity.InstallationIdStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.GsonBuilder;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;

import network.HttpCall;

import za.co.brivevo.libraryhttp.LibraryHttpConstants;
import za.co.brivevo.libraryhttp.models.LibraryHttpException;

public final class AzureMobileServiceClient {
  public static final Companion Companion = new Companion();

  /**
   * Read by sendRequest on each call. When it holds a non-empty token, that token is sent in the
   * X-ZUMO-AUTH header.
   */
  public AzureUser user;
  public final Context context;
  public final boolean customFormatting;
  /**
   * Used as the key for looking up or creating the installation id sent with every request.
   */
  public String applicationName;
  public final String serverUrl;
  public final GsonBuilder serializer;
  public final HttpExecutor handler;
  public final String apiPrefix;
  public final String featuresHeader;
  public final String versionHeader;
  public final String authHeader;
  public final String sdkVersion;
  public final String apiVersionHeader;
  public final String installationIdHeader;
  public final String jsonMediaType;

  public AzureMobileServiceClient(
    Context context, String applicationName, String azureMobileServicesServerUrl,
    boolean useCustomFormatting, GsonBuilder serializer,
    HttpCall networkCoordinator
  ) {
    this.context = context;
    this.customFormatting = useCustomFormatting;
    this.applicationName = applicationName;
    serverUrl = azureMobileServicesServerUrl;
    this.serializer = serializer;
    // A single executor wraps the given network coordinator, so setTimeouts affects every request
    // this client sends.
    handler = new HttpExecutor(networkCoordinator);
    apiPrefix = "api";
    featuresHeader = "X-ZUMO-FEATURES";
    versionHeader = "X-ZUMO-VERSION";
    authHeader = "X-ZUMO-AUTH";
    sdkVersion = "3.5.1";
    apiVersionHeader = "ZUMO-API-VERSION";
    installationIdHeader = "X-ZUMO-INSTALLATION-ID";
    jsonMediaType = "application/json";
  }

  public final AzureUser getUser() {
    return user;
  }

  /**
   * From API 33 (TIRAMISU) on, the architecture is the first entry of SUPPORTED_ABIS, or CPU_ABI
   * if that array is empty. Older versions always use CPU_ABI. The result looks like "ZUMO/1.0
   * (lang=Java; os=Android; os_version=<release>; arch=<abi>; version=3.5.1)".
   */
  public final String buildUserAgent() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      String firstAbi = ArraysKt.firstOrNull(Build.SUPPORTED_ABIS);
      String arch = firstAbi == null ? Build.CPU_ABI : firstAbi;
      return String.format("ZUMO/1.0 (lang=%s; os=%s; os_version=%s; arch=%s; version=%s)",
        "Java", "Android", Build.VERSION.RELEASE, arch, sdkVersion);
    }
    return String.format("ZUMO/1.0 (lang=%s; os=%s; os_version=%s; arch=%s; version=%s)",
      "Java", "Android", Build.VERSION.RELEASE, Build.CPU_ABI, sdkVersion);
  }

  /**
   * Invoke an API which uses a single HTTP verb as its operation
   * For more flexible API invocation, see {@link #invokeApi}.
   *
   * @param apiName     The name of the API to invoke
   * @param body        The content to send to the API
   * @param httpVerb    HTTP Method to request for the API
   * @param parameters  Additional information for the query string
   */
  public final Object invokeJsonApi(
    String apiName,
    JsonElement body,
    LibraryHttpConstants.EnumLibraryHttpRequestMethod httpVerb,
    List<Pair<String, String>> parameters,
    Continuation<? super HttpResult> continuation
  ) {
    // Always tags the call with the JsonApiCall feature and otherwise passes every argument
    // through unchanged.
    return invokeApi(
      apiName,
      body,
      httpVerb,
      parameters,
      EnumSet.of(
        LibraryAPIAzureConstants.LibraryAPIAzureMobileServiceFeatures.JsonApiCall
      ),
      continuation
    );
  }

  /**
   * Invokes a custom API
   *
   * @param apiName     the name of the API
   * @param body        the content to send to the server
   * @param method      HTTP method to request for the API
   * @param parameters  A List of name-value pair querystring parameters and their string values
   * @param features    A set of FeatureNames
   */
  public final Object invokeApi(
    String apiName, JsonElement body,
    LibraryHttpConstants.EnumLibraryHttpRequestMethod method,
    List<Pair<String, String>> parameters,
    EnumSet<LibraryAPIAzureConstants.LibraryAPIAzureMobileServiceFeatures> features,
    Continuation<? super HttpResult> continuation
  ) {
    // Prepare JSON content, if required
    JsonBody content = body != null ? JsonBody.Companion.create(body) : null;
    // Prepare headers, if required
    List<Pair<String, String>> headers = new ArrayList<>();
    // Content-Type is set only when there is a body, so body-less calls send no content type.
    if (body != null) {
      headers.add(new Pair<>("Content-Type", LibraryHttpConstants.EnumLibraryHttpContentType.JSON.getValue()));
    }
    // Copies the caller's set so that adding a feature never changes it. features must not be
    // null, because copyOf reads it.
    EnumSet<LibraryAPIAzureConstants.LibraryAPIAzureMobileServiceFeatures> newFeatures = EnumSet.copyOf(features);
    // A non-empty parameter list adds the AdditionalQueryParameters feature; a null or empty list
    // adds nothing.
    if (parameters != null && !parameters.isEmpty()) {
      newFeatures.add(LibraryAPIAzureConstants.LibraryAPIAzureMobileServiceFeatures.AdditionalQueryParameters);
    }
    return invokeNamed(
      apiName,
      content,
      method,
      headers,
      parameters,
      parameters != null && !parameters.isEmpty() && newFeatures == null
        ? EnumSet.of(
        LibraryAPIAzureConstants.LibraryAPIAzureMobileServiceFeatures.AdditionalQueryParameters
      )
        : newFeatures,
      continuation
    );
  }

  public final Object invokeNamed(
    String apiName, RequestBody content,
    LibraryHttpConstants.EnumLibraryHttpRequestMethod httpVerb,
    List<Pair<String, String>> requestHeaders, List<Pair<String, String>> parameters,
    EnumSet<LibraryAPIAzureConstants.LibraryAPIAzureMobileServiceFeatures> features,
    Continuation<? super HttpResult> continuation
  ) {
    // A blank name, such as "  ", is reported as a Failure result instead of a thrown exception. A
    // null name would throw NullPointerException from trim.
    if (apiName.trim().equals("")) {
      return new HttpResult.Failure(
        new LibraryHttpException(
          "apiName cannot be null"
        )
      );
    }

    // For example, apiName "orders" gives the path "api/orders".
    String uriPath = apiPrefix + "/" + apiName;

    return sendRequest(
      uriPath,
      content,
      httpVerb,
      requestHeaders,
      parameters,
      features,
      continuation
    );
  }

  /**
   * Matches header names exactly and case-sensitively: "accept" does not count as "Accept".
   */
  public final boolean containsHeader(List<Pair<String, String>> headers, String name) {
    for (Pair<String, String> pair : headers) {
      if (name.equals(pair.getFirst())) {
        return true;
      }
    }
    return false;
  }

  public final Object sendRequest(
    String uriPath, RequestBody content,
    LibraryHttpConstants.EnumLibraryHttpRequestMethod httpVerb,
    List<Pair<String, String>> requestHeaders, List<Pair<String, String>> parameters,
    EnumSet<LibraryAPIAzureConstants.LibraryAPIAzureMobileServiceFeatures> features,
    Continuation<? super HttpResult> continuation
  ) {
    // The https scheme and serverUrl host are combined with the path and query parameters.
    // customFormatting is passed to both the scheme and host setters, so a formatted and an
    // unformatted server URL are handled through the same flag.
    HttpUrl urlOnline = new HttpUrl.Builder()
      .setScheme("https", customFormatting)
      .setHost(serverUrl, customFormatting)
      .setPath(uriPath)
      .setQueryParameters(parameters)
      .build(false);

    // Set features
    List<Pair<String, String>> headers = new ArrayList<>();
    // Caller headers go first, so the headers this method adds come after them in the list.
    if (requestHeaders != null && !requestHeaders.isEmpty()) {
      headers.addAll(requestHeaders);
    }
    String headerValue = LibraryAPIAzureConstants.LibraryAPIAzureMobileServiceFeatures.Companion.featuresToString(features);
    // The features header is added only when featuresToString gives a value and the caller did not
    // already supply X-ZUMO-FEATURES.
    if (headerValue != null && !containsHeader(
      requestHeaders != null ? requestHeaders : Collections.<Pair<String, String>>emptyList(), featuresHeader)) {
      headers.add(new Pair<>(featuresHeader, headerValue));
    }
    AzureUser currentUser = getUser();
    if (currentUser != null && currentUser.getToken() != null && !currentUser.getToken().equals("")) {
      headers.add(
        new Pair<>(
          authHeader, currentUser.getToken()
        )
      );
    }
    // add request headers
    headers.add(
      new Pair<>(
        versionHeader, sdkVersion
      )
    );
    headers.add(
      new Pair<>(
        "User-Agent", buildUserAgent()
      )
    );
    headers.add(
      new Pair<>(
        apiVersionHeader, "2.0.0"
      )
    );
    // Looks up or creates the installation id with the application context, so a short-lived
    // Activity context is not held by the store.
    headers.add(
      new Pair<>(
        installationIdHeader,
        InstallationIdStore.companion.getOrCreateInstallationId(context.getApplicationContext(), applicationName)
      )
    );

    // Checked against the merged list, so a caller-supplied Accept header (same case) prevents the
    // JSON default.
    if (!containsHeader(headers, "Accept")) {
      headers.add(
        new Pair<>(
          "Accept", jsonMediaType
        )
      );
    }

    // Send the request to the server
    HttpRequest request = new HttpRequest.Builder(null, null, null, null)
      .setUrl(urlOnline)
      .setMethod(httpVerb)
      .addHeaders(headers)
      .setBody(content)
      .setGzipEnabled(true)
      .build();
    // Returns whatever the executor returns for this continuation, which is the result object this
    // method passes back to its callers.
    return handler.execute(request, continuation);
  }

  public final void setTimeouts(int connectMs, int readMs) {
    handler.setTimeouts(connectMs, readMs);
  }

  public final void setUser(AzureUser user) {
    this.user = user;
  }

  public static final class Companion {
    public Companion() {
    }

    public final GsonBuilder createSerializer() {
      GsonBuilder builder = new GsonBuilder();
      builder.registerTypeAdapter(Date.class, new UtcDateAdapter());
      LongAdapter longAdapter = new LongAdapter();
      Class<Long> longClass = long.class;
      // The same adapter is registered for primitive long and for boxed Long, so both are handled
      // the same way.
      builder.registerTypeAdapter(longClass, longAdapter);
      builder.registerTypeAdapter(Long.class, longAdapter);
      // These are the java.lang.reflect.Modifier flags FINAL (16), TRANSIENT (128) and STATIC (8).
      // Fields with any of these modifiers are left out of JSON.
      builder.excludeFieldsWithModifiers(16, 128, 8);
      // Null fields are written as explicit JSON nulls instead of being omitted.
      builder.serializeNulls();
      return builder;
    }

    /**
     * Represents a remote mobile service client.
     *
     * @param applicationName                     the application name
     * @param azureMobileServicesServerUrlAlone   the Uri to the Azure Mobile App.
     * @param context                             the application context
     * @param networkCoordinator                  an Http Manager
     */
    public final AzureMobileServiceClient createClient(
      String applicationName,
      String azureMobileServicesServerUrlAlone,
      Context context,
      HttpCall networkCoordinator
    ) {
      // Each client gets its own newly built serializer, and customFormatting is fixed to false
      // for this factory.
      GsonBuilder serializer = createSerializer();
      return new AzureMobileServiceClient(
        context,
        applicationName,
        azureMobileServicesServerUrlAlone,
        false,
        serializer,
        networkCoordinator
      );
    }

    /**
     * Represents a remote mobile service client.
     *
     * @param applicationName             the application name
     * @param azureMobileServicesServerUrlCustomFormatting   the Uri to the Azure Mobile App.
     * @param customFormatting            if already formatted then true
     * @param context                     the application context
     * @param networkCoordinator          an Http Manager
     */
    public final AzureMobileServiceClient createClientWithFormatting(
      String applicationName,
      String azureMobileServicesServerUrlCustomFormatting,
      boolean customFormatting,
      Context context,
      HttpCall networkCoordinator
    ) {
      // Same as createClient, except the caller decides whether the server URL is used with custom
      // formatting.
      GsonBuilder serializer = createSerializer();
      return new AzureMobileServiceClient(
        context,
        applicationName,
        azureMobileServicesServerUrlCustomFormatting,
        customFormatting,
        serializer,
        networkCoordinator
      );
    }
  }
}
