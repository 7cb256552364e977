/*
 * Defines the shape shared by every dialog customise item: a type tag plus optional properties for
 * spacing, heading, plain and spannable text, alignment, bullet points, buttons and edge inset.
 * Each implementing class keeps only the properties its type uses and forwards the rest to the
 * static Defaults helpers. Any property can therefore be read from any item, but callers must
 * expect null for properties the item's type does not carry, or branch on getType first.
 */
package app.dialog.customise;

import android.text.SpannableStringBuilder;

import java.util.List;

import dialogs.AlertButton;
import dialogs.AlertContent;

import za.co.brivevo.librarydialogs.alerts.models.LibraryAlertDialogsCustomiseConstants;

public interface CustomiseType {
  LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType getType();

  Integer getSpaceHeight();

  String getHeading();

  String getText();

  SpannableStringBuilder getTextSpannable();

  int getAlignment();

  List<AlertContent> getBulletPoints();

  List<AlertButton> getButtons();

  Integer getLeadingTrailingEdge();

  // Default values for the properties a customise type does not carry.
  abstract class Defaults {
    /**
     * Every helper ignores the instance argument and returns a fixed default.
     */
    public static List getBulletPoints(CustomiseType instance) {
      return null;
    }

    public static List getButtons(CustomiseType instance) {
      return null;
    }

    public static String getHeading(CustomiseType instance) {
      return null;
    }

    public static Integer getSpaceHeight(CustomiseType instance) {
      return null;
    }

    public static Integer getLeadingTrailingEdge(CustomiseType instance) {
      return null;
    }

    public static String getText(CustomiseType instance) {
      return null;
    }

    public static int getAlignment(CustomiseType instance) {
      // Alignment is a primitive int and cannot be null, so items with no alignment of their own
      // report 6 instead of an absent value.
      return 6;
    }

    public static SpannableStringBuilder getTextSpannable(CustomiseType instance) {
      return null;
    }
  }
}
