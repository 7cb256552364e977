/*
 * Display item for one trip-trigger choice: the trigger value, a heading, a subheading, and a
 * description held as plain text, as styled text, or both. Three static creators delegate to a
 * shared factory, one per trigger. The Bluetooth and manual items carry the plain description and
 * a null styled one. The Places item carries only styled text, in which the phrase "an interim
 * solution" is set in a given font at a given size. Headings and descriptions come from the
 * trigger value, and subheadings are fixed literals in the factory.
 */
package app.model2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import java.util.Objects;

import app.device.DeviceHelper;
import androidx.core.content.res.ResourcesCompat;
import kotlin.text.StringsKt;
import typeface.TypefaceSpan;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class VehicleTripTriggerItem {
   public final ProjectConstants.EnumVehicleTripTrigger trigger;
   public final String triggerHeading;
   public final String triggerSubHeading;
   public final String triggerDescription;
   /**
    * The builder is stored as passed, not copied, so later edits to it show through this item.
    */
   public final SpannableStringBuilder triggerAttributedDescription;
   public static final VehicleTripTriggerItem.VehicleTripTriggerItemFactory factory = new VehicleTripTriggerItem.VehicleTripTriggerItemFactory();

   public VehicleTripTriggerItem(ProjectConstants.EnumVehicleTripTrigger trigger, String triggerHeading, String triggerSubHeading, String triggerDescription, SpannableStringBuilder triggerAttributedDescription) {
      this.trigger = trigger;
      this.triggerHeading = triggerHeading;
      this.triggerSubHeading = triggerSubHeading;
      this.triggerDescription = triggerDescription;
      this.triggerAttributedDescription = triggerAttributedDescription;
   }

   public final SpannableStringBuilder getTriggerAttributedDescription() {
      return this.triggerAttributedDescription;
   }

   public final String getTriggerDescription() {
      return this.triggerDescription;
   }

   public final String getTriggerHeading() {
      return this.triggerHeading;
   }

   public final String getTriggerSubHeading() {
      return this.triggerSubHeading;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VehicleTripTriggerItem)) {
         return false;
      } else if(this.trigger != ((VehicleTripTriggerItem)other).trigger) {
         return false;
      } else if(!Objects.equals(this.triggerHeading, ((VehicleTripTriggerItem)other).triggerHeading)) {
         return false;
      } else if(!Objects.equals(this.triggerSubHeading, ((VehicleTripTriggerItem)other).triggerSubHeading)) {
         return false;
      } else if(!Objects.equals(this.triggerDescription, ((VehicleTripTriggerItem)other).triggerDescription)) {
         return false;
      } else {
         return Objects.equals(this.triggerAttributedDescription, ((VehicleTripTriggerItem)other).triggerAttributedDescription);
      }
   }

   @Override
   public int hashCode() {
      // trigger, heading and subheading are dereferenced, so they must be non-null. The two
      // descriptions may be null and then add 0.
      int result = ((this.trigger.hashCode() * 31 + this.triggerHeading.hashCode()) * 31 + this.triggerSubHeading.hashCode()) * 31;
      String description = this.triggerDescription;
      // nullHash stays 0 and seeds result; the attributed description's hash replaces it only when
      // that description is present.
      int nullHash = 0;
      int descriptionHash;
      if(description == null) {
         descriptionHash = 0;
      } else {
         descriptionHash = description.hashCode();
      }

      // descriptionHash now holds the running total times 31, ready for the last field, and result
      // is reused for the attributed description's hash.
      descriptionHash = (result + descriptionHash) * 31;
      SpannableStringBuilder attributedDescription = this.triggerAttributedDescription;
      result = nullHash;
      if(attributedDescription != null) {
         result = attributedDescription.hashCode();
      }

      return descriptionHash + result;
   }

   @Override
   public String toString() {
      return "VehicleTripTriggerItem(trigger=" + this.trigger + ", triggerHeading=" + this.triggerHeading + ", triggerSubHeading=" + this.triggerSubHeading + ", triggerDescription=" + this.triggerDescription + ", triggerAttributedDescription=" + this.triggerAttributedDescription + ")";
   }

   /**
    * Shortcut for factory.createBluetoothItem(); each call builds a new item, as do the other two
    * shortcuts.
    */
   public static VehicleTripTriggerItem createBluetoothItem() {
      return factory.createBluetoothItem();
   }

   public static VehicleTripTriggerItem createManualItem() {
      return factory.createManualItem();
   }

   public static VehicleTripTriggerItem createPlacesItem(Context context, int fontResourceMedium, float fontSizeDp) {
      return factory.createPlacesItem(context, fontResourceMedium, fontSizeDp);
   }

   public static final class VehicleTripTriggerItemFactory {
      public VehicleTripTriggerItemFactory() {
      }

      public final VehicleTripTriggerItem createBluetoothItem() {
         // The subheading is a fixed literal, while the heading and description come from the
         // trigger constant.
         return new VehicleTripTriggerItem(ProjectConstants.EnumVehicleTripTrigger.Bluetooth, ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getTriggerHeading(), "I connect and disconnect my phone to this vehicle via Bluetooth.", ProjectConstants.EnumVehicleTripTrigger.Bluetooth.getTriggerDescription(), (SpannableStringBuilder)null);
      }

      public final VehicleTripTriggerItem createManualItem() {
         return new VehicleTripTriggerItem(ProjectConstants.EnumVehicleTripTrigger.None, ProjectConstants.EnumVehicleTripTrigger.None.getTriggerHeading(), "I want to start and end trip tracking manually for this vehicle.", ProjectConstants.EnumVehicleTripTrigger.None.getTriggerDescription(), (SpannableStringBuilder)null);
      }

      public final VehicleTripTriggerItem createPlacesItem(Context context, int fontResourceMedium, float fontSizeDp) {
         ProjectConstants.EnumVehicleTripTrigger trigger = ProjectConstants.EnumVehicleTripTrigger.Places;
         String description = trigger.getTriggerDescription();
         SpannableStringBuilder builder = new SpannableStringBuilder(description);
         // DeviceHelper.spToPx scales the size to pixels, and the cast drops the fraction; for
         // example, 16.8 pixels becomes 16.
         int fontSizePx = (int)DeviceHelper.instance.spToPx(fontSizeDp, context);
         // Case-sensitive search for the first occurrence from index 0. Only that occurrence is
         // styled, and if the phrase is absent the text stays unstyled.
         int start = StringsKt.indexOf(builder, "an interim solution", 0, false);
         if(start != -1) {
            // 19 is the length of "an interim solution"; 33 is SPAN_EXCLUSIVE_EXCLUSIVE
            int end = start + 19;
            // Style 0 is Typeface.NORMAL, applied to the font loaded from fontResourceMedium.
            Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, fontResourceMedium), 0);
            builder.setSpan(new TypefaceSpan(typeface), start, end, 33);
            // The false flag means the size is in pixels rather than dip, which is why it was
            // converted earlier. Both spans cover the same start-to-end range.
            builder.setSpan(new AbsoluteSizeSpan(fontSizePx, false), start, end, 33);
         }

         // The plain description is passed as null here, so code showing a Places item must read
         // getTriggerAttributedDescription.
         return new VehicleTripTriggerItem(trigger, trigger.getTriggerHeading(), "I don't connect my phone to my vehicle. I want to log trips as I move between Places.", (String)null, builder);
      }
   }
}
