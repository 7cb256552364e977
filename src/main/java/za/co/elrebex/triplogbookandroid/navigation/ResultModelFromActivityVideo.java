/*
 * Result ActivityVideo returns: the video it was given, plus an optional error description and an
 * optional YouTube video id to redirect to. The video is required: the Parcel constructor wraps
 * both readParcelable variants in Objects.requireNonNull, so a parcel holding a null video fails
 * to unparcel. The two strings follow the video in the order written. equals and hashCode use all
 * three fields.
 */
package za.co.elrebex.triplogbookandroid.navigation;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import za.co.elrebex.triplogbookandroid.models.Video;

public final class ResultModelFromActivityVideo implements Parcelable {

    /**
     * All three fields are public and non-final. Reassigning any of them changes equals and
     * hashCode, so an instance kept in a hash-based collection must not be changed while it is
     * there.
     */
    public Video resultVideo;
    public String errorDescription;
    public String redirectToYouTubeVideoId;

    public ResultModelFromActivityVideo(@NonNull Video resultPassedInVideo, String resultErrorDescription, String resultRedirectToYouTubeWithVideoId) {
        this.resultVideo = resultPassedInVideo;
        this.errorDescription = resultErrorDescription;
        this.redirectToYouTubeVideoId = resultRedirectToYouTubeWithVideoId;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Video getResultVideo() {
        return resultVideo;
    }

    public String getRedirectToYouTubeVideoId() {
        return redirectToYouTubeVideoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(resultVideo, flags);
        dest.writeString(errorDescription);
        dest.writeString(redirectToYouTubeVideoId);
    }

    public ResultModelFromActivityVideo(@NonNull Parcel in) {
        // Uses the typed readParcelable on API 33 and later and the untyped overload before that.
        // Either way, a null video throws NullPointerException here rather than later in the
        // caller.
        this(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Objects.requireNonNull(in.readParcelable(Video.class.getClassLoader(), Video.class)) : Objects.requireNonNull(in.readParcelable(Video.class.getClassLoader())),
                in.readString(),
                in.readString()
        );
    }

    public static final Creator<ResultModelFromActivityVideo> CREATOR = new Creator<ResultModelFromActivityVideo>() {
        @NonNull
        @Override
        public ResultModelFromActivityVideo createFromParcel(@NonNull Parcel source) {
            return new ResultModelFromActivityVideo(source);
        }

        @NonNull
        @Override
        public ResultModelFromActivityVideo[] newArray(int size) {
            return new ResultModelFromActivityVideo[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResultModelFromActivityVideo)) return false;
        ResultModelFromActivityVideo o = (ResultModelFromActivityVideo) other;

        // resultVideo is dereferenced directly, so equals and hashCode rely on it being non-null.
        // The strings are compared null-safely, and a null string hashes as 0.
        if (!resultVideo.equals(o.resultVideo)) return false;
        if (!Objects.equals(errorDescription, o.errorDescription)) return false;
        return Objects.equals(redirectToYouTubeVideoId, o.redirectToYouTubeVideoId);
    }

    @Override
    public int hashCode() {
        int result = resultVideo.hashCode();
        result = 31 * result + (errorDescription == null ? 0 : errorDescription.hashCode());
        result = 31 * result + (redirectToYouTubeVideoId == null ? 0 : redirectToYouTubeVideoId.hashCode());
        return result;
    }

    @NonNull
    public String toString() {
        return "ResultModelFromActivityVideo(resultPassedInVideo=" + resultVideo + ", resultErrorDescription=" + errorDescription + ", resultRedirectToYouTubeWithVideoId=" + redirectToYouTubeVideoId + ")";
    }

}
