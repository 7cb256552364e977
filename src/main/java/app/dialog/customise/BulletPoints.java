/*
 * Wraps a non-null list of bullet-point content as one dialog customise item tagged with the
 * BulletPoints type. Only getBulletPoints returns data of its own. Every other property comes from
 * CustomiseType.Defaults, so heading, text, spannable text, buttons, space height and edge read as
 * null and alignment as 6. Equality, hashing and the string form depend solely on the list, so two
 * instances holding equal lists compare equal and hash alike.
 */
package app.dialog.customise;

import android.text.SpannableStringBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarydialogs.alerts.models.LibraryAlertDialogsCustomiseConstants;

public final class BulletPoints implements CustomiseType {
  @Override
  public List getBulletPoints() {
    return this.bulletPoints;
  }

  public BulletPoints(List theBulletPoints) {
    // Rejecting a null list here lets hashCode call bulletPoints.hashCode() without its own null
    // check.
    Intrinsics.checkNotNull(theBulletPoints, "theBulletPoints");
    this.bulletPoints = theBulletPoints;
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
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof BulletPoints)) {
      return false;
    }
    BulletPoints other = (BulletPoints) object;
    // The lists decide equality through their own equals, so element order and contents must
    // match.
    if (!Intrinsics.areEqual(this.bulletPoints, other.bulletPoints)) {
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
    return LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType.BulletPoints;
  }

  @Override
  public SpannableStringBuilder getTextSpannable() {
    return CustomiseType.Defaults.getTextSpannable(this);
  }

  @Override
  public int hashCode() {
    return this.bulletPoints.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryAlertDialogsCustomiseTypeBulletPoints(theBulletPoints=" + this.bulletPoints + ")";
  }

  private List bulletPoints;
}
