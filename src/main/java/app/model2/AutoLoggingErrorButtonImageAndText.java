/*
 * Immutable bundle of a button's int image id, its text and a hasText flag, with value equality
 * over all three. hasText is stored on its own, so nothing here ties the flag to whether
 * buttonText is null or empty.
 */
package app.model2;

import java.util.Objects;

public final class AutoLoggingErrorButtonImageAndText {
   /**
    * No getter exists for this flag, so it is read through the public field. It still takes part
    * in equals and hashCode.
    */
   public final boolean hasText;
   public final int imageId;
   public final String buttonText;

   public AutoLoggingErrorButtonImageAndText(boolean hasText, int imageId, String buttonText) {
      this.hasText = hasText;
      this.imageId = imageId;
      this.buttonText = buttonText;
   }

   public final String getButtonText() {
      return this.buttonText;
   }

   public final int getImageId() {
      return this.imageId;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AutoLoggingErrorButtonImageAndText)) {
         return false;
      } else if(this.hasText != ((AutoLoggingErrorButtonImageAndText)other).hasText) {
         return false;
      } else if(this.imageId != ((AutoLoggingErrorButtonImageAndText)other).imageId) {
         return false;
      } else {
         return Objects.equals(this.buttonText, ((AutoLoggingErrorButtonImageAndText)other).buttonText);
      }
   }

   @Override
   public int hashCode() {
      int hasTextHash = Boolean.hashCode(this.hasText);
      int imageHash = Integer.hashCode(this.imageId);
      String text = this.buttonText;
      int textHash;
      if(text == null) {
         textHash = 0;
      } else {
         textHash = text.hashCode();
      }

      // Fields combine in declaration order with the 31 multiplier. A null buttonText adds 0, so
      // the text may be null without breaking hashing.
      return (hasTextHash * 31 + imageHash) * 31 + textHash;
   }

   @Override
   public String toString() {
      return "AutoLoggingErrorButtonImageAndText(hasText=" + this.hasText + ", imageId=" + this.imageId + ", buttonText=" + this.buttonText + ")";
   }
}
