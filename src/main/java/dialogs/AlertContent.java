/*
 * Holds the parts of an alert: a title, a styled message, an optional title color and a footer,
 * all set once in the constructor and read through getters.
 */
package dialogs;

import android.text.SpannableStringBuilder;

public final class AlertContent {

    public String title;
    public SpannableStringBuilder message;
    /**
     * Boxed, so it may be null; nothing here rejects that.
     */
    public Integer titleColor;
    public String footer;

    /**
     * No argument is checked, so any field may be null.
     */
    public AlertContent(String title, SpannableStringBuilder message, Integer titleColor,String footer) {

        this.title = title;
        this.message = message;
        this.titleColor = titleColor;
        this.footer = footer;
    }

    public final Integer getTitleColor() {
        return this.titleColor;
    }

    public final String getTitle() {
        return this.title;
    }
    public final String getFooter() {
        return this.footer;
    }
    public final SpannableStringBuilder getMessage() {
        return this.message;
    }

}
