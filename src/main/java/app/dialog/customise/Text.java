/*
 * Carries body text for a dialog in two optional forms, a plain String and a
 * SpannableStringBuilder, plus an int alignment, tagged with the Text type. Unlike the other item
 * types, the constructor accepts null for both text forms, so getText and getTextSpannable may
 * each return null. Only space height, heading, bullet points, buttons and edge fall back to
 * CustomiseType.Defaults. Equality and hashing cover all three fields.
 */
package app.dialog.customise;

import android.text.SpannableStringBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarydialogs.alerts.models.LibraryAlertDialogsCustomiseConstants;

public final class Text implements CustomiseType {
  @Override
  public String getText() {
    return this.text;
  }

  /**
   * No null checks: either text form, or both, may be absent, and the alignment is stored as given
   * rather than defaulting to 6.
   */
  public Text(String theText, SpannableStringBuilder theTextSpannable, int theAlignment) {
    this.text = theText;
    this.textSpannable = theTextSpannable;
    this.alignment = theAlignment;
  }

  @Override
  public Integer getSpaceHeight() {
    return CustomiseType.Defaults.getSpaceHeight(this);
  }

  @Override
  public String getHeading() {
    return CustomiseType.Defaults.getHeading(this);
  }

  @Override
  public int getAlignment() {
    return this.alignment;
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
    if (!(object instanceof Text)) {
      return false;
    }
    Text other = (Text) object;
    if (!Intrinsics.areEqual(this.text, other.text)) {
      return false;
    }
    // areEqual treats two null spannables as equal and otherwise uses the spannable's own equals.
    if (!Intrinsics.areEqual(this.textSpannable, other.textSpannable)) {
      return false;
    }
    if (this.alignment != other.alignment) {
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
    return LibraryAlertDialogsCustomiseConstants.EnumLibraryAlertDialogCustomiseType.Text;
  }

  @Override
  public SpannableStringBuilder getTextSpannable() {
    return this.textSpannable;
  }

  @Override
  public int hashCode() {
    String textString = this.text;
    int textStringHashCode;
    // A null text contributes 0, matching the null-tolerant comparison in equals.
    if (textString == null) {
      textStringHashCode = 0;
    } else {
      textStringHashCode = textString.hashCode();
    }
    SpannableStringBuilder spannable = this.textSpannable;
    int spannableHashCode;
    if (spannable == null) {
      spannableHashCode = 0;
    } else {
      spannableHashCode = spannable.hashCode();
    }
    // Combines the field hashes with multiplier 31, in field order. With text and spannable both
    // null and alignment 6, this gives ((0*31)+0)*31+6 = 6.
    return ((textStringHashCode * 31) + spannableHashCode) * 31 + Integer.hashCode(this.alignment);
  }

  @Override
  public String toString() {
    return "LibraryAlertDialogsCustomiseTypeText(theText=" + this.text + ", theTextSpannable="
        + this.textSpannable + ", theAlignment=" + this.alignment + ")";
  }

  private String text;
  private SpannableStringBuilder textSpannable;
  private int alignment;
}
