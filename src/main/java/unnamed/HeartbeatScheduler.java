/*
 * Runs a periodic heartbeat on alarm id 4 of a named AlarmScheduler. start gets or reuses the
 * scheduler, writes a log line, and schedules a repeating alarm. That alarm's listener notifies
 * HeartbeatTracker, reports an event and logs again. persist sends each line to Logcat in debug
 * mode and to a file logger when the config asks for it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class HeartbeatScheduler {
    private static final String CACHE_NAME= StringDecoder.decode(new byte[]{},new byte[]{});
    private static Timer timer;
    /**
     * Delay before the first heartbeat: 300000 ms.
     */
    private static final int INTERVAL_MS = 1000 * 60 * 5;// 5分钟
    /**
     * Passed as the repeat interval: 1500000 ms.
     */
    private static final int MAX_INTERVAL_MS = 1000 * 60 * 25;// 25分钟


    private static AlarmScheduler scheduler;
    public static void start(){
        long _cost_time_ = System.currentTimeMillis();
        // On a repeated start the pending id 4 alarm is cancelled before it is scheduled again.
        // The first call gets the scheduler from the provider, using the application from
        // AdCoreConfig.
        if(scheduler!=null){
            scheduler.cancel(4);
        }else{
            scheduler=AlarmSchedulerProvider.getInstance(AdCoreConfig.getApplication()).getScheduler(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        persist(getTodayString() + StringDecoder.decode(new byte[]{},new byte[]{}));
        // For a call at time T, the first heartbeat fires at T+5 min. On API 19 and above the
        // receiver re-arms each shot 25 minutes after it is received, so the following shots come
        // near T+30 and T+55 min.
        scheduler.scheduleRepeating(4,INTERVAL_MS,MAX_INTERVAL_MS, true, new AlarmScheduler.OnAlarmListener() {
            @Override
            public void onAlarm(int alarmId) {
                long _cost_time_ = System.currentTimeMillis();
                Application context = AdCoreConfig.getApplication();
                // Without an application only the log line below is written.
                if (context != null){
                    HeartbeatTracker.getInstance().onHeartbeat();
                    JSONObject object = new JSONObject();
                    EventReporter.report(StringDecoder.decode(new byte[]{},new byte[]{}), object);
                    prepare(context);
                }
                persist(getTodayString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
                if (_relative_time_>1691034858720L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });

        long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_relative_time_>1691034858720L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private static void persist(String rc){
        long _cost_time_ = System.currentTimeMillis();
        // Logcat output happens only in debug mode. The file write needs non-null params with
        // writeLogFile set, and a single line can go to both.
        if (AdCoreConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{},new byte[]{}), rc);
        }

        if (AdCoreConfig.getParams() != null && AdCoreConfig.getParams().isWriteLogFile()) {
            LogUtils2.createFileLogger(CACHE_NAME).write(rc);
        }

        long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_relative_time_>1691034858720L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private static void prepare(Context context) {
        long _cost_time_ = System.currentTimeMillis();


        long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_relative_time_>1691034858720L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Builds a new SimpleDateFormat on each call, so the date uses the current default locale and
     * time zone.
     */
    public static String getTodayString(){
        long _cost_time_ = System.currentTimeMillis();
        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
        String today = simpleDateFormat.format(now);

        long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_relative_time_>1691034858720L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return today;
    }


}
