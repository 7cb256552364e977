/*
 * Carries an auth request from a calling screen to the authentication fragment: which action to
 * take, the email, password, access code and pin already known, the user info, and whether to
 * remember the user. Values are fixed at construction and exposed both as public final fields and
 * as getters. writeToParcel and the Parcel constructor move the seven values in one fixed order
 * (action, email, password, user info, access code, pin, remember-me), which is not the order the
 * fields are declared in. CREATOR rebuilds instances through that constructor.
 */
package za.co.elrebex.triplogbookandroid.navigation;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

// Class used to send information to the FragmentAuth as arguments so that the Fragment knows what it should do
public final class NavigateModelToFragmentAuth implements Parcelable {

    public final ProjectConstants.EnumAuthAction authAction;
    public final boolean rememberMe;
    public final String emailAddress;
    public final String accessCode;
    public final String pin;
    public final String password;
    public final UserAuthenticationInfo userAuthenticationInfo;

    /**
     * Any of the strings and the user info may be null, and the parcel code carries those nulls
     * through. authAction must be non-null, because writeToParcel calls a method on it.
     */
    public NavigateModelToFragmentAuth(ProjectConstants.EnumAuthAction authAction, String emailAddress, String password, UserAuthenticationInfo userAuthenticationInfo, String accessCode, String pin, boolean rememberMe) {
        this.authAction = authAction;
        this.emailAddress = emailAddress;
        this.password = password;
        this.userAuthenticationInfo = userAuthenticationInfo;
        this.accessCode = accessCode;
        this.pin = pin;
        this.rememberMe = rememberMe;
    }

    public ProjectConstants.EnumAuthAction getAuthAction() {
        return authAction;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getPin() {
        return pin;
    }

    public String getPassword() {
        return password;
    }

    public UserAuthenticationInfo getUserAuthenticationInfo() {
        return userAuthenticationInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The action travels as a string. The reader passes it to EnumAuthAction.valueOf, so the
        // string written here has to be exactly a constant's name, or unparcelling throws
        // IllegalArgumentException.
        dest.writeString(authAction.getName());
        dest.writeString(emailAddress);
        dest.writeString(password);
        dest.writeParcelable(userAuthenticationInfo, flags);
        dest.writeString(accessCode);
        dest.writeString(pin);
        // Stored as one byte, 1 for true and 0 for false. The reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (rememberMe ? 1 : 0));
    }

    public NavigateModelToFragmentAuth(@NonNull Parcel in) {
        // The typed readParcelable overload exists only from API 33 (TIRAMISU). Older devices fall
        // back to the deprecated untyped call with the same class loader.
        this(ProjectConstants.EnumAuthAction.valueOf(Objects.requireNonNull(in.readString())),
                in.readString(),
                in.readString(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? in.readParcelable(UserAuthenticationInfo.class.getClassLoader(), UserAuthenticationInfo.class) : in.readParcelable(UserAuthenticationInfo.class.getClassLoader()),
                in.readString(),
                in.readString(),
                in.readByte() != 0);
    }

    public static final Creator<NavigateModelToFragmentAuth> CREATOR = new Creator<NavigateModelToFragmentAuth>() {
        @NonNull
        @Override
        public NavigateModelToFragmentAuth createFromParcel(@NonNull Parcel source) {
            return new NavigateModelToFragmentAuth(source);
        }

        @NonNull
        @Override
        public NavigateModelToFragmentAuth[] newArray(int size) {
            return new NavigateModelToFragmentAuth[size];
        }
    };

}
