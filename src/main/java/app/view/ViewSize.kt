package app.view

/**
 * The measured size of a view or a cell, in pixels. Cells grow it in place while they add their
 * padding.
 */
data class ViewSize(var width: Int, var height: Int) {
    companion object {
        /** Nothing measured yet. */
        @JvmStatic
        fun empty() = ViewSize(0, 0)
    }
}
