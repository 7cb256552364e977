/*
 * Plain text block that inflates its layout and shows either styled or plain text, with no tap
 * handling.
 */
package app.dordavik.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import za.co.elrebex.triplogbookandroid.R;

public final class TextContentView extends ConstraintLayout {
    public TextView textView;

    public TextContentView(Context context) { this(context, null, 0); }
    public TextContentView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TextContentView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        inflate(context, R.layout.view_text_content, this);
        this.textView = (TextView) findViewById(R.id.walkthroughText);
    }

    /**
     * Styled text wins over plain text when both are given, the reverse of the tappable layouts;
     * when styledText is null, text is set even if it is null.
     */
    public final void setContent(String text, SpannableStringBuilder styledText) {
        if (styledText != null) {
            this.textView.setText(styledText);
        } else {
            this.textView.setText(text);
        }
    }
}
