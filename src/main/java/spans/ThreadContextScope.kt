package spans

/** The span that lets a text flow around a view beside it, under the name the video screen uses. */
typealias ThreadContextScope = ui.ViewPairSpan
