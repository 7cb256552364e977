/*
 * Forwards a CompoundButton's check change to a callback, together with an index fixed at
 * construction, so one callback can serve many buttons and tell them apart by position.
 */
package ui.listener;

import android.widget.CompoundButton;

public final class IndexedCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final IndexedCheckedCallback callback;
  public final int index;

  public IndexedCheckedListener(IndexedCheckedCallback callback, int index) {
    this.callback = callback;
    this.index = index;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    callback.onItemChecked(index, compoundButton, isChecked);
  }

  public interface IndexedCheckedCallback {
    void onItemChecked(int index, CompoundButton compoundButton, boolean isChecked);
  }
}
