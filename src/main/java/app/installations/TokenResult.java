package app.installations;

public abstract class TokenResult {

    public static TokenResult.Builder builder() {
        // TokenResult is abstract, so callers get instances only through this builder.
        return new AutoValue_TokenResult.Builder();
    }

    /** Fetches the authentication token. */
    public abstract String getAuthToken();

    /** Fetches the timestamp at which the authentication token was created. */
    public abstract long getTokenCreationTime();

    /** Fetches the timestamp at which the token expires. */
    public abstract long getExpirationTime();

    /** Builder for the {@link TokenResult} */
    public abstract static class Builder {
        /**
         * PersistedStateHandler sets all three fields before calling build().
         */
        public abstract TokenResult.Builder setAuthToken(String authToken);

        public abstract TokenResult.Builder setTokenCreationTime(long tokenCreationTime);

        public abstract TokenResult.Builder setExpirationTime(long expirationTime);

        public abstract TokenResult build();
    }
}
