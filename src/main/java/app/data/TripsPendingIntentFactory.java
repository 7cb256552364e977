/*
 * Builds a PendingIntent that deep-links to the trips screen. It hands DeepLinkHelper a fixed URI,
 * the trips destination id and the splash activity as the entry point.
 */
package app.data;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import nav.deeplink.DeepLinkHelper;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.views.ActivitySplashScreen;
import kotlin.jvm.internal.Intrinsics;

public final class TripsPendingIntentFactory {
    public static final TripsPendingIntentFactory INSTANCE = new TripsPendingIntentFactory();

    public final PendingIntent createTripsPendingIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DeepLinkHelper deepLinkHelper = DeepLinkHelper.instance;
        // Uses the application context, which lives as long as the process, instead of the given
        // context, which may be an Activity.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        Uri uri = Uri.parse("https://www.mileagediary.example/journeys");
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        // Opens the trips screen through the splash activity; 32 is the default-arguments mask.
        return DeepLinkHelper.createPendingIntentWithDefaults(deepLinkHelper, applicationContext, uri, R.id.tripsFragment, null, ActivitySplashScreen.class, 0, 32, null);
    }
}
