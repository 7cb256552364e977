/*
 * Converts location info objects to and from a compact JSON object with short keys. read walks the
 * object's name/value pairs, storing each recognised key in a nullable local and skipping any
 * other key. It then requires latitude, longitude, the millisecond time and five has-flags before
 * it builds the object, deriving two date values from that time. write casts its argument to the
 * location info type and hands it to writeInfo, which always emits the required keys and emits
 * each optional key only when its value is non-null. Any failure inside read goes through rethrow,
 * so checked exceptions leave read without a throws clause.
 */
package app.location.json;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;

/**
 * Extends the raw TypeAdapter, so write takes Object and casts it; passing any other type fails
 * with ClassCastException.
 */
public final class LibraryLocationInfoJsonAdapter extends TypeAdapter {
	/**
	 * The same text is used whichever required field is missing, so the message does not say which
	 * field it was.
	 */
	public final String emptyFieldsMessage;

	public LibraryLocationInfoJsonAdapter() {
		this.emptyFieldsMessage = "Json LibraryLocationExtractedLocationInfo Empty Fields";
	}

	/**
	 * Expects the reader to be positioned at the start of an object, and consumes exactly that
	 * object including its closing brace.
	 */
	@Override
	public LibraryLocationExtractedLocationInfo read(JsonReader jsonReader) {
		try {
			jsonReader.beginObject();
			// Every field starts as null so that an absent key can be told apart from a zero or
			// false value.
			Double lat = null;
			Double longit = null;
			Boolean hasAccuracy = null;
			Boolean hasBearing = null;
			Boolean hasBearingAccuracy = null;
			Boolean hasSpeed = null;
			Boolean hasSpeedAccuracy = null;
			Float speedAccuracy = null;
			Float bearingAccuracy = null;
			Long l = null;
			Float speed = null;
			Integer accuracy = null;
			Float bearingCourse = null;
			String bearing = null;
			String preferredProvider = null;
			// Keys may arrive in any order, and a repeated key keeps its last value.
			while (jsonReader.hasNext()) {
				String nextName = jsonReader.nextName();
				// A matched key ends in continue, which moves on to the next key of the while loop
				// and so bypasses the skipValue call below.
				if (nextName != null) {
					switch (nextName) {
						case "locDTUTCLng":
							// An explicit JSON null is consumed and resets the field to null, so
							// for a required key it counts the same as a missing key.
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								l = null;
								continue;
							}
							// Gson's nextLong also accepts a quoted number, for example "1700"
							// yields 1700, but it throws on a fractional value.
							l = jsonReader.nextLong();
							continue;
						case "long":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								longit = null;
								continue;
							}
							longit = jsonReader.nextDouble();
							continue;
						case "lat":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								lat = null;
								continue;
							}
							lat = jsonReader.nextDouble();
							continue;
						case "hasAcc":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								hasAccuracy = null;
								continue;
							}
							hasAccuracy = jsonReader.nextBoolean();
							continue;
						case "Acc":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								accuracy = null;
								continue;
							}
							// nextInt throws if the number has a fractional part; writeInfo always
							// writes this key as an integer.
							accuracy = jsonReader.nextInt();
							continue;
						case "hasSpd":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								hasSpeed = null;
								continue;
							}
							hasSpeed = jsonReader.nextBoolean();
							continue;
						case "Spd":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								speed = null;
								continue;
							}
							// The value is read as a double and narrowed to float, so digits
							// beyond float precision are lost.
							speed = (float) jsonReader.nextDouble();
							continue;
						case "hasSpdAcc":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								hasSpeedAccuracy = null;
								continue;
							}
							hasSpeedAccuracy = jsonReader.nextBoolean();
							continue;
						case "SpdAcc":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								speedAccuracy = null;
								continue;
							}
							speedAccuracy = (float) jsonReader.nextDouble();
							continue;
						case "hasBrng":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								hasBearing = null;
								continue;
							}
							hasBearing = jsonReader.nextBoolean();
							continue;
						case "Brng":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								bearing = null;
								continue;
							}
							// The bearing is read as a string, while the course under BrngCrse is
							// read as a number.
							bearing = jsonReader.nextString();
							continue;
						case "BrngCrse":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								bearingCourse = null;
								continue;
							}
							bearingCourse = (float) jsonReader.nextDouble();
							continue;
						case "hasBrngAcc":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								hasBearingAccuracy = null;
								continue;
							}
							hasBearingAccuracy = jsonReader.nextBoolean();
							continue;
						case "BrngAcc":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								bearingAccuracy = null;
								continue;
							}
							bearingAccuracy = (float) jsonReader.nextDouble();
							continue;
						case "PrefProv":
							if (jsonReader.peek() == JsonToken.NULL) {
								jsonReader.nextNull();
								preferredProvider = null;
								continue;
							}
							preferredProvider = jsonReader.nextString();
							continue;
						// An unknown key breaks out of the switch and reaches skipValue.
						default:
							break;
					}
				}
				// Consumes the value of an unknown key, including a whole nested object or array,
				// so the reader stays aligned on the next name.
				jsonReader.skipValue();
			}
			// Runs before the required-field checks, so a truncated object fails here rather than
			// in those checks.
			jsonReader.endObject();
			// A single exception is built up front and thrown by whichever check fails first, in
			// this order: lat, long, locDTUTCLng, hasAcc, hasSpd, hasSpdAcc, hasBrng, hasBrngAcc.
			Exception missingFieldException = new Exception(this.emptyFieldsMessage);
			if (lat == null) {
				throw missingFieldException;
			}
			if (longit == null) {
				throw missingFieldException;
			}
			if (l == null) {
				throw missingFieldException;
			}
			if (hasAccuracy == null) {
				throw missingFieldException;
			}
			if (hasSpeed == null) {
				throw missingFieldException;
			}
			if (hasSpeedAccuracy == null) {
				throw missingFieldException;
			}
			if (hasBearing == null) {
				throw missingFieldException;
			}
			if (hasBearingAccuracy == null) {
				throw missingFieldException;
			}
			// The value fields accuracy, speed, speed accuracy, bearing, course, bearing accuracy
			// and provider can each be null here; the two date arguments are both computed from
			// the same millisecond value l.
			return new LibraryLocationExtractedLocationInfo(lat.doubleValue(), longit.doubleValue(), l.longValue(), hasAccuracy.booleanValue(), accuracy, hasSpeed.booleanValue(), speed, hasSpeedAccuracy.booleanValue(), speedAccuracy, hasBearing.booleanValue(), bearing, bearingCourse, hasBearingAccuracy.booleanValue(), bearingAccuracy, preferredProvider, LibraryLocationExtractedLocationInfo.Companion.millisToDateLocal(l), LibraryLocationExtractedLocationInfo.Companion.millisToDate(l));
		} catch (Throwable thrown) {
			// The throw keyword tells the compiler that this path ends; rethrow itself never
			// returns.
			throw rethrow(thrown);
		}
	}

	/**
	 * Casts the argument to the location info type and delegates to writeInfo.
	 */
	@Override
	public void write(JsonWriter jsonWriter, Object obj) throws IOException {
		writeInfo(jsonWriter, (LibraryLocationExtractedLocationInfo) obj);
	}

	/**
	 * Writes the keys in a fixed order; the required keys always appear, so any object it writes
	 * holds every key that read demands.
	 */
	public void writeInfo(JsonWriter jsonWriter, LibraryLocationExtractedLocationInfo libraryLocationExtractedLocationInfo) throws IOException {
		jsonWriter.beginObject();
		jsonWriter.name("lat").value(libraryLocationExtractedLocationInfo.getLatitude());
		jsonWriter.name("long").value(libraryLocationExtractedLocationInfo.getLongitude());
		// Written as a whole number of milliseconds, which read takes back with nextLong.
		jsonWriter.name("locDTUTCLng").value(libraryLocationExtractedLocationInfo.getLocationTimeLong());
		jsonWriter.name("hasAcc").value(libraryLocationExtractedLocationInfo.getHasAccuracyInMeterRadius());
		Integer theAccuracyInMeterRadius = libraryLocationExtractedLocationInfo.getTheAccuracyInMeterRadius();
		if (theAccuracyInMeterRadius != null) {
			// Written only when present; when it is absent the key is left out instead of being
			// written as null, which read treats as null.
			jsonWriter.name("Acc").value(Integer.valueOf(theAccuracyInMeterRadius.intValue()));
		}
		jsonWriter.name("hasSpd").value(libraryLocationExtractedLocationInfo.getHasSpeedInMetersPerSecondOverGround());
		Float theSpeedInMetersPerSecondOverGround = libraryLocationExtractedLocationInfo.getTheSpeedInMetersPerSecondOverGround();
		if (theSpeedInMetersPerSecondOverGround != null) {
			jsonWriter.name("Spd").value(theSpeedInMetersPerSecondOverGround.floatValue());
		}
		jsonWriter.name("hasSpdAcc").value(libraryLocationExtractedLocationInfo.getHasSpeedInMetersPerSecondOvergroundAccuracy());
		Float theSpeedInMetersPerSecondOvergroundAccuracy = libraryLocationExtractedLocationInfo.getTheSpeedInMetersPerSecondOvergroundAccuracy();
		if (theSpeedInMetersPerSecondOvergroundAccuracy != null) {
			jsonWriter.name("SpdAcc").value(theSpeedInMetersPerSecondOvergroundAccuracy.floatValue());
		}
		// Unlike the other values, BrngCrse has no has-flag of its own and is written only when it
		// is non-null.
		jsonWriter.name("hasBrng").value(libraryLocationExtractedLocationInfo.getHasBearing());
		String theBearing = libraryLocationExtractedLocationInfo.getTheBearing();
		if (theBearing != null) {
			jsonWriter.name("Brng").value(theBearing);
		}
		Float theBearingCourseInDegrees = libraryLocationExtractedLocationInfo.getTheBearingCourseInDegrees();
		if (theBearingCourseInDegrees != null) {
			jsonWriter.name("BrngCrse").value(theBearingCourseInDegrees.floatValue());
		}
		jsonWriter.name("hasBrngAcc").value(libraryLocationExtractedLocationInfo.getHasBearingCourseInDegreesAccuracy());
		Float theBearingCourseInDegreesAccuracy = libraryLocationExtractedLocationInfo.getTheBearingCourseInDegreesAccuracy();
		if (theBearingCourseInDegreesAccuracy != null) {
			jsonWriter.name("BrngAcc").value(theBearingCourseInDegreesAccuracy.floatValue());
		}
		// Written last, and only when non-null.
		String generatedUsingPreferredProvider = libraryLocationExtractedLocationInfo.getGeneratedUsingPreferredProvider();
		if (generatedUsingPreferredProvider != null) {
			jsonWriter.name("PrefProv").value(generatedUsingPreferredProvider);
		}
		jsonWriter.endObject();
	}

	// Rethrows any throwable unchanged, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so it never fails; the original throwable reaches
		// the caller unchanged.
		throw (T) thrown;
	}
}
