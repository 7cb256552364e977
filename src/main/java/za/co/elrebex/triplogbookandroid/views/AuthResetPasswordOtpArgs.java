/*
 * Reads the three arguments of the reset-password OTP screen, an email address, a message heading
 * and a message text, from a navigation Bundle into an immutable value object. Parsing goes
 * through the shared factory's fromBundle, which looks for the same keys that
 * ResetPasswordOtpAction.getArguments writes. Equality, hashing and toString cover all three
 * values.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;

public final class AuthResetPasswordOtpArgs  {
    public final String emailAddress;
    public final String messageToShowHeading;
    public final String messageToShowText;

    public AuthResetPasswordOtpArgs(String emailAddress, String messageToShowHeading, String messageToShowText) {
        this.emailAddress = emailAddress;
        this.messageToShowHeading = messageToShowHeading;
        this.messageToShowText = messageToShowText;
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final String getMessageToShowHeading() {
        return this.messageToShowHeading;
    }

    public final String getMessageToShowText() {
        return this.messageToShowText;
    }

    public static final AuthResetPasswordOTPArgsFactory factory = new AuthResetPasswordOTPArgsFactory();

    public static final class AuthResetPasswordOTPArgsFactory {

        public AuthResetPasswordOTPArgsFactory() {}

        /**
         * Checks the keys in the order email, heading, text and throws IllegalArgumentException
         * for the first one that is absent; a bundle missing both heading and text reports only
         * the heading. Only presence is tested, so a key stored with a null value yields a null
         * field rather than an error.
         */
        public final AuthResetPasswordOtpArgs fromBundle(Bundle bundle) {
            // Set before any read, because Bundle uses this loader when it has to unparcel values
            // of the app's own classes.
            bundle.setClassLoader(AuthResetPasswordOtpArgs.class.getClassLoader());
            if (!bundle.containsKey("passedInEmailAddress")) {
                throw new IllegalArgumentException("Required argument \"passedInEmailAddress\" is missing and does not have an android:defaultValue");
            } else {
                String tempEmailAddress = bundle.getString("passedInEmailAddress");
                if (!bundle.containsKey("passedInMessageToShowHeading")) {
                    throw new IllegalArgumentException("Required argument \"passedInMessageToShowHeading\" is missing and does not have an android:defaultValue");
                } else {
                    String tempMessageToShowHeading = bundle.getString("passedInMessageToShowHeading");
                    if (!bundle.containsKey("passedInMessageToShowText")) {
                        throw new IllegalArgumentException("Required argument \"passedInMessageToShowText\" is missing and does not have an android:defaultValue");
                    } else {
                        String tempMessageToShowText = bundle.getString("passedInMessageToShowText");
                        return new AuthResetPasswordOtpArgs(tempEmailAddress, tempMessageToShowHeading, tempMessageToShowText);
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AuthResetPasswordOtpArgs)) return false;
        AuthResetPasswordOtpArgs that = (AuthResetPasswordOtpArgs) object;
        if (emailAddress != null ? !emailAddress.equals(that.emailAddress) : that.emailAddress != null)
            return false;
        if (messageToShowHeading != null ? !messageToShowHeading.equals(that.messageToShowHeading) : that.messageToShowHeading != null)
            return false;
        if (messageToShowText != null ? !messageToShowText.equals(that.messageToShowText) : that.messageToShowText != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier hash as ResetPasswordOtpAction, so an action and the args parsed from
        // its bundle hash alike. Their equals methods still never match across the two classes.
        int result = (emailAddress != null ? emailAddress.hashCode() : 0);
        result = 31 * result + (messageToShowHeading != null ? messageToShowHeading.hashCode() : 0);
        result = 31 * result + (messageToShowText != null ? messageToShowText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentAuthResetPasswordOTPArgs(passedInEmailAddress=" + emailAddress + ", passedInMessageToShowHeading=" + messageToShowHeading + ", passedInMessageToShowText=" + messageToShowText + ")";
    }
}
