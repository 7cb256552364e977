/*
 * Pairs a border colour resource id with a border width as a value object. Equality and hashing
 * cover both fields, and the colour can be reassigned after construction.
 */
package app.model2;

public final class CollectionViewItemBorder
{
  /**
   * This field is not final and is part of hashCode, so changing it while the border is in a
   * hash-based collection changes its hash.
   */
  public int borderColorRes;
  public final double borderWidth;

  public CollectionViewItemBorder(final int borderColorRes, final double borderWidth)
  {
    this.borderColorRes = borderColorRes;
    this.borderWidth = borderWidth;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CollectionViewItemBorder)) return false;
    CollectionViewItemBorder that = (CollectionViewItemBorder)other;
    if (this.borderColorRes != that.borderColorRes) return false;
    // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0, which matches what
    // Double.hashCode does.
    return Double.compare(this.borderWidth, that.borderWidth) == 0;
  }

  @Override
  public int hashCode() {
    int borderColorResHash = Integer.hashCode(this.borderColorRes);
    return borderColorResHash * 31 + Double.hashCode(this.borderWidth);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    return sb.append("CollectionViewItemBorder(borderColorRes=").append(this.borderColorRes).append(", borderWidth=").append(this.borderWidth).append(')').toString();
  }
}
