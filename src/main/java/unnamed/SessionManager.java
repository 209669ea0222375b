/*
 * Guards a one-shot session post with a synchronized started flag. Either kind of failure clears
 * the flag, so a later start tries again.
 */
package unnamed;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 会话：start 时向服务端发一次会话请求（GiftRequest.postPlain），之后不再重复；
 * 用户配置更新后 reset，下次 start 重新请求。
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read and written only inside synchronized methods, so concurrent start calls send at most
     * one request while the flag is set.
     */
    private boolean started;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        // Set before the post, so calls made while the request is in flight return at the top.
        started = true;
        try {
            GiftRequest.getInstance().postPlain(
                    response -> LogUtils.log(TAG, String.valueOf(response)),
                    error -> {
                        LogUtils.log(TAG, String.valueOf(error));
                        // A failed response clears the flag so that the next start posts again.
                        reset();
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // A throw while the request is built or queued also re-enables a retry.
            reset();
        }
    }

    public synchronized void reset() {
        started = false;
    }
}
