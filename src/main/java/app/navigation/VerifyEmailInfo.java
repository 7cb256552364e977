package app.navigation;

/**
 * What the verify-email screen is opened with: the address, the password that signs in once the
 * code is confirmed, and the message shown on arrival. Any of them may be null.
 */
public final class VerifyEmailInfo {
    public final String emailAddress;
    public final String password;
    public final String messageToShowHeading;
    public final String messageToShowText;

    public VerifyEmailInfo(String emailAddress, String password, String messageToShowHeading, String messageToShowText) {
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
}
