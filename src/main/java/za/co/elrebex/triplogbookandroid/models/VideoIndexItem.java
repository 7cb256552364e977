/*
 * One entry of a video index: an order number, a description, and the identifier of the video it
 * points to. VideoIndexSection holds lists of these and rebuilds them from a parcel with CREATOR.
 * The fields travel as an int, a string and the identifier's string value, read back in that
 * order. equals and hashCode cover all three fields.
 */
package za.co.elrebex.triplogbookandroid.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class VideoIndexItem implements Parcelable {
     /**
      * VideoIndexSection's Parcel constructor passes this creator to createTypedArrayList.
      */
     public static final Creator CREATOR = new Creator(null);
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.indexOrder);
        parcel.writeString(this.indexDescription);
        // Read back with Enum.valueOf, so this value must equal the constant's name for the round
        // trip to work.
        parcel.writeString(this.indexVideoIdentifier.getValue());
    }

     public int indexOrder;
     public String indexDescription;
     public ProjectConstants.EnumApplicationVideoIdentifier indexVideoIdentifier;

     public final String getDescription() {
          return this.indexDescription;
     }

     public final ProjectConstants.EnumApplicationVideoIdentifier getVideoIdentifier() {
          return this.indexVideoIdentifier;
     }


     /**
      * Description and identifier must be non-null, and checkNotNullParameter throws otherwise;
      * the order is free.
      */
     public VideoIndexItem(int indexOrder, String indexDescription, ProjectConstants.EnumApplicationVideoIdentifier indexVideoIdentifier) {
          Intrinsics.checkNotNullParameter(indexDescription, "indexDescription");
          Intrinsics.checkNotNullParameter(indexVideoIdentifier, "indexVideoIdentifier");

          this.indexOrder = indexOrder;
          this.indexDescription = indexDescription;
          this.indexVideoIdentifier = indexVideoIdentifier;
     }

    public static final class Creator implements android.os.Parcelable.Creator<VideoIndexItem> {
         public Creator() {
         }

         @Override // android.os.Parcelable.Creator
         public VideoIndexItem createFromParcel(android.os.Parcel parcel) {
              Intrinsics.checkNotNullParameter(parcel, "parcel");
              return new VideoIndexItem(parcel);
         }

         @Override // android.os.Parcelable.Creator
         public VideoIndexItem[] newArray(int size) {
              return new VideoIndexItem[size];
         }

         public Creator(DefaultConstructorMarker marker) {
              this();
         }
    }

     @Override
     public int describeContents() {
          return 0;
     }

    public VideoIndexItem(Parcel parcel) {
        // Arguments are evaluated left to right, which matches the write order: order,
        // description, identifier.
        this(parcel.readInt(), parcel.readString(), ProjectConstants.EnumApplicationVideoIdentifier.valueOf(parcel.readString()));
    }


     /**
      * Equal only when order, description and identifier all match; the enum is compared by
      * identity.
      */
     @Override
     public boolean equals(Object obj) {
          if (this == obj) {
               return true;
          }
          if (!(obj instanceof VideoIndexItem)) {
               return false;
          }

          VideoIndexItem videoIndexItem = (VideoIndexItem) obj;
          if (this.indexOrder != videoIndexItem.indexOrder) {
               return false;
          }
          if (!Intrinsics.areEqual(this.indexDescription, videoIndexItem.indexDescription)) {
               return false;
          }
          if (this.indexVideoIdentifier != videoIndexItem.indexVideoIdentifier) {
               return false;
          }
          return true;
     }

     @Override
     public int hashCode() {
          // 31-multiplier chain over the three fields, in the same order that equals uses.
          return (((Integer.hashCode(this.indexOrder) * 31) + this.indexDescription.hashCode()) * 31) + this.indexVideoIdentifier.hashCode();
     }

     @Override
     public String toString() {
          return "VideoIndexItem(indexOrder=" + this.indexOrder + ", indexDescription=" + this.indexDescription + ", indexVideoIdentifier=" + this.indexVideoIdentifier + ")";
     }
}
