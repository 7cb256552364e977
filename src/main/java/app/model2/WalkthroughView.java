/*
 * Describes one walkthrough screen: an image icon resource, an identifier, a plain heading with an
 * optional styled heading, the items shown, and the buttons. The main constructor requires the
 * identifier, heading, items and buttons to be non-null. The masked constructor fills in a default
 * icon and a null styled heading where the mask asks, then delegates to the main one. imageIcon
 * and headingAttributed are public non-final fields, and both count in equals and hashCode, so
 * changing them after the view is stored in a hash-based collection changes its hash.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import java.util.List;

import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.R;

public final class WalkthroughView {
   public final List<WalkthroughButtonItem> buttons;
   public final String heading;
   public SpannableStringBuilder headingAttributed;
   public final WalkthroughHelper.EnumWalkthroughViewIdentifier identifier;
   public int imageIcon;
   public final List<WalkthroughViewItem> items;

   /**
    * viewHeadingAttributed may be null. The item and button lists are kept by reference, not
    * copied.
    */
   public WalkthroughView(int viewImageIcon, WalkthroughHelper.EnumWalkthroughViewIdentifier viewIdentifier, String viewHeading, SpannableStringBuilder viewHeadingAttributed, List viewItems, List viewButtons) {
      Intrinsics.checkNotNullParameter(viewIdentifier, "viewIdentifier");
      Intrinsics.checkNotNullParameter(viewHeading, "viewHeading");
      Intrinsics.checkNotNullParameter(viewItems, "viewItems");
      Intrinsics.checkNotNullParameter(viewButtons, "viewButtons");
      this.imageIcon = viewImageIcon;
      this.identifier = viewIdentifier;
      this.heading = viewHeading;
      this.headingAttributed = viewHeadingAttributed;
      this.items = viewItems;
      this.buttons = viewButtons;
   }

   // Applies the default image icon and attributed heading where the mask flags them.
   public WalkthroughView(int viewImageIcon, WalkthroughHelper.EnumWalkthroughViewIdentifier viewIdentifier, String viewHeading, SpannableStringBuilder viewHeadingAttributed, List viewItems, List viewButtons, int mask, DefaultConstructorMarker marker) {
      // Bit 1 replaces viewImageIcon with R.drawable.ic_walkthrough_default, and bit 8 replaces
      // viewHeadingAttributed with null. For example, mask 9 applies both, while mask 1 keeps the
      // styled heading that was passed. The identifier, heading, items and buttons pass through
      // unchanged, so they still face the main constructor's non-null checks.
      this((mask & 1) != 0 ? R.drawable.ic_walkthrough_default : viewImageIcon, viewIdentifier, viewHeading, (mask & 8) != 0 ? null : viewHeadingAttributed, viewItems, viewButtons);
   }

   public final List<WalkthroughButtonItem> getButtons() {
      return this.buttons;
   }

   public final String getHeading() {
      return this.heading;
   }

   public final SpannableStringBuilder getHeadingAttributed() {
      return this.headingAttributed;
   }

   public final WalkthroughHelper.EnumWalkthroughViewIdentifier getIdentifier() {
      return this.identifier;
   }

   public final int getImageIcon() {
      return this.imageIcon;
   }

   public final List<WalkthroughViewItem> getItems() {
      return this.items;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof WalkthroughView)) {
         return false;
      } else {
         WalkthroughView that = (WalkthroughView)other;
         // imageIcon is an int compared by value; identifier is compared by reference.
         if(this.imageIcon != that.imageIcon) {
            return false;
         } else if(this.identifier != that.identifier) {
            return false;
         } else if(!Intrinsics.areEqual(this.heading, that.heading)) {
            return false;
         } else if(!Intrinsics.areEqual(this.headingAttributed, that.headingAttributed)) {
            return false;
         } else if(!Intrinsics.areEqual(this.items, that.items)) {
            return false;
         } else if(!Intrinsics.areEqual(this.buttons, that.buttons)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      int iconHash = Integer.hashCode(this.imageIcon);
      int identifierHash = this.identifier.hashCode();
      int headingHash = this.heading.hashCode();
      SpannableStringBuilder attributed = this.headingAttributed;
      int attributedHash;
      if(attributed == null) {
         attributedHash = 0;
      } else {
         attributedHash = attributed.hashCode();
      }

      // Folds the six fields with multiplier 31 in the order equals checks them, using 0 for a
      // null styled heading. The four required fields need no null checks because the main
      // constructor enforces them.
      return ((((iconHash * 31 + identifierHash) * 31 + headingHash) * 31 + attributedHash) * 31 + this.items.hashCode()) * 31 + this.buttons.hashCode();
   }

   @Override
   public String toString() {
      int iconValue = this.imageIcon;
      WalkthroughHelper.EnumWalkthroughViewIdentifier identifierValue = this.identifier;
      String headingValue = this.heading;
      SpannableStringBuilder attributedValue = this.headingAttributed;
      List itemsValue = this.items;
      List buttonsValue = this.buttons;
      StringBuilder builder = new StringBuilder();
      builder.append("WalkthroughView(viewImageIcon=");
      builder.append(iconValue);
      builder.append(", viewIdentifier=");
      builder.append(identifierValue);
      builder.append(", viewHeading=");
      builder.append(headingValue);
      builder.append(", viewHeadingAttributed=");
      builder.append(attributedValue);
      builder.append(", viewItems=");
      builder.append(itemsValue);
      builder.append(", viewButtons=");
      builder.append(buttonsValue);
      builder.append(")");
      return builder.toString();
   }
}
