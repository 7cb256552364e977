package app.navigation;

/**
 * What the reset-password screen is opened with: the address the code was sent to and the
 * message shown on arrival. Any of them may be null.
 */
public final class ResetPasswordInfo {
    public final String emailAddress;
    public final String messageToShowHeading;
    public final String messageToShowText;

    public ResetPasswordInfo(String emailAddress, String messageToShowHeading, String messageToShowText) {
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
}
