/*
 * Holds a dialog's heading, a styled message and an int image value, compared and hashed by all
 * three. Heading and message must be non-null at construction. The message field itself is not
 * final and can be replaced by direct field access.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class UserDialogInfoAttributed
{
  public final String heading;
  /**
   * Included in hashCode, so replacing or editing it while the object is a hash key changes its
   * hash.
   */
  public SpannableStringBuilder attributedMessage;
  public final int image;

  public UserDialogInfoAttributed(final String dialogHeading, final SpannableStringBuilder dialogMessage, final int dialogImage) {
    Intrinsics.checkNotNullParameter(dialogHeading, "dialogHeading");
    Intrinsics.checkNotNullParameter(dialogMessage, "dialogMessage");
    this.heading = dialogHeading;
    this.attributedMessage = dialogMessage;
    this.image = dialogImage;
  }

  public final String getHeading() {
    return this.heading;
  }

  /**
   * A primitive int, so unlike UserDialogInfo the image here can never be null.
   */
  public final int getImage() {
    return this.image;
  }

  public final SpannableStringBuilder getAttributedMessage() {
    return this.attributedMessage;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UserDialogInfoAttributed)) return false;
    UserDialogInfoAttributed that = (UserDialogInfoAttributed)other;
    if (!Intrinsics.areEqual(this.heading, that.heading)) return false;
    if (!Intrinsics.areEqual(this.attributedMessage, that.attributedMessage)) return false;
    return this.image == that.image;
  }

  @Override
  public int hashCode() {
    int headingHash = this.heading.hashCode();
    int attributedMessageHash = this.attributedMessage.hashCode();
    return (headingHash * 31 + attributedMessageHash) * 31 + Integer.hashCode(this.image);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("UserDialogInfoAttributed(dialogHeading=").append(this.heading).append(", dialogMessage=").append(this.attributedMessage).append(", dialogImage=").append(this.image).append(')').toString();
  }
}
