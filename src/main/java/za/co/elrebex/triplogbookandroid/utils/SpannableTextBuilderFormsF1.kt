package za.co.elrebex.triplogbookandroid.utils

/* The chained forms a message is written in: append text, style what is there, append text in a font. */

/** Adds [more] to the end of the text. */
fun SpannableTextBuilder.append(more: String): SpannableTextBuilder = setText((text ?: "") + more)

/** Styles the whole text so far with [attributes] (font, size and colour). */
fun SpannableTextBuilder.withFormat(attributes: ProjectUtils.SpannableTextAttributes): SpannableTextBuilder = applyAttributes(attributes)

/** Adds [more] to the end of the text, in the given font and style. */
fun SpannableTextBuilder.appendWithFont(fontResId: Int, typefaceStyle: Int, more: String): SpannableTextBuilder =
    append(more).applyFont(fontResId, typefaceStyle, listOf(more))
