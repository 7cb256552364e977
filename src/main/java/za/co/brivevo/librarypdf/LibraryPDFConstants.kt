package za.co.brivevo.librarypdf

/** Constants of the PDF library. */
class LibraryPDFConstants {
    /** What a cell of a page holds. */
    enum class EnumLibraryPDFCoordinateCellType {
        Text,
        Image,
        Pie,
        BarBlockEmpty,
        BarBlockFilled
    }

    /** Where a cell's content sits between its top and bottom edges. */
    enum class EnumLibraryPDFCoordinateCellVerticalAlignment {
        Top,
        Center,
        Bottom
    }

    /** Direction in which a chart's bars grow. */
    enum class EnumLibraryPDFCoordinateChartOrientation {
        Vertical,
        Horizontal
    }

    /** Point of a pie annotation's box that is placed at the annotation's anchor. */
    enum class EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint {
        TopLeft,
        TopMiddle,
        TopRight,
        LeftMiddle,
        RightMiddle,
        BottomLeft,
        BottomMiddle,
        BottomRight
    }

    /** Orientation of a page; landscape swaps the page's width and height. */
    enum class EnumLibraryPDFPageOrientation {
        Portrait,
        Landscape
    }

    /** How a group of cells is drawn around. */
    enum class EnumLibraryPDFCoordinateCellGroupType {
        BorderOutline
    }

    /** How a cell border line is stroked. */
    enum class EnumLibraryPDFCoordinateCellLineType {
        Solid,
        Dotted
    }

    /** Kind of a bar chart's working bar. */
    enum class EnumLibraryPDFCoordinateBarChartBarTempType
}
