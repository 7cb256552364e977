/*
 * Reads the sign-in screen's arguments, an email address and a flag about the device question,
 * from a navigation Bundle into an immutable value. The email key is required, while the flag is
 * optional and defaults to false, matching what SignInAction.getArguments writes.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;

public final class AuthSignInArgs {
    public final String emailAddress;
    public final boolean deviceQuestionAskedConfirmed;

    public AuthSignInArgs(String emailAddress, boolean deviceQuestionAskedConfirmed) {
        this.emailAddress = emailAddress;
        this.deviceQuestionAskedConfirmed = deviceQuestionAskedConfirmed;
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final boolean getDeviceQuestionAskedConfirmed() {
        return this.deviceQuestionAskedConfirmed;
    }

    public static final AuthSignInArgsFactory factory = new AuthSignInArgsFactory();

    public static final class AuthSignInArgsFactory {

        public AuthSignInArgsFactory() {}

        /**
         * Throws IllegalArgumentException only when passedInEmailAddress is absent; if the key
         * holds null, the email is simply null. For the flag, an absent key and a stored false
         * both give false, so the two cases cannot be told apart afterwards.
         */
        public final AuthSignInArgs fromBundle(Bundle bundle) {
            bundle.setClassLoader(AuthSignInArgs.class.getClassLoader());
            String tempEmailAddress;
            if (!bundle.containsKey("passedInEmailAddress")) {
                throw new IllegalArgumentException("Required argument \"passedInEmailAddress\" is missing and does not have an android:defaultValue");
            } else {
                tempEmailAddress = bundle.getString("passedInEmailAddress");
                boolean tempDeviceQuestionAskedConfirmed = bundle.containsKey("passedInDeviceQuestionAskedConfirmed") ? bundle.getBoolean("passedInDeviceQuestionAskedConfirmed") : false;
                return new AuthSignInArgs(tempEmailAddress, tempDeviceQuestionAskedConfirmed);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AuthSignInArgs)) return false;
        AuthSignInArgs that = (AuthSignInArgs) object;
        if (emailAddress != null ? !emailAddress.equals(that.emailAddress) : that.emailAddress != null)
            return false;
        if (deviceQuestionAskedConfirmed != that.deviceQuestionAskedConfirmed) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (emailAddress != null ? emailAddress.hashCode() : 0);
        // For email "a" (hash 97) and true: 31*97 + 1231 = 4238.
        result = 31 * result + Boolean.hashCode(deviceQuestionAskedConfirmed);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentAuthSignInArgs(passedInEmailAddress=" + emailAddress + ", passedInDeviceQuestionAskedConfirmed=" + deviceQuestionAskedConfirmed + ")";
    }
}
