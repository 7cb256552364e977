/*
 * Holds one shared text style for dialog text, made of a bold font resource, size 18 and the
 * dialog text colour. A constant, a static field and two static getters all hand back that same
 * object.
 */
package app.alerts;

import za.co.elrebex.triplogbookandroid.utils.ProjectUtils;
import za.co.elrebex.triplogbookandroid.R;

public final class AlertConfigHolder {
    public static final AlertConfigHolder INSTANCE = new AlertConfigHolder();
    /**
     * Built once when the class loads, and every accessor below returns this exact instance.
     */
    public static final ProjectUtils.SpannableTextAttributes DEFAULT_CONFIG = new ProjectUtils.SpannableTextAttributes(R.font.font_bold, 18, R.color.colorDialogText);

    public static ProjectUtils.SpannableTextAttributes getDefaultConfig() {
        return DEFAULT_CONFIG;
    }

    // The same shared object under the names Kotlin callers read
    public static final ProjectUtils.SpannableTextAttributes defaultConfig = DEFAULT_CONFIG;

    public static ProjectUtils.SpannableTextAttributes defaultConfig() {
        return DEFAULT_CONFIG;
    }
}
