package app.drararex.proposition

import app.model2.ValuePropositionItemMini

/**
 * Told which value proposition the pager shows.
 */
interface PropositionCallback {
    fun onValuePropositionChanged(valueProposition: ValuePropositionItemMini?)
}
