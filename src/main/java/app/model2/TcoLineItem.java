/*
 * Describes one row of a TCO breakdown. Each row has headings; a left and a right value, each with
 * plain text, optional HTML text, a double and a tappable flag; flags for total, per-DU,
 * collapsible and instruction rows; an optional image; and instruction text with an optional
 * button image. All fields are public and mutable, and equals, hashCode and toString each cover
 * all twenty in declaration order. The second constructor swaps masked optional arguments for
 * null, then delegates to the first, where the two value strings are checked.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TcoLineItem
{
   /**
    * Created once in the static block; TcoLineItemCompanion declares nothing beyond its
    * constructors.
    */
   public static final TcoLineItemCompanion companion;
   /**
    * Heading, identifier and subheading may all be null, and nothing here requires identifiers to
    * differ between rows.
    */
   public String tcoLineItemHeading;
   public String tcoLineItemIdentifier;
   public String tcoLineItemSubHeading;
   public String tcoLineItemValueLeftString;
   public String tcoLineItemValueLeftStringHTML;
   /**
    * Held apart from the left text; no code here keeps the double and its string in step, so
    * whoever builds a row must set both.
    */
   public double tcoLineItemValueLeftDouble;
   public boolean tcoLineItemValueLeftTappable;
   public String tcoLineItemValueRightString;
   public String tcoLineItemValueRightStringHTML;
   public double tcoLineItemValueRightDouble;
   public boolean tcoLineItemValueRightTappable;
   /**
    * These flags are independent, and no constructor rejects combinations such as a row that is
    * both a total and an instruction.
    */
   public boolean tcoLineItemIsTotal;
   public boolean tcoLineItemIsPerDU;
   public boolean tcoLineItemIsCollapsable;
   public boolean tcoLineItemIsCollapsableControl;
   /**
    * A boxed Integer, so null stays distinct from every int value and hashes to 0.
    */
   public Integer tcoLineItemImage;
   public boolean tcoLineItemIsInstruction;
   public String tcoLineItemInstructionText;
   public boolean tcoLineItemHasInstructionButton;
   public Integer tcoLineItemInstructionButtonImage;

   
   static
   {
      companion = new TcoLineItemCompanion((DefaultConstructorMarker)null);
   }

   /**
    * The left and right value strings go through Intrinsics.checkNotNullParameter before any field is set. hashCode calls
    * hashCode on both with no null guard, so an item can only be hashed if both are non-null.
    * Every other reference field may be null.
    */
   public TcoLineItem(String tcoLineItemHeading, String tcoLineItemIdentifier, String tcoLineItemSubHeading, String tcoLineItemValueLeftString, String tcoLineItemValueLeftStringHTML, double tcoLineItemValueLeftDouble, boolean tcoLineItemValueLeftTappable, String tcoLineItemValueRightString, String tcoLineItemValueRightStringHTML, double tcoLineItemValueRightDouble, boolean tcoLineItemValueRightTappable, boolean tcoLineItemIsTotal, boolean tcoLineItemIsPerDU, boolean tcoLineItemIsCollapsable, boolean tcoLineItemIsCollapsableControl, Integer tcoLineItemImage, boolean tcoLineItemIsInstruction, String tcoLineItemInstructionText, boolean tcoLineItemHasInstructionButton, Integer tcoLineItemInstructionButtonImage) {
      Intrinsics.checkNotNullParameter(tcoLineItemValueLeftString, "tcoLineItemValueLeftString");
      Intrinsics.checkNotNullParameter(tcoLineItemValueRightString, "tcoLineItemValueRightString");
      this.tcoLineItemHeading = tcoLineItemHeading;
      this.tcoLineItemIdentifier = tcoLineItemIdentifier;
      this.tcoLineItemSubHeading = tcoLineItemSubHeading;
      this.tcoLineItemValueLeftString = tcoLineItemValueLeftString;
      this.tcoLineItemValueLeftStringHTML = tcoLineItemValueLeftStringHTML;
      this.tcoLineItemValueLeftDouble = tcoLineItemValueLeftDouble;
      this.tcoLineItemValueLeftTappable = tcoLineItemValueLeftTappable;
      this.tcoLineItemValueRightString = tcoLineItemValueRightString;
      this.tcoLineItemValueRightStringHTML = tcoLineItemValueRightStringHTML;
      this.tcoLineItemValueRightDouble = tcoLineItemValueRightDouble;
      this.tcoLineItemValueRightTappable = tcoLineItemValueRightTappable;
      this.tcoLineItemIsTotal = tcoLineItemIsTotal;
      this.tcoLineItemIsPerDU = tcoLineItemIsPerDU;
      this.tcoLineItemIsCollapsable = tcoLineItemIsCollapsable;
      this.tcoLineItemIsCollapsableControl = tcoLineItemIsCollapsableControl;
      this.tcoLineItemImage = tcoLineItemImage;
      this.tcoLineItemIsInstruction = tcoLineItemIsInstruction;
      this.tcoLineItemInstructionText = tcoLineItemInstructionText;
      this.tcoLineItemHasInstructionButton = tcoLineItemHasInstructionButton;
      this.tcoLineItemInstructionButtonImage = tcoLineItemInstructionButtonImage;
   }

   // Parameters whose bit is set in the mask fall back to null.
   public TcoLineItem(String heading, String identifier, String subHeading, String valueLeftString, String valueLeftStringHTML, double valueLeftDouble, boolean valueLeftTappable, String valueRightString, String valueRightStringHTML, double valueRightDouble, boolean valueRightTappable, boolean isTotal, boolean isPerDu, boolean isCollapsable, boolean isCollapsableControl, Integer image, boolean isInstruction, String instructionText, boolean hasInstructionButton, Integer instructionButtonImage, int defaultsMask, DefaultConstructorMarker marker) {
      // With mask 5 (1 | 4), heading and subHeading become null and every other argument passes
      // through. Bits such as 8, 32, 64 and 128 are never tested, so the value strings, doubles
      // and booleans are always taken as given. Mask 0 changes nothing. The value strings
      // therefore still meet the null check in the first constructor.
      this((defaultsMask & 1) != 0 ? null : heading,
            (defaultsMask & 2) != 0 ? null : identifier,
            (defaultsMask & 4) != 0 ? null : subHeading,
            valueLeftString,
            (defaultsMask & 16) != 0 ? null : valueLeftStringHTML,
            valueLeftDouble, valueLeftTappable, valueRightString,
            (defaultsMask & 256) != 0 ? null : valueRightStringHTML,
            valueRightDouble, valueRightTappable, isTotal, isPerDu, isCollapsable, isCollapsableControl,
            (defaultsMask & 32768) != 0 ? null : image,
            isInstruction,
            (defaultsMask & 131072) != 0 ? null : instructionText,
            hasInstructionButton,
            (defaultsMask & 524288) != 0 ? null : instructionButtonImage);
   }

   /**
    * These getters return the fields directly; the HTML strings and the two doubles have no getter
    * and are read through their public fields.
    */
   public final String getHeading() {
      return this.tcoLineItemHeading;
   }

   public final String getIdentifier() {
      return this.tcoLineItemIdentifier;
   }

   public final String getSubHeading() {
      return this.tcoLineItemSubHeading;
   }

   public final String getValueLeftString() {
      return this.tcoLineItemValueLeftString;
   }

   public final boolean getValueLeftTappable() {
      return this.tcoLineItemValueLeftTappable;
   }

   public final String getValueRightString() {
      return this.tcoLineItemValueRightString;
   }

   public final boolean getValueRightTappable() {
      return this.tcoLineItemValueRightTappable;
   }

   public final boolean getIsTotal() {
      return this.tcoLineItemIsTotal;
   }

   public final boolean getIsPerDu() {
      return this.tcoLineItemIsPerDU;
   }

   public final boolean getIsCollapsable() {
      return this.tcoLineItemIsCollapsable;
   }

   public final boolean getIsCollapsableControl() {
      return this.tcoLineItemIsCollapsableControl;
   }

   public final Integer getImage() {
      return this.tcoLineItemImage;
   }

   public final boolean getIsInstruction() {
      return this.tcoLineItemIsInstruction;
   }

   public final String getInstructionText() {
      return this.tcoLineItemInstructionText;
   }

   public final boolean getHasInstructionButton() {
      return this.tcoLineItemHasInstructionButton;
   }

   public final Integer getInstructionButtonImage() {
      return this.tcoLineItemInstructionButtonImage;
   }

   @Override
   public String toString() {
      // Labels use the full field names under the prefix TCOLineItem, spelled differently from the
      // class name, so log searches must use that spelling.
      return "TCOLineItem(tcoLineItemHeading=" + this.tcoLineItemHeading + ", tcoLineItemIdentifier=" + this.tcoLineItemIdentifier + ", tcoLineItemSubHeading=" + this.tcoLineItemSubHeading + ", tcoLineItemValueLeftString=" + this.tcoLineItemValueLeftString + ", tcoLineItemValueLeftStringHTML=" + this.tcoLineItemValueLeftStringHTML + ", tcoLineItemValueLeftDouble=" + this.tcoLineItemValueLeftDouble + ", tcoLineItemValueLeftTappable=" + this.tcoLineItemValueLeftTappable + ", tcoLineItemValueRightString=" + this.tcoLineItemValueRightString + ", tcoLineItemValueRightStringHTML=" + this.tcoLineItemValueRightStringHTML + ", tcoLineItemValueRightDouble=" + this.tcoLineItemValueRightDouble + ", tcoLineItemValueRightTappable=" + this.tcoLineItemValueRightTappable + ", tcoLineItemIsTotal=" + this.tcoLineItemIsTotal + ", tcoLineItemIsPerDU=" + this.tcoLineItemIsPerDU + ", tcoLineItemIsCollapsable=" + this.tcoLineItemIsCollapsable + ", tcoLineItemIsCollapsableControl=" + this.tcoLineItemIsCollapsableControl + ", tcoLineItemImage=" + this.tcoLineItemImage + ", tcoLineItemIsInstruction=" + this.tcoLineItemIsInstruction + ", tcoLineItemInstructionText=" + this.tcoLineItemInstructionText + ", tcoLineItemHasInstructionButton=" + this.tcoLineItemHasInstructionButton + ", tcoLineItemInstructionButtonImage=" + this.tcoLineItemInstructionButtonImage + ")";
   }

   @Override
   public int hashCode() {
      int zero = 0;
      // A nullable field adds 0 when null. The running value is multiplied by 31 before each next
      // field is added, in declaration order, and changing any field after the row is placed in a
      // hash-based collection changes its hash.
      int result = this.tcoLineItemHeading == null ? 0 : this.tcoLineItemHeading.hashCode();
      result *= 31;
      int partial = this.tcoLineItemIdentifier == null ? 0 : this.tcoLineItemIdentifier.hashCode();
      result = (result + partial) * 31;
      partial = this.tcoLineItemSubHeading == null ? 0 : this.tcoLineItemSubHeading.hashCode();
      result += partial;
      result *= 31;
      byte zeroByte = 0;
      partial = result + this.tcoLineItemValueLeftString.hashCode();
      partial *= 31;
      int fieldHash;
      if (this.tcoLineItemValueLeftStringHTML == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.tcoLineItemValueLeftStringHTML.hashCode();
      }

      // Double.hashCode uses the raw bits, so 0.0 and -0.0 hash differently, which matches the
      // Double.compare test in equals.
      result = (partial + fieldHash) * 31 + Double.hashCode(this.tcoLineItemValueLeftDouble);
      // Boolean.hashCode gives 1231 for true and 1237 for false, so every flag affects the hash
      // whichever way it is set.
      result = result * 31 + Boolean.hashCode(this.tcoLineItemValueLeftTappable);
      // The right-side fields follow the same order as the left: text, HTML text, double, then
      // tappable.
      result = (result * 31 + this.tcoLineItemValueRightString.hashCode()) * 31;
      if (this.tcoLineItemValueRightStringHTML == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.tcoLineItemValueRightStringHTML.hashCode();
      }

      partial = Double.hashCode(this.tcoLineItemValueRightDouble);
      result = (result + fieldHash) * 31 + partial;
      result = result * 31 + Boolean.hashCode(this.tcoLineItemValueRightTappable);
      result = result * 31 + Boolean.hashCode(this.tcoLineItemIsTotal);
      result = result * 31 + Boolean.hashCode(this.tcoLineItemIsPerDU);
      result = result * 31 + Boolean.hashCode(this.tcoLineItemIsCollapsable);
      result = result * 31 + Boolean.hashCode(this.tcoLineItemIsCollapsableControl);
      Integer image = this.tcoLineItemImage;
      if (image == null) {
         fieldHash = 0;
      } else {
         fieldHash = image.hashCode();
      }

      partial = Boolean.hashCode(this.tcoLineItemIsInstruction);
      // The image adds its int value, or 0 when null, before isInstruction is folded in, keeping
      // declaration order.
      result = (result * 31 + fieldHash) * 31 + partial;
      String instructionText = this.tcoLineItemInstructionText;
      partial = zero;
      if (instructionText != null) {
         partial = instructionText.hashCode();
      }

      // Folds instructionText (0 when null) and hasInstructionButton; the last field is added
      // after one more multiplication by 31.
      partial = (result * 31 + partial) * 31 + Boolean.hashCode(this.tcoLineItemHasInstructionButton);
      Integer buttonImage = this.tcoLineItemInstructionButtonImage;
      result = zeroByte;
      if (buttonImage != null) {
         result = buttonImage.hashCode();
      }

      // Since the button image is added last without a multiplier, changing only that field from
      // null to 7 raises the hash by exactly 7.
      return partial * 31 + result;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference returns true at once. Otherwise the fields are compared in declaration
      // order, and the first mismatch returns false.
      if (this != other) {
         if (other instanceof TcoLineItem) {
            TcoLineItem item = (TcoLineItem)other;
            if (!Intrinsics.areEqual(this.tcoLineItemHeading, item.tcoLineItemHeading)) {
               return false;
            } else if (!Intrinsics.areEqual(this.tcoLineItemIdentifier, item.tcoLineItemIdentifier)) {
               return false;
            } else if (!Intrinsics.areEqual(this.tcoLineItemSubHeading, item.tcoLineItemSubHeading)) {
               return false;
            } else if (!Intrinsics.areEqual(this.tcoLineItemValueLeftString, item.tcoLineItemValueLeftString)) {
               return false;
            } else if (!Intrinsics.areEqual(this.tcoLineItemValueLeftStringHTML, item.tcoLineItemValueLeftStringHTML)) {
               return false;
            } else if (Double.compare(this.tcoLineItemValueLeftDouble, item.tcoLineItemValueLeftDouble) != 0) {
               return false;
            } else if (this.tcoLineItemValueLeftTappable != item.tcoLineItemValueLeftTappable) {
               return false;
            } else if (!Intrinsics.areEqual(this.tcoLineItemValueRightString, item.tcoLineItemValueRightString)) {
               return false;
            } else if (!Intrinsics.areEqual(this.tcoLineItemValueRightStringHTML, item.tcoLineItemValueRightStringHTML)) {
               return false;
            } else if (Double.compare(this.tcoLineItemValueRightDouble, item.tcoLineItemValueRightDouble) != 0) {
               return false;
            } else if (this.tcoLineItemValueRightTappable != item.tcoLineItemValueRightTappable) {
               return false;
            } else if (this.tcoLineItemIsTotal != item.tcoLineItemIsTotal) {
               return false;
            } else if (this.tcoLineItemIsPerDU != item.tcoLineItemIsPerDU) {
               return false;
            } else if (this.tcoLineItemIsCollapsable != item.tcoLineItemIsCollapsable) {
               return false;
            } else if (this.tcoLineItemIsCollapsableControl != item.tcoLineItemIsCollapsableControl) {
               return false;
            } else if (!Intrinsics.areEqual(this.tcoLineItemImage, item.tcoLineItemImage)) {
               return false;
            } else if (this.tcoLineItemIsInstruction != item.tcoLineItemIsInstruction) {
               return false;
            } else if (!Intrinsics.areEqual(this.tcoLineItemInstructionText, item.tcoLineItemInstructionText)) {
               return false;
            } else if (this.tcoLineItemHasInstructionButton != item.tcoLineItemHasInstructionButton) {
               return false;
            } else if (!Intrinsics.areEqual(this.tcoLineItemInstructionButtonImage, item.tcoLineItemInstructionButtonImage)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   /**
    * Holds no state; its marker constructor only delegates to the no-argument one.
    */
   public static final class TcoLineItemCompanion {
      public TcoLineItemCompanion() {
      }

      public TcoLineItemCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
