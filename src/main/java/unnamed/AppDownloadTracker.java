/*
 * Receives app download and install lifecycle callbacks through the TTAppDownloadListener
 * interface and acts only when an install completes. onInstalled writes an error-level log entry
 * that joins the installed file name and app name. The other callbacks leave their arguments
 * untouched. Each method reads System.currentTimeMillis() twice around its body and prints the
 * difference only when it exceeds the long literal it is compared with.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AppDownloadTracker implements TTAppDownloadListener {

    public AppDownloadTracker(AdLoader adLoader) {
    }

    @Override
    public void onIdle() {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034860701L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The byte counts, file name and app name passed to the active, paused and failed callbacks
     * are not read, so no download progress can be obtained from this object.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034860701L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034860701L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034860701L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long startTimestamp = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034860701L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The log message is built from fileName, then a decoded string, then appName. A null name is
     * concatenated as the text "null" instead of causing a failure, so a partially filled install
     * event still logs.
     */
    @Override
    public void onInstalled(String fileName, String appName) {
        long startTimestamp = System.currentTimeMillis();
        LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long diff = System.currentTimeMillis() - startTimestamp;
        if (diff > 1691034860701L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
