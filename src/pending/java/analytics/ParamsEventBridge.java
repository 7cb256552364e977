package analytics;

import Z2.a_2;

public final class ParamsEventBridge {
    public NamedEventListener eventListener;
    public l2.a_2 eventSource;
    public a_2.b_2 listener;

    public ParamsEventBridge(l2.a_2 eventSource, a_2.b_2 listener) {
        this.listener = listener;
        this.eventSource = eventSource;
        NamedEventListener namedEventListener = new NamedEventListener(this);
        this.eventListener = namedEventListener;
        this.eventSource.b(namedEventListener);
    }

    public static a_2.b_2 access$getListener(ParamsEventBridge $this) {
        return $this.listener;
    }
}
