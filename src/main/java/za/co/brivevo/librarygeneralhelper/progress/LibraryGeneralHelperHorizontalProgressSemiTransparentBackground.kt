package za.co.brivevo.librarygeneralhelper.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import za.co.elrebex.triplogbookandroid.R

/**
 * An indeterminate horizontal progress bar over a semi-transparent band, with an optional line of
 * text telling what is in progress.
 */
class LibraryGeneralHelperHorizontalProgressSemiTransparentBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.library_general_helper_horizontal_progress_semi_transparent_background, this, true)
        progressTextView = findViewById(R.id.progressText)!!
    }

    /**
     * A null or empty text hides the text line.
     */
    fun setProgressText(progressText: String?) {
        progressTextView.text = progressText
        progressTextView.visibility = if (progressText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
