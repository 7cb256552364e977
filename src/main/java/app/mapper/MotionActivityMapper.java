/*
 * Converts detected activities to and from their stored form. That form holds the library's
 * encoded string, a new random id and the activity's timestamp. Reading back decodes the same
 * string with the library parser.
 */
package app.mapper;

import app.device.DeviceHelper;
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity;
import za.co.elrebex.triplogbookandroid.data.entities.LocalMotionActivity;

public final class MotionActivityMapper {
    public static final MotionActivityMapper instance = new MotionActivityMapper();

    public final LibraryActivityRecognitionDetectedActivity toDetectedActivity(LocalMotionActivity localItem) throws Exception {
        String jsonString;
        jsonString = localItem.getMotionActivityJsonString();
        // A decode failure propagates to the caller as an exception.
        LibraryActivityRecognitionDetectedActivity detectedActivity = LibraryActivityRecognitionDetectedActivity.parser.decode(jsonString);

        return detectedActivity;
    }

    public final LocalMotionActivity toEntity(LibraryActivityRecognitionDetectedActivity modelItem) {
		// A new random id is made on every call, so mapping the same activity twice gives two
		// entities with different ids.
		LocalMotionActivity localMotionActivity = new LocalMotionActivity(
                DeviceHelper.instance.randomUuid(),
				modelItem.encode(),
				modelItem.getTimestamp());

		return localMotionActivity;
    }
}
