/*
 * Carries what LibrarySurveyActivity reads to start a survey across an Intent as a Parcelable: the
 * fragment to load, the questions, the theme, an optional image, title and information text, and
 * one flag. All seven fields are final and are set either by the main constructor or by the Parcel
 * constructor. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and the Creator rebuilds instances through that constructor. equals, hashCode and toString cover
 * all seven fields.
 */
package za.co.brivevo.librarysurvey;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class LibrarySurveyActivityBundle implements Parcelable {
    /**
     * CREATOR is the static field Android looks up to rebuild this object from a Parcel.
     */
    public static final Creator CREATOR = new Creator(null);

    @NonNull
    public final LibrarySurveyConstants.LibrarySurveyFragmentToLoad fragmentToLoad;

    @NonNull
    public final List questions;

    @NonNull
    public final LibrarySurveyTheme theme;

    @Nullable
    public final Bitmap surveyImage;

    @Nullable
    public final String surveyTitle;

    @Nullable
    public final String surveyIncludeInformation;

    public final boolean surveyIncludeInformationWhenZeroAnswers;

    /**
     * surveyImage, surveyTitle and surveyIncludeInformation may be null, and only the other three
     * object arguments go through Intrinsics.checkNotNullParameter.
     */
    public LibrarySurveyActivityBundle(@NonNull LibrarySurveyConstants.LibrarySurveyFragmentToLoad fragmentToLoad, @NonNull List questions, @NonNull LibrarySurveyTheme theme, @Nullable Bitmap surveyImage, @Nullable String surveyTitle, @Nullable String surveyIncludeInformation, boolean surveyIncludeInformationWhenZeroAnswers) {
        Intrinsics.checkNotNullParameter(fragmentToLoad, "fragmentToLoad");
        Intrinsics.checkNotNullParameter(questions, "questions");
        Intrinsics.checkNotNullParameter(theme, "theme");

        this.fragmentToLoad = fragmentToLoad;
        this.questions = questions;
        this.theme = theme;
        this.surveyImage = surveyImage;
        this.surveyTitle = surveyTitle;
        this.surveyIncludeInformation = surveyIncludeInformation;
        this.surveyIncludeInformationWhenZeroAnswers = surveyIncludeInformationWhenZeroAnswers;
    }

    @NonNull
    public final LibrarySurveyConstants.LibrarySurveyFragmentToLoad getFragmentToLoad() {
        return this.fragmentToLoad;
    }

    @NonNull
    public final List getQuestions() {
        return this.questions;
    }

    @Nullable
    public final Bitmap getSurveyImage() {
        return this.surveyImage;
    }

    @Nullable
    public final String getSurveyIncludeInformation() {
        return this.surveyIncludeInformation;
    }

    public final boolean getSurveyIncludeInformationWhenZeroAnswers() {
        return this.surveyIncludeInformationWhenZeroAnswers;
    }

    @Nullable
    public final String getSurveyTitle() {
        return this.surveyTitle;
    }

    @NonNull
    public final LibrarySurveyTheme getTheme() {
        return this.theme;
    }

    /**
     * The field order here is the wire format: fragment type as a string, the question list,
     * theme, image, title, information text, and then the flag as one byte (1 or 0). Changing one
     * side without the other misreads every field that follows.
     */
    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The type is written as getValue() but read back with valueOf, which matches on the enum
        // constant name, so the two must give the same string or reading throws
        // IllegalArgumentException.
        parcel.writeString(this.fragmentToLoad.getValue());
        parcel.writeTypedList(this.questions);
        parcel.writeParcelable(this.theme, flags);
        // writeParcelable accepts a null image, and readParcelable returns it as null.
        parcel.writeParcelable(this.surveyImage, flags);
        parcel.writeString(this.surveyTitle);
        parcel.writeString(this.surveyIncludeInformation);
        parcel.writeByte((this.surveyIncludeInformationWhenZeroAnswers ? (byte) 1 : (byte) 0));
    }

    /**
     * Reads in exactly the write order. The type string, question list and theme are required,
     * while the image, title and information text may come back null.
     */
    public LibrarySurveyActivityBundle(@NonNull final Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        final String fragmentToLoad = parcel.readString();
        // A null type string fails here with a NullPointerException before valueOf is reached.
        Intrinsics.checkNotNull(fragmentToLoad);
        LibrarySurveyConstants.LibrarySurveyFragmentToLoad fragmentToLoadAsType = LibrarySurveyConstants.LibrarySurveyFragmentToLoad.valueOf(fragmentToLoad);

        ArrayList<LibrarySurveyQuestion> questions = parcel.createTypedArrayList(LibrarySurveyQuestion.CREATOR);
        Intrinsics.checkNotNull(questions);

        LibrarySurveyTheme theme;
        // The readParcelable overload that takes the expected class exists from API 33; older
        // versions fall back to the form that takes only a class loader.
        if (Build.VERSION.SDK_INT >= 33) {
            theme = parcel.readParcelable(LibrarySurveyTheme.class.getClassLoader(), LibrarySurveyTheme.class);
        } else {
            theme = parcel.readParcelable(LibrarySurveyTheme.class.getClassLoader());
        }
        Intrinsics.checkNotNull(theme);

        this.fragmentToLoad = fragmentToLoadAsType;
        this.questions = questions;
        this.theme = theme;

        Bitmap surveyImage;
        if (Build.VERSION.SDK_INT >= 33) {
            surveyImage = parcel.readParcelable(Bitmap.class.getClassLoader(), Bitmap.class);
        } else {
            surveyImage = parcel.readParcelable(Bitmap.class.getClassLoader());
        }
        this.surveyImage = surveyImage;

        this.surveyTitle = parcel.readString();
        this.surveyIncludeInformation = parcel.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        this.surveyIncludeInformationWhenZeroAnswers = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all seven fields and stops at the first difference. The enum and the flag are
     * compared directly, and the rest with Intrinsics.areEqual, which treats two nulls as equal
     * and otherwise calls equals.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LibrarySurveyActivityBundle)) {
            return false;
        } else {
            LibrarySurveyActivityBundle that = (LibrarySurveyActivityBundle) other;
            if (this.fragmentToLoad != that.fragmentToLoad) {
                return false;
            } else if (!Intrinsics.areEqual(this.questions, that.questions)) {
                return false;
            } else if (!Intrinsics.areEqual(this.theme, that.theme)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyImage, that.surveyImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyTitle, that.surveyTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surveyIncludeInformation, that.surveyIncludeInformation)) {
                return false;
            } else {
                if (this.surveyIncludeInformationWhenZeroAnswers != that.surveyIncludeInformationWhenZeroAnswers) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Uses the usual 31-based combination over the same seven fields as equals, with 0 for each
     * null optional field, so equal bundles get the same hash.
     */
    @Override
    public int hashCode() {
        int result = this.fragmentToLoad.hashCode();
        result = 31 * result + this.questions.hashCode();
        result = 31 * result + this.theme.hashCode();
        Bitmap surveyImage = this.surveyImage;
        result = 31 * result + (surveyImage == null ? 0 : surveyImage.hashCode());
        String surveyTitle = this.surveyTitle;
        result = 31 * result + (surveyTitle == null ? 0 : surveyTitle.hashCode());
        String surveyIncludeInformation = this.surveyIncludeInformation;
        result = 31 * result + (surveyIncludeInformation == null ? 0 : surveyIncludeInformation.hashCode());
        result = 31 * result + Boolean.hashCode(this.surveyIncludeInformationWhenZeroAnswers);
        return result;
    }

    @Override
    public String toString() {
        return "LibrarySurveyActivityBundle(fragmentToLoad=" + this.fragmentToLoad + ", questions=" + this.questions + ", theme=" + this.theme + ", surveyImage=" + this.surveyImage + ", surveyTitle=" + this.surveyTitle + ", surveyIncludeInformation=" + this.surveyIncludeInformation + ", surveyIncludeInformationWhenZeroAnswers=" + this.surveyIncludeInformationWhenZeroAnswers + ")";
    }

    public static final class Creator  implements Parcelable.Creator {

        public Creator() {}

        /**
         * createFromParcel defers to the Parcel constructor, and newArray only allocates an empty
         * array of the given size.
         */
        @Override
        public LibrarySurveyActivityBundle createFromParcel(@NonNull final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LibrarySurveyActivityBundle(parcel);
        }

        @Override
        public LibrarySurveyActivityBundle[] newArray(int size) {
            return new LibrarySurveyActivityBundle[size];
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
