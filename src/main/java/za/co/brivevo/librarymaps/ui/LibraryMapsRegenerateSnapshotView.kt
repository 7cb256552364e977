package za.co.brivevo.librarymaps.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** Stands in a place's card where its map image failed: tapping it asks for the image again. */
class LibraryMapsRegenerateSnapshotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        if (text.isNullOrEmpty()) text = "Tap to load the map image again"
        gravity = Gravity.CENTER
        isClickable = true
    }
}
