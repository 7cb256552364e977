/*
 * An immutable answer option with an id, a display text and a second integer. It travels through
 * Parcels as an element of LibrarySurveyQuestion's option list. Writing and reading keep the order
 * id, text, int, and equals and hashCode use the same three fields.
 */
package za.co.brivevo.librarysurvey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class LibrarySurveyAnswerOption implements Parcelable {
    public static final Creator CREATOR = new Creator(null);

    public final int surveyAnswerOptionInt;
    public final int surveyAnswerOptionId;

    @NonNull
    public final String surveyAnswerOptionText;

    /**
     * The id comes first and the int last, the same order the Parcel uses; only the text is
     * checked for null.
     */
    public LibrarySurveyAnswerOption(int surveyAnswerOptionId, @NonNull String surveyAnswerOptionText, int surveyAnswerOptionInt) {
        Intrinsics.checkNotNullParameter(surveyAnswerOptionText, "surveyAnswerOptionText");
        this.surveyAnswerOptionId = surveyAnswerOptionId;
        this.surveyAnswerOptionText = surveyAnswerOptionText;
        this.surveyAnswerOptionInt = surveyAnswerOptionInt;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeInt(this.surveyAnswerOptionId);
        parcel.writeString(this.surveyAnswerOptionText);
        parcel.writeInt(this.surveyAnswerOptionInt);
    }

    /**
     * Reading must follow writeToParcel: first the id, then the text, which is required, and then
     * surveyAnswerOptionInt.
     */
    public LibrarySurveyAnswerOption(@NonNull final Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        final var id = parcel.readInt();

        final var text = parcel.readString();
        Intrinsics.checkNotNull(text);

        this.surveyAnswerOptionId = id;
        this.surveyAnswerOptionText = text;
        this.surveyAnswerOptionInt = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LibrarySurveyAnswerOption)) {
            return false;
        } else {
            var that = (LibrarySurveyAnswerOption) other;
            if (this.surveyAnswerOptionId != that.surveyAnswerOptionId) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyAnswerOptionText, that.surveyAnswerOptionText)) {
                return false;
            } else if (this.surveyAnswerOptionInt != that.surveyAnswerOptionInt) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Example: id 2, text "A" (hash 65) and int 3 give 2, then 31 * 2 + 65 = 127, then 31 * 127 +
     * 3 = 3940.
     */
    @Override
    public int hashCode() {
        var result = Integer.hashCode(this.surveyAnswerOptionId);
        result = 31 * result + this.surveyAnswerOptionText.hashCode();
        result = 31 * result + Integer.hashCode(this.surveyAnswerOptionInt);
        return result;
    }

    @Override
    public String toString() {
        return "LibrarySurveyAnswerOption(surveyAnswerOptionId=" + this.surveyAnswerOptionId + ", surveyAnswerOptionText=" + this.surveyAnswerOptionText + ", surveyAnswerOptionInt=" + this.surveyAnswerOptionInt + ")";
    }

    public static final class Creator  implements Parcelable.Creator {
        public Creator() {}

        @Override
        public LibrarySurveyAnswerOption createFromParcel(@NonNull final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LibrarySurveyAnswerOption(parcel);
        }

        @Override
        public LibrarySurveyAnswerOption[] newArray(int size) {
            return new LibrarySurveyAnswerOption[size];
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
