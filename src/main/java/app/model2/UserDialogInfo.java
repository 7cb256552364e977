/*
 * Describes a dialog to show the user: heading, plain message, optional styled message, a dialog
 * type, optional extra info, optional image, and whether the content scrolls. The main constructor
 * requires heading, message and type; the mask constructor fills defaults for three optional
 * arguments and delegates to it. Message, type, extra info and the scroll flag can be changed
 * after construction. Equality and hashing cover all seven fields.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class UserDialogInfo
{
  /**
   * Nullable and reassignable; a null value hashes as 0.
   */
  public String additionalInfo;
  public final String heading;
  public final Integer image;
  public String message;
  /**
   * May be null. It is stored separately from message, and neither is derived from the other here.
   */
  public final SpannableStringBuilder attributedMessage;
  /**
   * Required at construction, but public and not final, so it can be replaced later.
   */
  public ProjectConstants.EnumUserDialogType type;
  public boolean scroll;

  public UserDialogInfo(final String dialogHeading, final String dialogMessage, final SpannableStringBuilder dialogMessageAttributed, final ProjectConstants.EnumUserDialogType dialogType, final String dialogAdditionalInfo, final Integer dialogImage, final boolean dialogIsScroll)
  {
    Intrinsics.checkNotNullParameter(dialogHeading, "dialogHeading");
    Intrinsics.checkNotNullParameter(dialogMessage, "dialogMessage");
    Intrinsics.checkNotNullParameter(dialogType, "dialogType");
    this.heading = dialogHeading;
    this.message = dialogMessage;
    this.attributedMessage = dialogMessageAttributed;
    this.type = dialogType;
    this.additionalInfo = dialogAdditionalInfo;
    this.image = dialogImage;
    this.scroll = dialogIsScroll;
  }

  // Uses default values for the arguments whose bits are set in defaultsMask
  public UserDialogInfo(String heading, String message, SpannableStringBuilder attributedMessage, ProjectConstants.EnumUserDialogType type, String additionalInfo, Integer image, boolean isScroll, int defaultsMask, DefaultConstructorMarker marker) {
    // Bit 4 defaults the styled message to null, bit 16 the extra info to null, and bit 64 the
    // scroll flag to false. For mask 80 (16 + 64), only extra info and scroll are reset. Heading,
    // message, type and image always come from the arguments.
    this(heading, message, (defaultsMask & 4) != 0 ? null : attributedMessage, type, (defaultsMask & 16) != 0 ? null : additionalInfo, image, (defaultsMask & 64) != 0 ? false : isScroll);
  }

  public final String getAdditionalInfo() {
    return this.additionalInfo;
  }

  public final String getHeading() {
    return this.heading;
  }

  public final Integer getImage() {
    return this.image;
  }

  public final boolean isScroll() {
    return this.scroll;
  }

  public final String getMessage() {
    return this.message;
  }

  public final SpannableStringBuilder getAttributedMessage() {
    return this.attributedMessage;
  }

  public final ProjectConstants.EnumUserDialogType getType() {
    return this.type;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UserDialogInfo)) return false;
    UserDialogInfo that = (UserDialogInfo)other;
    if (!Intrinsics.areEqual(this.heading, that.heading)) return false;
    if (!Intrinsics.areEqual(this.message, that.message)) return false;
    if (!Intrinsics.areEqual(this.attributedMessage, that.attributedMessage)) return false;
    // Compared with ==, so only the same type instance matches.
    if (this.type != that.type) return false;
    if (!Intrinsics.areEqual(this.additionalInfo, that.additionalInfo)) return false;
    if (!Intrinsics.areEqual(this.image, that.image)) return false;
    return this.scroll == that.scroll;
  }

  @Override
  public int hashCode() {
    int headingHash = this.heading.hashCode();
    int messageHash = this.message.hashCode();
    int attributedMessageHash = this.attributedMessage == null ? 0 : this.attributedMessage.hashCode();
    int typeHash = this.type.hashCode();
    int additionalInfoHash = this.additionalInfo == null ? 0 : this.additionalInfo.hashCode();
    int imageHash = this.image == null ? 0 : this.image.hashCode();
    // Nullable fields add 0 when null, and the scroll flag adds 1231 or 1237 through
    // Boolean.hashCode.
    return (((((headingHash * 31 + messageHash) * 31 + attributedMessageHash) * 31 + typeHash) * 31 + additionalInfoHash) * 31 + imageHash) * 31 + Boolean.hashCode(this.scroll);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("UserDialogInfo(dialogHeading=").append(this.heading).append(", dialogMessage=").append(this.message).append(", dialogMessageAttributed=").append(this.attributedMessage).append(", dialogType=").append(this.type).append(", dialogAdditionalInfo=").append(this.additionalInfo).append(", dialogImage=").append(this.image).append(", dialogIsScroll=").append(this.scroll).append(')').toString();
  }
}
