package app.ui.library;

/**
 * title receives the setting's unique identifier and option receives the chosen option's name.
 */
public interface OptionSelectListener {
    public void onOptionSelected(String title, String option);
}
