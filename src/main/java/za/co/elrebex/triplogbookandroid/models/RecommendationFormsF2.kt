package za.co.elrebex.triplogbookandroid.models

import android.text.SpannableStringBuilder
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumApplicationVideoIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationActionButtonType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumRecommendationType

/**
 * The form the recommendation repository builds a recommendation in: a title, a "why" section
 * (heading, image, bullets), a "how" section (problem heading, image, actions), links and the
 * action button. The short description is the text the recommendation list shows; the title is
 * the detail screen's heading. The title icon and colour, and the two label texts (every caller
 * passes null), have no place in the model.
 */
fun Recommendation(
    vehicleId: String?,
    recommendationType: EnumRecommendationType,
    instructionShortDescription: String?,
    iconResIdTitle: Int? = null,
    colorResIdTitle: Int? = null,
    messageTitle: SpannableStringBuilder?,
    isTitleLabelVisible: Boolean,
    iconResIdHeading: Int?,
    messageHeading: String?,
    messageHeadingLabelText: String?,
    messageBullets: List<RecommendationItem>?,
    isProblemLabelVisible: Boolean,
    iconResIdProblem: Int?,
    messageProblem: String?,
    messageProblemLabelText: String?,
    messageActionList: List<RecommendationItem>?,
    messageFAQList: List<RecommendationLink>?,
    actionButtonType: EnumRecommendationActionButtonType = EnumRecommendationActionButtonType.None,
    isStillValid: Boolean
): Recommendation = Recommendation(
    vehicleId = vehicleId,
    recommendationType = recommendationType,
    heading = if (isTitleLabelVisible) messageTitle?.toString() else null,
    headingAttributed = if (isTitleLabelVisible) messageTitle else null,
    shortDescription = instructionShortDescription,
    shortDescriptionAttributed = null,
    headingImageTextOneViewShow = !messageBullets.isNullOrEmpty(),
    headingImageTextOneImage = iconResIdHeading,
    headingImageTextOneHeading = messageHeading,
    headingImageTextOneItems = messageBullets,
    headingImageTextTwoViewShow = isProblemLabelVisible && !messageActionList.isNullOrEmpty(),
    headingImageTextTwoImage = iconResIdProblem,
    headingImageTextTwoHeading = messageProblem,
    headingImageTextTwoItems = messageActionList,
    links = messageFAQList,
    recommendationActionButtonType = actionButtonType,
    isValid = isStillValid)

/** A link by the repository's names: its title, the title styled, and what it opens. */
fun RecommendationLink(
    title: String,
    text: SpannableStringBuilder? = null,
    faqIdentifier: EnumFAQItemIdentifier? = null,
    videoIdentifier: EnumApplicationVideoIdentifier? = null
): RecommendationLink = RecommendationLink(title, text, faqIdentifier, videoIdentifier, true)
