/*
 * A base activity that shows its content over a background that fades from transparent to
 * translucent black and fades back before closing. onCreate disables the open transition and
 * inflates ConstraintBinding. It hands the root layout to onLayoutInflated, reads the dark flag
 * from the options extra and then from saved state, and styles the status bar. It then starts the
 * fade-in, calls onBackgroundFadeIn and onActivityReady, and registers the back callback. On back,
 * the reverse fade runs, onDismissStarted is called, and the activity finishes without a close
 * animation when the fade ends. statusBarIsDark is the only state saved across recreation.
 */
package za.co.brivevo.zalralor.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.ui.binding.ConstraintBinding
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import za.co.brivevo.zalralor.models.ZalraLorOptions

/**
 * Base activity for the choose views: fades a dimmed background in on start
 * and fades it out again before closing on back press.
 */
open class ZalraLorActivityBoilerplate(

): AppCompatActivity() {
    /**
     * Stays false unless the options extra or the saved state sets it.
     */
    private var statusBarIsDark = false
    private val statusBarStateKey = "library-choose-boilerplate-status-bar-state"
    /**
     * Assigned in onCreate. The animators and the back callback read it only after that.
     */
    private lateinit var binding: ConstraintBinding
    open protected fun onLayoutInflated(intoParent: ViewGroup) {}
    open protected fun onActivityReady() {}
    open fun onDismissStarted() {}
    open protected fun onBackgroundFadeIn() {}

    /**
     * Enabled from the start, so once registered it replaces the default back behaviour of
     * finishing at once.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Alpha 100 of 255 is about 39% opaque black, the same colour the fade-in ends on, so
            // the fade-out starts where the fade-in stopped.
            val colorTo = ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 100)
            val argbEvaluator = ArgbEvaluator()
            val colorAnimation = ValueAnimator.ofObject(argbEvaluator, colorTo, Color.TRANSPARENT)
            // 300 ms out against 500 ms in.
            colorAnimation.duration = 300L
            colorAnimation.addUpdateListener { animator: ValueAnimator ->
                binding.rootLayout.setBackgroundColor(animator.animatedValue as Int)
            }
            onDismissStarted()
            colorAnimation.addListener(object : AnimatorListenerAdapter() {
                // finish is called only after the fade completes. The zero animation arguments
                // then suppress the system close transition, through overrideActivityTransition on
                // API 34 and above and overridePendingTransition below.
                override fun onAnimationEnd(animation: Animator) {
                    finish()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        overrideActivityTransition(
                            AppCompatActivity.OVERRIDE_TRANSITION_CLOSE,
                            0,
                            0
                        )
                    } else {
                        overridePendingTransition(0, 0)
                    }
                }
            })
            colorAnimation.start()
        }
    }
    internal fun applyStatusBarStyle() {
        // Only the dark case touches systemUiVisibility, setting dark status-bar icons and drawing
        // the layout behind the status bar. The light case leaves the existing flags as they are.
        if (statusBarIsDark) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        // Transparency shows the fading background through the status bar. Clearing the
        // translucent flag stops the system drawing its own tinted bar over it.
        window.statusBarColor = Color.TRANSPARENT
        setTranslucentStatus(this, false)
    }

    private fun setTranslucentStatus(activity: Activity, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        if (on) {
            winParams.flags = winParams.flags  or bits
        } else {
            // and-ing with the inverted bit clears only FLAG_TRANSLUCENT_STATUS and keeps every
            // other window flag.
            winParams.flags = winParams.flags and bits.inv()
        }
        // Reassigning the attributes is what applies the changed flags to the window.
        win.attributes = winParams
    }

    /**
     * A null bundle leaves the current value. A bundle without the key yields false.
     */
    open fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            statusBarIsDark = savedInstanceState.getBoolean(statusBarStateKey, false)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(AppCompatActivity.OVERRIDE_TRANSITION_OPEN, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
        binding = ConstraintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val rootLayout = binding.rootLayout
        onLayoutInflated(rootLayout)
        // Missing extras or a missing options parcel leave statusBarIsDark unchanged. API 33 and
        // above use the type-checked getParcelable overload.
        intent.extras?.let { bundle ->
            val options: ZalraLorOptions? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("library-choose-bundle-options", ZalraLorOptions::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable("library-choose-bundle-options")
                }
            options?.let { statusBarIsDark = it.statusBarIsDark }
        }
        // This runs after the intent is read, so a restored value overrides the one from the
        // options.
        savedInstanceState?.let { restoreState(it) }
        applyStatusBarStyle()
        val colorTo = ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 100)
        val argbEvaluator = ArgbEvaluator()
        // Goes from transparent to the same 39% black used by the back fade, over 500 ms.
        val colorAnimation = ValueAnimator.ofObject(argbEvaluator, Color.TRANSPARENT, colorTo)
        colorAnimation.duration = 500L

        colorAnimation.addUpdateListener { animator: ValueAnimator ->
            binding.rootLayout.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimation.start()
        // Both hooks run as soon as the fade starts, not when it ends.
        onBackgroundFadeIn()
        onActivityReady()
        // Passing this as the lifecycle owner ties the callback to the activity lifecycle.
        this.onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Both overloads store the flag under the same key, so restoreState finds it whichever one
     * ran.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean(statusBarStateKey, statusBarIsDark)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(statusBarStateKey, statusBarIsDark)
    }
    fun hideKeyboard(view: View, activity: Activity?) {
        // activity?. combined with a non-null cast means a null activity throws here rather than
        // skipping the call.
        val imm =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
