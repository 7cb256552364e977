package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewV2
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress
import za.co.elrebex.triplogbookandroid.models.VideoIndexItem
import za.co.elrebex.triplogbookandroid.models.VideoIndexSection
import za.co.elrebex.triplogbookandroid.models.VideoPosition
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView

/**
 * The project's binding adapters: static setters that the generated binding classes call to put a
 * bound value on a view.
 */
object ViewBindingAdapters {

    /**
     * Shows the rich text, or the plain text when the rich text is null.
     */
    @JvmStatic
    @JvmOverloads
    fun setSpannableText(view: TextView, spanned: CharSequence?, text: String? = null) {
        view.text = spanned ?: text
    }

    @JvmStatic
    fun setFloatText(view: TextView, value: Float?) {
        view.text = value?.toString()
    }

    /**
     * The color is a resolved color value, not a resource id.
     */
    @JvmStatic
    fun setTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }

    /**
     * Resource 0 (no value bound) leaves the font as it is.
     */
    @JvmStatic
    fun setFontRes(view: TextView, fontRes: Int, context: Context) {
        if (fontRes != 0) {
            view.typeface = ResourcesCompat.getFont(context, fontRes)
        }
    }

    /**
     * Resource 0 (no value bound) leaves the text size as it is.
     */
    @JvmStatic
    fun setTextSizeRes(view: TextView, sizeRes: Int, context: Context) {
        if (sizeRes != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(sizeRes))
        }
    }

    /**
     * A null resource clears the image. Also used for floating action button icons.
     */
    @JvmStatic
    fun setImageResource(view: ImageView, resId: Int?) {
        view.setImageResource(resId ?: 0)
    }

    /**
     * Puts the drawable at the start of the text.
     */
    @JvmStatic
    fun setIconResource(view: TextView, resId: Int) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
    }

    /**
     * Tints the image with a color resource; null removes the tint.
     */
    @JvmStatic
    fun setTintColor(view: ImageView, colorRes: Int?) {
        view.imageTintList = colorRes?.let { ColorStateList.valueOf(ContextCompat.getColor(view.context, it)) }
    }

    @JvmStatic
    fun setVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The view model loads the item's image; nothing happens while either is null.
     */
    @JvmStatic
    fun loadImage(view: LibraryImageDownloaderImageViewV2, viewModel: BoilerplateViewModelWithRecyclerView?, item: Any?) {
        if (viewModel != null && item != null) {
            viewModel.loadImage(view, item)
        }
    }

    @JvmStatic
    fun loadImage(view: LibraryImageDownloaderImageViewWithProgress, viewModel: BoilerplateViewModelWithRecyclerView?, item: Any?) {
        if (viewModel != null && item != null) {
            viewModel.loadImage(view, item)
        }
    }

    /**
     * Rebuilds the layout with one row per chapter ("time  description"); tapping a row hands the
     * video and chapter to the listener.
     */
    @JvmStatic
    fun setChapters(
        layout: LinearLayout,
        identifier: ProjectConstants.EnumApplicationVideoIdentifier?,
        positions: List<VideoPosition>?,
        listener: VideoChapterListener?
    ) {
        layout.removeAllViews()
        if (identifier == null) {
            return
        }
        for (position in positions.orEmpty()) {
            val row = TextView(layout.context)
            row.text = position.timeDescription + "  " + position.description
            if (listener != null) {
                row.setOnClickListener { listener.onChapterClick(identifier, position) }
            }
            layout.addView(row)
        }
    }

    /**
     * Rebuilds the layout from a video's index sections: each section's title, then one row per
     * item; tapping an item hands it to the listener.
     */
    @JvmStatic
    fun setVideoIndexItems(layout: LinearLayoutCompat, sections: List<*>?, listener: ItemClickListener?) {
        layout.removeAllViews()
        for (section in sections.orEmpty().filterIsInstance<VideoIndexSection>()) {
            val title = TextView(layout.context)
            title.text = section.title
            title.setTypeface(title.typeface, Typeface.BOLD)
            layout.addView(title)
            for (item in section.items.filterIsInstance<VideoIndexItem>()) {
                val row = TextView(layout.context)
                row.text = item.description
                if (listener != null) {
                    row.setOnClickListener { listener.onIndexItemClick(item) }
                }
                layout.addView(row)
            }
        }
    }
}

/** Receives taps on a chapter row built by ViewBindingAdapters.setChapters. */
interface VideoChapterListener {
    fun onChapterClick(identifier: ProjectConstants.EnumApplicationVideoIdentifier, position: VideoPosition)
}

/** Receives taps on an index row built by ViewBindingAdapters.setVideoIndexItems. */
interface ItemClickListener {
    fun onIndexItemClick(item: VideoIndexItem)
}
