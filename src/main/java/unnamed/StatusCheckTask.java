/*
 * A periodic check driven by the login state from AppSupportManager. While that state equals 1,
 * each run adds 10000 to a shared UsageCounter total. Once the count reaches 15 or the total
 * reaches one hour, it fires the config's tourist-timeout callback and stops itself. Any other
 * login state stops the task at once. Each run logs through DebugLogger first.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.AppSupportManager;

/**
 * 状态检查定时任务
 */
class StatusCheckTask extends PeriodicTask {
    
    private static final int MAX_COUNT_THRESHOLD = 15;
    /**
     * 60 × 60 × 1000; at 10000 per run the total alone reaches it after 360 runs from zero.
     */
    private static final int ONE_HOUR_MS = 3600000;
    
    @Override
    public void run() {
        long _bkt = System.currentTimeMillis();
        DebugLogger.info(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        runCheckedTask();
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859068L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 状态为1时检查是否需要清理,否则停止任务
     */
    private void runCheckedTask() {
        long _bkt = System.currentTimeMillis();
        // State 1 is the only value that keeps the task running.
        if (AppSupportManager.getInstance().getLoginState() == 1) {
            cleanupIfNeeded();
        } else {
            DebugLogger.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            stop();
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859068L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 检查是否需要清理
     */
    private void cleanupIfNeeded() {
        long _bkt = System.currentTimeMillis();
        // The counter comes from getInstance, so its total and count are shared beyond this task.
        // The value returned here is compared against one hour below.
        long accumulated = UsageCounter.getInstance().addToTotal(10000);
        int count = UsageCounter.getInstance().getCount();
        
        DebugLogger.info(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulated + 
            StringDecoder.decode(new byte[]{}, new byte[]{}) + count
        );
        
        // Either limit is enough; e.g. a count of 15 with a total of only 150000 still triggers
        // the timeout.
        if (count >= MAX_COUNT_THRESHOLD || accumulated >= ONE_HOUR_MS) {
            AdLoadManager.getInstance().getConfig().onTouristTimeout();
            DebugLogger.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // The timeout callback runs before stop(), and the task stops only when a limit is
            // hit.
            stop();
        }
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859068L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
