/*
 * Wraps a non-null list of alert buttons as one dialog customise item tagged with the Buttons
 * type. getButtons is the only property backed by a field. The others forward to
 * CustomiseType.Defaults and read as null, except alignment, which reads 6. equals, hashCode and
 * toString look only at the button list, so two items with equal lists are treated as the same
 * item.
 */
package app.dialog.customise;

import android.text.SpannableStringBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarydialogs.alerts.models.LibraryAlertDialogsCustomiseConstants;

public final class Buttons implements CustomiseType {
  @Override
  public List getButtons() {
    return this.buttons;
  }

  public Buttons(List theButtons) {
    // The null check here is what makes the unguarded buttons.hashCode() call below hold.
    Intrinsics.checkNotNull(theButtons, "theButtons");
    this.buttons = theButtons;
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
    if (!(object instanceof Buttons)) {
      return false;
    }
    Buttons other = (Buttons) object;
    // Delegates to the list's equals, so same buttons in a different order compare unequal.
    if (!Intrinsics.areEqual(this.buttons, other.buttons)) {
      return false;
    }
    return true;
  }

  @Override
  public Integer getLeadingTrailingEdge() {
    return CustomiseType.Defaults.getLeadingTrailingEdge(this);
  }

  @Override
  public LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType getType() {
    return LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType.Buttons;
  }

  @Override
  public SpannableStringBuilder getTextSpannable() {
    return CustomiseType.Defaults.getTextSpannable(this);
  }

  @Override
  public int hashCode() {
    return this.buttons.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryAlertDialogsCustomiseTypeButtons(theButtons=" + this.buttons + ")";
  }

  private List buttons;
}
