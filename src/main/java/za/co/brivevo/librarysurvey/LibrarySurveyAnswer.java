/*
 * Holds one answered question, with its id, question text, answer as text and an optional note,
 * and moves it through Parcels. toJsonObject gives a two-property JSON view of it. The fields are
 * public and not final, so their values can change after construction. writeToParcel and the
 * Parcel constructor share one field order, and equals and hashCode cover all four fields.
 */
package za.co.brivevo.librarysurvey;

import com.google.gson.JsonObject;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class LibrarySurveyAnswer implements Parcelable {
    public static final Creator CREATOR = new Creator(null);

    public int surveyQuestionId;

    @NonNull
    public String surveyQuestionText;

    @NonNull
    public String surveyAnswerInTextFormat;

    @Nullable
    public String surveyAnswerNote;

    /**
     * Only the two text arguments are checked for null; the note may be null.
     */
    public LibrarySurveyAnswer(int surveyQuestionId, @NonNull String surveyQuestionText, @NonNull String surveyAnswerInTextFormat, @Nullable String surveyAnswerNote) {
        Intrinsics.checkNotNullParameter(surveyQuestionText, "surveyQuestionText");
        Intrinsics.checkNotNullParameter(surveyAnswerInTextFormat, "surveyAnswerInTextFormat");

        this.surveyQuestionId = surveyQuestionId;
        this.surveyQuestionText = surveyQuestionText;
        this.surveyAnswerInTextFormat = surveyAnswerInTextFormat;
        this.surveyAnswerNote = surveyAnswerNote;
    }

    /**
     * Only the question and answer texts go into the JSON, under "QuestionText" and "AnswerText";
     * the id and note are left out. For example, question "Age?" answered "30" gives
     * {"QuestionText":"Age?","AnswerText":"30"}.
     */
    @NonNull
    public final JsonObject toJsonObject() {
        @NonNull JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("QuestionText", this.surveyQuestionText);
        jsonObject.addProperty("AnswerText", this.surveyAnswerInTextFormat);
        return jsonObject;
    }

    public final int getSurveyQuestionId() {
        return this.surveyQuestionId;
    }

    /**
     * The order is id, question text, answer text, note, and the Parcel constructor reads them
     * back in that same order.
     */
    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.surveyQuestionId);
        parcel.writeString(this.surveyQuestionText);
        parcel.writeString(this.surveyAnswerInTextFormat);
        parcel.writeString(this.surveyAnswerNote);
    }

    public LibrarySurveyAnswer(@NonNull final Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        final var id = parcel.readInt();

        final var text = parcel.readString();
        // The question and answer texts must not be null in the Parcel, or reading fails here;
        // only the note may be null.
        Intrinsics.checkNotNull(text);

        final var answer = parcel.readString();
        Intrinsics.checkNotNull(answer);

        this.surveyQuestionId = id;
        this.surveyQuestionText = text;
        this.surveyAnswerInTextFormat = answer;
        this.surveyAnswerNote = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All four fields must match, with the texts and note compared by Intrinsics.areEqual. Two
     * answers with null notes and otherwise equal values are therefore equal.
     */
    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LibrarySurveyAnswer)) {
            return false;
        } else {
            var that = (LibrarySurveyAnswer) other;
            if (this.surveyQuestionId != that.surveyQuestionId) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyQuestionText, that.surveyQuestionText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyAnswerInTextFormat, that.surveyAnswerInTextFormat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyAnswerNote, that.surveyAnswerNote)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Combines the four fields with factor 31, and a null note adds 0.
     */
    @Override
    public int hashCode() {
        var result = Integer.hashCode(this.surveyQuestionId);
        result = 31 * result + this.surveyQuestionText.hashCode();
        result = 31 * result + this.surveyAnswerInTextFormat.hashCode();
        String surveyAnswerNote = this.surveyAnswerNote;
        result = 31 * result + (surveyAnswerNote == null ? 0 : surveyAnswerNote.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LibrarySurveyAnswer(surveyQuestionId=" + this.surveyQuestionId + ", surveyQuestionText=" + this.surveyQuestionText + ", surveyAnswerInTextFormat=" + this.surveyAnswerInTextFormat + ", surveyAnswerNote=" + this.surveyAnswerNote + ")";
    }

    public static final class Creator  implements Parcelable.Creator {
        public Creator() {}

        @Override
        public LibrarySurveyAnswer createFromParcel(@NonNull final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LibrarySurveyAnswer(parcel);
        }

        @Override
        public LibrarySurveyAnswer[] newArray(int size) {
            return new LibrarySurveyAnswer[size];
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
