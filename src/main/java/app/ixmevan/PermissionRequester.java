/*
 * Runs runtime-permission requests for a fragment. A request method stores the fragment, its
 * result launcher and the flow's callback, then a launch method asks PermissionHelper to request
 * the permission with this object as handler. The caller later feeds the launcher's result to
 * handleResult. PermissionHelper then calls back one of the PermissionHandler methods, and those
 * map the outcome onto the callback for that permission type. The fragment and launcher references
 * are shared by all flows. Each flow keeps its own callback slot, except that both location types
 * share one. The pending flag marks the window between launch and outcome.
 */
package app.ixmevan;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import permissions.PermissionHandler;
import permissions.PermissionHelper;
import permissions.PermissionOptions;
import permissions.PermissionStatus;

import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractResult;
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Requests runtime permissions on behalf of a fragment and forwards each
 * outcome to the callback registered for that permission.
 */
public final class PermissionRequester implements PermissionHandler {

    // Held weakly so the fragment and its launcher are not retained here.
    public WeakReference<Fragment> fragmentRef;
    /**
     * Both references are shared by every flow and replaced on each request call, so a launch
     * always uses the latest fragment and launcher.
     */
    public WeakReference<ActivityResultLauncher> launcherRef;

    // Callbacks -- one per permission flow
    public Function3 tertiaryCallback;   // ActivityRecognition
    /**
     * Each Function3 slot is invoked as (retry, error, success); a slot left null makes its flow's
     * outcomes go nowhere.
     */
    public Function3 secondaryCallback;  // BluetoothConnect
    /**
     * Invoked as (retry, error, fineGranted, bgGranted, permanentlyDenied); since both location
     * flows use this slot, starting one replaces a callback still waiting on the other.
     */
    public Function5 quaternaryCallback; // Location and LocationBackground
    public Function3 primaryCallback;    // NotificationPost

    /**
     * True from a launch until an outcome or reset clears it; volatile, so readers on other
     * threads see the latest write.
     */
    public volatile boolean pending = false;

    /**
     * Only its application context is used, for forwarding results and reading permission
     * statuses.
     */
    public final Context context;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    // ===== PUBLIC: launch flags =====

    public boolean isPending() { return pending; }

    // ===== PUBLIC: request methods =====

    public void requestActivityRecognition(Fragment fragment, ActivityResultLauncher launcher,
            Function3 callback) {
        // The references and callback are set before launching because the launch reads the
        // references and every outcome for this type is routed to tertiaryCallback.
        this.fragmentRef  = new WeakReference<>(fragment);
        this.launcherRef = new WeakReference<>(launcher);
        setTertiaryCallback(callback);
        launchActivityRecognition();
    }

    public void requestNotificationPost(Fragment fragment, ActivityResultLauncher launcher,
            Function3 callback) {
        this.fragmentRef  = new WeakReference<>(fragment);
        this.launcherRef = new WeakReference<>(launcher);
        setPrimaryCallback(callback);
        launchNotificationPost();
    }

    public void requestBluetoothConnect(Fragment fragment, ActivityResultLauncher launcher,
            Function3 callback) {
        this.fragmentRef  = new WeakReference<>(fragment);
        this.launcherRef = new WeakReference<>(launcher);
        setSecondaryCallback(callback);
        launchBluetoothConnect();
    }

    /**
     * Shares quaternaryCallback with requestLocation, so whichever location request ran last owns
     * the callback.
     */
    public void requestLocationBackground(Fragment fragment, ActivityResultLauncher launcher,
            Function5 callback) {
        this.fragmentRef  = new WeakReference<>(fragment);
        this.launcherRef = new WeakReference<>(launcher);
        setQuaternaryCallback(callback);
        launchLocationBackground();
    }

    // ===== PUBLIC: result handler =====

    public void handleResult(LibraryGeneralHelperPermissionContractResult result) {
        // The result must be non-null; PermissionHelper receives its code, permissions and grant
        // results with this as handler and answers through the overrides below.
        PermissionHelper.INSTANCE.onRequestPermissionsResult(
                result.getPermissionRequestCode(),
                result.getRequestedPermissions(),
                result.getGrantedResults(),
                this,
                context.getApplicationContext());
    }

    // ===== PermissionHandler IMPLEMENTATION (called by PermissionHelper) =====

    @Override
    public void onPermissionBlocked(LibraryGeneralHelperPermissionType forType) {
        // A blocked permission is reported exactly like a still-denied one; for the location flows
        // the blocked status read inside denyPermission is what tells them apart.
        denyPermission(forType);
    }

    @Override
    public void onPermissionGranted(LibraryGeneralHelperPermissionType forType) {
        // A grant goes through cancelPermission, which reports success=true for the single flows
        // and fresh statuses for the location flows.
        cancelPermission(forType);
    }

    @Override
    public void onPermissionStillDenied(LibraryGeneralHelperPermissionType forType) {
        denyPermission(forType);
    }

    @Override
    public void onRequestRequired(LibraryGeneralHelperPermissionType forType, PermissionOptions options) {
        // Cleared before the callback runs, so a callback that starts a new request leaves pending
        // true instead of having it overwritten.
        pending = false;
        String msg = "onLibraryGeneralHelperPermissionsRequestPermissionsRequired called for type: " + forType.getTypeName();

        // Reported with retry=true and the message; for example a NotificationPost outcome invokes
        // primaryCallback(true, msg, true), while either location type gets (true, msg, false,
        // false, false).
        switch (forType) {
            case ActivityRecognition:
                notifyTertiaryCallback(true, msg, true);
                break;
            case NotificationPost:
                notifyPrimaryCallback(true, msg, true);
                break;
            case BluetoothConnect:
                notifySecondaryCallback(true, msg, true);
                break;
            case Location:
            case LocationBackground:
                notifyQuaternaryCallback(true, msg, false, false, false);
                break;
        }
    }

    @Override
    public void onRequestError(LibraryGeneralHelperPermissionType forType) {
        // Same dispatch as onRequestRequired, except that the request is reported as failed.
        pending = false;
        String msg = "Problem With Implementation with permission for type: " + forType.getTypeName();

        switch (forType) {
            case ActivityRecognition:
                notifyTertiaryCallback(true, msg, false);
                break;
            case NotificationPost:
                notifyPrimaryCallback(true, msg, false);
                break;
            case BluetoothConnect:
                notifySecondaryCallback(true, msg, false);
                break;
            case Location:
            case LocationBackground:
                notifyQuaternaryCallback(true, msg, false, false, false);
                break;
        }
    }

    /**
     * Does nothing: pending stays true and no callback is invoked for a rationale.
     */
    @Override
    public void onShowRationale(LibraryGeneralHelperPermissionType forType) {}


    // ===== INTERNAL: callback dispatchers =====

    public void notifyTertiaryCallback(boolean retry, String error, boolean success) {
        // With no callback registered the outcome is dropped silently.
        if (tertiaryCallback != null) tertiaryCallback.invoke(retry, error, success);
    }

    public void notifyPrimaryCallback(boolean retry, String error, boolean success) {
        if (primaryCallback != null) primaryCallback.invoke(retry, error, success);
    }

    public void notifySecondaryCallback(boolean retry, String error, boolean success) {
        if (secondaryCallback != null) secondaryCallback.invoke(retry, error, success);
    }

    /**
     * Shared by the Location and LocationBackground flows.
     */
    public void notifyQuaternaryCallback(boolean retry, String error,
            boolean fineGranted, boolean bgGranted, boolean permanentlyDenied) {
        if (quaternaryCallback != null) {
            quaternaryCallback.invoke(retry, error, fineGranted, bgGranted, permanentlyDenied);
        }
    }

    // ===== launch methods =====

    public void launchActivityRecognition() {
        LibraryGeneralHelperPermissionType type = LibraryGeneralHelperPermissionType.ActivityRecognition;
        // Every flow builds its options the same way, with both flags true.
        PermissionOptions options = new PermissionOptions(type, true, true);

        // Set before the references are checked, so if either is gone no request is made, no
        // outcome arrives and pending stays true until reset.
        pending = true;

        // The fragment may have been collected, and getActivity returns null when it is not
        // attached to an activity.
        Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
        FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
        ActivityResultLauncher launcher = launcherRef != null ? launcherRef.get() : null;

        // PermissionHelper is called only when both an activity and a launcher are present;
        // otherwise the request ends here with no callback.
        if (activity != null && launcher != null) {
            PermissionHelper.INSTANCE.requestPermission(
                    activity, type, options, this, launcher);
        }
    }

    /**
     * Same steps as launchActivityRecognition, for NotificationPost.
     */
    public void launchNotificationPost() {
        LibraryGeneralHelperPermissionType type = LibraryGeneralHelperPermissionType.NotificationPost;
        PermissionOptions options = new PermissionOptions(type, true, true);

        pending = true;

        Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
        FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
        ActivityResultLauncher launcher = launcherRef != null ? launcherRef.get() : null;

        if (activity != null && launcher != null) {
            PermissionHelper.INSTANCE.requestPermission(
                    activity, type, options, this, launcher);
        }
    }

    public void launchBluetoothConnect() {
        LibraryGeneralHelperPermissionType type = LibraryGeneralHelperPermissionType.BluetoothConnect;
        PermissionOptions options = new PermissionOptions(type, true, true);

        pending = true;

        Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
        FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
        ActivityResultLauncher launcher = launcherRef != null ? launcherRef.get() : null;

        if (activity != null && launcher != null) {
            PermissionHelper.INSTANCE.requestPermission(
                    activity, type, options, this, launcher);
        }
    }

    public void launchLocationBackground() {
        LibraryGeneralHelperPermissionType type = LibraryGeneralHelperPermissionType.LocationBackground;
        PermissionOptions options = new PermissionOptions(type, true, true);

        pending = true;

        Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
        FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
        ActivityResultLauncher launcher = launcherRef != null ? launcherRef.get() : null;

        if (activity != null && launcher != null) {
            PermissionHelper.INSTANCE.requestPermission(
                    activity, type, options, this, launcher);
        }
    }

    /**
     * Sets the shared quaternaryCallback for the Location flow, replacing one left by
     * requestLocationBackground.
     */
    public void requestLocation(Fragment fragment, ActivityResultLauncher launcher,
            Function5 callback) {
        this.fragmentRef  = new WeakReference<>(fragment);
        this.launcherRef = new WeakReference<>(launcher);
        setQuaternaryCallback(callback);
        launchLocation();
    }

    /**
     * Same steps as launchActivityRecognition for the Location type; outcomes reach
     * quaternaryCallback.
     */
    public void launchLocation() {
        LibraryGeneralHelperPermissionType type = LibraryGeneralHelperPermissionType.Location;
        PermissionOptions options = new PermissionOptions(type, true, true);

        pending = true;

        Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
        FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
        ActivityResultLauncher launcher = launcherRef != null ? launcherRef.get() : null;

        if (activity != null && launcher != null) {
            PermissionHelper.INSTANCE.requestPermission(
                    activity, type, options, this, launcher);
        }
    }

    // ===== denial / cancel helpers =====

    /**
     * Reports a denied permission. For the location flows the current status of
     * both Location and LocationBackground is queried and passed on.
     */
    public void denyPermission(LibraryGeneralHelperPermissionType type) {
        // Cleared before dispatch for the same reason as in onRequestRequired: a callback that
        // relaunches keeps its own pending=true.
        pending = false;

        switch (type) {
            case ActivityRecognition:
                notifyTertiaryCallback(false, null, false);
                break;
            case NotificationPost:
                notifyPrimaryCallback(false, null, false);
                break;
            case BluetoothConnect:
                notifySecondaryCallback(false, null, false);
                break;
            case Location:
            case LocationBackground:
                // fineGranted = Location, bgGranted = LocationBackground.
                PermissionHelper helper = PermissionHelper.INSTANCE;
                // Both statuses are read fresh whichever type was denied, because the callback
                // reports foreground and background grants together.
                LibraryGeneralHelperPermissionType locType = LibraryGeneralHelperPermissionType.Location;
                PermissionStatus locStatus = helper
                        .getStatus(locType, context.getApplicationContext());
                LibraryGeneralHelperPermissionType bgType = LibraryGeneralHelperPermissionType.LocationBackground;
                PermissionStatus bgStatus = helper
                        .getStatus(bgType, context.getApplicationContext());
                // Only the requested type decides the permanent flag: a LocationBackground denial
                // with bgStatus blocked and Location granted yields (false, null, true, false,
                // true).
                boolean wasPermanentlyDenied = type == locType
                        ? locStatus.getBlocked() : bgStatus.getBlocked();
                notifyQuaternaryCallback(false, null,
                        locStatus.getGranted(), bgStatus.getGranted(), wasPermanentlyDenied);
                break;
        }
    }

    public void cancelPermission(LibraryGeneralHelperPermissionType type) {
        // Reports a grant: success=true for the single flows, and for the location flows the same
        // status read as denyPermission.
        pending = false;

        switch (type) {
            case ActivityRecognition:
                notifyTertiaryCallback(false, null, true);
                break;
            case NotificationPost:
                notifyPrimaryCallback(false, null, true);
                break;
            case BluetoothConnect:
                notifySecondaryCallback(false, null, true);
                break;
            case Location:
            case LocationBackground:
                // fineGranted = Location, bgGranted = LocationBackground.
                PermissionHelper helper = PermissionHelper.INSTANCE;
                LibraryGeneralHelperPermissionType locType = LibraryGeneralHelperPermissionType.Location;
                PermissionStatus locStatus = helper
                        .getStatus(locType, context.getApplicationContext());
                LibraryGeneralHelperPermissionType bgType = LibraryGeneralHelperPermissionType.LocationBackground;
                PermissionStatus bgStatus = helper
                        .getStatus(bgType, context.getApplicationContext());
                // As in denyPermission, the permanent flag comes from the requested type's own
                // status.
                boolean wasPermanentlyDenied = type == locType
                        ? locStatus.getBlocked() : bgStatus.getBlocked();
                notifyQuaternaryCallback(false, null,
                        locStatus.getGranted(), bgStatus.getGranted(), wasPermanentlyDenied);
                break;
        }
    }

    /**
     * Clears the callbacks and pending but keeps the weak references, so outcomes arriving later
     * reach no callback while a direct launch call would still use the old fragment and launcher.
     */
    public void reset() {
        setTertiaryCallback(null);
        setPrimaryCallback(null);
        setSecondaryCallback(null);
        setQuaternaryCallback(null);
        pending = false;
    }

    /**
     * Setters replace the slot outright; passing null detaches that flow's callback.
     */
    public void setTertiaryCallback(Function3 callback) {
        this.tertiaryCallback = callback;
    }

    public void setPrimaryCallback(Function3 callback) {
        this.primaryCallback = callback;
    }

    public void setSecondaryCallback(Function3 callback) {
        this.secondaryCallback = callback;
    }

    public void setQuaternaryCallback(Function5 callback) {
        this.quaternaryCallback = callback;
    }
}
