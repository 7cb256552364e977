/*
 * Builds a custom alert dialog from one inflated layout and exposes its image, text views and
 * buttons for callers to fill in. The layout is inflated when the builder is created in the
 * constructor, and each view lookup then resolves lazily against that same view. Callers hide the
 * button groups or top image they do not need and set text alignment. They set the critical flag
 * before calling setButtonAction, and createBuilder hands the prepared builder to the base class.
 */
package za.co.brivevo.librarydialogs.alerts

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import dialogs.AlertDialogBase
import za.co.elrebex.triplogbookandroid.R

class LibraryDialogsAlertCustom01MidHeading(context: Context): AlertDialogBase() {

        /**
         * Read only inside setButtonAction, so set it before that call; changing it afterwards
         * does not swap the shown button.
         */
        var critical: Boolean = false

        /**
         * Inflated with no parent view; the first access comes from the builder initializer below,
         * during construction.
         */
        val dialogView: View by lazy {LayoutInflater.from(context).inflate(R.layout.dialog_alert_custom01_mid_heading, null)}

        /**
         * Must stay declared after dialogView: property initializers run in order, and an earlier
         * read would find the lazy delegate not yet set up.
         */
        val builder = AlertDialog.Builder(context)
                .setView(dialogView)


        /**
         * Each lookup runs on first access and throws if the layout lacks the id, because of the
         * non-null assertion.
         */
        val topImageView: ImageView by lazy {dialogView.findViewById<ImageView>(R.id.topImageView)!!}
        val headingTextView: TextView by lazy {dialogView.findViewById<TextView>(R.id.headingTextView)!!}
        val messageTextView: TextView by lazy {dialogView.findViewById<TextView>(R.id.messageTextView)!!}
        val midHeadingTextView: TextView by lazy {dialogView.findViewById<TextView>(R.id.midHeadingTextView)!!}
        val bottomMessageTextView: TextView by lazy {dialogView.findViewById<TextView>(R.id.bottomMessageTextView)!!}
        val buttonTopLeft: Button by lazy {dialogView.findViewById<Button>(R.id.buttonTopLeft)!!}
        val buttonTopLeftCritical: Button by lazy {dialogView.findViewById<Button>(R.id.buttonTopLeftCritical)!!}
        val buttonTopRight: Button by lazy {dialogView.findViewById<Button>(R.id.buttonTopRight)!!}
        val buttonTopRightCritical: Button by lazy {dialogView.findViewById<Button>(R.id.buttonTopRightCritical)!!}
        /**
         * Container of the top-right pair; private, so only hideTopRightButtons changes it.
         */
        private val buttonTopRightEntireRelativeLayout: RelativeLayout by lazy {dialogView.findViewById<RelativeLayout>(R.id.buttonTopRightEntireRelativeLayout)!!}
        val buttonBottomSingle: Button by lazy {dialogView.findViewById<Button>(R.id.buttonBottomSingle)!!}
        val buttonBottomSingleCritical: Button by lazy {dialogView.findViewById<Button>(R.id.buttonBottomSingleCritical)!!}
        val buttonBottomDouble: Button by lazy {dialogView.findViewById<Button>(R.id.buttonBottomDouble)!!}
        val buttonBottomDoubleCritical: Button by lazy {dialogView.findViewById<Button>(R.id.buttonBottomDoubleCritical)!!}

        /**
         * Hidden buttons are also disabled and made non-clickable; no method here shows this pair
         * again.
         */
        fun hideBottomDoubleButtons() {
                buttonBottomDouble.visibility = View.GONE
                buttonBottomDouble.isEnabled = false
                buttonBottomDouble.isClickable = false

                buttonBottomDoubleCritical.visibility = View.GONE
                buttonBottomDoubleCritical.isEnabled = false
                buttonBottomDoubleCritical.isClickable = false
        }

        fun hideTopLeftButtons()  {
                buttonTopLeft.visibility = View.GONE
                buttonTopLeft.isEnabled = false
                buttonTopLeft.isClickable = false

                buttonTopLeftCritical.visibility = View.GONE
                buttonTopLeftCritical.isEnabled = false
                buttonTopLeftCritical.isClickable = false
        }

        /**
         * Unlike hideTopLeftButtons, this also collapses the enclosing layout.
         */
        fun hideTopRightButtons() {
                buttonTopRightEntireRelativeLayout.visibility = View.GONE
                buttonTopRight.visibility = View.GONE
                buttonTopRight.isEnabled = false
                buttonTopRight.isClickable = false
                buttonTopRightCritical.visibility = View.GONE
                buttonTopRightCritical.isEnabled = false
                buttonTopRightCritical.isClickable = false
        }

        fun hideTopImage() {
                topImageView.visibility = View.GONE
        }

        /**
         * Applies only to the two message views; both headings keep the alignment set in the
         * layout.
         */
        fun setTextAlignment(alignment: Int) {
                messageTextView.setTextAlignment(alignment)
                bottomMessageTextView.setTextAlignment(alignment)
        }

        /**
         * Returns the single builder made at construction, so every call shares the same view and
         * settings.
         */
        override fun createBuilder(): AlertDialog.Builder {
                return builder
        }

        // Shows the critical or the normal single bottom button, depending on [critical], and binds the action to it
        fun setButtonAction(action: (() -> Unit)?)
        {
                val buttonBottomSingle = buttonBottomSingle
                val buttonBottomSingleCritical = buttonBottomSingleCritical
                // Both buttons are rebound on every call, so calling again after flipping critical
                // moves the action and binds null to the other, now hidden, button.
                if (critical) {
                        bindClickListener(buttonBottomSingleCritical, action)
                        buttonBottomSingleCritical.visibility = View.VISIBLE
                        bindClickListener(buttonBottomSingle, null)
                        buttonBottomSingle.visibility = View.GONE
                } else {
                        bindClickListener(buttonBottomSingleCritical, null)
                        buttonBottomSingleCritical.visibility = View.GONE
                        bindClickListener(buttonBottomSingle, action)
                        buttonBottomSingle.visibility = View.VISIBLE
                }
        }
}
