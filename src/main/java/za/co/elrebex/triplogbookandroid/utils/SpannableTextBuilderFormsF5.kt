package za.co.elrebex.triplogbookandroid.utils

/*
 * SpannableTextBuilder's forms that leave out trailing arguments: the left-out ones take the
 * builder's defaults (every occurrence, the whole current text when no list is given).
 */

fun SpannableTextBuilder.addTypeface(fontResId: Int, typefaceStyle: Int, list: List<String>?): SpannableTextBuilder =
    addTypeface(fontResId, typefaceStyle, list, false)

fun SpannableTextBuilder.addAbsoluteSize(sizeDp: Float, list: List<String>?): SpannableTextBuilder =
    addAbsoluteSize(sizeDp, list, false)

fun SpannableTextBuilder.addColorResource(colorResId: Int): SpannableTextBuilder = addColor(colorResId)
