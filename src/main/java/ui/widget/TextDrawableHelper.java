/*
 * Caches the width and ascent-based height of a string measured with a TextPaint that a
 * TextAppearance configures, and tells a weakly held delegate when the text or its styling
 * changes. textSizeDirty gates the cache: getTextWidth and getTextHeight recompute through
 * calculateMetrics only while it is set. The font callback, setTextAppearance and the two setters
 * set it again. Every use of the delegate checks the WeakReference for null first.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Helper for drawables with text that caches the text metrics and notifies a delegate about text changes.
 */
public class TextDrawableHelper {
    public interface TextDelegate {
        void onTextChanged();
        int[] getState();
        boolean onStateChange(int[] state);
    }

    public final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
            TextDrawableHelper.this.textSizeDirty = true;
            TextDelegate delegate = TextDrawableHelper.this.delegateRef.get();
            if (delegate != null) {
                delegate.onTextChanged();
            }
        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean synchronous) {
            // A synchronous font result is ignored; only a font delivered later marks the metrics
            // stale and notifies the delegate.
            if (synchronous) {
                return;
            }
            TextDrawableHelper.this.textSizeDirty = true;
            TextDelegate delegate = TextDrawableHelper.this.delegateRef.get();
            if (delegate != null) {
                delegate.onTextChanged();
            }
        }
    };
    /**
     * textHeight and textWidth are valid only while textSizeDirty is false.
     */
    public float textHeight;

    public TextAppearance textAppearance;

    public final TextPaint textPaint = new TextPaint(1);
    public float textWidth;
    public boolean textSizeDirty = true;
    public WeakReference<TextDelegate> delegateRef = new WeakReference<>(null);

    public TextDrawableHelper(TextDelegate textDelegate) {
        setDelegate(textDelegate);
    }

    /**
     * The string only decides null versus non-null: every non-null string, even an empty one,
     * gives the same value, the font ascent made positive.
     */
    public final float measureAscent(String str) {
        if (str == null) {
            return 0.0f;
        }
        return Math.abs(this.textPaint.getFontMetrics().ascent);
    }

    public final float measureTextWidth(CharSequence charSequence) {
        return charSequence == null ? 0.0f : this.textPaint.measureText(charSequence, 0, charSequence.length());
    }

    public TextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    /**
     * The cache ignores the argument. Once the cache is clean, a call with a different string
     * returns the height measured for the earlier string until something sets textSizeDirty.
     */
    public float getTextHeight(String str) {
        if (!this.textSizeDirty) {
            return this.textHeight;
        }
        calculateMetrics(str);
        return this.textHeight;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    public float getTextWidth(String str) {
        if (!this.textSizeDirty) {
            return this.textWidth;
        }
        calculateMetrics(str);
        return this.textWidth;
    }

    /**
     * Measures width and ascent for str and clears the dirty flag, so later getters reuse these
     * values.
     */
    public final void calculateMetrics(String str) {
        this.textWidth = measureTextWidth(str);
        this.textHeight = measureAscent(str);
        this.textSizeDirty = false;
    }

    public void setDelegate(TextDelegate textDelegate) {
        this.delegateRef = new WeakReference<>(textDelegate);
    }

    /**
     * Nothing happens when the same appearance object is passed again. A new non-null appearance
     * updates the paint's measure state, then its draw state, and marks the metrics dirty. The
     * delegate is notified of the change and of its current state even when the appearance is set
     * to null.
     */
    public void setTextAppearance(TextAppearance textStyle, Context context) {
        if (this.textAppearance != textStyle) {
            this.textAppearance = textStyle;
            if (textStyle != null) {
                textStyle.updateMeasureState(context, this.textPaint, this.fontCallback);
                TextDelegate delegate = this.delegateRef.get();
                if (delegate != null) {
                    // Set between the measure and draw steps so that updateDrawState sees the
                    // delegate's current drawable state.
                    this.textPaint.drawableState = delegate.getState();
                }
                textStyle.updateDrawState(context, this.textPaint, this.fontCallback);
                this.textSizeDirty = true;
            }
            TextDelegate delegate2 = this.delegateRef.get();
            if (delegate2 != null) {
                delegate2.onTextChanged();
                delegate2.onStateChange(delegate2.getState());
            }
        }
    }

    public void setTextSizeDirty(boolean dirty) {
        this.textSizeDirty = dirty;
    }

    /**
     * This writes the same flag as setTextSizeDirty.
     */
    public void setDirty(boolean dirty) {
        this.textSizeDirty = dirty;
    }

    /**
     * Requires a non-null textAppearance. Only the draw state is reapplied; the cached metrics and
     * the dirty flag are left unchanged.
     */
    public void refreshTextAppearance(Context context) {
        this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
    }
}
