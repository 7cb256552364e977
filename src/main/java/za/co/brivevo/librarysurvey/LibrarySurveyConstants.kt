package za.co.brivevo.librarysurvey

object LibrarySurveyConstants {

    /**
     * How a survey is shown: one question per page, or all questions in one scrolling list.
     */
    enum class LibrarySurveyFragmentToLoad {
        CustomFragmentDialogPager,
        CustomFragmentTopDown;

        /**
         * The name a survey is parcelled under, read back with valueOf.
         */
        val value: String
            get() = name
    }

    /**
     * The kinds of survey question: free text, an emoji rating with a note, information only, or a
     * tappable line that starts an action.
     */
    enum class LibrarySurveyQuestionType {
        FreeFormText,
        EmojiWithNote,
        Information,
        Tappable;

        /**
         * The name a question is parcelled under, read back with valueOf.
         */
        val value: String
            get() = name
    }
}
