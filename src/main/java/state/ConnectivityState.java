/*
 * Singleton holding one static LiveData of Event<Boolean> for connectivity; it starts with an
 * Event wrapping null until the first report.
 */
package state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.event.Event;


/** Connectivity state holder */
public final class ConnectivityState {

  public static final ConnectivityState INSTANCE = new ConnectivityState();

  public ConnectivityState getInstance() {
    return this;
  }

  public static final MutableLiveData state = new MutableLiveData<Event<Boolean>>(new Event(null));



  public static final LiveData stateLiveData = state;

  public LiveData getStateLiveData() {
    return stateLiveData;
  }

  /**
   * Each call wraps the value in a new Event, so repeated equal values still notify observers.
   * setValue must run on the main thread.
   */
  public void setConnected(Boolean isConnected) {
    state.setValue(new Event(isConnected));
  }

}
