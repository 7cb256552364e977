/*
 * Represents a divider item in the dialog customise list, holding one int leading/trailing edge
 * value and tagged with the Divider type. getLeadingTrailingEdge boxes the stored int, so for this
 * type it is never null, unlike the null default the other item types return. All other properties
 * come from CustomiseType.Defaults. Equality and hashing use only the edge value.
 */
package app.dialog.customise;

import android.text.SpannableStringBuilder;

import java.util.List;

import za.co.brivevo.librarydialogs.alerts.models.LibraryAlertDialogsCustomiseConstants;

public final class Divider implements CustomiseType {
  @Override
  public Integer getLeadingTrailingEdge() {
    return this.leadingTrailingEdge;
  }

  public Divider(int theLeadingTrailingEdge) {
    this.leadingTrailingEdge = theLeadingTrailingEdge;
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
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof Divider)) {
      return false;
    }
    Divider other = (Divider) object;
    // Both sides are primitive ints, so a plain comparison suffices and no null case exists.
    if (this.leadingTrailingEdge != other.leadingTrailingEdge) {
      return false;
    }
    return true;
  }

  @Override
  public List getButtons() {
    return CustomiseType.Defaults.getButtons(this);
  }

  @Override
  public LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType getType() {
    return LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType.Divider;
  }

  @Override
  public SpannableStringBuilder getTextSpannable() {
    return CustomiseType.Defaults.getTextSpannable(this);
  }

  @Override
  public int hashCode() {
    // Integer.hashCode returns the int itself, so a divider with edge 16 hashes to 16, which stays
    // consistent with equals.
    return Integer.hashCode(this.leadingTrailingEdge);
  }

  @Override
  public String toString() {
    return "LibraryAlertDialogsCustomiseTypeDivider(leadingTrailingEdge=" + this.leadingTrailingEdge
        + ")";
  }

  private int leadingTrailingEdge;
}
