/*
 * Single text view whose link phrases become tappable. showContent sets the text, then hands the
 * links to the TappableTextLayout parent, which finds the text view through getTextViewForTaps and
 * adds spans to it.
 */
package app.dordavik.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.FAQItemLink;

public final class SingleTextTappableLayout extends TappableTextLayout {
    public TextView textView;

    public SingleTextTappableLayout(Context context) { this(context, null, 0); }
    public SingleTextTappableLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SingleTextTappableLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        inflate(context, R.layout.view_tappable_text, this);
        this.textView = (TextView) findViewById(R.id.text);
    }

    /**
     * Plain text wins over styled text when both are given; if both are null the old text stays,
     * and the links are matched against it.
     */
    public final void showContent(String text, SpannableStringBuilder styledText, List<FAQItemLink> links) {
        if (text != null) {
            this.textView.setText(text);
        } else if (styledText != null) {
            this.textView.setText(styledText);
        }
        setTapLinks(links);
    }

    /**
     * Gives setTapLinks the view whose text receives the link spans.
     */
    @Override
    public TextView getTextViewForTaps() {
        return this.textView;
    }
}
