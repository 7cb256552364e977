package za.co.elrebex.triplogbookandroid.help

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.elrebex.triplogbookandroid.models.FAQItem
import za.co.elrebex.triplogbookandroid.start.AppStartSupport
import za.co.elrebex.triplogbookandroid.utils.FaqItemFactory
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel

/** The FAQ search the help screen rests on: any term in an item's keywords or title keeps it. */
@RunWith(RobolectricTestRunner::class)
class FaqSearchRulesTest {

    private fun search(model: FragmentFAQViewModel, text: String): List<FAQItem> {
        model.searchText = text
        var found: List<FAQItem>? = null
        model.filteredItemsLive.observeForever { found = it }
        AppStartSupport.waitFor("the search for '$text'") { found != null && model.searchActive == text.isNotEmpty() }
        return found!!
    }

    @Test
    fun termsMatchKeywordsOrTitleWordsAndAnEmptySearchShowsAll() {
        val model = FragmentFAQViewModel(RuntimeEnvironment.getApplication())
        model.loadItems()
        val all = search(model, "")
        // The empty search shows the factory's grouped list (not the search set), unsponsored when signed out
        assertEquals(FaqItemFactory.INSTANCE.getAllFaqItems(RuntimeEnvironment.getApplication(), false).size, all.size)

        // A related keyword alone finds an item; every hit carries the term somewhere
        val hits = search(model, "satellites")
        assertTrue(hits.isNotEmpty() && hits.size < all.size)
        assertTrue(hits.all { (it.searchText + it.titleSearchText).any { word -> word.contains("satellites", true) } })

        // Either of two terms is enough, in any case
        val either = search(model, "SATELLITES overlap")
        assertTrue(either.size > hits.size)

        // A term found nowhere leaves the list empty
        assertTrue(search(model, "zzqx").isEmpty())
    }

    @Test
    fun eachSearchedItemOpensItsOwnAnswer() {
        val app = RuntimeEnvironment.getApplication()
        // A search hit opens the detail by its identifier, so that identifier must lead back to the same question
        for (item in FaqItemFactory.INSTANCE.getFaqItems(app, true)) {
            val opened = FaqItemFactory.INSTANCE.getFaqItem(item.identifier, app)
            assertEquals(item.title ?: item.titleSpannable.toString(), opened.title ?: opened.titleSpannable.toString())
        }
    }
}
