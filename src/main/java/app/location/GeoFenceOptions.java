/*
 * Immutable geofence settings: which transitions to register for, a loitering delay and a
 * notification responsiveness in milliseconds, and which trigger to raise at registration. The
 * first constructor rejects null enums. The second fills chosen arguments with defaults picked by
 * a bit mask and then calls the first, so every instance ends up with both enums non-null. equals
 * and hashCode cover all four fields in the same order.
 */
package app.location;

import za.co.brivevo.librarylocation.LibraryLocationConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GeoFenceOptions {
    public final LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration transitionRegistration;
    /**
     * Plain int milliseconds with no range check: negative values are stored as given, and the
     * largest value is about 24.8 days.
     */
    public final int loiteringDelayInMilliseconds;
    public final int notificationResponsivenessInMilliseconds;
    public final LibraryLocationConstants.EnumLibraryLocationGeoFenceInitialTriggerRegistration initialTriggerRegistration;

    public GeoFenceOptions(LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration geoFenceTriggerRegisterForTransitions, int geoFenceLoiteringDelayInMilliseconds, int geoFenceNotificationResponsivenessInMilliseconds, LibraryLocationConstants.EnumLibraryLocationGeoFenceInitialTriggerRegistration geoFenceTriggerUponRegistrationWhen) {
        // Both enum fields must be non-null because hashCode calls hashCode on them directly. The
        // two ints need no check.
        Intrinsics.checkNotNullParameter(geoFenceTriggerRegisterForTransitions, "geoFenceTriggerRegisterForTransitions");
        Intrinsics.checkNotNullParameter(geoFenceTriggerUponRegistrationWhen, "geoFenceTriggerUponRegistrationWhen");
        this.transitionRegistration = geoFenceTriggerRegisterForTransitions;
        this.loiteringDelayInMilliseconds = geoFenceLoiteringDelayInMilliseconds;
        this.notificationResponsivenessInMilliseconds = geoFenceNotificationResponsivenessInMilliseconds;
        this.initialTriggerRegistration = geoFenceTriggerUponRegistrationWhen;
    }

    public final int getLoiteringDelayInMilliseconds() {
        return this.loiteringDelayInMilliseconds;
    }

    public final int getNotificationResponsivenessInMilliseconds() {
        return this.notificationResponsivenessInMilliseconds;
    }

    public final LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration getTriggerTransitionRegistration() {
        return this.transitionRegistration;
    }

    public final LibraryLocationConstants.EnumLibraryLocationGeoFenceInitialTriggerRegistration getInitialTriggerRegistration() {
        return this.initialTriggerRegistration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoFenceOptions)) {
            return false;
        }
        GeoFenceOptions geoFenceOptions = (GeoFenceOptions) obj;
        // Enum constants are singletons, so an identity comparison is exact here.
        if (this.transitionRegistration != geoFenceOptions.transitionRegistration) {
            return false;
        }
        if (this.loiteringDelayInMilliseconds != geoFenceOptions.loiteringDelayInMilliseconds) {
            return false;
        }
        if (this.notificationResponsivenessInMilliseconds != geoFenceOptions.notificationResponsivenessInMilliseconds) {
            return false;
        }
        return this.initialTriggerRegistration == geoFenceOptions.initialTriggerRegistration;
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 fold over transitions, loitering delay, responsiveness and initial
        // trigger, in the same order that equals checks them.
        return (((((this.transitionRegistration.hashCode() * 31) + Integer.hashCode(this.loiteringDelayInMilliseconds)) * 31) + Integer.hashCode(this.notificationResponsivenessInMilliseconds)) * 31) + this.initialTriggerRegistration.hashCode();
    }

    @Override
    public String toString() {
        LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration transitions = this.transitionRegistration;
        int loiteringDelay = this.loiteringDelayInMilliseconds;
        int responsiveness = this.notificationResponsivenessInMilliseconds;
        LibraryLocationConstants.EnumLibraryLocationGeoFenceInitialTriggerRegistration initialTrigger = this.initialTriggerRegistration;
        return "LibraryLocationGeoFenceOptions(geoFenceTriggerRegisterForTransitions=" + transitions + ", geoFenceLoiteringDelayInMilliseconds=" + loiteringDelay + ", geoFenceNotificationResponsivenessInMilliseconds=" + responsiveness + ", geoFenceTriggerUponRegistrationWhen=" + initialTrigger + ")";
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public GeoFenceOptions(LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration transitions, int loiteringDelay, int responsiveness, LibraryLocationConstants.EnumLibraryLocationGeoFenceInitialTriggerRegistration initialTrigger, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 6 sets bits 2 and 4, so the loitering delay becomes 0 and the
        // responsiveness 3000, while both enums are kept as passed. A mask of 15 gives
        // EnterAndExitAndDwell, 0, 3000 and None. An argument whose bit is set is ignored, so a
        // null enum is accepted there, but a null enum whose bit is clear still fails the check in
        // the primary constructor.
        this((defaultsMask & 1) != 0 ? LibraryLocationConstants.EnumLibraryLocationGeoFenceTriggerTransitionRegistration.EnterAndExitAndDwell : transitions, (defaultsMask & 2) != 0 ? 0 : loiteringDelay, (defaultsMask & 4) != 0 ? 3000 : responsiveness, (defaultsMask & 8) != 0 ? LibraryLocationConstants.EnumLibraryLocationGeoFenceInitialTriggerRegistration.None : initialTrigger);
    }
}
