/*
 * Represents a heading item in the dialog customise list, holding one non-null heading string and
 * tagged with the Heading type. getHeading returns that string. Every other property is taken from
 * CustomiseType.Defaults, giving null for the object-typed ones and 6 for alignment. equals,
 * hashCode and toString use only the heading, so two headings with the same characters are equal.
 */
package app.dialog.customise;

import android.text.SpannableStringBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarydialogs.alerts.models.LibraryAlertDialogsCustomiseConstants;

public final class Heading implements CustomiseType {
  public Heading(String theHeading) {
    // Because the heading cannot be null after this check, hashCode calls heading.hashCode()
    // without guarding.
    Intrinsics.checkNotNull(theHeading, "theHeading");
    this.heading = theHeading;
  }

  @Override
  public Integer getSpaceHeight() {
    return CustomiseType.Defaults.getSpaceHeight(this);
  }

  @Override
  public String getText() {
    return CustomiseType.Defaults.getText(this);
  }

  @Override
  public int getAlignment() {
    return CustomiseType.Defaults.getAlignment(this);
  }

  @Override
  public List getBulletPoints() {
    return CustomiseType.Defaults.getBulletPoints(this);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof Heading)) {
      return false;
    }
    Heading other = (Heading) object;
    // String equality is by content, not identity.
    if (!Intrinsics.areEqual(this.heading, other.heading)) {
      return false;
    }
    return true;
  }

  @Override
  public List getButtons() {
    return CustomiseType.Defaults.getButtons(this);
  }

  @Override
  public Integer getLeadingTrailingEdge() {
    return CustomiseType.Defaults.getLeadingTrailingEdge(this);
  }

  @Override
  public LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType getType() {
    return LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType.Heading;
  }

  @Override
  public String getHeading() {
    return this.heading;
  }

  @Override
  public SpannableStringBuilder getTextSpannable() {
    return CustomiseType.Defaults.getTextSpannable(this);
  }

  @Override
  public int hashCode() {
    return this.heading.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryAlertDialogsCustomiseTypeHeading(theHeading=" + this.heading + ")";
  }

  private String heading;
}
