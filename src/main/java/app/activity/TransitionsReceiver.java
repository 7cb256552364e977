/*
 * Passes the transition lists built by the base receiver to the abstract handleTransitions hook,
 * throwing first if the list is null.
 */
package app.activity;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class TransitionsReceiver extends ActivityRecognitionReceiver {
    @Override
    public void onTransitions(Context context, List transitions) {
        Intrinsics.checkNotNullParameter(transitions, "transitions");
        handleTransitions(context, transitions);
    }

    public abstract void handleTransitions(Context context, List transitions);

}
