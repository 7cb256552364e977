/*
 * A position within a video: a whole-number seconds value, a time-description string and a
 * description. Video keeps a list of these and rebuilds it from a parcel through CREATOR. The
 * fields travel as an int followed by two strings, read back in that order. equals and hashCode
 * cover all three fields.
 */
package za.co.elrebex.triplogbookandroid.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPosition implements Parcelable {
     /**
      * Video's Parcel constructor passes this creator to createTypedArrayList.
      */
     public static final Creator CREATOR = new Creator(null);
     public String positionDescription;
     public int positionSeconds;
     public String positionTimeDescription;


     /**
      * Both strings must be non-null. The integer and its text form are stored separately, and
      * nothing here checks that they agree.
      */
     public VideoPosition(int positionSeconds, String positionTimeDescription, String positionDescription) {
          Intrinsics.checkNotNullParameter(positionTimeDescription, "positionTimeDescription");
          Intrinsics.checkNotNullParameter(positionDescription, "positionDescription");
          this.positionSeconds = positionSeconds;
          this.positionTimeDescription = positionTimeDescription;
          this.positionDescription = positionDescription;
     }

     public final String getDescription() {
          return this.positionDescription;
     }

     public final int getSeconds() {
          return this.positionSeconds;
     }

     public final String getTimeDescription() {
          return this.positionTimeDescription;
     }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order is seconds, time description, then description; the Parcel constructor
        // depends on it.
        parcel.writeInt(this.positionSeconds);
        parcel.writeString(this.positionTimeDescription);
        parcel.writeString(this.positionDescription);
    }



    public static final class Creator implements android.os.Parcelable.Creator<VideoPosition> {
         public Creator() {
         }

         @Override // android.os.Parcelable.Creator
         public VideoPosition createFromParcel(Parcel parcel) {
              Intrinsics.checkNotNullParameter(parcel, "parcel");
              return new VideoPosition(parcel);
         }

         @Override // android.os.Parcelable.Creator
         public VideoPosition[] newArray(int size) {
              return new VideoPosition[size];
         }

         public Creator(DefaultConstructorMarker marker) {
              this();
         }
     }

     @Override
     public int describeContents() {
          return 0;
     }


      public VideoPosition(Parcel parcel) {
          // Arguments are evaluated left to right, matching the write order. A null string in the
          // parcel makes the constructor's checks throw.
          this(parcel.readInt(), parcel.readString(), parcel.readString());
      }


     /**
      * Equal only when seconds and both strings match.
      */
     @Override
     public boolean equals(Object obj) {
          if (this == obj) {
               return true;
          }
          if (!(obj instanceof VideoPosition)) {
               return false;
          }

          VideoPosition videoPosition = (VideoPosition) obj;
          if (this.positionSeconds != videoPosition.positionSeconds) {
               return false;
          }
          if (!Intrinsics.areEqual(this.positionTimeDescription, videoPosition.positionTimeDescription)) {
               return false;
          }
          if (!Intrinsics.areEqual(this.positionDescription, videoPosition.positionDescription)) {
               return false;
          }
          return true;
     }

     @Override
     public int hashCode() {
          // 31-multiplier chain over the same three fields, in equals' order.
          return (((Integer.hashCode(this.positionSeconds) * 31) + this.positionTimeDescription.hashCode()) * 31) + this.positionDescription.hashCode();
     }

     @Override
     public String toString() {
          return "VideoPosition(positionSeconds=" + this.positionSeconds + ", positionTimeDescription=" + this.positionTimeDescription + ", positionDescription=" + this.positionDescription + ")";
     }
}
