package analytics;

import Z2.a_2;

import java.util.HashSet;
import java.util.Set;

public final class UserEventsBridge {
    public UserEventsListener eventListener;
    public l2.a_2 eventSource;
    public Set eventNames;
    public a_2.b_2 listener;

    public UserEventsBridge(l2.a_2 eventSource, a_2.b_2 listener) {
        this.listener = listener;
        this.eventSource = eventSource;
        UserEventsListener userEventsListener = new UserEventsListener(this);
        this.eventListener = userEventsListener;
        this.eventSource.b(userEventsListener);
        this.eventNames = new HashSet();
    }

    public static a_2.b_2 access$getListener(UserEventsBridge $this) {
        return $this.listener;
    }
}
