/*
 * Describes one entry on a walkthrough screen: an item type, optional plain and styled text, an
 * optional image id, an optional identifier for a tappable part of the text, and an optional info
 * list. Only the item type is required; every other field may be null. equals matches null only
 * against null, and hashCode counts null as 0. The masked constructor nulls the tappable
 * identifier and the info list where the mask asks, then delegates to the main constructor.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import java.util.List;

import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WalkthroughViewItem {
   public final Integer imageId;
   public final List info;
   public final WalkthroughHelper.EnumWalkthroughViewItemType itemType;
   public final String text;
   public final SpannableStringBuilder textAttributed;
   public final WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier textTappableIdentifier;

   /**
    * Nothing here ties itemType to which optional fields are set, so a caller can pass any
    * combination. List and styled-text arguments are kept by reference.
    */
   public WalkthroughViewItem(WalkthroughHelper.EnumWalkthroughViewItemType itemType, String text, SpannableStringBuilder itemTextAttributed, Integer imageId, WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier tappableIdentifier, List itemInfo) {
      Intrinsics.checkNotNullParameter(itemType, "itemType");
      this.itemType = itemType;
      this.text = text;
      this.textAttributed = itemTextAttributed;
      this.imageId = imageId;
      this.textTappableIdentifier = tappableIdentifier;
      this.info = itemInfo;
   }

   // Defaults the tappable identifier and info to null where the mask flags them.
   public WalkthroughViewItem(WalkthroughHelper.EnumWalkthroughViewItemType itemType, String text, SpannableStringBuilder itemTextAttributed, Integer imageId, WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier tappableIdentifier, List itemInfo, int mask, DefaultConstructorMarker marker) {
      // Bit 16 nulls the tappable identifier and bit 32 nulls the info list. For example, mask 48
      // nulls both and mask 16 keeps the info that was passed; the first four arguments always
      // pass through unchanged.
      this(itemType, text, itemTextAttributed, imageId, (mask & 16) != 0 ? null : tappableIdentifier, (mask & 32) != 0 ? null : itemInfo);
   }

   public final Integer getImageId() {
      return this.imageId;
   }

   public final List getInfo() {
      return this.info;
   }

   public final String getText() {
      return this.text;
   }

   public final SpannableStringBuilder getTextAttributed() {
      return this.textAttributed;
   }

   public final WalkthroughHelper.EnumWalkthroughViewItemType getItemType() {
      return this.itemType;
   }

   public final WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier getTextTappableIdentifier() {
      return this.textTappableIdentifier;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof WalkthroughViewItem)) {
         return false;
      } else {
         WalkthroughViewItem that = (WalkthroughViewItem)other;
         // itemType and textTappableIdentifier are compared by reference with !=. text, styled
         // text, image id and info are compared with the null-tolerant areEqual.
         if(this.itemType != that.itemType) {
            return false;
         } else if(!Intrinsics.areEqual(this.text, that.text)) {
            return false;
         } else if(!Intrinsics.areEqual(this.textAttributed, that.textAttributed)) {
            return false;
         } else if(!Intrinsics.areEqual(this.imageId, that.imageId)) {
            return false;
         } else if(this.textTappableIdentifier != that.textTappableIdentifier) {
            return false;
         } else if(!Intrinsics.areEqual(this.info, that.info)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      int typeHash = this.itemType.hashCode();
      String textValue = this.text;
      // Holds 0, the hash used below when info is null, matching the 0 used for every other null
      // field.
      int nullHash = 0;
      int textHash;
      if(textValue == null) {
         textHash = 0;
      } else {
         textHash = textValue.hashCode();
      }

      SpannableStringBuilder attributed = this.textAttributed;
      int attributedHash;
      if(attributed == null) {
         attributedHash = 0;
      } else {
         attributedHash = attributed.hashCode();
      }

      Integer image = this.imageId;
      int imageHash;
      if(image == null) {
         imageHash = 0;
      } else {
         imageHash = image.hashCode();
      }

      WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier tappable = this.textTappableIdentifier;
      int tappableHash;
      if(tappable == null) {
         tappableHash = 0;
      } else {
         tappableHash = tappable.hashCode();
      }

      List infoValue = this.info;
      int infoHash;
      if(infoValue != null) {
         infoHash = infoValue.hashCode();
      } else {
         infoHash = nullHash;
      }

      // Example: if itemType hashed to 1 and every other field were null, the fold gives 1*31^5 =
      // 28629151. Each non-null field adds its hash, scaled by 31 once for every field folded in
      // after it.
      return ((((typeHash * 31 + textHash) * 31 + attributedHash) * 31 + imageHash) * 31 + tappableHash) * 31 + infoHash;
   }

   @Override
   public String toString() {
      WalkthroughHelper.EnumWalkthroughViewItemType typeValue = this.itemType;
      String textValue = this.text;
      SpannableStringBuilder attributedValue = this.textAttributed;
      Integer imageValue = this.imageId;
      WalkthroughHelper.EnumWalkthroughViewTextTappableIdentifier tappableValue = this.textTappableIdentifier;
      List infoValue = this.info;
      StringBuilder builder = new StringBuilder();
      // The labels follow the constructor's naming, such as itemText, itemImageId and
      // itemTypeViewTextTappableIdentifier, rather than the field names.
      builder.append("WalkthroughViewItem(itemType=");
      builder.append(typeValue);
      builder.append(", itemText=");
      builder.append(textValue);
      builder.append(", itemTextAttributed=");
      builder.append(attributedValue);
      builder.append(", itemImageId=");
      builder.append(imageValue);
      builder.append(", itemTypeViewTextTappableIdentifier=");
      builder.append(tappableValue);
      builder.append(", itemInfo=");
      builder.append(infoValue);
      builder.append(")");
      return builder.toString();
   }
}
