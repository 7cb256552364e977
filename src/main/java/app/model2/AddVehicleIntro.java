/*
 * Holds the three texts of an introduction: a sentence, the part of it to highlight, and an
 * optional sentence of explanation. Instances are immutable, compare by value, and reject either
 * required text when it is null at construction.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddVehicleIntro {
    @NotNull
    public final String introSentence;
    @NotNull
    public final String introSentenceHighlight;
    @Nullable
    public final String whySentence;

    /**
     * Kotlin's Intrinsics checks both required texts and throws, naming the parameter, when one is
     * null; whySentence may be null and is stored as given.
     */
    public AddVehicleIntro(@NotNull String introSentence, @NotNull String introSentenceHighlight, @Nullable String whySentence) {
        Intrinsics.checkNotNullParameter(introSentence, "introSentence");
        Intrinsics.checkNotNullParameter(introSentenceHighlight, "introSentenceHighlight");
        this.introSentence = introSentence;
        this.introSentenceHighlight = introSentenceHighlight;
        this.whySentence = whySentence;
    }

    @NotNull
    public final String getIntroSentence() {
        return introSentence;
    }

    @NotNull
    public final String getIntroSentenceHighlight() {
        return introSentenceHighlight;
    }

    @Nullable
    public final String getWhySentence() {
        return whySentence;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddVehicleIntro)) {
            return false;
        }

        AddVehicleIntro other = (AddVehicleIntro) o;

        if (!Intrinsics.areEqual(introSentence, other.introSentence)) {
            return false;
        }
        if (!Intrinsics.areEqual(introSentenceHighlight, other.introSentenceHighlight)) {
            return false;
        }
        // Intrinsics.areEqual compares null-safely, so two intros that both lack a why sentence
        // are equal.
        return Intrinsics.areEqual(whySentence, other.whySentence);
    }

    @Override
    public int hashCode() {
        var result = introSentence.hashCode();
        result = 31 * result + introSentenceHighlight.hashCode();
        // A null why sentence contributes 0, the same as an empty string, so those two intros hash
        // alike even though equals tells them apart.
        result = 31 * result + (whySentence == null ? 0 : whySentence.hashCode());

        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "AddVehicleBeforeDo(" +
                "introSentence=" + introSentence +
                ", introSentenceHighlight=" + introSentenceHighlight +
                ", whySentence=" + whySentence +
                ')';
    }


}
