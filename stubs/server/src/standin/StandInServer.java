/*
 * Stand-in for the app's server, which can't be had. It runs on this machine and answers every
 * "api/<ActionName>" call that DataApi makes through AzureMobileServiceClient: accounts are kept,
 * passwords checked against a salted hash, one-time codes for register / verify / reset written to
 * its log (that is how a user reads the "emailed" code), tokens (X-ZUMO-AUTH) checked with 401 for
 * an unknown one, profile, settings and device updates kept, products listed and uploads stored.
 * Entitlement always answers unpaid: nothing here makes an account paid.
 *
 * Run: java -cp gson-2.10.1.jar stubs/server/src/standin/StandInServer.java [port] [dataFile] [logFile]
 * The protocol was worked out from the app's own callers only.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class StandInServer {

    public static final int DEFAULT_PORT = 8089;
    static final String DENIED = "Authorization has been denied for this request.";
    static final int MAX_FAILED_SIGN_INS = 5;
    static final long LOCK_OUT_MILLIS = 60L * 60L * 1000L;
    static final long CODE_VALID_MILLIS = 60L * 60L * 1000L;
    /** Products the app asks the store about, as GetProducts lists them. */
    static final String[][] PRODUCTS = {{"sku_full_access", "false"}};

    /** One account, as kept in memory and in the data file. */
    public static final class Account {
        public String userId;
        public String email;
        public String firstName;
        public String salt;
        public String passwordHash;
        public boolean emailVerified;
        public String code;
        public String codePurpose;
        public long codeExpiresUtc;
        public int failedSignIns;
        public long lockedOutUntilUtc;
        public String token;
        public String deviceIdentifier;
        public String devicePlatform;
        public String deviceName;
        public String appVersion;
        public long createdUtc;
        /** Entitlement info, under the keys the app reads. Starts unpaid; the server never sets it paid. */
        public JsonObject entitlement = new JsonObject();
        /** Settings info, under the keys the app reads. */
        public JsonObject settings = new JsonObject();
        /** Key/value pairs the app reports in "theSettings" and "theCounts". */
        public JsonObject reportedSettings = new JsonObject();
        public JsonObject counts = new JsonObject();
        public JsonArray purchases = new JsonArray();
    }

    /** What the data file holds. */
    static final class State {
        List<Account> accounts = new ArrayList<>();
        JsonArray uploads = new JsonArray();
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Path dataFile;
    private final Path logFile;
    private State state = new State();
    private HttpServer server;

    /** Either path may be null: no data file keeps everything in memory, no log file logs to stdout only. */
    public StandInServer(Path dataFile, Path logFile) throws IOException {
        this.dataFile = dataFile;
        this.logFile = logFile;
        if (dataFile != null && Files.exists(dataFile)) {
            state = gson.fromJson(Files.readString(dataFile), State.class);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = args.length > 1 ? Path.of(args[1]) : null;
        Path log = args.length > 2 ? Path.of(args[2]) : null;
        new StandInServer(data, log).start(port);
    }

    /** Binds to 127.0.0.1; port 0 picks a free one, which getPort then tells. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
        log("Stand-in server listening on http://127.0.0.1:" + getPort() + "/api/");
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized Account findAccount(String email) {
        for (Account account : state.accounts) {
            if (account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    public synchronized JsonArray uploads() {
        return state.uploads;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String action = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject body = readBody(exchange);
            log(exchange.getRequestMethod() + " /api/" + action);
            Account caller = null;
            if (!isAnonymous(action)) {
                caller = accountForToken(exchange.getRequestHeaders().getFirst("X-ZUMO-AUTH"));
                String userId = field(body, "userId") != null ? field(body, "userId") : query.get("userId");
                if (caller == null || (userId != null && !userId.equals(caller.userId))) {
                    JsonObject denied = new JsonObject();
                    denied.addProperty("message", DENIED);
                    respond(exchange, 401, denied);
                    return;
                }
            }
            JsonElement answer = answer(action, body, query, caller);
            if (answer == null) {
                respond(exchange, 404, JsonNull.INSTANCE);
                return;
            }
            save();
            respond(exchange, 200, answer);
        } catch (RuntimeException ex) {
            log("Request failed: " + ex);
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(ex.getMessage()));
            respond(exchange, 400, error);
        }
    }

    private static boolean isAnonymous(String action) {
        return switch (action) {
            case "SignIn", "Register", "VerifyEmail", "VerifyEmailResendOTP", "VerifyEmailAndSignIn",
                 "ForgotPassword", "ResetPasswordAndSignIn", "StootjieTwee" -> true;
            default -> false;
        };
    }

    private JsonElement answer(String action, JsonObject body, Map<String, String> query, Account caller) {
        switch (action) {
            case "Register": return register(body);
            case "VerifyEmailResendOTP": return resendVerifyCode(body);
            case "VerifyEmail": return verifyEmail(body);
            case "VerifyEmailAndSignIn": return verifyEmailAndSignIn(body);
            case "SignIn": return signIn(body, bool(body, "MultipleDeviceQuestionHasBeenAskedAndConfirmed"));
            case "ForgotPassword": return forgotPassword(body);
            case "ResetPasswordAndSignIn": return resetPasswordAndSignIn(body);
            case "ResetPassword":
                setPassword(caller, field(body, "Password"));
                return authResult(booleanWithString(true, "Your password has been changed.", "PasswordChanged"), false, false, false, caller);
            case "ChangeEmail": return changeEmail(caller, field(body, "email"));
            case "UpdateUserDetails":
                caller.firstName = field(body, "firstName");
                return authResult(booleanWithString(true, null, "UserDetailsUpdated"), false, false, false, caller);
            case "UpdateUserSettings":
                keepSettings(caller, body);
                return authResult(booleanWithString(true, null, "UserSettingsUpdated"), false, false, false, caller);
            case "UpdateAndGetUserLatestDetails": return latestDetails(caller, body);
            case "DeleteAccount": return deleteAccount(caller, field(body, "email"));
            case "DetermineUserEntitlementAndroidDevice":
                JsonElement purchases = element(body, "purchases");
                if (purchases != null) {
                    caller.purchases.addAll(purchases.getAsJsonArray());
                }
                return entitlementAnswer(caller);
            case "DetermineUserEntitlementAnyMeans": return entitlementAnswer(caller);
            case "GetProducts": return products();
            case "UpdateUserInfoDEED":
            case "UpdatePriceChangeAskV2":
            case "UploadUserLog":
            case "UploadSurvey":
            case "LogEntitlementError":
                JsonObject stored = body != null ? body : gson.toJsonTree(query).getAsJsonObject();
                return store(action, caller, stored);
            case "StootjieTwee": return booleanWithString(true, null, "Pong");
            default: return null;
        }
    }

    private JsonObject register(JsonObject body) {
        String email = field(body, "Email");
        String password = field(body, "Password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password == null || password.isEmpty()) {
            return booleanWithString(false, "Please enter a valid email address and a password.", "Create Account Failed");
        }
        Account account = findAccount(email);
        if (account != null && account.emailVerified) {
            return booleanWithString(false, "An account with this email address already exists. Please Sign In.", "Account Already Exists");
        }
        if (account != null) {
            sendCode(account, "VerifyEmail");
            return booleanWithString(true, null, "AlreadyRegisteredConfirmEmail");
        }
        account = new Account();
        account.userId = UUID.randomUUID().toString();
        account.email = email.trim();
        account.firstName = field(body, "FirstName");
        account.appVersion = field(body, "CurrentAppVersion");
        account.createdUtc = System.currentTimeMillis();
        setPassword(account, password);
        unpaidEntitlement(account);
        account.settings.addProperty("HasConsentForUsageData", true);
        account.settings.addProperty("ForceSubscriptionDecision", false);
        account.settings.addProperty("HaveStats", false);
        account.settings.addProperty("LatestAndroidVersionCode", 0L);
        account.settings.addProperty("LatestAndroidVersionName", "");
        account.settings.addProperty("UsesLegacyVehicleConnections", false);
        account.settings.addProperty("EventsInDebugMode", false);
        account.settings.addProperty("CanUsePlaceTrigger", false);
        state.accounts.add(account);
        sendCode(account, "VerifyEmail");
        return booleanWithString(true, null, "ConfirmationEmailSent");
    }

    private JsonObject resendVerifyCode(JsonObject body) {
        Account account = findAccount(field(body, "email", ""));
        if (account == null) {
            return unknownAccount();
        }
        if (account.emailVerified) {
            return booleanWithString(false, "Your email address is already confirmed. Please Sign In.", "Email Already Confirmed");
        }
        sendCode(account, "VerifyEmail");
        return booleanWithString(true, null, "ConfirmationEmailSent");
    }

    private JsonObject verifyEmail(JsonObject body) {
        Account account = findAccount(field(body, "email", ""));
        if (account == null) {
            return unknownAccount();
        }
        JsonObject wrongCode = checkCode(account, "VerifyEmail", field(body, "otp"));
        if (wrongCode != null) {
            return wrongCode;
        }
        account.emailVerified = true;
        return booleanWithString(true, "Your email address is confirmed.", "EmailConfirmed");
    }

    private JsonObject verifyEmailAndSignIn(JsonObject body) {
        JsonObject verified = verifyEmail(body);
        if (!verified.get("theBooleanResult").getAsBoolean()) {
            return authResult(verified, false, false, false, null);
        }
        return signIn(body, false);
    }

    private JsonObject forgotPassword(JsonObject body) {
        Account account = findAccount(field(body, "Email", ""));
        if (account == null) {
            return unknownAccount();
        }
        sendCode(account, "ResetPassword");
        return booleanWithString(true, null, "ResetPasswordEmailSent");
    }

    private JsonObject resetPasswordAndSignIn(JsonObject body) {
        Account account = findAccount(field(body, "Email", ""));
        JsonObject failed = account == null ? unknownAccount() : checkCode(account, "ResetPassword", field(body, "otp"));
        if (failed != null) {
            return authResult(failed, false, false, false, null);
        }
        setPassword(account, field(body, "Password"));
        account.emailVerified = true;
        account.failedSignIns = 0;
        account.lockedOutUntilUtc = 0;
        return signIn(body, false);
    }

    /** Sign-in with the device fields; keys are read without regard to case, as the callers vary it. */
    private JsonObject signIn(JsonObject body, boolean otherDeviceConfirmed) {
        Account account = findAccount(field(body, "Email", ""));
        long now = System.currentTimeMillis();
        if (account == null) {
            return authResult(booleanWithString(false, "The email address or password is incorrect.", "Sign In Failed"), true, false, false, null);
        }
        if (account.lockedOutUntilUtc > now) {
            return authResult(booleanWithString(true, Long.toString(account.lockedOutUntilUtc), "LockedOut"), true, false, false, null);
        }
        if (!hash(field(body, "Password", ""), account.salt).equals(account.passwordHash)) {
            account.failedSignIns++;
            if (account.failedSignIns >= MAX_FAILED_SIGN_INS) {
                account.failedSignIns = 0;
                account.lockedOutUntilUtc = now + LOCK_OUT_MILLIS;
                log("Account " + account.email + " locked out until " + Instant.ofEpochMilli(account.lockedOutUntilUtc));
                return authResult(booleanWithString(true, Long.toString(account.lockedOutUntilUtc), "LockedOut"), true, false, false, null);
            }
            return authResult(booleanWithString(false, "The email address or password is incorrect.", "Sign In Failed"), true, false, false, null);
        }
        account.failedSignIns = 0;
        if (!account.emailVerified) {
            sendCode(account, "VerifyEmail");
            return authResult(booleanWithString(true, null, "SignedInConfirmEmail"), true, false, false, null);
        }
        String device = field(body, "CurrentDeviceIdentifier", "");
        boolean otherDevice = account.deviceIdentifier != null && !account.deviceIdentifier.equals(device);
        if (otherDevice && !otherDeviceConfirmed) {
            return authResult(booleanWithString(true, null, "SignUserIn"), true, true, false, null);
        }
        // One active device: a new token replaces the old one, so the other device gets 401.
        account.deviceIdentifier = device;
        account.devicePlatform = field(body, "CurrentDevicePlatform");
        account.deviceName = field(body, "CurrentDeviceName");
        account.appVersion = field(body, "CurrentAppVersion");
        account.token = newToken();
        return authResult(booleanWithString(true, null, "SignUserIn"), true, false, otherDevice, account);
    }

    private JsonObject changeEmail(Account caller, String email) {
        Account other = email == null ? null : findAccount(email);
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return authResult(booleanWithString(false, "Please enter a valid email address.", "Change Email Address Failed"), false, false, false, null);
        }
        if (other != null && other != caller) {
            return authResult(booleanWithString(false, "Another account already uses this email address.", "Email Address In Use"), false, false, false, null);
        }
        caller.email = email.trim();
        return authResult(booleanWithString(true, null, "EmailChanged"), false, false, false, caller);
    }

    private void keepSettings(Account account, JsonObject body) {
        JsonElement pairs = element(body, "theSettings");
        if (pairs == null) {
            return;
        }
        for (JsonElement pair : pairs.getAsJsonArray()) {
            String key = pair.getAsJsonObject().get("theKey").getAsString();
            JsonElement value = pair.getAsJsonObject().get("theValue");
            account.reportedSettings.add(key, value);
            if (key.equals("USHCUD")) {
                account.settings.addProperty("HasConsentForUsageData", value.getAsString().equals("true"));
            }
        }
        String country = field(account.reportedSettings, "CNTRY", "");
        account.settings.addProperty("CanUsePlaceTrigger", country.equals("ZAF") || country.equals("ZA")
            || field(account.reportedSettings, "cUPT", "").equals("true"));
    }

    private JsonObject latestDetails(Account caller, JsonObject body) {
        keepSettings(caller, body);
        JsonElement counts = element(body, "theCounts");
        if (counts != null) {
            for (JsonElement pair : counts.getAsJsonArray()) {
                String key = pair.getAsJsonObject().get("theKey").getAsString();
                caller.counts.add(key, pair.getAsJsonObject().get("theValue"));
                int value = pair.getAsJsonObject().get("theValue").getAsInt();
                if (key.equals("numNewTripsLogged") && value > 0) {
                    caller.entitlement.addProperty("TripsEverLogged", caller.entitlement.get("TripsEverLogged").getAsInt() + value);
                }
            }
        }
        return authResult(booleanWithString(true, null, "UserDetails"), false, false, false, caller);
    }

    private JsonObject deleteAccount(Account caller, String email) {
        if (email == null || !caller.email.equalsIgnoreCase(email)) {
            return booleanWithString(false, "The email address does not match your account.", "Delete Account Failed");
        }
        state.accounts.remove(caller);
        log("Account " + caller.email + " deleted");
        return booleanWithString(true, null, "AccountDeleted");
    }

    /** Unpaid, always: no purchase is ever validated here. */
    private JsonObject entitlementAnswer(Account caller) {
        return authResult(booleanWithString(true, null, "EntitlementDetermined"), false, false, false, caller);
    }

    private static void unpaidEntitlement(Account account) {
        JsonObject e = account.entitlement;
        e.addProperty("IsEntitled", false);
        e.add("IsEntitledExpiryDateUTCLong", JsonNull.INSTANCE);
        e.addProperty("IsEntitlementChargedFor", false);
        e.addProperty("EntitlementReasonHeading", "No Subscription");
        e.addProperty("EntitlementReasonDescription", "No active subscription was found for your account.");
        e.add("EntitlementReasonRelatedDateUTCLong", JsonNull.INSTANCE);
        e.addProperty("IsSyncingToCloud", false);
        e.addProperty("IsNotEntitledBillingOrAccountProblem", false);
        e.add("EntitlementSkusPriceChangeRequired", new JsonArray());
        e.addProperty("IsSubscriber", false);
        e.addProperty("IsInFreeTrialPeriod", false);
        e.addProperty("HasSubscribedAtLeastOnce", false);
        e.addProperty("AccountCreationDateUTCLong", account.createdUtc);
        e.add("FreeTrialExtendedOnDateUTCLong", JsonNull.INSTANCE);
        e.addProperty("TripsEverLogged", 0);
        e.add("EntitlementChargeVendor", JsonNull.INSTANCE);
        e.add("EntitlementChargeVendorChargeIdentifier", JsonNull.INSTANCE);
    }

    private static JsonArray products() {
        JsonArray list = new JsonArray();
        for (String[] product : PRODUCTS) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", product[0]);
            item.addProperty("isRepurchasable", Boolean.parseBoolean(product[1]));
            list.add(item);
        }
        return list;
    }

    private JsonObject store(String kind, Account caller, JsonObject body) {
        JsonObject upload = new JsonObject();
        upload.addProperty("kind", kind);
        upload.addProperty("userId", caller.userId);
        upload.addProperty("receivedUtc", System.currentTimeMillis());
        upload.add("body", body);
        state.uploads.add(upload);
        return booleanWithString(true, null, "Received");
    }

    private void sendCode(Account account, String purpose) {
        // A new code replaces any earlier one, so only the latest "email" works.
        account.code = String.format("%06d", random.nextInt(1_000_000));
        account.codePurpose = purpose;
        account.codeExpiresUtc = System.currentTimeMillis() + CODE_VALID_MILLIS;
        log("One-time code for " + account.email + " (" + purpose + "): " + account.code);
    }

    private static JsonObject checkCode(Account account, String purpose, String code) {
        if (account.code == null || !purpose.equals(account.codePurpose) || !account.code.equals(code)) {
            return booleanWithString(false, "The Verification Code is incorrect. Please use the code in the last email you received.", "Incorrect Verification Code");
        }
        if (account.codeExpiresUtc < System.currentTimeMillis()) {
            return booleanWithString(false, "The Verification Code has expired. Please ask for a new code.", "Verification Code Expired");
        }
        account.code = null;
        account.codePurpose = null;
        return null;
    }

    private static JsonObject unknownAccount() {
        return booleanWithString(false, "No account exists for this email address.", "Account Not Found");
    }

    private Account accountForToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account account : state.accounts) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    private void setPassword(Account account, String password) {
        if (password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Password is required");
        }
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        account.salt = Base64.getEncoder().encodeToString(salt);
        account.passwordHash = hash(password, account.salt);
    }

    private static String hash(String password, String salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(hash);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static JsonObject booleanWithString(boolean result, String text, String heading) {
        JsonObject answer = new JsonObject();
        answer.addProperty("theBooleanResult", result);
        answer.addProperty("theStringResult", text);
        answer.addProperty("theStringResultHeading", heading);
        return answer;
    }

    /** A UserAuthResult; authInfo is left null unless an account is given. */
    private JsonObject authResult(JsonObject result, boolean setBySignIn, boolean askDeviceChange, boolean deviceUpdated, Account account) {
        JsonObject answer = new JsonObject();
        answer.add("theResult", result);
        answer.addProperty("theResultSetBySignIn", setBySignIn);
        answer.addProperty("askDeviceChangeQuestion", askDeviceChange);
        answer.addProperty("theDeviceIdWasUpdated", deviceUpdated);
        if (account == null) {
            answer.add("theAuthInfo", JsonNull.INSTANCE);
            return answer;
        }
        JsonObject authInfo = new JsonObject();
        authInfo.addProperty("authUserId", account.userId);
        authInfo.addProperty("authToken", account.token);
        authInfo.addProperty("authFirstName", account.firstName == null ? "" : account.firstName);
        authInfo.addProperty("authEmailAddress", account.email);
        authInfo.addProperty("authEntitlementInfo", obfuscate(gson.toJson(account.entitlement)));
        authInfo.addProperty("authDeviceInDebugMode", false);
        authInfo.addProperty("authSettingsInfo", obfuscate(gson.toJson(account.settings)));
        answer.add("theAuthInfo", authInfo);
        return answer;
    }

    /**
     * The app stores the entitlement and settings info as the text XORed with a random key of the
     * same length, the key appended, in Base64: the form its decodeObfuscatedBase64 reads.
     */
    private String obfuscate(String text) {
        byte[] clear = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[clear.length * 2];
        byte[] key = new byte[clear.length];
        random.nextBytes(key);
        for (int i = 0; i < clear.length; i++) {
            out[i] = (byte) (clear[i] ^ key[i]);
            out[clear.length + i] = key[i];
        }
        return Base64.getEncoder().encodeToString(out);
    }

    private static String field(JsonObject body, String name) {
        JsonElement value = element(body, name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String field(JsonObject body, String name, String fallback) {
        String value = field(body, name);
        return value == null ? fallback : value;
    }

    private static boolean bool(JsonObject body, String name) {
        return Boolean.parseBoolean(field(body, name, "false"));
    }

    /** Looks a key up without regard to case; the app's callers send both "Email" and "email". */
    private static JsonElement element(JsonObject body, String name) {
        if (body == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isJsonNull()) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String part : rawQuery.split("&")) {
                int equals = part.indexOf('=');
                String name = equals < 0 ? part : part.substring(0, equals);
                String value = equals < 0 ? "" : part.substring(equals + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? null : JsonParser.parseString(text).getAsJsonObject();
    }

    private void respond(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        String accepts = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accepts != null && accepts.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(bytes);
            }
            bytes = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        log("  -> " + status);
    }

    private void save() throws IOException {
        if (dataFile != null) {
            Files.writeString(dataFile, new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(state));
        }
    }

    private void log(String line) {
        String stamped = Instant.now() + " " + line;
        System.out.println(stamped);
        if (logFile != null) {
            try {
                Files.writeString(logFile, stamped + System.lineSeparator(), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException ex) {
                System.err.println("Cannot write " + logFile + ": " + ex);
            }
        }
    }
}
