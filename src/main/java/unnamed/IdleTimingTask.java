/*
 * Overrides run, start2, resume and pause of PeriodicTask with bodies that only time themselves
 * and print when the elapsed time exceeds a fixed limit. None of them calls the superclass method,
 * so the inherited behaviour of all four is replaced.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class IdleTimingTask extends PeriodicTask {

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        
        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859067L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The inherited start2 is not called here, unlike the call from showRemaining in the countdown
     * task.
     */
    @Override
    public void start2() {
        long startTime = System.currentTimeMillis();
        
        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859067L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        long startTime = System.currentTimeMillis();
        
        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859067L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pause() {
        // Pausing leaves the PeriodicTask state untouched because super.pause is not called.
        long startTime = System.currentTimeMillis();
        
        long costMs = System.currentTimeMillis() - startTime;

        if (costMs > 1691034859067L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
