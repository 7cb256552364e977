/*
 * Moves the video screen's two arguments, a Video and an optional VideoPosition, into and out of
 * an Android Bundle. toBundle writes each field under a key equal to its property name, and
 * fromBundle reads those same keys back, so the two methods must change together. Each field is
 * stored as Parcelable if its class implements Parcelable, otherwise as Serializable, otherwise an
 * UnsupportedOperationException is thrown. Both keys are required on reading, but only the
 * position may hold null.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.models.Video
import za.co.elrebex.triplogbookandroid.models.VideoPosition

data class ActivityVideoArgs(
    val videoToShow: Video,
    val videoPositionToJumpTo: VideoPosition?
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the declared class, not the instance, so every call takes the same
        // branch. Parcelable is tried first, so a type that implements both interfaces is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Video::class.java)) {
            result.putParcelable("videoToShow", this.videoToShow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Video::class.java)) {
            result.putSerializable("videoToShow", this.videoToShow as Serializable)
        } else {
            throw UnsupportedOperationException(Video::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(VideoPosition::class.java)) {
            // A null position is still written under its key. fromBundle then finds the key and
            // restores null instead of throwing for a missing argument.
            result.putParcelable("videoPositionToJumpTo", this.videoPositionToJumpTo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideoPosition::class.java)) {
            result.putSerializable("videoPositionToJumpTo", this.videoPositionToJumpTo as Serializable?)
        } else {
            throw UnsupportedOperationException(VideoPosition::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): ActivityVideoArgs {
            // This is set before any read so that Parcelable or Serializable values of the app's
            // own classes are unmarshalled with this class's loader. The framework's loader may
            // not find those classes.
            bundle.classLoader = ActivityVideoArgs::class.java.classLoader
            val __videoToShow : Video?
            if (bundle.containsKey("videoToShow")) {
                if (Parcelable::class.java.isAssignableFrom(Video::class.java) ||
                    Serializable::class.java.isAssignableFrom(Video::class.java)) {
                    // If a value of another type is stored under this key, this cast throws
                    // ClassCastException.
                    __videoToShow = bundle.get("videoToShow") as Video?
                } else {
                    throw UnsupportedOperationException(Video::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__videoToShow == null) {
                    throw IllegalArgumentException("Argument \"videoToShow\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoToShow\" is missing and does not have an android:defaultValue")
            }
            val __videoPositionToJumpTo : VideoPosition?
            if (bundle.containsKey("videoPositionToJumpTo")) {
                if (Parcelable::class.java.isAssignableFrom(VideoPosition::class.java) ||
                    Serializable::class.java.isAssignableFrom(VideoPosition::class.java)) {
                    __videoPositionToJumpTo = bundle.get("videoPositionToJumpTo") as VideoPosition?
                } else {
                    throw UnsupportedOperationException(VideoPosition::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Unlike videoToShow, a null value is accepted here, but the key itself is
                // required. A bundle made by toBundle always has it; one built by hand may not.
                throw IllegalArgumentException("Required argument \"videoPositionToJumpTo\" is missing and does not have an android:defaultValue")
            }
            return ActivityVideoArgs(__videoToShow, __videoPositionToJumpTo)
        }
    }

    /** The names the video screen reads the arguments by */
    val video: Video get() = videoToShow

    val videoPosition: VideoPosition? get() = videoPositionToJumpTo
}
