/*
 * Adapts an optional callback to Animator's listener interface and runs it only from
 * onAnimationEnd; start, repeat and cancel do nothing.
 */
package za.co.elrebex.triplogbookandroid.views

import android.animation.Animator

class AnimationEndListener(private val onEnd:(()-> Unit)?):Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
}
