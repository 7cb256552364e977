/*
 * Forwards a view click to a callback along with the index fixed at construction, so one callback
 * can handle clicks from many views.
 */
package ui.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

  public final IndexedClickCallback callback;
  public final int index;

  public IndexedClickListener(IndexedClickCallback callback, int index) {
    this.callback = callback;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    callback.onItemClick(index, view);
  }

  public interface IndexedClickCallback {
    void onItemClick(int index, View view);
  }
}
