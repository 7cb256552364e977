/*
 * Builds the navigation directions that move from screens to FAQ destinations and to vehicle add
 * or edit graphs. The companion functions return plain action-only directions when no data is
 * passed, and a FaqDetailAction when an FAQ identifier and an optional title must travel with the
 * action. That action turns its two values into a Bundle whenever navigation reads its arguments,
 * and compares by value.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

/**
 * Abstract with a protected constructor, so it is not created directly; callers use the companion
 * functions.
 */
abstract class FaqNavigationDirections2 protected constructor()
{
    /**
     * Both values reach the destination only through the keys passedInTitle and
     * passedInFAQItemIdentifier, so the destination must read those same keys.
     */
    class FaqDetailAction(val faqItemIdentifier:ProjectConstants.EnumFAQItemIdentifier, val title:String?):NavDirections
    {
        override val actionId = R.id.action_global_fragmentFaqDetail

        override val arguments:Bundle
            get()
            {
                // A new Bundle is built on every read of arguments, so later reads never share
                // state.
                val bundle:Bundle = Bundle()
                // A null title is stored as a null value under its key rather than being left out.
                bundle.putString("passedInTitle", title)
                // The test uses the declared class, not the value, so every instance takes the
                // same branch; Parcelable is preferred when both interfaces apply.
                if( Parcelable::class.java.isAssignableFrom( ProjectConstants.EnumFAQItemIdentifier::class.java ) )
                {
                    @Suppress("UNCHECKED_CAST")
                    bundle.putParcelable("passedInFAQItemIdentifier", this.faqItemIdentifier as Parcelable)
                }
                else if( Serializable::class.java.isAssignableFrom( ProjectConstants.EnumFAQItemIdentifier::class.java ) )
                {
                    @Suppress("UNCHECKED_CAST")
                    bundle.putSerializable("passedInFAQItemIdentifier", this.faqItemIdentifier as Serializable)
                }
                else
                {
                    // This is thrown when arguments is read, not when the action is constructed.
                    throw UnsupportedOperationException(ProjectConstants.EnumFAQItemIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }

        override fun equals(other: Any?): Boolean
        {
            if( this === other ) return true
            if ( other !is FaqDetailAction ) return false

            if (faqItemIdentifier != other.faqItemIdentifier)
            {
                return false
            }
            if (title != other.title)
            {
                return false
            }
            return true
        }

        override fun hashCode(): Int
        {
            var result = faqItemIdentifier.hashCode()
            // Kotlin gives a null title a hash of 0, so two actions with null titles and the same
            // identifier hash alike, which matches equals.
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String { return "ActionFragmentQuickSelectLoggingModeToNavigationGraphFaqDetail(passedInFAQItemIdentifier=${faqItemIdentifier}, passedInTitle=${title})" }
    }

    companion object
    {
        // The names the trip logging control screen calls
        fun actionToVehicleAddEdit():NavDirections = ActionOnlyNavDirections(R.id.action_fragmentQuickSelectLoggingMode_to_navigationGraphVehicleSecondary)

        fun actionToPlaceAddEdit():NavDirections = ActionOnlyNavDirections(R.id.action_fragmentQuickSelectLoggingMode_to_navigationGraphVehicleDefault)

        // Delegates to actionToFaqDetail, so both functions give equal directions for the same
        // inputs.
        fun actionToFaq(passedInFAQItemIdentifier: ProjectConstants.EnumFAQItemIdentifier, title:String?):NavDirections = actionToFaqDetail(passedInFAQItemIdentifier, title)

        /**
         * Action that leads to the FAQ search destination.
         */
        fun actionToFaqSearch():NavDirections = ActionOnlyNavDirections(R.id.action_to_faqSearch)

        /**
         * Action that leads to the FAQ list destination.
         */
        fun actionToFaqList():NavDirections = ActionOnlyNavDirections(R.id.action_to_faqList)

        fun actionToFaqDetail(passedInFAQItemIdentifier: ProjectConstants.EnumFAQItemIdentifier, title:String?):NavDirections
        {
            // Each call makes a new instance, but instances with the same identifier and title are
            // equal.
            return FaqDetailAction(passedInFAQItemIdentifier, title)
        }
    }
}
