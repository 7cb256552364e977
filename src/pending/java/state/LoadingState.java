package state;

import androidx.lifecycle.LiveData;

import app.event.Event;

import observable.ObservableValue;

/** Central holder for loading state. */
public final class LoadingState {

  public static final LoadingState INSTANCE = new LoadingState();

  public LoadingState getInstance() {
    return this;
  }

  /**
   * Idle is represented by null, not false, both at start and after setIdle.
   */
  public static final ObservableValue<Event<Boolean>> loadingState = new ObservableValue<Event<Boolean>>(new Event(null));

  public static final LiveData<Event<Boolean>> loadingLiveData = loadingState;

  public LiveData<Event<Boolean>> getLoadingLiveData() {
    return loadingLiveData;
  }

  public void setLoading() { loadingState.setValue(new Event(true)); }
  public void setIdle() { loadingState.setValue(new Event(null)); }

}
