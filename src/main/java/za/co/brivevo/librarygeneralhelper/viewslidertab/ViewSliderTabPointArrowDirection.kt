package za.co.brivevo.librarygeneralhelper.viewslidertab

/**
 * Which way a slider tab's arrow points: the way the panel moves when the tab is tapped.
 */
enum class ViewSliderTabPointArrowDirection {
    Up,
    Down
}
