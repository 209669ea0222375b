/*
 * Wraps another event filter and passes each filter call through to it. The wrapper reports an
 * event as filtered only when there is a delegate and the delegate says so.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

class DelegatingEventFilter implements com.telmeno.core.statistics.support.EventFilter  {
    private final com.telmeno.core.statistics.support.EventFilter delegate;

    DelegatingEventFilter(com.telmeno.core.statistics.support.EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean filter(String eventName, JSONObject params) {
        long start = System.currentTimeMillis();
        // With a null delegate the result is false, so nothing is filtered.
        boolean result = delegate != null && delegate.filter(eventName, params);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858479L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
