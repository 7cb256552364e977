/*
 * Holds one detected-activity reading as an immutable value: a timestamp, an activity type and a
 * confidence. The value can be passed through an Android Parcel or turned into a short text form
 * and back. writeToParcel and the Parcel constructor must handle the same three values in the same
 * order: long, string, int. encode builds the "d|...~t|...~c|..." text, and the nested Parser's
 * decode rebuilds an instance from it or throws a plain Exception.
 */
package za.co.brivevo.libraryactivityrecognition.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants;

public final class LibraryActivityRecognitionDetectedActivity implements Parcelable {
  /**
   * Shared decoder instance; Parser keeps no state, so one instance serves all callers.
   */
  public static final Parser parser = new Parser();

  public static final Parcelable.Creator<LibraryActivityRecognitionDetectedActivity> CREATOR =
    new Parcelable.Creator<LibraryActivityRecognitionDetectedActivity>() {
      @Override
      public LibraryActivityRecognitionDetectedActivity createFromParcel(Parcel parcel) {
        return new LibraryActivityRecognitionDetectedActivity(parcel);
      }

      @Override
      public LibraryActivityRecognitionDetectedActivity[] newArray(int size) {
        return new LibraryActivityRecognitionDetectedActivity[size];
      }
    };

  public final long timestamp;
  public final LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionDetectedActivityType activityType;
  public final int confidence;

  public LibraryActivityRecognitionDetectedActivity(
    long timestamp,
    LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionDetectedActivityType activityType,
    int confidence
  ) {
    this.timestamp = timestamp;
    this.activityType = activityType;
    this.confidence = confidence;
  }

  /**
   * Reads values in the same order writeToParcel writes them. A null type string fails in
   * requireNonNull before valueOf is reached.
   */
  public LibraryActivityRecognitionDetectedActivity(Parcel parcel) {
    this(
      parcel.readLong(),
      LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionDetectedActivityType.valueOf(
        Objects.requireNonNull(parcel.readString())),
      parcel.readInt()
    );
  }

  public final int getConfidence() {
    return confidence;
  }

  public final long getTimestamp() {
    return timestamp;
  }

  public final LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionDetectedActivityType getActivityType() {
    return activityType;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(timestamp);
    parcel.writeString(activityType.getValue());
    parcel.writeInt(confidence);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  // Encoded as "d|<timestamp>~t|<type>~c|<confidence>"
  public final String encode() {
    String timestampPart = "d|" + timestamp;
    String activityPart = "t|" + activityType.getValue();
    String confidencePart = "c|" + confidence;
    return timestampPart + "~" + activityPart + "~" + confidencePart;
  }

  public static final class Parser {
    public Parser() {
    }

    /**
     * Splits on "~" with no limit, then splits each field on "|" into a key and a value. Keys d, t
     * and c set the three values, an unknown key is ignored, and a repeated key keeps its last
     * value. For example, "d|5~d|6~t|X" has three fields but no c, so confidence stays -1 and
     * decoding fails as missing.
     */
    public final LibraryActivityRecognitionDetectedActivity decode(String theString) throws Exception {
      List<String> split = StringsKt.split(
        theString, new String[]{"~"}, false, 0
      );
      if (split.size() != 3) {
        throw new Exception(
          "Invalid Encoding. Field count incorrect."
        );
      }
      try {
        long timestamp = 0L;
        String activityType = "";
        // Zero, empty and -1 act as "not seen" markers, so a real timestamp of 0 or a confidence
        // of -1 is rejected as missing.
        int confidence = -1;
        for (String v : split) {
          List<String> kv = StringsKt.split(
            v, new String[]{"|"}, false, 0
          );
          // A value that contains "|" splits into three or more parts and is rejected here. An
          // empty value such as "c|" passes this check but fails in parseInt.
          if (kv.size() != 2) {
            throw new Exception(
              "Invalid Encoding. Key Value Split count on " + v + " incorrect"
            );
          }
          if (Objects.equals(kv.get(0), "d")) {
            timestamp = Long.parseLong(kv.get(1));
          }
          if (Objects.equals(kv.get(0), "t")) {
            activityType = kv.get(1);
          }
          if (Objects.equals(kv.get(0), "c")) {
            confidence = Integer.parseInt(kv.get(1));
          }
        }
        if (timestamp == 0L || Objects.equals(activityType, "") || confidence == -1) {
          throw new Exception(
            "Invalid Encoding. Missing field values."
          );
        }
        return new LibraryActivityRecognitionDetectedActivity(
          timestamp,
          LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionDetectedActivityType.valueOf(activityType),
          confidence
        );
      } catch (Exception e) {
        // Any exception from the try block is rethrown as a plain Exception with "Invalid
        // Encoding. " in front. This includes the exceptions thrown above and number-parsing or
        // valueOf failures. toString is used when the exception has no message.
        String localizedMessage = e.getLocalizedMessage();
        throw new Exception(
          "Invalid Encoding. " + (localizedMessage == null ? e.toString() : localizedMessage)
        );
      }
    }
  }
}
