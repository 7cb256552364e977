package worker3;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.work.Data;

import kotlin.jvm.internal.Intrinsics;
import callbacks.WorkerCallback;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Base for workers that run registered handlers on a background thread and stop them once all work is done */
public abstract class BackgroundWorker {

    /**
     * This is a list of the handlers registered in this background worker
     */
    public ArrayList handlers = new ArrayList<>();

    /**
     * Abstract method which must be implemented in derived class!
     * To check that all work is done in this worker
     * @return true if all work is done
     */
    public abstract boolean canStopWorkAllDone();

    /**
     * Abstract method which must be implemented in derived class!
     * Use this to process the incoming data (pairs) and action as appropriate
     * @param processData pairs of data
     * @param applicationContext  Application context in case needed
     */
    public abstract void processData(ArrayList processData, Context applicationContext);

    /**
     * Abstract method which must be implemented in derived class!
     * Use this to log messages
     * @param tag can be anything meaningful so data can be correctly filtered
     * @param msg message to be logged
     */
    public abstract void logMessage(String tag, String msg);

    /**
     * Returns the worker name for logging purposes
     * @return worker name
     */
    public abstract String getWorkerName();

    /**
     * Adds a handler to the handlers list
     * @param theHandler handler to add
     */
    public final void addHandler(WorkerCallback theHandler) {
        logMessage(getWorkerName() + " - addHandler", handlers.size() + " handlers in array.");

        // check that not already added
        logMessage(getWorkerName() + " - addHandler", theHandler + " wants to be added");
        // A handler equal to one already in the list is skipped, so each handler is stopped and
        // notified once however often it is added.
        synchronized (handlers) {
            boolean found = false;
            for (Object ar : handlers) {
                if (Intrinsics.areEqual(ar, theHandler)) {
                    logMessage(getWorkerName() + " - addHandler", theHandler + " already found. Not adding.");
                    found = true;
                    break;
                }
            }

            if (!found) {
                logMessage(getWorkerName() +  " - addHandler", "Adding " + theHandler);
                handlers.add(theHandler);
            }
        }
    }

    /**
     * Gets the extras from the intent for processing
     * @param readValueKey        Key to read
     * @param incomingIntentExtras    Bundle
     * @return value
     */
    public final Object getBundleValue(String readValueKey, Bundle incomingIntentExtras) {
        // From API level 33 the value is read through the typed getParcelable overload; older
        // levels use the untyped get. Only the runtime type of the result is used below.
        if (Build.VERSION.SDK_INT >= 33) {
            return incomingIntentExtras.getParcelable(readValueKey, Object.class);
        }
        return incomingIntentExtras.get(readValueKey);
    }

    /**
     * Extracts the data from the bundle and converts to pairs
     * @param incomingIntentExtras data
     * @return the extracted intent as a pairs arraylist
     */
    public final ArrayList bundleToPairs(Bundle incomingIntentExtras) {
        ArrayList pairs = new ArrayList();
        // Null extras, including a null intent, give an empty list, and processData is still
        // called with it.
        if (incomingIntentExtras != null) {
            for (String readValueKey : incomingIntentExtras.keySet()) {
                Object readValue = getBundleValue(readValueKey, incomingIntentExtras);
                // Booleans, ints and longs are re-read with their typed getters; every other value
                // is passed through as read.
                if (readValue instanceof Boolean) {
                    pairs.add(new Pair(readValueKey, incomingIntentExtras.getBoolean(readValueKey) ));
                } else if (readValue instanceof Integer) {
                    pairs.add(new Pair(readValueKey, incomingIntentExtras.getInt(readValueKey) ));
                } else if (readValue instanceof Long) {
                    pairs.add(new Pair(readValueKey, incomingIntentExtras.getLong(readValueKey) ));
                } else if (readValue == null) {
                    pairs.add(new Pair(readValueKey, null ));
                } else {
                    pairs.add(new Pair(readValueKey, readValue ));
                }
            }
        }
        return pairs;
    }

    /**
     * Converts the key/values of the work data to pairs
     * @param incomingWorkIntentExtras incoming work data
     * @return work data as pairs
     */
    public final ArrayList workDataToPairs(Data incomingWorkIntentExtras) {
        ArrayList pairs = new ArrayList();
        // Null work data gives an empty list rather than skipping processData.
        if (incomingWorkIntentExtras != null) {
            for (String readValueKey : incomingWorkIntentExtras.getKeyValueMap().keySet()) {
                Map keyValueMap = incomingWorkIntentExtras.getKeyValueMap();
                // The key comes from this same map's key set, so the lookup always finds it; the
                // value itself may be null.
                Object readValue = MapsKt.getValue(keyValueMap, readValueKey);
                pairs.add(new Pair(readValueKey, readValue));
            }
        }
        return pairs;
    }

    /**
     * Handles a new intent
     * Feeds the data to the child
     * @param intent              incoming intent, may be null
     * @param applicationContext  Application context in case needed
     */

    public void handleIntent(Intent intent, Context applicationContext) {
        ArrayList<Pair<String, Object>> processData = bundleToPairs((intent != null) ? intent.getExtras() : null);
        processData(processData, applicationContext);
    }

    /**
     * Work manager version of the above
     * @param incomingWorkData  incoming work data
     * @param applicationContext application context in case needed
     */
    public void handleWorkData(Data incomingWorkData, Context applicationContext) {
        ArrayList<Pair<String, Object>> processData = workDataToPairs(incomingWorkData);
        processData(processData, applicationContext);
    }

    /**
     * Checks whether all work is done: if so stops the thread and all handlers,
     * otherwise checks again after 5 seconds
     */
    public Runnable timerTask = new Runnable() {
        // First posted by the constructor after 10 s, then re-posted every 5 s on the worker
        // thread until canStopWorkAllDone returns true.
        @Override
        public void run() {
            logMessage(getWorkerName() + " - init", "See if we can stop timer firing.");
            if (canStopWorkAllDone())
            {
                if (workerThread != null) {
                    // quit lets this run finish, so stopAllHandlers below still executes; messages
                    // still queued on the looper are dropped.
                    workerThread.quit();
                }
                stopAllHandlers();
            } else {
                // Re-posting is the only thing that keeps the check alive; once the stop branch
                // runs, no further checks happen.
                handler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * Stops all event handlers in the worker and clears the list
     */
    public final void stopAllHandlers() {
        // Runs before any handler receives stopWork.
        onStopPrepare();
        try {
            // Iterate over a copy in case a handler changes the list while stopping
            ArrayList handlersCopy = new ArrayList();
            synchronized (handlers) {
                handlersCopy.addAll(handlers);
            }
            for (Object ar : handlersCopy) {
                WorkerCallback intentServiceMethodHandler = (WorkerCallback) ar;
                logMessage(getWorkerName() + " - handlerInstructionStopWork", "On Stop called for " + intentServiceMethodHandler);

                if (intentServiceMethodHandler != null) {
                    intentServiceMethodHandler.onStop();
                }
            }
        } catch (Exception e) {
            logMessage(getWorkerName() + " - handlerInstructionStopWork", "Exception: " + ((e.getLocalizedMessage() != null) ?  e.getLocalizedMessage() : e.toString() ));
        }
        // After clearing, notifyHandlers reaches nobody until handlers are added again.
        synchronized (handlers) {
            handlers.clear();
        }
    }

    /**
     * Stops all the event handlers
     */
    public void forceStopWork(Context applicationContext) {
        // Stops unconditionally, without asking canStopWorkAllDone.
        logMessage(getWorkerName() + " - forceStopWork", "Called.");
        if (workerThread != null) {
            workerThread.quit();
        }
        stopAllHandlers();
    }

    /**
     * Stops the work if all done
     */
    public final void stopWorkIfAllDone() {
        // Same stop sequence as the timer task, but on demand; when the thread is quit, the
        // pending timer check is dropped with the queue.
        if (canStopWorkAllDone())
        {
            logMessage(getWorkerName() + " - stopWorkIfAllDone", "canStopWorkAllDone is true. Requesting stop work.");
            if (workerThread != null) {
                workerThread.quit();
            }
            stopAllHandlers();
        } else {
            logMessage(getWorkerName() + " - stopWorkIfAllDone", "canStopWorkAllDone is false - not yet.");
        }
    }

    /**
     * Invoked prior to stopping all handlers
     * This is a virtual method - not abstract!
     */
    public void onStopPrepare() {
        // just allow anyone to override this
    }

    /**
     * Notifies all the registered handlers
     * @param message can be anything
     */
    public final void notifyHandlers(String message) {
        // Iterates a copy taken under the list lock, so other threads may add or remove handlers meanwhile.
        ArrayList handlersCopy;
        synchronized (handlers) {
            handlersCopy = new ArrayList(handlers);
        }
        for (Object ar : handlersCopy) {
            WorkerCallback intentServiceMethodHandler = (WorkerCallback) ar;

            if (intentServiceMethodHandler != null) {
                intentServiceMethodHandler.onUpdate(message);
            }
        }
    }

    /**
     * The worker thread on which the timer task runs
     */
    public HandlerThread workerThread = null;

    /**
     * Handler on the worker thread used to post the timer task
     */
    public Handler handler = null;

    /**
     * Constructor - start work thread, and invoke the timer inspection task
     */
    public BackgroundWorker() {
        // Field initializers, including timerTask, run before this body, so the task exists when
        // it is posted below.
        workerThread = new HandlerThread("libBGWorkerWorkThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        if (workerThread != null) {
            handler = new Handler(workerThread.getLooper());
            // Example: if work finishes at 12 s, the 10 s check fails and the 15 s check stops
            // everything.
            handler.postDelayed(timerTask, 10000);
        }
    }


}
