/*
 * Converts lists of transitioned activities to and from text. toTransitionString joins each item's
 * encode() output with "!" and fromTransitionString splits on "!" and decodes each piece with the
 * library parser, so the two form a pair. toDetailString builds a readable, comma-separated line
 * of direction and activity-type labels. The class keeps no state, so its shared instance can be
 * used from anywhere.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import za.co.brivevo.libraryactivityrecognition.models.LibraryActivityRecognitionTransitionedActivity;

public final class ActivityTransitionMapper {
    public static final ActivityTransitionMapper instance = new ActivityTransitionMapper();
    // The same instance under the name Kotlin-style callers use.
    public static final ActivityTransitionMapper INSTANCE = instance;

    // Joins the encoded transitions with "!" as separator.
    public final String toTransitionString(List transitions) {
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (Object next : transitions) {
            int nextIndex  = index + 1;
            // This fires only if the counter wraps past Integer.MAX_VALUE; throwIndexOverflow then
            // throws instead of carrying on with a negative index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // The list is raw, so any element of another type throws ClassCastException here.
            LibraryActivityRecognitionTransitionedActivity item = (LibraryActivityRecognitionTransitionedActivity) next;
            // The separator goes before every item except the first, so three items give "a!b!c"
            // and an empty list gives "".
            if (index > 0) {
                stringBuilder.append("!");
            }
            stringBuilder.append(item.encode());
            index = nextIndex;
        }

		return stringBuilder.toString();
    }

    public final String toDetailString(List transitions) {
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (Object next : transitions) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            LibraryActivityRecognitionTransitionedActivity item = (LibraryActivityRecognitionTransitionedActivity) next;
            if (index > 0) {
                stringBuilder.append(", ");
            }
            // Each entry is the direction label, a space, then the activity-type label, so two
            // items read like "A B, C D".
            stringBuilder.append(item.getTransitionDirection().getLabel() + " " + item.getTransitionActivityType().getLabel());
            index = nextIndex;
        }

		return stringBuilder.toString();
    }

    /**
     * Reverses toTransitionString, so a round trip works only if encode() never produces "!". An
     * empty string gives an empty list.
     */
    public final List fromTransitionString(String theString) throws Exception {
        // Kotlin's split with limit 0 applies no limit and keeps empty pieces, so "a!!b" yields
        // three parts and the middle one is empty.
        List parts = StringsKt.split(theString, new String[]{"!"}, false, 0);
        ArrayList arrayList = new ArrayList();
        // Splitting "" still yields one empty piece, so without this check an empty string would
        // reach decode.
        if (theString.isEmpty()) {
            return arrayList;
        }

        for (String str : (List<String>) parts) {
            // A decode failure propagates to the caller, and the items already decoded are
            // discarded with the list.
            arrayList.add(LibraryActivityRecognitionTransitionedActivity.parser.decode(str));
        }

        return arrayList;
    }
}
