package bindings;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * Data-binding adapters of text views: styled text and a colour that may be absent.
 */
public abstract class TextBindings {

    public static void setSpannedText(TextView target, SpannableStringBuilder text) {
        target.setText(text, TextView.BufferType.SPANNABLE);
    }

    /** No colour leaves the view's own. */
    public static void setTextColor(TextView target, Integer color) {
        if (color != null) {
            target.setTextColor(color);
        }
    }
}
