package app.installations;

import p2.h_2;

public interface TaskSource {
    /**
     * Both methods return an h_2. Only this one takes a flag.
     */
    h_2  getTaskOrRetry(boolean fromRegistration);
    h_2  getTask();
}
