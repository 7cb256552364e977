/*
 * Holds a video to show and an optional position to jump to, with value-based equals, hashCode and
 * toString over both.
 */
package app.navigation;

import za.co.elrebex.triplogbookandroid.models.Video;
import za.co.elrebex.triplogbookandroid.models.VideoPosition;

import kotlin.jvm.internal.Intrinsics;

public final class VideoNavigation {

    /**
     * Public and mutable, as is videoToShow; changing either after the object is stored in a
     * hash-based collection changes its hashCode.
     */
    public VideoPosition videoIndexPositionToJumpTo;

    public Video videoToShow;

    public VideoNavigation(Video videoToShow, VideoPosition videoPosition) {
        Intrinsics.checkNotNullParameter(videoToShow, "videoToShow");
        this.videoToShow = videoToShow;
        this.videoIndexPositionToJumpTo = videoPosition;
    }

    public final VideoPosition getPosition() {
        return this.videoIndexPositionToJumpTo;
    }

    public final Video getVideo() {
        return this.videoToShow;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoNavigation)) {
            return false;
        }
        VideoNavigation videoNavigation = (VideoNavigation) other;
        if (!Intrinsics.areEqual(this.videoToShow, videoNavigation.videoToShow)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoIndexPositionToJumpTo, videoNavigation.videoIndexPositionToJumpTo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Relies on videoToShow being non-null, as the constructor requires; a null position
        // counts as 0.
        int hashCode = this.videoToShow.hashCode() * 31;
        VideoPosition videoPosition = this.videoIndexPositionToJumpTo;
        return hashCode + (videoPosition == null ? 0 : videoPosition.hashCode());
    }

    @Override
    public String toString() {
        // Logs show the label NavigateModelToActivityVideo, not this class's name.
        return "NavigateModelToActivityVideo(videoToShow=" + this.videoToShow + ", videoIndexPositionToJumpTo=" + this.videoIndexPositionToJumpTo + ")";
    }
}
