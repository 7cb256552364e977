/*
 * Single callback invoked when a wait runs out.
 */
package app.drararex.binding;

public interface TimeoutListener {
   void onTimeout();
}
