/*
 * The Builder keeps boxed fields where null means not yet set, and build() turns them into an
 * instance whose fields are final. equals and hashCode both use the same three values.
 */
package app.installations;

/**
 * The value class behind {@link TokenResult}: three fields, set once through its Builder.
 */
final class AutoValue_TokenResult extends TokenResult {
    private final String authToken;
    private final long tokenCreationTime;
    private final long expirationTime;

    private AutoValue_TokenResult(String authToken, long tokenCreationTime, long expirationTime) {
        this.authToken = authToken;
        this.tokenCreationTime = tokenCreationTime;
        this.expirationTime = expirationTime;
    }

    @Override
    public String getAuthToken() {
        return authToken;
    }

    @Override
    public long getTokenCreationTime() {
        return tokenCreationTime;
    }

    @Override
    public long getExpirationTime() {
        return expirationTime;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // This accepts any TokenResult and compares through its getters, so an instance of another
        // subclass with the same values is equal.
        if (!(other instanceof TokenResult)) {
            return false;
        }
        TokenResult that = (TokenResult) other;
        return java.util.Objects.equals(authToken, that.getAuthToken())
                && tokenCreationTime == that.getTokenCreationTime()
                && expirationTime == that.getExpirationTime();
    }

    @Override
    public int hashCode() {
        // This hashes the same three values equals compares, so equal instances hash alike.
        return java.util.Objects.hash(authToken, tokenCreationTime, expirationTime);
    }

    @Override
    public String toString() {
        return "TokenResult{authToken=" + authToken + ", tokenCreationTime=" + tokenCreationTime + ", expirationTime=" + expirationTime + "}";
    }

    /**
     * build() fails while a field is still unset.
     */
    static final class Builder extends TokenResult.Builder {
        private String authToken;
        /**
         * Boxed so that null can mean unset; a primitive 0 could not be told apart from a value
         * set to zero.
         */
        private Long tokenCreationTime;
        private Long expirationTime;

        @Override
        public TokenResult.Builder setAuthToken(String authToken) {
            // A null token is rejected here at once, not later in build().
            if (authToken == null) {
                throw new NullPointerException("Null authToken");
            }
            this.authToken = authToken;
            return this;
        }

        @Override
        public TokenResult.Builder setTokenCreationTime(long tokenCreationTime) {
            this.tokenCreationTime = tokenCreationTime;
            return this;
        }

        @Override
        public TokenResult.Builder setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
            return this;
        }

        @Override
        public TokenResult build() {
            // If only setAuthToken and setExpirationTime were called, this throws. The builder is
            // not reset, so it can build again with the same values.
            if (authToken == null || tokenCreationTime == null || expirationTime == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new AutoValue_TokenResult(authToken, tokenCreationTime, expirationTime);
        }
    }
}
