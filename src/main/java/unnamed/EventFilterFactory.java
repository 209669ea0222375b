/*
 * Builds the upload event filter with no inner filter behind it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class EventFilterFactory {

    public com.telmeno.core.statistics.support.EventFilter createFilter() {
        long start = System.currentTimeMillis();
        // Because the delegate is null, the filter returns false for any event its own rules do
        // not catch.
        UploadEventFilter filter = new UploadEventFilter(null);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858479L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }

}
