/*
 * Describes one value-proposition item: a required identifier, optional plain text, optional
 * styled text, an optional background image value, and whether the background is dark. Only the
 * identifier is null-checked. All fields are final, and all five take part in equality and
 * hashing. getSpannableText and getPropositionAttributedText return the same styled text.
 */
package app.model2;

import android.text.SpannableStringBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ValuePropositionItemMini
{
  /**
   * Each proposition must have an identifier
   */
  public final String propositionIdentifier;
  /**
   * The text for the value proposition (can be null)
   */
  public final String propositionText;
  /**
   * Optional attributed text
   */
  public final SpannableStringBuilder propositionAttributedText;
  /**
   * The background image
   */
  public final Integer propositionBackgroundImage; // Can be null
  /**
   * A primitive flag, so it always holds true or false even when the image is null. It is compared
   * and hashed independently of the image.
   */
  public final boolean propositionBackgroundIsDark;

  /**
   * Text, styled text and image may each be null independently; nothing requires at least one of
   * the two texts to be present.
   */
  public ValuePropositionItemMini(final String propositionIdentifier, final String propositionText, final SpannableStringBuilder propositionAttributedText, final Integer propositionBackgroundImage, final boolean propositionBackgroundIsDark) {
    Intrinsics.checkNotNullParameter(propositionIdentifier, "propositionIdentifier");
    this.propositionIdentifier = propositionIdentifier;
    this.propositionText = propositionText;
    this.propositionAttributedText = propositionAttributedText;
    this.propositionBackgroundImage = propositionBackgroundImage;
    this.propositionBackgroundIsDark = propositionBackgroundIsDark;
  }

  public final SpannableStringBuilder getPropositionAttributedText() {
    return this.propositionAttributedText;
  }

  public final Integer getPropositionBackgroundImage() {
    return this.propositionBackgroundImage;
  }

  public final String getPropositionIdentifier() {
    return this.propositionIdentifier;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ValuePropositionItemMini)) return false;
    ValuePropositionItemMini that = (ValuePropositionItemMini)other;
    if (!Intrinsics.areEqual(this.propositionIdentifier, that.propositionIdentifier)) return false;
    if (!Intrinsics.areEqual(this.propositionText, that.propositionText)) return false;
    if (!Intrinsics.areEqual(this.propositionAttributedText, that.propositionAttributedText)) return false;
    if (!Intrinsics.areEqual(this.propositionBackgroundImage, that.propositionBackgroundImage)) return false;
    return this.propositionBackgroundIsDark == that.propositionBackgroundIsDark;
  }

  @Override
  public int hashCode() {
    int identifierHash = this.propositionIdentifier.hashCode();
    // Each nullable field contributes 0 when null, which matches equals, where two nulls compare
    // equal.
    int textHash = this.propositionText == null ? 0 : this.propositionText.hashCode();
    int attributedTextHash = this.propositionAttributedText == null ? 0 : this.propositionAttributedText.hashCode();
    int backgroundImageHash = this.propositionBackgroundImage == null ? 0 : this.propositionBackgroundImage.hashCode();
    return (((identifierHash * 31 + textHash) * 31 + attributedTextHash) * 31 + backgroundImageHash) * 31 + Boolean.hashCode(this.propositionBackgroundIsDark);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("ValuePropositionItemMini(propositionIdentifier=").append(this.propositionIdentifier).append(", propositionText=").append(this.propositionText).append(", propositionAttributedText=").append(this.propositionAttributedText).append(", propositionBackgroundImage=").append(this.propositionBackgroundImage).append(", propositionBackgroundIsDark=").append(this.propositionBackgroundIsDark).append(')').toString();
  }

  /**
   * The attributed text under the name the subscribe screen measures it by.
   */
  public final SpannableStringBuilder getSpannableText() {
    // Returns the same reference as getPropositionAttributedText, so it is null whenever no styled
    // text was given.
    return this.propositionAttributedText;
  }
}
