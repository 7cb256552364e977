/*
 * Wraps one location fix queued for live tracking, together with the time it was queued, the
 * motion activity detected with it (if any), and two flags that track its processing. The location
 * must be non-null, while the activity may be null. All fields are public and non-final, and the
 * two flags also have setters. Every field takes part in equals and hashCode, so flipping a flag
 * after construction changes the object's equality and hash.
 */
package app.model2;

import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionDetectedActivity;
import za.co.brivevo.librarylocation.models.LibraryLocationExtractedLocationInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTrackLocation {
   public LibraryActivityRecognitionDetectedActivity activity;
   public boolean busyProcessing;
   public LibraryLocationExtractedLocationInfo location;
   public boolean processed;
   /**
    * Milliseconds value stored as passed in. equals compares it exactly, and hashCode folds it in
    * with Long.hashCode.
    */
   public long queuedTimeMillis;

   public LiveTrackLocation(long queuedTimeMillis, LibraryLocationExtractedLocationInfo locationObject, LibraryActivityRecognitionDetectedActivity motionActivity, boolean busyProcessing, boolean processed) {
      // Only the location is checked for null; activity stays null when no motion activity came
      // with the fix.
      Intrinsics.checkNotNullParameter(locationObject, "locationObject");
      this.queuedTimeMillis = queuedTimeMillis;
      this.location = locationObject;
      this.activity = motionActivity;
      this.busyProcessing = busyProcessing;
      this.processed = processed;
   }

   // Defaults the processing flags to false where the mask flags them.
   public LiveTrackLocation(long queuedTimeMillis, LibraryLocationExtractedLocationInfo locationObject, LibraryActivityRecognitionDetectedActivity motionActivity, boolean busyProcessing, boolean processed, int mask, DefaultConstructorMarker marker) {
      // Bit 8 forces busyProcessing to false and bit 16 forces processed to false, whatever was
      // passed; other bits have no effect. For example, mask 24 clears both flags, mask 8 clears
      // only busyProcessing, and mask 0 keeps both arguments.
      this(queuedTimeMillis, locationObject, motionActivity, (mask & 8) != 0 ? false : busyProcessing, (mask & 16) != 0 ? false : processed);
   }

   /** A fix just queued: neither being processed nor processed yet. */
   public LiveTrackLocation(long queuedTimeMillis, LibraryLocationExtractedLocationInfo locationObject, LibraryActivityRecognitionDetectedActivity motionActivity) {
      this(queuedTimeMillis, locationObject, motionActivity, false, false);
   }

   /**
    * isProcessed and getProcessed return the same field, as do isBusyProcessing and
    * getBusyProcessing.
    */
   public final boolean isProcessed() {
      return this.processed;
   }

   public final boolean isBusyProcessing() {
      return this.busyProcessing;
   }

   public final LibraryActivityRecognitionDetectedActivity getActivity() {
      return this.activity;
   }

   public final boolean getBusyProcessing() {
      return this.busyProcessing;
   }

   public final LibraryLocationExtractedLocationInfo getLocation() {
      return this.location;
   }

   public final boolean getProcessed() {
      return this.processed;
   }

   public final long getQueuedTimeMillis() {
      return this.queuedTimeMillis;
   }

   /**
    * Changing either flag changes equals and hashCode. An instance held in a hash-based set, or
    * used as a map key, must be removed before the change and re-added after it, or it can no
    * longer be found.
    */
   public final void setBusyProcessing(boolean busyProcessing) {
      this.busyProcessing = busyProcessing;
   }

   public final void setProcessed(boolean processed) {
      this.processed = processed;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LiveTrackLocation)) {
         return false;
      } else {
         LiveTrackLocation that = (LiveTrackLocation)other;
         if(this.queuedTimeMillis != that.queuedTimeMillis) {
            return false;
         } else if(!Intrinsics.areEqual(this.location, that.location)) {
            return false;
         } else if(!Intrinsics.areEqual(this.activity, that.activity)) {
            return false;
         } else if(this.busyProcessing != that.busyProcessing) {
            return false;
         } else {
            return this.processed == that.processed;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds time, location, activity (0 when null) and both flags with multiplier 31, matching
      // the five fields that equals compares.
      int timeHash = Long.hashCode(this.queuedTimeMillis);
      int locationHash = this.location.hashCode();
      LibraryActivityRecognitionDetectedActivity motionActivity = this.activity;
      int activityHash;
      if(motionActivity == null) {
         activityHash = 0;
      } else {
         activityHash = motionActivity.hashCode();
      }

      return (((timeHash * 31 + locationHash) * 31 + activityHash) * 31 + Boolean.hashCode(this.busyProcessing)) * 31 + Boolean.hashCode(this.processed);
   }

   @Override
   public String toString() {
      long timeValue = this.queuedTimeMillis;
      LibraryLocationExtractedLocationInfo locationValue = this.location;
      LibraryActivityRecognitionDetectedActivity activityValue = this.activity;
      boolean busyValue = this.busyProcessing;
      boolean processedValue = this.processed;
      StringBuilder builder = new StringBuilder();
      builder.append("LiveTrackLocation(locationQueuedDateTimeUTCLongToMilliseconds=");
      builder.append(timeValue);
      builder.append(", locationObject=");
      builder.append(locationValue);
      builder.append(", locationAssociatedMotionActivity=");
      builder.append(activityValue);
      builder.append(", locationBusyProcessing=");
      builder.append(busyValue);
      builder.append(", locationProcessed=");
      builder.append(processedValue);
      builder.append(")");
      return builder.toString();
   }
}
