package listeners;

/**
 * Receives the log lines of work run on the background thread helper; the application forwards
 * them to the repository.
 */
public interface ThreadLogListener {
    void log(String logWho, String logMessage);
}
