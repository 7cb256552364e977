package slidertab

import za.co.brivevo.librarygeneralhelper.viewslidertab.LibraryGeneralHelperViewSliderTab
import za.co.brivevo.librarygeneralhelper.viewslidertab.ViewSliderTabHandleAttachPosition
import za.co.brivevo.librarygeneralhelper.viewslidertab.ViewSliderTabPointArrowDirection

/**
 * Binding setters of the slider tab; a null direction leaves the arrow as it is.
 */
object SliderBindingAdapter {

    @JvmStatic
    fun setHandleAttachPosition(sliderTab: LibraryGeneralHelperViewSliderTab, position: ViewSliderTabHandleAttachPosition) {
        sliderTab.handleAttachPosition = position
    }

    @JvmStatic
    fun setPointArrowDirection(sliderTab: LibraryGeneralHelperViewSliderTab, direction: ViewSliderTabPointArrowDirection?) {
        if (direction != null) sliderTab.pointArrowDirection = direction
    }
}
