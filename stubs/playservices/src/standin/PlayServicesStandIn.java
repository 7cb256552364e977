/*
 * Stand-in for Google Play services' location APIs (geofencing, fused location, location settings,
 * activity recognition), which can't run here: under Robolectric no Play services is installed, so
 * the real clients' tasks never succeed. Robolectric shadows of the static entry points
 * (LocationServices, ActivityRecognition) hand out clients that do the host's work on this machine:
 * they keep each registration with its PendingIntent until it is removed, complete their Tasks, and
 * send those PendingIntents the intents the host sends. The device's location is the platform's
 * (its passive provider, fed by ShadowLocationManager.simulateLocation): a fence crossed gives a
 * geofence transition with its fences and the triggering location, a fix gives a LocationResult to
 * each location-update request it is due to. A change of the detected activity (activityDetected)
 * gives an ActivityTransitionResult to each request that asked for those transitions. Location
 * settings are satisfied when the device's providers that the requests need are on. Play services
 * counts as installed, since this stand-in is it. The shadows are registered for every test in
 * src/test/resources/robolectric.properties; each application (each test) gets a fresh host.
 */
package standin;

import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public final class PlayServicesStandIn {

    private static PlayServicesStandIn current;

    /** The host of the running application; a new application (each test) gets a fresh one. */
    public static synchronized PlayServicesStandIn host() {
        Application app = RuntimeEnvironment.getApplication();
        if (current == null || current.app != app) {
            current = new PlayServicesStandIn(app);
        }
        return current;
    }

    private final Application app;
    private final LocationManager locationManager;
    private final Map<PendingIntent, List<Fence>> geofences = new LinkedHashMap<>();
    private final Map<PendingIntent, Updates> locationUpdates = new LinkedHashMap<>();
    private final Map<PendingIntent, List<ActivityTransition>> transitions = new LinkedHashMap<>();
    /** The activity the device was last detected in (a DetectedActivity type), null before any. */
    private Integer activity;

    private PlayServicesStandIn(Application app) {
        this.app = app;
        locationManager = app.getSystemService(LocationManager.class);
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, this::onLocation, Looper.getMainLooper());
    }

    /* What is registered, for the receiver class a PendingIntent targets. */

    public synchronized List<Geofence> geofences(Class<?> receiver) {
        List<Geofence> found = new ArrayList<>();
        geofences.forEach((intent, fences) -> {
            if (targets(intent, receiver)) fences.forEach(fence -> found.add(fence.geofence));
        });
        return found;
    }

    public synchronized LocationRequest locationRequest(Class<?> receiver) {
        for (Map.Entry<PendingIntent, Updates> entry : locationUpdates.entrySet()) {
            if (targets(entry.getKey(), receiver)) return entry.getValue().request;
        }
        return null;
    }

    public synchronized List<ActivityTransition> transitions(Class<?> receiver) {
        List<ActivityTransition> found = new ArrayList<>();
        transitions.forEach((intent, requested) -> {
            if (targets(intent, receiver)) found.addAll(requested);
        });
        return found;
    }

    private static boolean targets(PendingIntent intent, Class<?> receiver) {
        Intent saved = shadowOf(intent).getSavedIntent();
        return saved.getComponent() != null && saved.getComponent().getClassName().equals(receiver.getName());
    }

    /* The clients' members that the app calls; the shadows' clients hand each call to these. */

    public synchronized Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        List<Fence> fences = geofences.computeIfAbsent(intent, key -> new ArrayList<>());
        for (Geofence geofence : request.getGeofences()) {
            fences.removeIf(fence -> fence.geofence.getRequestId().equals(geofence.getRequestId()));
            fences.add(new Fence(geofence, request.getInitialTrigger()));
        }
        Location known = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (known != null) crossFences(intent, fences, known);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeGeofences(PendingIntent intent) {
        geofences.remove(intent);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        locationUpdates.put(intent, new Updates(request));
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeLocationUpdates(PendingIntent intent) {
        locationUpdates.remove(intent);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent intent) {
        transitions.put(intent, readList(request, ActivityTransition.CREATOR));
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeActivityTransitionUpdates(PendingIntent intent) {
        transitions.remove(intent);
        return Tasks.forResult(null);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean needsGps = false;
        boolean needsNetwork = false;
        for (LocationRequest wanted : readList(request, LocationRequest.CREATOR)) {
            needsGps |= wanted.getPriority() == Priority.PRIORITY_HIGH_ACCURACY;
            needsNetwork |= wanted.getPriority() == Priority.PRIORITY_BALANCED_POWER_ACCURACY || wanted.getPriority() == Priority.PRIORITY_LOW_POWER;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        List<String> providers = locationManager.getAllProviders();
        boolean ble = app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        LocationSettingsStates states = new LocationSettingsStates(gps, network, ble && adapter != null && adapter.isEnabled(),
                providers.contains(LocationManager.GPS_PROVIDER), providers.contains(LocationManager.NETWORK_PROVIDER), ble);
        if ((gps || !needsGps) && (network || !needsNetwork)) {
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
        }
        // The user can put the missing providers on in the system's location settings.
        PendingIntent resolution = PendingIntent.getActivity(app, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied.", resolution)));
    }

    /* Events. */

    /** A new fix from the device's location providers. */
    private synchronized void onLocation(Location location) {
        geofences.forEach((intent, fences) -> crossFences(intent, fences, location));
        locationUpdates.forEach((intent, updates) -> {
            Location last = updates.last;
            if (last == null || (location.getTime() - last.getTime() >= updates.request.getMinUpdateIntervalMillis()
                    && location.distanceTo(last) >= updates.request.getMinUpdateDistanceMeters())) {
                updates.last = location;
                Intent result = new Intent();
                SafeParcelableSerializer.serializeToIntentExtra(LocationResult.create(List.of(location)), result,
                        "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES");
                send(intent, result);
            }
        });
    }

    /**
     * Sends one intent per transition for the fences that the location enters or leaves. A fence
     * whose side isn't known yet reports only the transitions of the request's initial trigger.
     */
    private void crossFences(PendingIntent intent, List<Fence> fences, Location location) {
        Map<Integer, ArrayList<byte[]>> crossed = new LinkedHashMap<>();
        float[] distance = new float[1];
        for (Fence fence : fences) {
            Location.distanceBetween(fence.geofence.getLatitude(), fence.geofence.getLongitude(), location.getLatitude(), location.getLongitude(), distance);
            boolean inside = distance[0] <= fence.geofence.getRadius();
            int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            boolean reported = fence.inside == null ? (fence.initialTrigger & transition) != 0 : fence.inside != inside;
            fence.inside = inside;
            if (reported && (fence.geofence.getTransitionTypes() & transition) != 0) {
                Parcel parcel = Parcel.obtain();
                ((Parcelable) fence.geofence).writeToParcel(parcel, 0);
                crossed.computeIfAbsent(transition, key -> new ArrayList<>()).add(parcel.marshall());
                parcel.recycle();
            }
        }
        crossed.forEach((transition, list) -> send(intent, new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", (int) transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location)));
    }

    /**
     * The device's activity recognition detects it in another activity (a DetectedActivity type):
     * it leaves the one before and enters this one. Each request gets the transitions it asked for.
     */
    public synchronized void activityDetected(int activityType) {
        if (activity != null && activity == activityType) return;
        long now = SystemClock.elapsedRealtimeNanos();
        List<ActivityTransitionEvent> events = new ArrayList<>();
        if (activity != null) events.add(new ActivityTransitionEvent(activity, ActivityTransition.ACTIVITY_TRANSITION_EXIT, now));
        events.add(new ActivityTransitionEvent(activityType, ActivityTransition.ACTIVITY_TRANSITION_ENTER, now));
        activity = activityType;
        transitions.forEach((intent, requested) -> {
            List<ActivityTransitionEvent> asked = new ArrayList<>();
            for (ActivityTransitionEvent event : events) {
                if (requested.stream().anyMatch(wanted -> wanted.getActivityType() == event.getActivityType()
                        && wanted.getTransitionType() == event.getTransitionType())) asked.add(event);
            }
            if (asked.isEmpty()) return;
            Intent result = new Intent();
            SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(asked), result,
                    "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
            send(intent, result);
        });
    }

    private void send(PendingIntent intent, Intent extras) {
        try {
            intent.send(app, 0, extras);
        } catch (PendingIntent.CanceledException cancelled) {
            // The app cancelled it: there is no one to deliver to.
        }
    }

    /** Reads field 1, the list each of these requests carries, from its parcel, as the host receives it. */
    private static <T> List<T> readList(Parcelable request, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            request.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) return SafeParcelReader.createTypedList(parcel, header, creator);
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            return new ArrayList<>();
        } finally {
            parcel.recycle();
        }
    }

    private static final class Fence {
        final Geofence geofence;
        final int initialTrigger;
        /** Whether the device is inside, once a location has been seen. */
        Boolean inside;

        Fence(Geofence geofence, int initialTrigger) {
            this.geofence = geofence;
            this.initialTrigger = initialTrigger;
        }
    }

    private static final class Updates {
        final LocationRequest request;
        /** The last fix delivered. */
        Location last;

        Updates(LocationRequest request) {
            this.request = request;
        }
    }

    /** A client of the given interface whose called members go to the host's members of the same form. */
    private <T> T client(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            try {
                return PlayServicesStandIn.class.getMethod(method.getName(), method.getParameterTypes()).invoke(this, args);
            } catch (NoSuchMethodException e) {
                throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName() + " is not in the stand-in");
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }));
    }

    @Implements(value = LocationServices.class, isInAndroidSdk = false)
    public static class ShadowLocationServices {
        @Implementation
        protected static GeofencingClient getGeofencingClient(Context context) {
            return host().client(GeofencingClient.class);
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return host().client(FusedLocationProviderClient.class);
        }

        @Implementation
        protected static SettingsClient getSettingsClient(Context context) {
            return host().client(SettingsClient.class);
        }
    }

    @Implements(value = ActivityRecognition.class, isInAndroidSdk = false)
    public static class ShadowActivityRecognition {
        @Implementation
        protected static ActivityRecognitionClient getClient(Context context) {
            return host().client(ActivityRecognitionClient.class);
        }
    }

    /** Play services is installed and up to date: this stand-in is it. */
    @Implements(value = GoogleApiAvailabilityLight.class, isInAndroidSdk = false)
    public static class ShadowGoogleApiAvailabilityLight {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }
}
