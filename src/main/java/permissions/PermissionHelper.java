/*
 * Checks and requests Android runtime permissions by type. requestPermission runs
 * processPermissionStatus, which maps the type to permission strings with getPermissionsFor and
 * checks each one. It then reports granted, blocked, rationale or request-needed, or launches the
 * request in launchRequest through an ActivityResultLauncher. The launcher's result comes back
 * through onRequestPermissionsResult, and evaluateResults reports granted or still denied. State
 * is shared through the static preferences object, which records per type whether a request may
 * still be launched; launchRequest clears it, and later denials without a rationale then read as
 * blocked.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionAction;
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractInput;
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType;

public final class PermissionHelper {
    /**
     * Single shared helper that the static methods delegate to.
     */
    public static final PermissionHelper instance = new PermissionHelper();
    // The same object under the name Java callers use
    public static final PermissionHelper INSTANCE = instance;
    /**
     * Replaced with a new PermissionPreferences from the application context each time
     * processPermissionStatus, getStatus or launchRequest runs, and read right after it is set.
     */
    public static PermissionPreferences preferences;
    /**
     * Gate for log(); true by default, so debug output is on unless a caller sets it false.
     */
    public static boolean loggingEnabled = true;

    /**
     * Chooses one of four outcomes for a type: all granted, a request (automatic or left to the
     * handler), blocked, or rationale. Example: Camera was denied after an earlier launch and no
     * rationale is wanted; isAllowedToRequest is false but isCameraType is true, so it takes the
     * request branch instead of onPermissionBlocked.
     */
    public final void processPermissionStatus(Activity activity, LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType, PermissionOptions permissionOptions, PermissionHandler permissionHandler, ActivityResultLauncher activityResultLauncher) {
        PermissionHelper helper = instance;
        // The status list can be shorter than the request list: for Location only fine location is
        // checked here, while coarse and fine are both requested.
        String[] permissionsFor = helper.getPermissionsFor(libraryGeneralHelperPermissionType, LibraryGeneralHelperPermissionAction.ToCheckForStatus);
        ArrayList missingPermissions = new ArrayList();
        boolean rationaleRequired = false;
        for (String permission : permissionsFor) {
            // Anything but PERMISSION_GRANTED counts as missing. A
            // rationale for any single missing permission makes the whole type rationale-required.
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationaleRequired = true;
                }
            }
        }
        // An empty permission list (None, NotificationPost below API 33, StorageWrite above API
        // 30) skips the loop and ends here as granted.
        if (missingPermissions.isEmpty()) {
            permissionHandler.onPermissionGranted(libraryGeneralHelperPermissionType);
        } else if (!rationaleRequired) {
            // Preferences are rebuilt from the application context on each call, not cached
            // between calls.
            Intrinsics.checkNotNullExpressionValue(activity.getApplicationContext(), "getApplicationContext(...)");
            PermissionPreferences permissionPreferences = new PermissionPreferences(activity.getApplicationContext());
            preferences = permissionPreferences;
            Intrinsics.checkNotNull(permissionPreferences);
            // Camera bypasses the stored flag, so it is never reported blocked by this method.
            if (permissionPreferences.isAllowedToRequest(libraryGeneralHelperPermissionType) || helper.isCameraType(libraryGeneralHelperPermissionType)) {
                // With requestWhenNotGranted the request is launched at once; otherwise the
                // handler decides what to do through onRequestRequired.
                if (permissionOptions.getRequestWhenNotGranted()) {
                    log(libraryGeneralHelperPermissionType + " permission(s) denied, requesting permission(s) automatically as per supplied options.");
                    launchRequest(activity, libraryGeneralHelperPermissionType, activityResultLauncher, permissionHandler);
                    return;
                }
                log(libraryGeneralHelperPermissionType + " permission(s) denied. Request permission(s) required.");
                permissionHandler.onRequestRequired(libraryGeneralHelperPermissionType, permissionOptions);
                return;
            }
            // Reached when the permission is denied, no rationale is wanted, the flag was already
            // cleared by an earlier launch, and the type is not Camera.
            log(libraryGeneralHelperPermissionType + " permission(s) blocked.");
            permissionHandler.onPermissionBlocked(libraryGeneralHelperPermissionType);
        } else if (!permissionOptions.getRationaleAlreadyShown()) {
            log(libraryGeneralHelperPermissionType + " permission(s) denied and rationale required. Show Rationale.");
            permissionHandler.onShowRationale(libraryGeneralHelperPermissionType);
        } else {
            log(libraryGeneralHelperPermissionType + " permission(s) denied and rationale required but already shown. Requesting again");
            launchRequest(activity, libraryGeneralHelperPermissionType, activityResultLauncher, permissionHandler);
        }
    }

    /**
     * Maps a type and purpose to manifest permission strings, choosing by API level. Some types
     * give an empty array at some levels, and callers count an empty array as granted. An enum
     * value without a case throws NoWhenBranchMatchedException.
     */
    public final String[] getPermissionsFor(LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType, LibraryGeneralHelperPermissionAction libraryGeneralHelperPermissionAction) {
        String activityRecognitionPermission;
        switch (libraryGeneralHelperPermissionType) {
            // ActivityRecognition is the one case that breaks out of the switch; its single string
            // is returned after the switch.
            case ActivityRecognition:
                activityRecognitionPermission = getActivityRecognitionPermission();
                break;
            case Bluetooth:
                return new String[]{"android.permission.BLUETOOTH"};
            case BluetoothConnect:
                // From API 31 BLUETOOTH_CONNECT is added, so both permissions must be granted for
                // the type to count as granted.
                return Build.VERSION.SDK_INT >= 31 ? new String[]{"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_CONNECT"} : new String[]{"android.permission.BLUETOOTH"};
            case Camera:
                return new String[]{"android.permission.CAMERA"};
            case Location:
                switch (libraryGeneralHelperPermissionAction) {
                    case ToCheckForStatus:
                        return new String[]{"android.permission.ACCESS_FINE_LOCATION"};
                    case ToRequestPermission:
                        return new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case LocationBackground:
                switch (libraryGeneralHelperPermissionAction) {
                    case ToCheckForStatus:
                        // Below API 29 fine location is checked and requested for this type, both
                        // for status and for the request.
                        return Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[]{"android.permission.ACCESS_FINE_LOCATION"};
                    case ToRequestPermission:
                        return Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[]{"android.permission.ACCESS_FINE_LOCATION"};
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case NotificationPost:
                if (Build.VERSION.SDK_INT >= 33) {
                    return new String[]{"android.permission.POST_NOTIFICATIONS"};
                }
                return new String[0];
            case None:
                return new String[0];
            case ReadPhoneState:
                return new String[]{"android.permission.READ_PHONE_STATE"};
            case StorageReadAudio:
                return Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            case StorageReadImages:
                return Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            case StorageReadVideo:
                return Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            case StorageWrite:
                // The test is > 30, not >= 30, so API 30 still asks for WRITE_EXTERNAL_STORAGE
                // while API 31 and above get an empty list.
                return Build.VERSION.SDK_INT > 30 ? new String[0] : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new String[]{activityRecognitionPermission};
    }

    public final boolean isCameraType(LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType) {
        return libraryGeneralHelperPermissionType == LibraryGeneralHelperPermissionType.Camera;
    }

    /**
     * Writes at debug level under a fixed tag, and only while loggingEnabled is true.
     */
    public final void log(String message) {
        if (loggingEnabled) {
            Log.d("LibGenHlprPermissions", message);
        }
    }

    /**
     * Turns the parallel permission and grant-code lists into one callback. An empty grant list
     * means still denied. For LocationBackground the codes are ignored and the current state is
     * read through isGranted. For other types each code is paired with the permission at the same
     * index, so permissionList must be at least as long as grantResultList.
     */
    public final void evaluateResults(java.util.ArrayList permissionList, java.util.ArrayList grantResultList, LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType, PermissionHandler permissionHandler, Context context) {
        ArrayList deniedSoFar;
        if (grantResultList.isEmpty()) {
            permissionHandler.onPermissionStillDenied(libraryGeneralHelperPermissionType);
        } else {
            ArrayList deniedPermissions = new ArrayList();
            // Background location is judged by the permission's current state rather than by the
            // codes in the result.
            if (libraryGeneralHelperPermissionType == LibraryGeneralHelperPermissionType.LocationBackground) {
                if (Build.VERSION.SDK_INT >= 29) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    if (!instance.isGranted(LibraryGeneralHelperPermissionType.LocationBackground, applicationContext)) {
                        deniedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                    }
                } else {
                    // Below API 29 it checks the Location type, whose status list is fine
                    // location, which matches what getPermissionsFor requested for this type.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    if (!instance.isGranted(LibraryGeneralHelperPermissionType.Location, applicationContext)) {
                        deniedPermissions.add("android.permission.ACCESS_FINE_LOCATION");
                    }
                }
            } else {
                Iterator it = grantResultList.iterator();
                int index = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int nextIndex = index + 1;
                    // Throws if the index counter has wrapped negative.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    int grantResult = ((Number) next).intValue();
                    // Pairing is by position. With permissions [COARSE, FINE] and codes [0, 0],
                    // nothing is denied and onPermissionGranted fires.
                    Object permissionEntry = permissionList.get(index);
                    Intrinsics.checkNotNullExpressionValue(permissionEntry, "get(...)");
                    String permission = (String) permissionEntry;
                    // Any code but PERMISSION_GRANTED means denied. One denied entry is enough to report the type
                    // as still denied.
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                        deniedSoFar = deniedPermissions;
                    } else {
                        deniedSoFar = deniedPermissions;
                    }
                    index = nextIndex;
                    deniedPermissions = deniedSoFar;
                }
            }
            // Example: codes [0, -1] for COARSE and FINE leave one denied entry, so
            // onPermissionStillDenied fires even though coarse was granted.
            if (deniedPermissions.size() == 0) {
                log("Just Allowed.");
                permissionHandler.onPermissionGranted(libraryGeneralHelperPermissionType);
                return;
            }
            log("Still Denied.");
            permissionHandler.onPermissionStillDenied(libraryGeneralHelperPermissionType);
        }
    }

    /**
     * From API 29 the platform permission is used; below it, the Google Play services permission
     * string.
     */
    public final String getActivityRecognitionPermission() {
        return Build.VERSION.SDK_INT >= 29 ? "android.permission.ACTIVITY_RECOGNITION" : "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
    }

    /**
     * Public entry point that null-checks its arguments and runs processPermissionStatus. The
     * launcher has to accept a LibraryGeneralHelperPermissionContractInput, as
     * RequestPermissionsContract does, because launchRequest passes it one.
     */
    public static void requestPermission(Activity activity, LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType, PermissionOptions permissionOptions, PermissionHandler permissionHandler, ActivityResultLauncher permissionResultLauncher) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(libraryGeneralHelperPermissionType, "forType");
        Intrinsics.checkNotNullParameter(permissionOptions, "options");
        Intrinsics.checkNotNullParameter(permissionHandler, "handler");
        Intrinsics.checkNotNullParameter(permissionResultLauncher, "permissionResultLauncher");
        instance.processPermissionStatus(activity, libraryGeneralHelperPermissionType, permissionOptions, permissionHandler, permissionResultLauncher);
    }

    /**
     * True only when every status permission is granted, and true for an empty list. The loop
     * keeps checking the remaining entries after a miss, with the same result.
     */
    public static boolean isGranted(LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType, Context context) {
        Intrinsics.checkNotNullParameter(libraryGeneralHelperPermissionType, "permissionType");
        Intrinsics.checkNotNullParameter(context, "context");
        String[] permissionsFor = instance.getPermissionsFor(libraryGeneralHelperPermissionType, LibraryGeneralHelperPermissionAction.ToCheckForStatus);
        boolean granted = true;
        for (String permission : permissionsFor) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return granted;
    }

    /**
     * Only fine location is checked, because the Location status list holds just that permission.
     */
    public static boolean hasLocationPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return isGranted(LibraryGeneralHelperPermissionType.Location, context);
    }

    /**
     * isGranted through the instance, the form the Kotlin callers use on PermissionHelper.instance
     * (Kotlin reaches a static method only through the class).
     */
    public final boolean isGranted(Object permissionType, Context context) {
        return isGranted((LibraryGeneralHelperPermissionType) permissionType, context);
    }

    /**
     * blocked is true once launchRequest has cleared the type's flag, whether or not the
     * permission is granted now. It is false for a type that has never been launched.
     */
    public static PermissionStatus getStatus(LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType, Context context) {
        Intrinsics.checkNotNullParameter(libraryGeneralHelperPermissionType, "permissionType");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullExpressionValue(context.getApplicationContext(), "getApplicationContext(...)");
        preferences = new PermissionPreferences(context.getApplicationContext());
        boolean isGranted = isGranted(libraryGeneralHelperPermissionType, context);
        PermissionPreferences permissionPreferences = preferences;
        Intrinsics.checkNotNull(permissionPreferences);
        return new PermissionStatus(isGranted, !permissionPreferences.isAllowedToRequest(libraryGeneralHelperPermissionType));
    }

    /**
     * Returns false with no callback for None. Otherwise it copies the strings and the grant codes
     * into lists, turning each Number into an Integer, passes them to evaluateResults and returns
     * true.
     */
    public static boolean onRequestPermissionsResult(LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType, String[] permissions, List grantResults, PermissionHandler permissionHandler, Context context) {
        Intrinsics.checkNotNullParameter(libraryGeneralHelperPermissionType, "typeForRequestCode");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        Intrinsics.checkNotNullParameter(permissionHandler, "handler");
        Intrinsics.checkNotNullParameter(context, "context");
        if (libraryGeneralHelperPermissionType == LibraryGeneralHelperPermissionType.None) {
            return false;
        }
        ArrayList permissionList = new ArrayList();
        ArrayList grantResultList = new ArrayList();
        for (String permission : permissions) {
            permissionList.add(permission);
        }
        for (Number number : (List<Number>) grantResults) {
            grantResultList.add(Integer.valueOf(number.intValue()));
        }
        instance.evaluateResults(permissionList, grantResultList, libraryGeneralHelperPermissionType, permissionHandler, context);
        return true;
    }

    /**
     * Hands the outcome of a permission request launched through RequestPermissionsContract to
     * onRequestPermissionsResult, for screens that receive the contract's result themselves.
     */
    public static boolean processPermissionStatus(LibraryGeneralHelperPermissionType typeForRequestCode, String[] permissions, List grantResults, PermissionHandler permissionHandler, Context context) {
        return instance.onRequestPermissionsResult(typeForRequestCode, permissions, grantResults, permissionHandler, context);
    }

    /**
     * Clears the type's request flag before launching, so a later denied check without a rationale
     * reports blocked. It sends the request list, which may be longer than the status list.
     * Because the flag is written before launch, the flag stays cleared even when launch throws.
     * Any exception is logged and reported through onRequestError.
     */
    public final void launchRequest(Activity activity, LibraryGeneralHelperPermissionType libraryGeneralHelperPermissionType, ActivityResultLauncher permissionResultLauncher, PermissionHandler permissionHandler) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(libraryGeneralHelperPermissionType, "forType");
        Intrinsics.checkNotNullParameter(permissionResultLauncher, "permissionResultLauncher");
        Intrinsics.checkNotNullParameter(permissionHandler, "handler");
        try {
            Intrinsics.checkNotNullExpressionValue(activity.getApplicationContext(), "getApplicationContext(...)");
            PermissionPreferences permissionPreferences = new PermissionPreferences(activity.getApplicationContext());
            preferences = permissionPreferences;
            Intrinsics.checkNotNull(permissionPreferences);
            // Writes only while the flag is still true, so repeated launches skip the commit.
            if (permissionPreferences.isAllowedToRequest(libraryGeneralHelperPermissionType)) {
                PermissionPreferences permissionPreferences2 = preferences;
                Intrinsics.checkNotNull(permissionPreferences2);
                permissionPreferences2.setAllowedToRequest(libraryGeneralHelperPermissionType, false);
            }
            String[] permissionsFor = instance.getPermissionsFor(libraryGeneralHelperPermissionType, LibraryGeneralHelperPermissionAction.ToRequestPermission);
            LibraryGeneralHelperPermissionContractInput libraryGeneralHelperPermissionContractInput = new LibraryGeneralHelperPermissionContractInput(libraryGeneralHelperPermissionType, permissionsFor);
            log("Launching launcher in request for permissions: " + java.util.Arrays.toString(permissionsFor));
            permissionResultLauncher.launch(libraryGeneralHelperPermissionContractInput);
        } catch (Exception e) {
            // Falls back to toString when the exception has no localized message.
            String localizedMessage = e.getLocalizedMessage();
            if (localizedMessage == null) {
                localizedMessage = e.toString();
            }
            log("Launching launcher Error in request: " + localizedMessage);
            permissionHandler.onRequestError(libraryGeneralHelperPermissionType);
        }
    }
}
