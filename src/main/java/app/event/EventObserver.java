/*
 * A LiveData observer that consumes each Event and passes its content to the callback only on
 * first delivery.
 */
package app.event;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventObserver<T> implements Observer<Event<T>> {
    public final Function1<? super T, kotlin.Unit> onEventUnhandledContent;

    public EventObserver(Function1<? super T, kotlin.Unit> onEventUnhandledContent) {
        Intrinsics.checkNotNullParameter(onEventUnhandledContent, "onEventUnhandledContent");
        this.onEventUnhandledContent = onEventUnhandledContent;
    }

    /**
     * When several observers watch the same Event, only the first to reach consume() gets the
     * content; the others see null and skip the callback.
     */
    public void handleEvent(Event<T> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        T consume = value.consume();
        // Null content and already consumed events are both skipped, so the callback never
        // receives null.
        if (consume != null) {
            this.onEventUnhandledContent.invoke(consume);
        }
    }

    @Override
    public void onChanged(Event<T> obj) {
        handleEvent(obj);
    }
}
