/*
 * Runs a repeating tick on a chosen Looper by posting message 0 to itself. schedule sends the
 * first message after delay, and each handled message calls onTick and, while repeating, posts the
 * next one interval later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RepeatingTimer extends Handler {

    private TickListener callback;
    private long interval;
    private boolean idle;
    private boolean repeating;

    public RepeatingTimer(Looper looper, TickListener callback) {
        super(looper);
        this.callback = callback;

        idle = true;
        repeating = false;
    }

    /**
     * Stops the timer.
     */
    public void cancel() {
        // Removing every queued message 0 keeps a restarted timer from ticking twice.
        while (hasMessages(0)) {
            removeMessages(0);
        }

        repeating = false;
        idle = true;
    }

    /**
     * Starts or restarts the timer.
     * @param delay in milliseconds
     * @param interval in milliseconds
     */
    public void schedule(long delay, long interval) {
        cancel();

        idle = false;
        this.interval = interval;
        repeating = true;
        sendEmptyMessageDelayed(0, delay);
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) callback.onTick();
        // The next tick is posted after onTick returns, so ticks are spaced by interval plus the
        // time the callback takes.
        if (repeating) sendEmptyMessageDelayed(0, interval);
    }

    public interface TickListener {
        /**
         * Called when the timer ticks.
         */
        void onTick();
    }
}
