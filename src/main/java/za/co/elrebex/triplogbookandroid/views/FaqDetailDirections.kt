/*
 * Describes the two moves out of the FAQ detail screen: to another FAQ entry on the same screen,
 * and to a web page. Each companion factory returns a NavDirections whose actionId picks the
 * navigation action and whose arguments getter packs the values into a Bundle. Both factories
 * default the title to "Frequently Asked Questions" when the caller omits it, while an explicit
 * null passes through unchanged.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier

abstract class FaqDetailDirections private constructor() {
    companion object {
        fun actionToFaqDetailSelf(
            passedInFAQItemIdentifier: EnumFAQItemIdentifier,
            passedInTitle: String? = "Frequently Asked Questions"
        ): NavDirections =
            ActionToFaqDetailSelf(passedInFAQItemIdentifier, passedInTitle)

        fun actionToFaqWeb(url: String?, title: String? = "Frequently Asked Questions"): NavDirections =
            ActionToFaqWeb(url, title)
    }

    data class ActionToFaqDetailSelf(
        val faqItemIdentifier: EnumFAQItemIdentifier,
        val title: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_faqDetail_self

        /**
         * Packs the same two keys as the Bluetooth screen's FAQ action, so the detail screen reads
         * both alike. The class test fixes the branch for every call.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("passedInTitle", title)
                if (Parcelable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    putParcelable("passedInFAQItemIdentifier", faqItemIdentifier as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EnumFAQItemIdentifier::class.java)) {
                    putSerializable("passedInFAQItemIdentifier", faqItemIdentifier as Serializable)
                } else {
                    throw UnsupportedOperationException(EnumFAQItemIdentifier::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun toString(): String =
            "ActionFragmentFAQDetailSelf(passedInFAQItemIdentifier=$faqItemIdentifier, passedInTitle=$title)"
    }

    data class ActionToFaqWeb(val url: String?, val title: String?) : NavDirections {
        override val actionId: Int = R.id.action_to_faqWeb

        /**
         * Both strings may be null; putString stores the null under its key rather than leaving
         * the key out.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("passedInTitle", title)
                putString("passedInURLString", url)
            }

        override fun toString(): String =
            "ActionFragmentFAQDetailToFragmentFAQWeb(passedInURLString=$url, passedInTitle=$title)"
    }
}
