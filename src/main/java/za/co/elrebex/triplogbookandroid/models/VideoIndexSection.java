/*
 * A titled, ordered group of VideoIndexItem entries. Video keeps a list of these, and its view
 * type depends on that list being non-empty. Parceling writes the title, the order and the items
 * as a typed list. The Parcel constructor reads them back in that order, using
 * VideoIndexItem.CREATOR for the items.
 */
package za.co.elrebex.triplogbookandroid.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoIndexSection implements Parcelable {
     public static final Creator CREATOR = new Creator(null);
     /**
      * List of VideoIndexItem entries. The constructor rejects null, and hashCode calls its
      * hashCode directly.
      */
     public ArrayList indexSectionItems;
     public int indexSectionOrder;
     public String indexSectionTitle;

      /**
       * Title and items must be non-null; checkNotNullParameter throws on either.
       */
      public VideoIndexSection(String indexSectionTitle, int indexSectionOrder, ArrayList indexSectionItems) {
           Intrinsics.checkNotNullParameter(indexSectionTitle, "indexSectionTitle");
           Intrinsics.checkNotNullParameter(indexSectionItems, "indexSectionItems");

           this.indexSectionTitle = indexSectionTitle;
           this.indexSectionOrder = indexSectionOrder;
           this.indexSectionItems = indexSectionItems;
      }

     public final ArrayList getItems() {
          return this.indexSectionItems;
     }

     public final String getTitle() {
          return this.indexSectionTitle;
     }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.indexSectionTitle);
        parcel.writeInt(this.indexSectionOrder);
        // Typed list of VideoIndexItem, each written by its own writeToParcel.
        parcel.writeTypedList(this.indexSectionItems);
    }

     public static final class Creator implements Parcelable.Creator<VideoIndexSection> {
          public Creator() {
          }

          @Override // android.os.Parcelable.Creator
          public VideoIndexSection createFromParcel(Parcel parcel) {
               Intrinsics.checkNotNullParameter(parcel, "parcel");
               return new VideoIndexSection(parcel);
          }

          @Override // android.os.Parcelable.Creator
          public VideoIndexSection[] newArray(int size) {
               return new VideoIndexSection[size];
          }

          public Creator(DefaultConstructorMarker marker) {
               this();
          }
     }

     @Override
     public int describeContents() {
          return 0;
     }


     public VideoIndexSection(Parcel parcel) {
          // If the parcel holds a null-list marker, createTypedArrayList returns null, and the
          // constructor's check then throws.
          this(parcel.readString(), parcel.readInt(), parcel.createTypedArrayList(VideoIndexItem.CREATOR));
     }

     /**
      * Title, order and the item lists must all match; lists compare element by element.
      */
     @Override
     public boolean equals(Object obj) {
          if (this == obj) {
               return true;
          }
          if (!(obj instanceof VideoIndexSection)) {
               return false;
          }

          VideoIndexSection videoIndexSection = (VideoIndexSection) obj;
          if (!Intrinsics.areEqual(this.indexSectionTitle, videoIndexSection.indexSectionTitle)) {
               return false;
          }
          if (this.indexSectionOrder != videoIndexSection.indexSectionOrder) {
               return false;
          }
          if (!Intrinsics.areEqual(this.indexSectionItems, videoIndexSection.indexSectionItems)) {
               return false;
          }
          return true;
     }

     @Override
     public int hashCode() {
          // 31-multiplier chain over title, order and items. Both objects are assumed non-null as
          // the constructor requires.
          return (((this.indexSectionTitle.hashCode() * 31) + Integer.hashCode(this.indexSectionOrder)) * 31) + this.indexSectionItems.hashCode();
     }

     @Override
     public String toString() {
          return "VideoIndexSection(indexSectionTitle=" + this.indexSectionTitle + ", indexSectionOrder=" + this.indexSectionOrder + ", indexSectionItems=" + this.indexSectionItems + ")";
     }
}
