/*
 * Keeps a process-wide queue of Bulletin alerts behind one shared AlertQueue. The static instance
 * field is filled at class load, and InstanceProvider only builds a new queue under its own lock
 * when that field has been set to null. addAlert appends an entry with a fallback title and icon,
 * and getFirstAlert reads the oldest entry without removing it.
 */
package za.co.elrebex.triplogbookandroid.utils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.model2.Bulletin;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.R;

public final class AlertQueue {
    public static final InstanceProvider INSTANCE_PROVIDER = new InstanceProvider(null);
    /**
     * Volatile so that a queue installed on one thread through setInstance is seen by other
     * threads reading getInstance.
     */
    public static volatile AlertQueue instance = new AlertQueue();
    public final ArrayList<Bulletin> alerts = new ArrayList<>();

    public static final AlertQueue getInstance() {
        return instance;
    }

    public static final void setInstance(AlertQueue alertQueue) {
        instance = alertQueue;
    }

    public static final class InstanceProvider {
        public InstanceProvider() {
        }

        public final AlertQueue getInstance() {
            synchronized (this) {
                AlertQueue alertQueue = AlertQueue.getInstance();
                if (alertQueue != null) {
                    return alertQueue;
                }
                AlertQueue alertQueue2 = new AlertQueue();
                AlertQueue.setInstance(alertQueue2);
                return alertQueue2;
            }
        }

        public InstanceProvider(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final Bulletin getFirstAlert() {
        // Returns null when the list is empty; the alert stays in the list, because nothing here
        // removes entries.
        return CollectionsKt.firstOrNull(this.alerts);
    }

    public final void addAlert(String title, String theMessage, Integer iconResId) {
        Intrinsics.checkNotNullParameter(theMessage, "theMessage");
        ArrayList<Bulletin> arrayList = this.alerts;
        // A null title becomes "Important" and a null icon falls back to ic_stat_congratulations;
        // only theMessage must be non-null.
        if (title == null) {
            title = "Important";
        }
        arrayList.add(new Bulletin(title, theMessage, iconResId != null ? iconResId.intValue() : R.drawable.ic_stat_congratulations));
    }
}
