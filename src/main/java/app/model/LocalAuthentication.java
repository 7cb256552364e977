/*
 * Holds one signed-in user's identity and session values as a mutable value object whose equality,
 * hash and text form cover all seven fields. Five string fields are checked non-null at
 * construction, while the settings code may be null and the debug flag is a primitive. The getters
 * only read fields. The fields are also public and writable, so changing one after the object is
 * stored in a hash set, or used as a map key, changes its hash and it may no longer be found
 * there.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocalAuthentication {

    /**
     * Single shared Companion instance, created when the class loads; Companion declares nothing
     * but constructors.
     */
    public static final Companion companion = new Companion(null);
    public String userId;
    public String userFirstName;
    public String userEmailAddress;
    public String userApiToken;
    public String userCode;
    public boolean userInDebugMode;
    public String userSettingsCode;

    /**
     * Fails at once, with an exception naming the parameter, if any of the five required strings
     * is null; userSettingsCode is stored as given, null allowed.
     */
    public LocalAuthentication(String userId, String userFirstName, String userEmailAddress, String userApiToken, String userCode, boolean userInDebugMode, String userSettingsCode) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(userFirstName, "userFirstName");
        Intrinsics.checkNotNullParameter(userEmailAddress, "userEmailAddress");
        Intrinsics.checkNotNullParameter(userApiToken, "userApiToken");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        this.userId = userId;
        this.userFirstName = userFirstName;
        this.userEmailAddress = userEmailAddress;
        this.userApiToken = userApiToken;
        this.userCode = userCode;
        this.userInDebugMode = userInDebugMode;
        this.userSettingsCode = userSettingsCode;
    }

    public final String getUserApiToken() {
        return this.userApiToken;
    }

    public final String getUserCode() {
        return this.userCode;
    }

    public final String getUserEmailAddress() {
        return this.userEmailAddress;
    }

    public final String getUserFirstName() {
        return this.userFirstName;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Compares field by field in declaration order and returns at the first difference;
     * Intrinsics.areEqual treats two nulls as equal, which only matters for userSettingsCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalAuthentication)) {
            return false;
        }
        LocalAuthentication localAuthentication = (LocalAuthentication) obj;
        if (!Intrinsics.areEqual(this.userId, localAuthentication.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userFirstName, localAuthentication.userFirstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userEmailAddress, localAuthentication.userEmailAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userApiToken, localAuthentication.userApiToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCode, localAuthentication.userCode)) {
            return false;
        }
        if (this.userInDebugMode != localAuthentication.userInDebugMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userSettingsCode, localAuthentication.userSettingsCode)) {
            return false;
        }
        return true;
    }

    public final boolean isUserInDebugMode() {
        return this.userInDebugMode;
    }

    public final String getUserSettingsCode() {
        return this.userSettingsCode;
    }

    /**
     * Folds the hashes as id*31^6 + firstName*31^5 + … + settings, with int overflow wrapping;
     * Boolean.hashCode gives 1231 for true and 1237 for false, and a null settings code adds 0,
     * matching equals so equal objects hash alike.
     */
    public int hashCode() {
        int debugModeHash = Boolean.hashCode(this.userInDebugMode);
        int codeHash = this.userCode.hashCode();
        int apiTokenHash = this.userApiToken.hashCode();
        int emailAddressHash = this.userEmailAddress.hashCode();
        int firstNameHash = this.userFirstName.hashCode();
        int idHash = this.userId.hashCode();
        int result = (((((((((((idHash * 31) + firstNameHash) * 31) + emailAddressHash) * 31) + apiTokenHash) * 31) + codeHash) * 31) + debugModeHash) * 31) + (this.userSettingsCode == null ? 0 : this.userSettingsCode.hashCode());
        return result;
    }

    /**
     * Lists every field in constructor order; a null settings code prints as null.
     */
    public String toString() {
        return "LocalAuthentication(userId=" + this.userId + ", userFirstName=" + this.userFirstName + ", userEmailAddress=" + this.userEmailAddress + ", userApiToken=" + this.userApiToken + ", userCode=" + this.userCode + ", userInDebugMode=" + this.userInDebugMode + ", userSettingsCode=" + this.userSettingsCode + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
