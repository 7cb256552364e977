/*
 * Abstract key carrying a range text; its hash code is exactly that text's hash, so the text must
 * be non-null.
 */
package app.pdf.model;

public abstract class RangeKey {

    public final String rangeText;

    public RangeKey(String rangeText) {
        this.rangeText = rangeText;
    }

    public int hashCode() {
        return this.rangeText.hashCode();
    }

    public final String getRangeText() {
        return this.rangeText;
    }
}
