package app.installations;

import com.google.android.gms.tasks.Task;

public interface TaskSource {
    /**
     * Both methods return an Task. Only this one takes a flag.
     */
    Task  getTaskOrRetry(boolean fromRegistration);
    Task  getTask();
}
