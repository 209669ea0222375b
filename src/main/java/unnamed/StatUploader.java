/*
 * Turns a batch of stored stats into one JSON payload and gives it to the config for sending,
 * along with a time base captured when the uploader was built.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatUploader {
    private final StatConfig config;
    private final long bootTime;

    StatUploader(StatConfig config) {
        this.config = config;
        // elapsedRealtime counts from device boot. It is read once here, so every batch from this
        // uploader is built with the same value.
        this.bootTime = SystemClock.elapsedRealtime();
    }

    void upload(List<Stat> stats) {
        long start = System.currentTimeMillis();
        // A null or empty batch returns before any payload is built.
        if (stats == null || stats.isEmpty()) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034858474L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject payload = StatUtils.buildUploadPayload(stats, bootTime);
        // A null payload from StatUtils means nothing is sent.
        if (payload == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1691034858474L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        config.send(payload);
        long end = System.currentTimeMillis();
        if (end - start > 1691034858474L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
