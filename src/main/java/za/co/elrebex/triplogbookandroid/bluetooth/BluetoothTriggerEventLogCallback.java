/*
 * Routes a background service's reports: errors go to Crashlytics and the Android error log under
 * the tag "Service", and status lines go to the Bluetooth trigger log of the stored repository.
 */
package za.co.elrebex.triplogbookandroid.bluetooth;

import android.util.Log;

import callbacks.ServiceCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryBluetoothConnectDisconnect;

public final class BluetoothTriggerEventLogCallback implements ServiceCallback {
    public final RepositoryBluetoothConnectDisconnect repository;

    public BluetoothTriggerEventLogCallback(RepositoryBluetoothConnectDisconnect repository) {
        this.repository = repository;
    }

    @Override
    public void onError(Exception theException) {
        FirebaseCrashlytics.getInstance().recordException(theException);
        String message = theException.getLocalizedMessage();
        // getLocalizedMessage may return null, so toString supplies a non-null message for Log.e.
        if (message == null) {
            message = theException.toString();
        }
        Log.e("Service", message, theException);
    }

    @Override
    public void onStatus(String fromWhere, String what) {
        // Uses a fixed log source and joins the two parts as "fromWhere - what".
        BluetoothTriggerEvent.INSTANCE.log(
                repository,
                "processTrigger:onLibraryBackgroundWorkHelperOutput",
                fromWhere + " - " + what
        );
    }
}
