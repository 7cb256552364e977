/*
 * Turns a geofencing broadcast into a callback that carries the triggering fence request ids, a
 * transition code and the triggering location. onReceive calls prepare, then checks the context,
 * the intent and the event in turn, reporting each failure through reportResult(false, ...). An
 * event error is described through getErrorMessage, and a not-available error also clears every
 * registered fence through removeAllGeofences. On success, reportResult(true, ...) is sent first
 * and onGeofenceTriggered follows.
 */
package location.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.device.DeviceHelper;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

import za.co.brivevo.librarylocation.LibraryLocationConstants;
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;

public abstract class GeofenceEventReceiver extends BroadcastReceiver {
	public abstract void prepare(Context context);

	public abstract void reportResult(boolean isSuccessful, String message);

	public abstract void onGeofenceTriggered(
		Context context,
		ArrayList<String> triggeringFenceIds,
		long triggerTimeMillis,
		LibraryLocationConstants.EnumLibraryLocationFenceTransition triggerTransitionCode,
		LibraryLocationExtractedLocationInfo location
	);

	public abstract void removeAllGeofences();

	/**
	 * Maps the Play services geofence status codes to readable text; any other code gets the
	 * generic unknown-error text.
	 */
	public final String getErrorMessage(int errorCode) {
		// geofence status codes 1000..1002
		switch (errorCode) {
			case 1000:
				return "Geo fence service is not available right now.";
			case 1001:
				return "Your app has registered too many geo fences.";
			case 1002:
				return "You have provided to many PendingIntents to the registerForGeoFenceMonitoring() call.";
			default:
				return "Unknown Error. Geofence service is not available right now.";
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Called before any check, so implementations may be handed a null context.
		prepare(context);
		if (context != null) {
			if (intent != null) {
				GeofencingEvent geoEvent = GeofencingEvent.fromIntent(intent);
				if (geoEvent != null) {
					if (geoEvent.hasError()) {
						String theError = "Geo Fence Event Has Error: " + getErrorMessage(geoEvent.getErrorCode());
						// 1000: the geofence service is not available
						if (geoEvent.getErrorCode() == 1000) {
							removeAllGeofences();
							// The appended note makes the reported message record that every fence
							// was cleared.
							theError = theError + " NB NB NB: Geofences were all removed!!!";
						}
						reportResult(false, theError);
					}
					else {
						List<Geofence> triggeringFences = geoEvent.getTriggeringGeofences();
						// The triggering location may be null; it is converted only when present,
						// and otherwise onGeofenceTriggered receives null.
						Location location = geoEvent.getTriggeringLocation();
						if (triggeringFences != null) {
							if (!triggeringFences.isEmpty()) {
								ArrayList<String> triggeredFenceIds = new ArrayList<>();
								// Builds the same ids into text for the report message; each id,
								// the last one included, is followed by ", ".
								StringBuilder triggeredFenceIdsBuilder = new StringBuilder();
								for (Geofence fence : triggeringFences) {
									triggeredFenceIds.add(fence.getRequestId());
									triggeredFenceIdsBuilder.append(fence.getRequestId());
									triggeredFenceIdsBuilder.append(", ");
								}
								String theTransition;
								// The values 1, 2 and 4 are the Play services enter, exit and
								// dwell transition codes; this text is used only in the reported
								// message.
								switch (geoEvent.getGeofenceTransition()) {
									case 1:
										theTransition = "GEOFENCE_TRANSITION_ENTER";
										break;
									case 2:
										theTransition = "GEOFENCE_TRANSITION_EXIT";
										break;
									case 4:
										theTransition = "GEOFENCE_TRANSITION_DWELL";
										break;
									default:
										theTransition = "NO IDEA!!";
										break;
								}
								String theMessage = "Pending intent received " + theTransition + " for request ids: " + triggeredFenceIdsBuilder;
								// The success report goes out before onGeofenceTriggered, so it
								// has already been sent if that callback later throws.
								reportResult(true, theMessage);
								LibraryLocationConstants.EnumLibraryLocationFenceTransition theTriggerTransition;
								// Enter maps to IN and dwell maps to DWELL; exit and any
								// unrecognised code both map to OUT.
								switch (geoEvent.getGeofenceTransition()) {
									case 1:
										theTriggerTransition = LibraryLocationConstants.EnumLibraryLocationFenceTransition.IN;
										break;
									case 4:
										theTriggerTransition = LibraryLocationConstants.EnumLibraryLocationFenceTransition.DWELL;
										break;
									default:
										theTriggerTransition = LibraryLocationConstants.EnumLibraryLocationFenceTransition.OUT;
										break;
								}
								LibraryLocationExtractedLocationInfo locationDetails = null;
								if (location != null) {
									locationDetails = LibraryLocationExtractedLocationInfo.Companion.fromLocation(
										location,
										LibraryLocationConstants.EnumLibraryLocationAPIForLocation.GeoFenceApi.getValue()
									);
								}
								// The trigger time is the device's current UTC time when the
								// broadcast is handled, not a time read from the event.
								onGeofenceTriggered(
									context,
									triggeredFenceIds,
									DeviceHelper.instance.utcNowMillis(),
									theTriggerTransition,
									locationDetails
								);
							}
							else {
								reportResult(false, "Geo Fence Event triggered but no error and no fences.");
							}
						}
						else {
							reportResult(false, "Geo Fence Event triggered but fences is null.");
						}
					}
				}
				else {
					reportResult(false, "Geo Fence Event triggered but event is null.");
				}
			}
			else {
				reportResult(false, "No Location Result found in Intent.");
			}
		}
		else {
			reportResult(false, "No Intent Context.");
		}
	}
}
