/*
 * Gives one list item the text that ListItemAdapter shows in its row.
 */
package app.listpopup;

public interface ItemLabelProvider {
    String getLabel();
}
