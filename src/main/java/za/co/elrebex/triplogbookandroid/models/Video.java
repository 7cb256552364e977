/*
 * Describes one video and serves as a list item. It holds the identifier, titles, description,
 * URL, YouTube id, optional VideoPosition and VideoIndexSection lists, an order, a length, an
 * image int and a rotation flag. getViewType switches on whether index sections exist, and
 * isContentSame compares identifiers only. The two span builders produce styled title text from
 * the title and subtitle. Parceling writes the nested lists as typed lists, which are read back
 * with the VideoPosition and VideoIndexSection creators. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package za.co.elrebex.triplogbookandroid.models;

import androidx.core.content.res.ResourcesCompat;

import app.ui.library.ListItem;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import typeface.TypefaceSpan;

import androidx.core.content.ContextCompat;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class Video implements Parcelable, ListItem {
     /**
      * Parcelable entry point. It delegates to the nested Creator, which calls the Parcel
      * constructor.
      */
     public static final Creator CREATOR = new Creator(null);
     public ProjectConstants.EnumApplicationVideoIdentifier videoIdentifier;
     public String videoTitle;
     public String videoSubTitle;
     public String videoDescription;
     public String videoUrl;
     public String videoYouTubeId;
     /**
      * Nullable list of VideoPosition entries; hasPositions treats null and empty alike.
      */
     public List videoPositions;
     public int videoOrder;
     public String videoLength;
     public int videoImage;
     /**
      * Nullable list of VideoIndexSection entries. It decides the view type and is left null by
      * the mask constructor.
      */
     public ArrayList videoIndexSections;
     public boolean videoBestViewedRotated;


     /**
      * Returns 1 when there is at least one index section, and 0 when the list is null or empty.
      */
     @Override
     public int getViewType() {
          ArrayList videoIndexSections = this.videoIndexSections;
          return (videoIndexSections != null && !videoIndexSections.isEmpty()) ? 1 : 0;
     }

     @Override
     public boolean isContentSame(ListItem listItem) {
          Intrinsics.checkNotNullParameter(listItem, "other");
          // Only the identifier is compared, so two videos with the same identifier but different
          // titles count as the same content.
          return (listItem instanceof Video) && this.videoIdentifier == ((Video) listItem).videoIdentifier;
     }

     public final boolean hasPositions() {
          List videoPositions = this.videoPositions;
          return videoPositions != null && !videoPositions.isEmpty();
     }


     public final boolean isBestViewedRotated() {
          return this.videoBestViewedRotated;
     }

     /**
      * The text is title, a space, then " - " plus the subtitle. For example, "Intro" and "Setup"
      * give "Intro  - Setup", with the title spanning 0 to 5 and the subtitle part 6 to 14. Each
      * part gets the font, the size span and its own colour.
      */
     public final SpannableStringBuilder buildTitleSpannable(Context context) {
          Intrinsics.checkNotNullParameter(context, "context");
          String titleText = this.videoTitle;
          String subTitleText = " - " + this.videoSubTitle;
          SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(titleText + " " + subTitleText);
          Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.montserrat_semi_bold), Typeface.NORMAL);
          AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20, true);
          // Searches from the start; the title is normally found at 0. A result of -1 skips
          // styling that part.
          int titleStart = StringsKt.indexOf(spannableStringBuilder, titleText, 0, false);
          if (titleStart != -1) {
               int length = titleStart + titleText.length();
               // The colour span below uses SPAN_INCLUSIVE_EXCLUSIVE, which also covers text
               // inserted at the span's start.
               spannableStringBuilder.setSpan(new TypefaceSpan(typeface), titleStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               spannableStringBuilder.setSpan(absoluteSizeSpan, titleStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.fragment_generic_detail_list_video_title_color)), titleStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          }
          // Takes the first match of " - subtitle". If the title itself contains that text, the
          // subtitle styling lands inside the title instead.
          int subTitleStart = StringsKt.indexOf(spannableStringBuilder, subTitleText, 0, false);
          if (subTitleStart != -1) {
               int length2 = subTitleStart + subTitleText.length();
               spannableStringBuilder.setSpan(new TypefaceSpan(typeface), subTitleStart, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               spannableStringBuilder.setSpan(absoluteSizeSpan, subTitleStart, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.fragment_generic_detail_list_video_subtitle_color)), subTitleStart, length2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          }
          return spannableStringBuilder;
     }

     /**
      * Builds "title Video - subtitle" with colour spans only. For example, "Intro" and "Setup"
      * give "Intro Video - Setup", with the title part 0 to 14 and the subtitle 14 to 19.
      */
     public final SpannableStringBuilder buildSubtitleSpannable(Context context) {
          Intrinsics.checkNotNullParameter(context, "context");
          String titleText = this.videoTitle + " Video - ";
          String subTitleText = this.videoSubTitle;
          SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(titleText + subTitleText);
          int titleStart = StringsKt.indexOf(spannableStringBuilder, titleText, 0, false);
          if (titleStart != -1) {
               spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.fragment_generic_detail_list_video_title_color)), titleStart, titleStart + titleText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          }
          // First-match search again; a subtitle that also occurs earlier in the title part is
          // coloured at that earlier spot.
          int subTitleStart = StringsKt.indexOf(spannableStringBuilder, subTitleText, 0, false);
          if (subTitleStart != -1) {
               spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.fragment_generic_detail_list_video_subtitle_rich_text_color)), subTitleStart, subTitleStart + subTitleText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          }
          return spannableStringBuilder;
     }

     public final String getDescription() {
          return this.videoDescription;
     }

     public final ProjectConstants.EnumApplicationVideoIdentifier getIdentifier() {
          return this.videoIdentifier;
     }

     public final int getImage() {
          return this.videoImage;
     }

     public final ArrayList getIndexSections() {
          return this.videoIndexSections;
     }

     public final String getLength() {
          return this.videoLength;
     }

     public final List getPositions() {
          return this.videoPositions;
     }

     public final String getSubTitle() {
          return this.videoSubTitle;
     }

     public final String getUrl() {
          return this.videoUrl;
     }

     public final String getYouTubeId() {
          return this.videoYouTubeId;
     }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The Parcel constructor reads this back with Enum.valueOf, which matches constant names.
        // The written value must therefore equal the constant's name.
        parcel.writeString(this.videoIdentifier.getValue());
        parcel.writeString(this.videoTitle);
        parcel.writeString(this.videoSubTitle);
        parcel.writeString(this.videoDescription);
        parcel.writeString(this.videoUrl);
        parcel.writeString(this.videoYouTubeId);
        // Parcel.writeTypedList writes a marker for a null list, and createTypedArrayList then
        // returns null. A null list comes back as null, and a non-null one comes back as a new
        // ArrayList.
        parcel.writeTypedList(this.videoPositions);
        parcel.writeInt(this.videoOrder);
        parcel.writeString(this.videoLength);
        parcel.writeInt(this.videoImage);
        parcel.writeTypedList(this.videoIndexSections);
        // The boolean travels as one byte, 1 or 0, and is read back as "not equal to 0".
        parcel.writeByte(this.videoBestViewedRotated ? (byte) 1 : 0);
    }

     // Default-argument constructor: bit 0x400 of the mask leaves the index sections null
     public Video(ProjectConstants.EnumApplicationVideoIdentifier videoIdentifier, String videoTitle, String videoSubTitle, String videoDescription, String videoUrl, String videoYouTubeId, List videoPositions, int videoOrder, String videoLength, int videoImage, ArrayList videoIndexSections, boolean videoBestViewedRotated, int mask, DefaultConstructorMarker marker) {
           // Only that one mask bit is honoured. For example, mask 1024 yields null sections even
           // when a list is passed, and any other bit has no effect.
           this(videoIdentifier, videoTitle, videoSubTitle, videoDescription, videoUrl, videoYouTubeId, videoPositions, videoOrder, videoLength, videoImage, (mask & 1024) != 0 ? null : videoIndexSections, videoBestViewedRotated);
      }

     /**
      * Identifier, title, subtitle, description and length must be non-null. URL, YouTube id,
      * positions and index sections may be null, and hashCode and equals allow for that.
      */
     public Video(ProjectConstants.EnumApplicationVideoIdentifier videoIdentifier, String videoTitle, String videoSubTitle, String videoDescription, String videoUrl, String videoYouTubeId, List videoPositions, int videoOrder, String videoLength, int videoImage, ArrayList videoIndexSections, boolean videoBestViewedRotated) {
          Intrinsics.checkNotNullParameter(videoIdentifier, "videoIdentifier");
          Intrinsics.checkNotNullParameter(videoTitle, "videoTitle");
          Intrinsics.checkNotNullParameter(videoSubTitle, "videoSubTitle");
          Intrinsics.checkNotNullParameter(videoDescription, "videoDescription");
          Intrinsics.checkNotNullParameter(videoLength, "videoLength");

          this.videoIdentifier = videoIdentifier;
          this.videoTitle = videoTitle;
          this.videoSubTitle = videoSubTitle;
          this.videoDescription = videoDescription;
          this.videoUrl = videoUrl;
          this.videoYouTubeId = videoYouTubeId;
          this.videoPositions = videoPositions;
          this.videoOrder = videoOrder;
          this.videoLength = videoLength;
          this.videoImage = videoImage;
          this.videoIndexSections = videoIndexSections;
          this.videoBestViewedRotated = videoBestViewedRotated;
     }



     public static final class Creator implements Parcelable.Creator {
          public Creator() {
          }

          @Override // android.os.Parcelable.Creator
          public Video createFromParcel(Parcel parcel) {
               Intrinsics.checkNotNullParameter(parcel, "parcel");
               return new Video(parcel);
          }

          @Override // android.os.Parcelable.Creator
          public Video[] newArray(int size) {
               return new Video[size];
          }

          public Creator(DefaultConstructorMarker marker) {
               this();
          }
     }

     @Override
     public int describeContents() {
          return 0;
     }

    public Video(Parcel parcel) {
        // Reads in write order. A null title, subtitle, description or length string in the parcel
        // makes the primary constructor's checks throw.
        this(ProjectConstants.EnumApplicationVideoIdentifier.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createTypedArrayList(VideoPosition.CREATOR), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.createTypedArrayList(VideoIndexSection.CREATOR), parcel.readByte() != 0);
    }


    /**
     * All twelve fields take part, nested lists included. Lists compare element by element through
     * their own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Video)) {
            return false;
        }
        Video video = (Video) obj;
        if (this.videoIdentifier != video.videoIdentifier) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoTitle, video.videoTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoSubTitle, video.videoSubTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoDescription, video.videoDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUrl, video.videoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoYouTubeId, video.videoYouTubeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoPositions, video.videoPositions)) {
            return false;
        }
        if (this.videoOrder != video.videoOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoLength, video.videoLength)) {
            return false;
        }
        if (this.videoImage != video.videoImage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoIndexSections, video.videoIndexSections)) {
            return false;
        }
        if (this.videoBestViewedRotated != video.videoBestViewedRotated) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier chain as equals' field order. Each nullable field (URL, YouTube id,
        // positions, index sections) contributes 0 when null.
        int hashCode = ((((((this.videoIdentifier.hashCode() * 31) + this.videoTitle.hashCode()) * 31) + this.videoSubTitle.hashCode()) * 31) + this.videoDescription.hashCode()) * 31;
        String videoUrl = this.videoUrl;
        int videoPositionsHash = 0;
        int hashCode2 = (hashCode + (videoUrl == null ? 0 : videoUrl.hashCode())) * 31;
        String youTubeId = this.videoYouTubeId;
        int hashCode3 = (hashCode2 + (youTubeId == null ? 0 : youTubeId.hashCode())) * 31;
        List videoPositions = this.videoPositions;
        if (videoPositions != null) {
            videoPositionsHash = videoPositions.hashCode();
        }
        int hashCode4 = (((((((hashCode3 + videoPositionsHash) * 31) + Integer.hashCode(this.videoOrder)) * 31) + this.videoLength.hashCode()) * 31) + Integer.hashCode(this.videoImage)) * 31;
        ArrayList videoIndexSections = this.videoIndexSections;
        return ((hashCode4 + (videoIndexSections != null ? videoIndexSections.hashCode() : 0)) * 31) + Boolean.hashCode(this.videoBestViewedRotated);
    }

    @Override
    public String toString() {
        return "Video(videoIdentifier=" + this.videoIdentifier + ", videoTitle=" + this.videoTitle + ", videoSubTitle=" + this.videoSubTitle + ", videoDescription=" + this.videoDescription + ", videoURL=" + this.videoUrl + ", videoYouTubeId=" + this.videoYouTubeId + ", videoPositions=" + this.videoPositions + ", videoOrder=" + this.videoOrder + ", videoLength=" + this.videoLength + ", videoImage=" + this.videoImage + ", videoIndexSections=" + this.videoIndexSections + ", videoBestViewedRotated=" + this.videoBestViewedRotated + ")";
    }

}
