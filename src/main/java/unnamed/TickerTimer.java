/*
 * Runs a five-second countdown that starts as soon as create builds the object, and calls the
 * callback about every 500 ms until the time runs out or cancel is called.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class TickerTimer {

    private CountDownTimer timer;

    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);

    public static TickerTimer create(CounterCallback callback) {
        return new TickerTimer(callback);
    }

    private TickerTimer(CounterCallback callback) {
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The callback always receives 0 rather than the remaining time, and onFinish is
                // empty, so no extra call follows the last tick.
                callback.accept(0);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();

    }

    public void cancel() {
        if (timer == null) {
            return;
        }
        timer.cancel();
    }
}
