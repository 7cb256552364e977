/*
 * Value object pairing a user id with an authentication token. The static factory rejects null
 * arguments, but the public constructor accepts them, so both fields may be null.
 */
package app.identity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AzureUser {
    public static final Factory factory = new Factory(null);

    public String mUserId;

    public String mAuthenticationToken;

    public static final class Factory {
        public Factory() {
        }

        public final AzureUser create(String userId, String token) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(token, "token");
            return new AzureUser(userId, token, null);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AzureUser(String userId, String authenticationToken) {
        this.mUserId = userId;
        this.mAuthenticationToken = authenticationToken;
    }

    public final String getToken() {
        return mAuthenticationToken;
    }

    /**
     * The marker argument is ignored, and this overload only delegates.
     */
    public AzureUser(String userId, String authenticationToken, DefaultConstructorMarker marker) {
        this(userId, authenticationToken);
    }

    /**
     * Two instances are equal only when both id and token match, with null matching null. Both
     * fields are public and mutable, so changing one while the instance sits in a hash-based
     * collection breaks lookup there.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AzureUser)) {
            return false;
        }
        AzureUser azureUser = (AzureUser) other;
        if (!Intrinsics.areEqual(this.mUserId, azureUser.mUserId)) {
            return false;
        }
        return Intrinsics.areEqual(this.mAuthenticationToken, azureUser.mAuthenticationToken);
    }

    /**
     * Each null field contributes 0. For example, an id hash of 2 and a token hash of 5 give
     * 2*31+5 = 67.
     */
    public int hashCode() {
        String userId = this.mUserId;
        int result = (userId == null ? 0 : userId.hashCode()) * 31;
        String authenticationToken = this.mAuthenticationToken;
        return result + (authenticationToken != null ? authenticationToken.hashCode() : 0);
    }

    /**
     * The text includes both field values by name.
     */
    public String toString() {
        return "LibraryAPIAzureUser(mUserId=" + this.mUserId + ", mAuthenticationToken=" + this.mAuthenticationToken + ")";
    }
}
