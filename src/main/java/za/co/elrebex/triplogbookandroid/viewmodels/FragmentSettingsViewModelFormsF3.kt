package za.co.elrebex.triplogbookandroid.viewmodels

import android.text.SpannableStringBuilder
import za.co.brivevo.librarygeneralhelper.LibraryGeneralHelperConstants.EnumLibraryGeneralHelperSettingCellIdentifier
import app.ui.library.SettingDetailItemModel
import app.ui.library.SettingModel
import app.ui.library.SettingOptionModel
import app.ui.library.SettingSoundModel

/* The forms the settings view model builds its cells and reads its options in. */

fun BoilerplateViewModel.getDatabase() = database

/** An option is named by its key. */
val SettingOptionModel.name: String
    get() = optionName

/**
 * A setting cell whose toggle starts at boolCurrentValue; alphaEnabled shows the toggle in its
 * critical state. The options may be any list.
 */
fun SettingModel(
    settingUniqueIdentifier: String, cellIdentifier: EnumLibraryGeneralHelperSettingCellIdentifier,
    settingHeading: String, settingDescriptionText: String,
    descriptionAttributed: SpannableStringBuilder?, descriptionTwoText: String?, descriptionThreeText: String?,
    currentOption: SettingOptionModel?, possibleOptions: List<SettingOptionModel>?,
    rowOneVisible: Boolean, rowOneText: String?, rowOneChecked: Boolean,
    rowTwoVisible: Boolean, rowTwoText: String?, rowTwoChecked: Boolean,
    rowThreeVisible: Boolean, rowThreeText: String?, rowThreeChecked: Boolean,
    rowFourVisible: Boolean, rowFourText: String?, rowFourChecked: Boolean,
    buttonOneVisible: Boolean, buttonOneTitle: String?,
    buttonTwoVisible: Boolean, buttonTwoTitle: String?,
    buttonThreeVisible: Boolean, buttonThreeTitle: String?,
    leftLabelTitle: String?, rightLabelTitle: String?,
    soundsA: ArrayList<SettingSoundModel>?, soundsB: ArrayList<SettingSoundModel>?,
    number: Int, lastUpdatedDate: Long?, customViewIdentifier: Int, detailItems: List<SettingDetailItemModel>?,
    intCurrentValue: Int = 0, intMinValue: Int = 0, intMaxValue: Int = 0,
    boolCurrentValue: Boolean = false, alphaEnabled: Boolean = false
): SettingModel = SettingModel(
    settingUniqueIdentifier, cellIdentifier, settingHeading, settingDescriptionText,
    descriptionAttributed, descriptionTwoText, descriptionThreeText,
    currentOption, possibleOptions?.let { ArrayList(it) },
    rowOneVisible, rowOneText, rowOneChecked, rowTwoVisible, rowTwoText, rowTwoChecked,
    rowThreeVisible, rowThreeText, rowThreeChecked, rowFourVisible, rowFourText, rowFourChecked,
    buttonOneVisible, buttonOneTitle, buttonTwoVisible, buttonTwoTitle, buttonThreeVisible, buttonThreeTitle,
    leftLabelTitle, rightLabelTitle, soundsA, soundsB,
    number, lastUpdatedDate, customViewIdentifier, detailItems,
    intCurrentValue, intMinValue, intMaxValue,
    boolCurrentValue, alphaEnabled
)

/** The text the builder styles. */
fun za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder.addText(text: String) = setText(text)

/** Every occurrence of each word is made bold. */
fun za.co.elrebex.triplogbookandroid.utils.SpannableTextBuilder.boldWords(words: List<String>) = addStyle(words)
