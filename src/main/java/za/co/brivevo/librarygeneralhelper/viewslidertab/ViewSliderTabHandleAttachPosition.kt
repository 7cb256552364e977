package za.co.brivevo.librarygeneralhelper.viewslidertab

/**
 * The edge of the panel a slider tab's handle is attached to.
 */
enum class ViewSliderTabHandleAttachPosition {
    Top
}
