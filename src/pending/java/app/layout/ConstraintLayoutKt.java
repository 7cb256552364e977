package app.layout;

import S0.k_2;
import S0.r_2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.c_2;

import functions.l_2;

public abstract class ConstraintLayoutKt {
    /**
     * animate only decides whether r_2.a runs before the set is built. The set returned is the
     * same one passed to updateBlock.
     */
    public static final c_2 updateConstraints(ConstraintLayout constraintLayout, boolean animate, k_2 transition,
            l_2 updateBlock) {
        if (animate) {
            r_2.a(constraintLayout, transition);
        }
        c_2 constraintSet = new c_2();
        constraintSet.g(constraintLayout);
        updateBlock.q(constraintSet);
        constraintSet.c(constraintLayout);
        return constraintSet;
    }
}
