package listeners

/**
 * The subscribe screen's name for the value-proposition pager's callback.
 */
typealias ValuePropositionListener = app.drararex.proposition.PropositionCallback
