/*
 * Turns the verify-email screen's arguments, an email address, password, message heading and
 * message text, from a navigation Bundle into an immutable value object. All four keys are
 * required, and they are the ones VerifyEmailAction.getArguments writes. The static factory does
 * the parsing; the class itself only holds and compares the values.
 */
package za.co.elrebex.triplogbookandroid.views;

import android.os.Bundle;

public final class AuthVerifyEmailArgs {

    public final String emailAddress;
    public final String password;
    public final String messageToShowHeading;
    public final String messageToShowText;

    public AuthVerifyEmailArgs(String emailAddress, String password, String messageToShowHeading, String messageToShowText) {
        this.emailAddress = emailAddress;
        this.password = password;
        this.messageToShowHeading = messageToShowHeading;
        this.messageToShowText = messageToShowText;
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getMessageToShowHeading() {
        return this.messageToShowHeading;
    }

    public final String getMessageToShowText() {
        return this.messageToShowText;
    }

    public static final AuthVerifyEmailArgsFactory factory = new AuthVerifyEmailArgsFactory();

    public static final class AuthVerifyEmailArgsFactory {

        public AuthVerifyEmailArgsFactory() {}

        /**
         * The nested checks run in the order email, password, heading, text, and the first absent
         * key ends parsing with an IllegalArgumentException naming it, without looking at later
         * keys. A bundle holding only the email and text keys, for example, fails on
         * passedInPassword.
         */
        public final AuthVerifyEmailArgs fromBundle(Bundle bundle) {
            // Set before reading, as in the other args parsers, so app classes stored in the
            // bundle could be unparcelled.
            bundle.setClassLoader(AuthVerifyEmailArgs.class.getClassLoader());
            if (!bundle.containsKey("passedInEmailAddress")) {
                throw new IllegalArgumentException("Required argument \"passedInEmailAddress\" is missing and does not have an android:defaultValue");
            } else {
                String tempEmailAddress = bundle.getString("passedInEmailAddress");
                // Presence alone is tested here and at each later key, so a key stored with a null
                // value passes and leaves that field null.
                if (!bundle.containsKey("passedInPassword")) {
                    throw new IllegalArgumentException("Required argument \"passedInPassword\" is missing and does not have an android:defaultValue");
                } else {
                    String tempPassword = bundle.getString("passedInPassword");
                    if (!bundle.containsKey("passedInMessageToShowHeading")) {
                        throw new IllegalArgumentException("Required argument \"passedInMessageToShowHeading\" is missing and does not have an android:defaultValue");
                    } else {
                        String tempMessageToShowHeading = bundle.getString("passedInMessageToShowHeading");
                        if (!bundle.containsKey("passedInMessageToShowText")) {
                            throw new IllegalArgumentException("Required argument \"passedInMessageToShowText\" is missing and does not have an android:defaultValue");
                        } else {
                            String tempMessageToShowText = bundle.getString("passedInMessageToShowText");
                            return new AuthVerifyEmailArgs(tempEmailAddress, tempPassword, tempMessageToShowHeading, tempMessageToShowText);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AuthVerifyEmailArgs)) return false;
        AuthVerifyEmailArgs that = (AuthVerifyEmailArgs) object;
        // Compares field by field in constructor order and returns at the first difference; a null
        // matches only another null.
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
        // Four-field form of the 31-multiplier hash; it is 0 when all fields are null. Since it
        // uses the same fields as equals, equal objects always get equal hashes.
        int result = (emailAddress != null ? emailAddress.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (messageToShowHeading != null ? messageToShowHeading.hashCode() : 0);
        result = 31 * result + (messageToShowText != null ? messageToShowText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentAuthVerifyEmailArgs(passedInEmailAddress=" + emailAddress + ", passedInPassword=" + password + ", passedInMessageToShowHeading=" + messageToShowHeading + ", passedInMessageToShowText=" + messageToShowText + ")";
    }
}
