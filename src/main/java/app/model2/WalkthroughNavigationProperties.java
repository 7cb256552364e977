/*
 * Holds a target view enum, a walkthrough item identifier and an optional FAQ item enum as a value
 * object. The first two are required. The FAQ item may be null, and all three take part in
 * equality, hashing and the printed form.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;

public final class WalkthroughNavigationProperties {
   public final WalkthroughHelper.EnumWalkthroughViewToNavigateTo navigateTo;
   public final String walkthroughItemIdentifier;
   /**
    * Nullable: the constructor does not check it, and equals and hashCode both handle null.
    */
   public final ProjectConstants.EnumFAQItemIdentifier scrollToFAQItemAndOpenAfterLoad;

   /**
    * Only navigateTo and walkthroughItemIdentifier are checked; a null for either throws before
    * any field is set.
    */
   public WalkthroughNavigationProperties(WalkthroughHelper.EnumWalkthroughViewToNavigateTo navigateTo, String walkthroughItemIdentifier, ProjectConstants.EnumFAQItemIdentifier scrollToFAQItemAndOpenAfterLoad) {
      Intrinsics.checkNotNullParameter(navigateTo, "navigateTo");
      Intrinsics.checkNotNullParameter(walkthroughItemIdentifier, "walkthroughItemIdentifier");
      this.navigateTo = navigateTo;
      this.walkthroughItemIdentifier = walkthroughItemIdentifier;
      this.scrollToFAQItemAndOpenAfterLoad = scrollToFAQItemAndOpenAfterLoad;
   }

   /**
    * walkthroughItemIdentifier has no getter and is read through its public field.
    */
   public final WalkthroughHelper.EnumWalkthroughViewToNavigateTo getNavigateTo() {
      return this.navigateTo;
   }

   public final ProjectConstants.EnumFAQItemIdentifier getScrollToFAQItemAndOpenAfterLoad() {
      return this.scrollToFAQItemAndOpenAfterLoad;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WalkthroughNavigationProperties)) {
         return false;
      } else {
         WalkthroughNavigationProperties that = (WalkthroughNavigationProperties)other;
         if (this.navigateTo != that.navigateTo) {
            return false;
         } else if (!Intrinsics.areEqual(this.walkthroughItemIdentifier, that.walkthroughItemIdentifier)) {
            return false;
         } else {
            // The enum identity comparison also covers null, so two instances without a FAQ item
            // match on this field.
            return this.scrollToFAQItemAndOpenAfterLoad == that.scrollToFAQItemAndOpenAfterLoad;
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.navigateTo.hashCode();
      // The running value is the navigateTo hash times 31 plus the identifier hash, then times 31
      // again before the FAQ part is added.
      result = (result * 31 + this.walkthroughItemIdentifier.hashCode()) * 31;
      ProjectConstants.EnumFAQItemIdentifier faqItem = this.scrollToFAQItemAndOpenAfterLoad;
      int faqItemHash;
      // A missing FAQ item contributes 0, leaving the hash as that running value.
      if (faqItem == null) {
         faqItemHash = 0;
      } else {
         faqItemHash = faqItem.hashCode();
      }

      return result + faqItemHash;
   }

   @Override
   public String toString() {
      WalkthroughHelper.EnumWalkthroughViewToNavigateTo navigateTo = this.navigateTo;
      String walkthroughItemIdentifier = this.walkthroughItemIdentifier;
      ProjectConstants.EnumFAQItemIdentifier scrollToFAQItemAndOpenAfterLoad = this.scrollToFAQItemAndOpenAfterLoad;
      StringBuilder builder = new StringBuilder();
      builder.append("WalkthroughNavigationProperties(navigateTo=");
      builder.append(navigateTo);
      builder.append(", walkthroughItemIdentifier=");
      builder.append(walkthroughItemIdentifier);
      builder.append(", scrollToFAQItemAndOpenAfterLoad=");
      builder.append(scrollToFAQItemAndOpenAfterLoad);
      builder.append(")");
      return builder.toString();
   }
}
