package app.data;

import android.content.Context;

import za.co.elrebex.triplogbookandroid.R;

import java.util.Locale;

public final class DraraRexStrings {
    public static final DraraRexStrings INSTANCE = new DraraRexStrings();

    /**
     * Upper-cases with Locale.ROOT so the title reads the same under every device locale; a
     * Turkish default locale would otherwise turn "i" into a dotted capital.
     */
    public final String getUpperCaseTitle(Context context) {
        y4.j_2.k(context, "context");
        String title = H.a_2.i(context, R.string.string_0_trip_log);
        y4.j_2.j(title, "getString(...)");
        String upperCase = title.toUpperCase(Locale.ROOT);
        y4.j_2.j(upperCase, "toUpperCase(...)");
        return upperCase;
    }

    /**
     * Same Locale.ROOT rule as the title, but this label is fixed text rather than a string
     * resource, so it is never translated.
     */
    public final String getTripTriggerLabel() {
        String upperCase = "Trip Trigger".toUpperCase(Locale.ROOT);
        y4.j_2.j(upperCase, "toUpperCase(...)");
        return upperCase;
    }

    public final String getDescription(Context context) {
        y4.j_2.k(context, "context");
        String description = H.a_2.i(context, R.string.string_0_track_and_log_your_trip_and_fuel_to_stay_within_sars_compliant_boundaries);
        y4.j_2.j(description, "getString(...)");
        return description;
    }
}
