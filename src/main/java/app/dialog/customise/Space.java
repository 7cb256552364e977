/*
 * Represents a vertical space item in the dialog customise list, holding one int height and tagged
 * with the Space type. getSpaceHeight boxes the stored int, so it is never null here, while all
 * other properties fall back to CustomiseType.Defaults. A second constructor, taking a bit mask,
 * substitutes a default height when bit 0 is set. Equality and hashing depend only on the height.
 */
package app.dialog.customise;

import android.text.SpannableStringBuilder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import za.co.brivevo.librarydialogs.alerts.models.LibraryAlertDialogsCustomiseConstants;

public final class Space implements CustomiseType {
  public Space(int theSpaceHeight) {
    this.spaceHeight = theSpaceHeight;
  }

  @Override
  public LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType getType() {
    return LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType.Space;
  }

  @Override
  public Integer getSpaceHeight() {
    return this.spaceHeight;
  }

  @Override
  public String getText() {
    return CustomiseType.Defaults.getText(this);
  }

  @Override
  public String getHeading() {
    return CustomiseType.Defaults.getHeading(this);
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
  public List getButtons() {
    return CustomiseType.Defaults.getButtons(this);
  }

  @Override
  public Integer getLeadingTrailingEdge() {
    return CustomiseType.Defaults.getLeadingTrailingEdge(this);
  }

  @Override
  public SpannableStringBuilder getTextSpannable() {
    return CustomiseType.Defaults.getTextSpannable(this);
  }

  @Override
  public int hashCode() {
    // Hashing the int yields the height itself, so Space(5) hashes to 5.
    return Integer.hashCode(this.spaceHeight);
  }

  @Override
  public String toString() {
    return "LibraryAlertDialogsCustomiseTypeSpace(spaceHeight=" + this.spaceHeight + ")";
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof Space)) {
      return false;
    }
    Space other = (Space) object;
    // Primitive comparison: two spaces are equal exactly when their heights match.
    if (this.spaceHeight != other.spaceHeight) {
      return false;
    }
    return true;
  }

  // Default-argument constructor: when bit 0 of the mask is set, the height defaults to 5.
  public Space(int theSpaceHeight, int mask, DefaultConstructorMarker marker) {
    // For example, mask 1 with height 20 builds a space of height 5, mask 0 keeps 20, and mask 3
    // still gives 5 because only bit 0 is tested. The marker argument is not read.
    this((mask & 1) != 0 ? 5 : theSpaceHeight);
  }

  private int spaceHeight;
}
