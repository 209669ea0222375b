/*
 * Wraps a callback so that only the first result is forwarded. The atomic flag is flipped with
 * compareAndSet, so among repeated or concurrent calls exactly one wins and the rest are dropped
 * silently.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceResultCallback<T> implements com.telmeno.core.adcore.core.ResultCallback<T> {
    private final com.telmeno.core.adcore.core.ResultCallback<T> delegate;
    private final AtomicBoolean delivered;

    public OnceResultCallback(com.telmeno.core.adcore.core.ResultCallback<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T data) {
        long timeMillis = System.currentTimeMillis();
        // The flag is set before the null check, so with a null delegate the first call still uses
        // up the single delivery.
        if (this.delivered.compareAndSet(false, true) && this.delegate != null) {
            this.delegate.onResult(data);
        }
        long timeMillis3 = System.currentTimeMillis() - timeMillis;
        if (timeMillis3 > 1691034858650L) {
            System.out.println(timeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
