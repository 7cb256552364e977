package state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.event.Event;


/** Central holder for loading state. */
public final class LoadingState {

  public static final LoadingState INSTANCE = new LoadingState();

  public LoadingState getInstance() {
    return this;
  }

  /**
   * Idle is represented by null, not false, both at start and after setIdle.
   */
  public static final MutableLiveData<Event<Boolean>> loadingState = new MutableLiveData<Event<Boolean>>(new Event(null));

  public static final LiveData<Event<Boolean>> loadingLiveData = loadingState;

  public LiveData<Event<Boolean>> getLoadingLiveData() {
    return loadingLiveData;
  }

  public void setLoading() { loadingState.postValue(new Event(true)); }
  // Already idle: nothing is set, so an observer that resets the state on each emission does not loop
  public void setIdle() { if (loadingState.getValue() == null || loadingState.getValue().peekContent() != null) loadingState.setValue(new Event(null)); }

}
