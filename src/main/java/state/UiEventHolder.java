/*
 * Holds three independent LiveData channels for messages, refresh requests and reset requests.
 * Each channel starts with no value, and every post wraps its payload in a new Event. The public
 * LiveData fields and getters expose the same objects as their mutable counterparts, typed
 * read-only. Every post uses setValue, so it must run on the main thread.
 */
package state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.event.Event;


/** Centralized UI event holder (messages/refresh/reset) */
public final class UiEventHolder {

  public static final UiEventHolder INSTANCE = new UiEventHolder();

  public UiEventHolder getInstance() {
    return this;
  }

  public static final MutableLiveData<Event<String>> messages = new MutableLiveData<Event<String>>();
  public static final LiveData<Event<String>> messageLiveData = messages;

  public static final MutableLiveData<Event<Boolean>> refreshFlags = new MutableLiveData<Event<Boolean>>();
  public static final LiveData<Event<Boolean>> refreshLiveData = refreshFlags;

  public static final MutableLiveData<Event<Boolean>> resetFlags = new MutableLiveData<Event<Boolean>>();
  public static final LiveData<Event<Boolean>> resetLiveData = resetFlags;

  public LiveData<Event<String>> getMessageLiveData() {
    return messageLiveData;
  }

  public LiveData<Event<Boolean>> getRefreshLiveData() {
    return refreshLiveData;
  }

  public LiveData<Event<Boolean>> getResetLiveData() {
    return resetLiveData;
  }

  public void postMessage(String message) {
    messages.setValue(new Event(message));
  }

  public void postRefresh() {
    // Refresh and reset always carry true; the emission itself is the signal.
    refreshFlags.setValue(new Event(true));
  }

  public void postReset() {
    resetFlags.setValue(new Event(true));
  }

}
