/*
 * Builds the navigation directions for three moves out of the auth screen. Each one is an
 * immutable NavDirections value that pairs a fixed R.id action with a Bundle of string and boolean
 * arguments. When such a value is passed to NavController.navigate, the Navigation library reads
 * getActionId and getArguments. The bundle keys written here are the same ones the
 * AuthResetPasswordOtpArgs, AuthSignInArgs and AuthVerifyEmailArgs parsers look up, so a key
 * renamed on one side only leaves the destination unable to read it.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import za.co.elrebex.triplogbookandroid.R;

public abstract class AuthFragmentActions {

    /**
     * Direction to the reset-password OTP screen, carrying the email address and a heading and
     * text to show there.
     */
    public static final class ResetPasswordOtpAction implements NavDirections {

        /**
         * Set only by the constructor, to the same id for every instance of this class, which is
         * why equals and hashCode leave it out.
         */
        public final int actionId;
        public final String emailAddress;
        public final String messageToShowHeading;
        public final String messageToShowText;

        public ResetPasswordOtpAction(String emailAddress, String messageToShowHeading, String messageToShowText) {
            this.actionId = R.id.actionFragmentAuthToFragmentAuthResetPasswordOTP;
            this.emailAddress = emailAddress;
            this.messageToShowHeading = messageToShowHeading;
            this.messageToShowText = messageToShowText;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call. Null fields are still written as keys with null
            // values, which AuthResetPasswordOtpArgs.fromBundle accepts because it checks only
            // that each key is present.
            Bundle result = new Bundle();
            result.putString("passedInEmailAddress", this.emailAddress);
            result.putString("passedInMessageToShowHeading", this.messageToShowHeading);
            result.putString("passedInMessageToShowText", this.messageToShowText);
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof ResetPasswordOtpAction)) return false;
            ResetPasswordOtpAction that = (ResetPasswordOtpAction) object;
            // Null-safe comparison: two nulls match, but a null and a non-null value do not.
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
            // Polynomial hash with multiplier 31, where a null field counts as 0. With all fields
            // null the result is 0; with only the email "a" (hash 97) it is 97*31*31 = 93217.
            int result = (emailAddress != null ? emailAddress.hashCode() : 0);
            result = 31 * result + (messageToShowHeading != null ? messageToShowHeading.hashCode() : 0);
            result = 31 * result + (messageToShowText != null ? messageToShowText.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Prints the navigation action and bundle key names rather than the Java class and
            // field names.
            return "ActionFragmentAuthToFragmentAuthResetPasswordOTP(passedInEmailAddress=" + emailAddress + ", passedInMessageToShowHeading=" + messageToShowHeading + ", passedInMessageToShowText=" + messageToShowText + ")";
        }
    }

    /**
     * Direction to the sign-in screen, with an email address and a flag that is always written,
     * even when false.
     */
    public static final class SignInAction implements NavDirections {

        public final int actionId;
        public final String emailAddress;
        public final boolean deviceQuestionAskedConfirmed;

        public SignInAction(String emailAddress, boolean deviceQuestionAskedConfirmed) {
            this.actionId = R.id.actionFragmentAuthToFragmentAuthSignIn;
            this.emailAddress = emailAddress;
            this.deviceQuestionAskedConfirmed = deviceQuestionAskedConfirmed;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("passedInEmailAddress", this.emailAddress);
            // AuthSignInArgs.fromBundle treats this key as optional and falls back to false, so
            // only a true value changes what the destination reads.
            result.putBoolean("passedInDeviceQuestionAskedConfirmed", this.deviceQuestionAskedConfirmed);
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof SignInAction)) return false;
            SignInAction that = (SignInAction) object;
            if (emailAddress != null ? !emailAddress.equals(that.emailAddress) : that.emailAddress != null)
                return false;
            return deviceQuestionAskedConfirmed == that.deviceQuestionAskedConfirmed;
        }

        @Override
        public int hashCode() {
            int result = (emailAddress != null ? emailAddress.hashCode() : 0);
            // Boolean.hashCode gives 1231 for true and 1237 for false, so a null email with true
            // hashes to 31*0 + 1231 = 1231.
            result = 31 * result + Boolean.hashCode(deviceQuestionAskedConfirmed);
            return result;
        }

        @Override
        public String toString() {
            return "ActionFragmentAuthToFragmentAuthSignIn(passedInEmailAddress=" + emailAddress + ", passedInDeviceQuestionAskedConfirmed=" + deviceQuestionAskedConfirmed + ")";
        }
    }

    /**
     * Direction to the verify-email screen; unlike the other two it also carries the password,
     * under the key passedInPassword.
     */
    public static final class VerifyEmailAction implements NavDirections {

        public final int actionId;
        public final String emailAddress;
        public final String password;
        public final String messageToShowHeading;
        public final String messageToShowText;

        public VerifyEmailAction(String emailAddress, String password, String messageToShowHeading, String messageToShowText) {
            this.actionId = R.id.actionFragmentAuthToFragmentAuthVerifyEmail;
            this.emailAddress = emailAddress;
            this.password = password;
            this.messageToShowHeading = messageToShowHeading;
            this.messageToShowText = messageToShowText;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            // All four keys are written even when a value is null, because
            // AuthVerifyEmailArgs.fromBundle throws when a key is absent but accepts null values.
            Bundle result = new Bundle();
            result.putString("passedInEmailAddress", this.emailAddress);
            result.putString("passedInPassword", this.password);
            result.putString("passedInMessageToShowHeading", this.messageToShowHeading);
            result.putString("passedInMessageToShowText", this.messageToShowText);
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof VerifyEmailAction)) return false;
            VerifyEmailAction that = (VerifyEmailAction) object;
            if (emailAddress != null ? !emailAddress.equals(that.emailAddress) : that.emailAddress != null)
                return false;
            if (password != null ? !password.equals(that.password) : that.password != null)
                return false;
            if (messageToShowHeading != null ? !messageToShowHeading.equals(that.messageToShowHeading) : that.messageToShowHeading != null)
                return false;
            if (messageToShowText != null ? !messageToShowText.equals(that.messageToShowText) : that.messageToShowText != null)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier scheme with the fields in constructor order, so swapping two
            // values generally changes the hash.
            int result = (emailAddress != null ? emailAddress.hashCode() : 0);
            result = 31 * result + (password != null ? password.hashCode() : 0);
            result = 31 * result + (messageToShowHeading != null ? messageToShowHeading.hashCode() : 0);
            result = 31 * result + (messageToShowText != null ? messageToShowText.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ActionFragmentAuthToFragmentAuthVerifyEmail(passedInEmailAddress=" + emailAddress + ", passedInPassword=" + password + ", passedInMessageToShowHeading=" + messageToShowHeading + ", passedInMessageToShowText=" + messageToShowText + ")";
        }
    }

    /**
     * Stateless helper whose methods only forward to the constructors. They return the
     * NavDirections interface, so callers never depend on the concrete action class.
     */
    public static final class ActionsFactory {

        public ActionsFactory() {}

        public final NavDirections createResetPasswordOtpAction(String emailAddress, String messageToShowHeading, String messageToShowText)
        {
            return new ResetPasswordOtpAction(emailAddress, messageToShowHeading, messageToShowText);
        }

        public final NavDirections createSignInAction(String emailAddress, boolean deviceQuestionAskedConfirmed) {
            return new SignInAction(emailAddress, deviceQuestionAskedConfirmed);
        }

        public final NavDirections createVerifyEmailAction(String emailAddress, String password, String messageToShowHeading, String messageToShowText) {
            return new VerifyEmailAction(emailAddress, password, messageToShowHeading, messageToShowText);
        }
    }

    /**
     * One shared instance; it holds no state, so any caller can use it without setup.
     */
    public static final ActionsFactory factory = new ActionsFactory();

}
