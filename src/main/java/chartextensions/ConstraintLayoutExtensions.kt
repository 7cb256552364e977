package chartextensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** Changes this layout's constraints with [block], through [transition] when [animate] is set. */
fun ConstraintLayout.chartsUpdateConstraints(animate: Boolean, transition: Transition, block: ConstraintSet.() -> Unit) {
    val set = ConstraintSet()
    set.clone(this)
    set.block()
    if (animate) TransitionManager.beginDelayedTransition(this, transition)
    set.applyTo(this)
}
