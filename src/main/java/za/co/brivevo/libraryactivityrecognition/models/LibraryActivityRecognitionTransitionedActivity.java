/*
 * Holds one activity transition as an immutable value: a timestamp, a transition activity type and
 * a transition direction. It can be sent through an Android Parcel or encoded to and decoded from
 * "~"-separated text. The Parcel path writes a long followed by two strings, and the Parcel
 * constructor must read them back in that order. encode produces "d|...~t|...~r|..." text, and the
 * nested Parser's decode validates such text field by field before building an instance with
 * valueOf on both enums.
 */
package za.co.brivevo.libraryactivityrecognition.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import za.co.brivevo.libraryactivityrecognition.LibraryActivityRecognitionConstants;

public final class LibraryActivityRecognitionTransitionedActivity implements Parcelable {
  /**
   * Shared decoder; Parser has no fields, so one instance can be reused by every caller.
   */
  public static final Parser parser = new Parser();

  public static final Parcelable.Creator<LibraryActivityRecognitionTransitionedActivity> CREATOR =
    new Parcelable.Creator<LibraryActivityRecognitionTransitionedActivity>() {
      @Override
      public LibraryActivityRecognitionTransitionedActivity createFromParcel(Parcel parcel) {
        return new LibraryActivityRecognitionTransitionedActivity(parcel);
      }

      @Override
      public LibraryActivityRecognitionTransitionedActivity[] newArray(int size) {
        return new LibraryActivityRecognitionTransitionedActivity[size];
      }
    };

  public final long timestamp;
  public final LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType transitionActivityType;
  public final LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection transitionDirection;

  public LibraryActivityRecognitionTransitionedActivity(
    long timestamp,
    LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType transitionActivityType,
    LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection transitionDirection
  ) {
    this.timestamp = timestamp;
    this.transitionActivityType = transitionActivityType;
    this.transitionDirection = transitionDirection;
  }

  /**
   * Reads the timestamp, then the activity-type string, then the direction string, matching the
   * order writeToParcel writes them. A null string for either enum throws NullPointerException
   * from requireNonNull.
   */
  public LibraryActivityRecognitionTransitionedActivity(Parcel parcel) {
    this(
      parcel.readLong(),
      LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType.valueOf(
        Objects.requireNonNull(parcel.readString())),
      LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection.valueOf(
        Objects.requireNonNull(parcel.readString()))
    );
  }

  public final LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType getTransitionActivityType() {
    return transitionActivityType;
  }

  public final LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection getTransitionDirection() {
    return transitionDirection;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(timestamp);
    parcel.writeString(transitionActivityType.getValue());
    parcel.writeString(transitionDirection.getValue());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  // Encoded as "d|<timestamp>~t|<type>~r|<direction>"
  public final String encode() {
    String timestampPart = "d|" + timestamp;
    String activityPart = "t|" + transitionActivityType.getValue();
    String directionPart = "r|" + transitionDirection;
    return timestampPart + "~" + activityPart + "~" + directionPart;
  }

  public static final class Parser {
    public Parser() {
    }

    /**
     * Requires exactly three "~"-separated fields, each holding exactly one key and one value
     * separated by "|". Keys d, t and r fill the timestamp, activity type and direction. Other
     * keys are skipped, and a repeated key keeps its last value.
     */
    public final LibraryActivityRecognitionTransitionedActivity decode(String theString) throws Exception {
      List<String> split = StringsKt.split(
        theString, new String[]{"~"}, false, 0
      );
      if (split.size() != 3) {
        throw new Exception(
          "Invalid Encoding. Field count incorrect."
        );
      }
      // Every exception from here on, including the ones this block throws itself, is caught below
      // and rethrown with the "Invalid Encoding. " prefix.
      try {
        // Zero and the empty strings mean "not seen". For example, "d|0~t|A~r|B" parses cleanly
        // but fails the missing-value check below because its timestamp is 0.
        long timestamp = 0L;
        String transitionActivityType = "";
        String transitionDirection = "";
        for (String v : split) {
          List<String> kv = StringsKt.split(
            v, new String[]{"|"}, false, 0
          );
          if (kv.size() != 2) {
            throw new Exception(
              "Invalid Encoding. Key Value Split count on " + v + " incorrect"
            );
          }
          if (Objects.equals(kv.get(0), "d")) {
            // Long.parseLong rejects an empty or non-numeric value such as "d|" with
            // NumberFormatException, which the catch below rewraps.
            timestamp = Long.parseLong(kv.get(1));
          }
          if (Objects.equals(kv.get(0), "t")) {
            transitionActivityType = kv.get(1);
          }
          if (Objects.equals(kv.get(0), "r")) {
            transitionDirection = kv.get(1);
          }
        }
        if (timestamp == 0L || Objects.equals(transitionActivityType, "") || Objects.equals(transitionDirection, "")) {
          throw new Exception(
            "Invalid Encoding. Missing field values."
          );
        }
        // valueOf throws IllegalArgumentException when either text does not name an enum constant.
        // That exception is also rewrapped by the catch.
        return new LibraryActivityRecognitionTransitionedActivity(
          timestamp,
          LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionActivityType.valueOf(transitionActivityType),
          LibraryActivityRecognitionConstants.EnumLibraryActivityRecognitionTransitionDirection.valueOf(transitionDirection)
        );
      } catch (Exception e) {
        // Falls back to toString when the caught exception carries no message, so the rethrown
        // text is never "Invalid Encoding. null".
        String localizedMessage = e.getLocalizedMessage();
        throw new Exception(
          "Invalid Encoding. " + (localizedMessage == null ? e.toString() : localizedMessage)
        );
      }
    }
  }
}
