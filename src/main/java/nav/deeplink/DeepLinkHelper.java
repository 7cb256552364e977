/*
 * Builds and reads deep-link extras for navigation. createDeepLinkBundle packs a URI string, a
 * destination ID and an optional argument Bundle under three fixed keys.
 * createDeepLinkPendingIntent puts that bundle on an Intent for an activity and wraps it with the
 * activity's parent stack, and parseDeepLinkIntent reads the same keys back into a
 * DestinationPendingDeepLink. The two defaults entry points fill in the request code before
 * delegating. hasNavigationDeepLinkIds separately checks an incoming Intent for the navigation
 * controller's deep-link ID array.
 */
package nav.deeplink;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import model.DestinationPendingDeepLink;

/**
 * Utilities for handling deep links.
 * <p>
 * Creates a PendingIntent that opens the given activity class with the deep link {@link Uri},
 * destination ID and {@link Bundle} of arguments as extras, and extracts those values again
 * from an incoming {@link Intent}.
 */
public final class DeepLinkHelper {
    /**
     * parseDeepLinkIntent repeats these key strings as literals, so any change to a key here must
     * be mirrored there.
     */
    private static final String DEEP_LINK_URI = "LibraryNavigationConstants:DeepLinkUri";
    private static final String DEEP_LINK_DESTINATION_ID =
            "LibraryNavigationConstants:DeepLinkDestinationId";
    private static final String DEEP_LINK_BUNDLE_ARGS = "LibraryNavigationConstants:DeepLinkBundleArgs";

    /**
     * A single shared instance is created at class load; the class holds no per-instance state.
     */
    public static final DeepLinkHelper instance;

    static {
        instance = new DeepLinkHelper();
    }

    public final Bundle createDeepLinkBundle(String uri, int destinationId, Bundle bundle) {
        Bundle deepLinkBundle = new Bundle();
        // A null uri or null bundle is left out rather than stored, so the reader sees hasExtra
        // false for it; the destination ID is always written, even when it is 0.
        if (uri != null) {
            deepLinkBundle.putString(DEEP_LINK_URI, uri);
        }
        deepLinkBundle.putInt(DEEP_LINK_DESTINATION_ID, destinationId);
        if (bundle != null) {
            deepLinkBundle.putBundle(DEEP_LINK_BUNDLE_ARGS, bundle);
        }
        return deepLinkBundle;
    }

    // Uses request code 0 when bit 32 of the mask marks it as not given.
    public static PendingIntent createDeepLinkPendingIntent$default(DeepLinkHelper helper, Context context, Uri uri, int destinationId, Bundle args, Class mainActivityClass, int requestCode, int mask, Object marker) {
        if ((mask & 32) != 0) {
            requestCode = 0;
        }

        return helper.createDeepLinkPendingIntent(context, uri, destinationId, args, mainActivityClass, requestCode);
    }

    // The same defaults form under the name the trips pending-intent factory calls.
    public static PendingIntent createPendingIntentWithDefaults(DeepLinkHelper helper, Context context, Uri uri, int destinationId, Bundle args, Class mainActivityClass, int requestCode, int mask, Object marker) {
        return createDeepLinkPendingIntent$default(helper, context, uri, destinationId, args, mainActivityClass, requestCode, mask, marker);
    }

    /**
     * Requires a non-null URI, since its string form is written into the extras. The extras go on
     * an explicit Intent for mainActivityClass.
     */
    public final PendingIntent createDeepLinkPendingIntent(Context context, Uri toImplicitDeepLinkUriWithoutArgs, int destinationId, Bundle args, Class mainActivityClass, int requestCode) {
        Intent intent = new Intent(context, mainActivityClass);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776);
        intent.putExtras(this.createDeepLinkBundle(toImplicitDeepLinkUriWithoutArgs.toString(), destinationId, args));
        // addNextIntentWithParentStack puts the activity's declared parents beneath it, so back
        // navigation from the deep-linked screen goes through them.
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(intent);
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        return builder.getPendingIntent(requestCode, 201326592);
    }

    public final DestinationPendingDeepLink parseDeepLinkIntent(Intent intent) {
        boolean hasUriExtra = intent.hasExtra("LibraryNavigationConstants:DeepLinkUri");
        Uri uri = null;
        boolean hasDeepLink;
        // hasDeepLink is true only when a non-null URI string is present; the destination ID and
        // args do not affect it.
        if (hasUriExtra && intent.getStringExtra("LibraryNavigationConstants:DeepLinkUri") != null) {
            uri = Uri.parse(intent.getStringExtra("LibraryNavigationConstants:DeepLinkUri"));
            hasDeepLink = true;
        } else {
            hasDeepLink = false;
        }

        int destinationId;
        // A stored destination ID of 0 cannot be told apart from a missing one, since both yield
        // 0.
        if (intent.hasExtra("LibraryNavigationConstants:DeepLinkDestinationId")
                && intent.getIntExtra("LibraryNavigationConstants:DeepLinkDestinationId", 0) != 0) {
            destinationId = intent.getIntExtra("LibraryNavigationConstants:DeepLinkDestinationId", 0);
        } else {
            destinationId = 0;
        }

        Bundle args;
        if (intent.hasExtra("LibraryNavigationConstants:DeepLinkBundleArgs")
                && intent.getBundleExtra("LibraryNavigationConstants:DeepLinkBundleArgs") != null) {
            args = intent.getBundleExtra("LibraryNavigationConstants:DeepLinkBundleArgs");
        } else {
            args = null;
        }

        return new DestinationPendingDeepLink(hasDeepLink, destinationId, uri, args);
    }

    public final boolean hasNavigationDeepLinkIds(Intent intent) {
        Bundle extras = intent.getExtras();
        boolean hasIds;
        if (extras != null) {
            // This checks only for the int array the navigation library stores under its
            // controller key; an Intent with no extras yields false.
            hasIds = extras.getIntArray("android-support-nav:controller:deepLinkIds") != null;
        } else {
            hasIds = false;
        }

        return hasIds;
    }
}
