/*
 * Runs a callback once after a fixed delay and restarts the delay each time schedule is called.
 * The callback runs on the background thread of a java.util.Timer created with the object.
 * timerTask keeps only the latest task, and cancel stops it. A deep cancel ends the timer for
 * good; after that, schedule only logs the IllegalStateException the Timer throws.
 */
package app.drararex.binding;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

public final class PatienceTimer {
   public final long timeoutMillis;
   public final Timer timer;
   public TimerTask timerTask;

   public PatienceTimer(long timeoutMillis) {
      this.timeoutMillis = timeoutMillis;
      this.timer = new Timer();
   }

   public final void cancel(boolean deep) {
      try {
         TimerTask task = this.timerTask;
         if (task != null) {
            task.cancel();
         }

         // a deep cancel also stops the timer thread itself
         if (deep) {
            this.timer.cancel();
         }
      } catch (Exception e) {
         Log.e("PatienceMaker", "Exception", e);
      }

   }

   public final void schedule(Function0 callback) {
      try {
         TimerTask task = this.timerTask;
         if (task != null) {
            task.cancel();
         }

         // Removes cancelled tasks from the queue. For example, with 500 ms, calls at 0 and 300 ms
         // fire the callback once, at 800 ms.
         this.timer.purge();
         TimeoutTask newTask = new TimeoutTask(callback);
         this.timerTask = newTask;
         this.timer.schedule(newTask, this.timeoutMillis);
      } catch (Exception e) {
         Log.e("PatienceMaker", "Exception", e);
      }

   }

   public static final class TimeoutTask extends TimerTask {
      public final Function0 timeoutListener;

      public TimeoutTask(Function0 timeoutListener) {
         super();
         this.timeoutListener = timeoutListener;
      }

      @Override
      public void run() {
         Function0 listener = this.timeoutListener;
         if (listener != null) {
            listener.invoke();
         }

      }
   }
}
