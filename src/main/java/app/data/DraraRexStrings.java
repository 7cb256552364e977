/*
 * Static helpers that return display strings: two read string resources through the given Context,
 * and one uppercases a fixed label. Nothing is cached, so each call reloads the resource using the
 * context's current configuration.
 */
package app.data;

import android.content.Context;

import za.co.elrebex.triplogbookandroid.R;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class DraraRexStrings {
    public static final DraraRexStrings INSTANCE = new DraraRexStrings();

    public static String getUpperCaseTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String title = ContextCompat.getString(context, R.string.string_0_trip_log);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // Locale.ROOT keeps the uppercasing independent of the device locale, so letters such as i
        // are not remapped by locale-specific rules like the Turkish dotted I.
        String upperCase = title.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        return upperCase;
    }

    public static String getTripTriggerLabel() {
        // Builds the capitalised label on every call rather than storing it.
        String upperCase = "Trip Trigger".toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        return upperCase;
    }

    public static String getDescription(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returned exactly as stored in the resources, with no case change, unlike the title.
        String description = ContextCompat.getString(context, R.string.string_0_track_and_log_your_trip_and_fuel_to_stay_within_sars_compliant_boundaries);
        Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
        return description;
    }
}
