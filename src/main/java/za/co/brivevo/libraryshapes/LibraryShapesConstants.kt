package za.co.brivevo.libraryshapes

object LibraryShapesConstants {

    /**
     * How a side of a shape is drawn: Rounded bulges outward, Concave cuts inward.
     */
    enum class LibraryShapesSideDirection {
        Rounded,
        Concave
    }
}
