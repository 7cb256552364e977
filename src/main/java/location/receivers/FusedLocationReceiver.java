/*
 * Turns a fused-location broadcast into a single callback. onReceive calls prepare, pulls the
 * LocationResult from the intent, and hands its most recent location to onLocation, tagged as
 * coming from the fused provider. A missing context, intent, result or location is reported
 * through reportResult(false, ...) instead, and exceptions raised inside the try go to onError.
 */
package location.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import za.co.brivevo.librarylocation.LibraryLocationConstants;
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;

public abstract class FusedLocationReceiver extends BroadcastReceiver {
	public abstract void reportResult(boolean isSuccessful, String message);

	public abstract void onError(Exception error);

	public abstract void prepare(Context context);

	public abstract void onLocation(
		Context context,
		LibraryLocationExtractedLocationInfo location
	);

	@Override
	public void onReceive(Context context, Intent intent) {
		// prepare runs before the null checks and outside the try, so it may receive a null
		// context, and its exceptions are not routed to onError.
		prepare(context);
		try {
			if (context != null && intent != null) {
				LocationResult locationResult = LocationResult.extractResult(intent);
				if (locationResult != null) {
					Location location = locationResult.getLastLocation();
					if (location != null) {
						onLocation(
							context,
							LibraryLocationExtractedLocationInfo.Companion.fromLocation(
								location,
								LibraryLocationConstants.EnumLibraryLocationAPIForLocation.FusedLocationProvider.getValue()
							)
						);
					}
					else {
						reportResult(false, "No Location Result found in Intent.");
					}
				}
				else {
					reportResult(false, "No Location Result found in Intent.");
				}
			}
			else {
				reportResult(false, "No context for intent.");
			}
		}
		catch (Exception exception) {
			onError(exception);
		}
	}
}
