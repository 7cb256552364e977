/*
 * Describes the feedback shown during a purchase flow: heading, message, an image value, whether
 * to close when done, and whether an error should offer a contact-us option. Three constructors
 * all funnel into the five-argument one, which checks the two strings and stores everything. The
 * other two can supply false for the optional flags. The object is immutable and compared by all
 * five fields.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFlowFeedback
{
  /**
   * Stored as a plain int and compared by value; nothing here checks its range.
   */
  public final int imageToUse;
  public final String heading;
  public final String message;
  public final boolean closeWhenDone;
  public final boolean errorShowContactUs;

  /**
   * Heading and message must be non-null; the flags and image are taken as given.
   */
  public PurchaseFlowFeedback(final String theHeading, final String theMessage, final boolean closeWhenDone, final int imageToUse, boolean isErrorShowContactUs) {
    Intrinsics.checkNotNullParameter(theHeading, "theHeading");
    Intrinsics.checkNotNullParameter(theMessage, "theMessage");
    this.heading = theHeading;
    this.message = theMessage;
    this.closeWhenDone = closeWhenDone;
    this.imageToUse = imageToUse;
    this.errorShowContactUs = isErrorShowContactUs;
  }

  // The four-argument form Kotlin callers use: no contact-us button.
  public PurchaseFlowFeedback(String theHeading, String theMessage, boolean closeWhenDone, int imageToUse) {
    this(theHeading, theMessage, closeWhenDone, imageToUse, false);
  }

  // Uses default values for the arguments whose bits are set in defaultsMask
  public PurchaseFlowFeedback(String theHeading, String theMessage, boolean closeWhenDone, int imageToUse, boolean isErrorShowContactUs, int defaultsMask, DefaultConstructorMarker marker) {
    // Bit 4 marks the third argument as defaulted and bit 16 the fifth. For a mask of 20, both
    // closeWhenDone and the contact-us flag become false. Heading, message and image are always
    // taken from the arguments, other mask bits are ignored, and the marker is not read.
    this(theHeading, theMessage, (defaultsMask & 4) != 0 ? false : closeWhenDone, imageToUse, (defaultsMask & 16) != 0 ? false : isErrorShowContactUs);
  }

  public final boolean isCloseWhenDone() {
    return this.closeWhenDone;
  }

  public final int getImageToUse() {
    return this.imageToUse;
  }

  public final String getHeading() {
    return this.heading;
  }

  public final String getMessage() {
    return this.message;
  }

  public final boolean isErrorShowContactUs() {
    return this.errorShowContactUs;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PurchaseFlowFeedback)) return false;
    PurchaseFlowFeedback that = (PurchaseFlowFeedback)other;
    if (!Intrinsics.areEqual(this.heading, that.heading)) return false;
    if (!Intrinsics.areEqual(this.message, that.message)) return false;
    if (this.closeWhenDone != that.closeWhenDone) return false;
    if (this.imageToUse != that.imageToUse) return false;
    return this.errorShowContactUs == that.errorShowContactUs;
  }

  @Override
  public int hashCode() {
    int headingHash = this.heading.hashCode();
    int messageHash = this.message.hashCode();
    int closeWhenDoneHash = Boolean.hashCode(this.closeWhenDone);
    int imageToUseHash = Integer.hashCode(this.imageToUse);
    // Boolean.hashCode gives 1231 for true and 1237 for false, so both flags change the hash.
    return (((headingHash * 31 + messageHash) * 31 + closeWhenDoneHash) * 31 + imageToUseHash) * 31 + Boolean.hashCode(this.errorShowContactUs);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("PurchaseFlowFeedback(theHeading=").append(this.heading).append(", theMessage=").append(this.message).append(", closeWhenDone=").append(this.closeWhenDone).append(", imageToUse=").append(this.imageToUse).append(", isErrorShowContactUs=").append(this.errorShowContactUs).append(')').toString();
  }
}
