/*
 * Wraps AlarmManager so callers schedule alarms by integer id and get a listener callback when
 * each one fires. Each scheduler owns one broadcast action: every alarm is a PendingIntent for
 * that action that carries the id as an extra. The receiver registered in the constructor maps
 * that id back through the entries table to its listener. One-shot entries are dropped when they
 * fire, and repeating entries are re-armed from the receiver on API 19 and above. The table holds
 * only alarms added through this instance, and cancel, cancelAll and isScheduled read nothing
 * else.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {



    /**
     * Fallback id used when an alarm intent has no id extra; it matches an entry only if -1 itself
     * was scheduled as an id.
     */
    public static final int INVALID_ID=-1;
    private static final String EXTRA_ALARM_ID= StringDecoder.decode(new byte[]{},new byte[]{});
    private AlarmManager alarmManager = null;
    private AlarmReceiver  receiver=null;

    /**
     * Per-alarm record kept in entries: the PendingIntent needed to cancel it, the listener to
     * call, and for repeating alarms the interval used to re-arm the next shot.
     */
    private class AlarmEntry {
        AlarmEntry(PendingIntent pendingIntent, OnAlarmListener listener, boolean repeating, int type, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.type = type;
            this.intervalMillis = intervalMillis;
        }
        int type;
        PendingIntent pendingIntent;
        OnAlarmListener listener;
        boolean repeating;
        long intervalMillis;
    }

    /**
     * Keyed by alarm id; scheduling an id that is already present replaces its entry, so one id
     * maps to at most one live alarm.
     */
    private SparseArray<AlarmEntry> entries= new SparseArray<>();
    private Context context;
    private String action;
    /**
     * Registers the receiver at once, so alarms can be delivered as soon as one is scheduled;
     * action must be non-null because onReceive calls equals on it.
     */
    public AlarmScheduler(Context context,String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        this.receiver=new AlarmReceiver();
        this.action=action;
        registerReceiver();
    }

    private void registerReceiver() {
        long _cost_time_ = System.currentTimeMillis();
        // The filter matches only this scheduler's action, so schedulers with different actions
        // never see each other's alarms.
        IntentFilter filter= new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver,filter);
        long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
        // Elapsed time of the method is printed only when it exceeds the fixed threshold; the same
        // check closes the other methods.
        if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    /**
     * Cancels each stored PendingIntent with AlarmManager and then empties the table, so
     * isScheduled returns false for every id afterwards.
     */
    public void cancelAll(){
        long _cost_time_ = System.currentTimeMillis();
        for (int i=0;i<entries.size();i++){
            AlarmEntry entry=entries.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        entries.clear();
        long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * timeMillis is a delay, not a wall-clock time: with timeMillis 60000 the alarm fires about
     * one minute after the call. useHighPrecision picks RTC_WAKEUP, which wakes the device, over
     * RTC, which waits until the device is awake. A null listener throws IllegalArgumentException
     * before anything is scheduled.
     */
    public void scheduleOnce(int id, long timeMillis,boolean useHighPrecision,OnAlarmListener listener){
        long _cost_time_ = System.currentTimeMillis();
        if(listener==null){
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));
            long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
            if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
            throw exception;
        }else{
            try{
                Intent intent=new Intent(action);
                intent.putExtra(EXTRA_ALARM_ID,id);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, 134217728);
                // The id doubles as the request code, and 134217728 is
                // PendingIntent.FLAG_UPDATE_CURRENT, so rescheduling the same id matches the same
                // PendingIntent and updates its extras, and the new set call replaces the earlier
                // alarm.
                PendingIntent pendingIntent= PendingIntent.getBroadcast(context,id,intent,134217728);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, 134217728);
                long triggerAtMillis= System.currentTimeMillis()+timeMillis;
                int type=useHighPrecision? AlarmManager.RTC_WAKEUP:AlarmManager.RTC;
                alarmManager.set(type,triggerAtMillis,pendingIntent);
                // The entry is stored last, so if any call above throws, the exception is printed
                // and swallowed and the id stays unregistered.
                entries.put(id,new AlarmEntry(pendingIntent,listener,false,0,0));
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        _cost_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_cost_time_>1691034858719L) System.out.println((_cost_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    /**
     * The first alarm fires timeMillis after the call, and intervalMillis spaces the later ones.
     * The AlarmManager calls below always use RTC_WAKEUP, and the type chosen from
     * useHighPrecision is only kept in the entry.
     */
    public void scheduleRepeating(int id, long timeMillis,long intervalMillis, boolean useHighPrecision, OnAlarmListener listener){
        long _cost_time_ = System.currentTimeMillis();
        if(listener==null){
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));
            long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
            if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
            throw exception;
        }else{
            try{
                Intent intent=new Intent(action);
                intent.putExtra(EXTRA_ALARM_ID,id);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, 134217728);
                PendingIntent pendingIntent= PendingIntent.getBroadcast(context,id,intent,134217728);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, 134217728);
                long triggerAtMillis= System.currentTimeMillis()+timeMillis;
                int type=useHighPrecision? AlarmManager.RTC_WAKEUP:AlarmManager.RTC;
                // From API 23 the alarm is a single exact shot that may fire in idle mode, and the
                // receiver arms the next one. From API 19 setWindow sets a single shot delivered
                // within intervalMillis of the trigger time, which the receiver also re-arms.
                if (Build.VERSION.SDK_INT >= 23) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,  triggerAtMillis, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP,  triggerAtMillis, intervalMillis, pendingIntent);
                } else {
                    // Below API 19 the platform repeats the alarm itself, and the receiver does
                    // not re-arm it.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,  triggerAtMillis, intervalMillis,  pendingIntent);
                }
                entries.put(id,new AlarmEntry(pendingIntent,listener,true,type,intervalMillis));
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        _cost_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_cost_time_>1691034858719L) System.out.println((_cost_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Unknown ids are ignored; only alarms present in the table are cancelled with AlarmManager.
     */
    public void cancel(int id){
        long _cost_time_ = System.currentTimeMillis();
        AlarmEntry alarmEntry=entries.get(id);
        if(alarmEntry!=null){
            alarmManager.cancel(alarmEntry.pendingIntent);
            entries.remove(id);
        }

        long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Reads only the table, so an alarm counts as scheduled until it is cancelled or, for a
     * one-shot alarm, until its broadcast is received.
     */
    public boolean isScheduled(int alarmId){
        long _cost_time_ = System.currentTimeMillis();
        boolean rc=entries.get(alarmId)!=null;

        long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return rc;

    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long _cost_time_ = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action=intent.getAction();

            if(AlarmScheduler.this.action.equals(action)){
                // Reads the id that scheduleOnce or scheduleRepeating wrote into the intent;
                // broadcasts for other actions were skipped by the check above.
                int id=intent.getIntExtra(StringDecoder.decode(new byte[]{},new byte[]{}),INVALID_ID);
                AlarmEntry entry=entries.get(id);
                if(entry!=null){
                    // One-shot entries are removed before the listener runs, so the listener can
                    // schedule the same id again without its new entry being dropped.
                    if(!entry.repeating){
                        entries.remove(id);
                    }else{
                        // 重复闹钟：API 19 及以上重新设置下一次触发
                        try {
                        	if (Build.VERSION.SDK_INT >= 23) {
                                // The next shot is timed from receipt, not from the previous
                                // trigger. With a 25-minute interval, an alarm delivered 2 minutes
                                // late pushes every later one 2 minutes back. Failures while
                                // re-arming are swallowed, which leaves the entry in place with no
                                // pending alarm.
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMillis, entry.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMillis, entry.intervalMillis, entry.pendingIntent);
                            }
						} catch (Throwable e2) {
						}
                    }
                    // Runs after the table is updated, once for each matching broadcast.
                    entry.listener.onAlarm(id);
                }
            }

            long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
            if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Callback for a fired alarm; alarmId is the id that was passed when scheduling.
     */
    public interface OnAlarmListener {
        void onAlarm(int alarmId);
    }
}
