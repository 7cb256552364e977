package app.layout;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.jvm.functions.Function1;

public abstract class ConstraintLayoutKt {
    /**
     * animate only decides whether TransitionManager.beginDelayedTransition runs before the set is built. The set returned is the
     * same one passed to updateBlock.
     */
    public static final ConstraintSet updateConstraints(ConstraintLayout constraintLayout, boolean animate, Transition transition,
            Function1 updateBlock) {
        if (animate) {
            TransitionManager.beginDelayedTransition(constraintLayout, transition);
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        updateBlock.invoke(constraintSet);
        constraintSet.applyTo(constraintLayout);
        return constraintSet;
    }
}
