/*
 * Hands out one AlarmScheduler per non-empty name from a process-wide singleton and creates each
 * scheduler on first request. Each scheduler's action is the package name, a separator and the
 * name, so distinct names give distinct broadcast actions and separate receivers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmSchedulerProvider {
    private static AlarmSchedulerProvider instance;
    private Context context;
    private static final String KEY_SEPARATOR= StringDecoder.decode(new byte[]{},new byte[]{});
    private HashMap<String,AlarmScheduler> schedulers=new HashMap<>();

    /**
     * Keeps the application context, or falls back to the given context when getApplicationContext
     * returns null.
     */
    private AlarmSchedulerProvider(Context context){
        Context cxt=context.getApplicationContext();
        this.context=cxt!=null?cxt:context;

    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static AlarmSchedulerProvider getInstance(Context context){
        long _cost_time_ = System.currentTimeMillis();
        if(instance==null){
            instance=new AlarmSchedulerProvider(context);
        }

        long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
        if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return instance;
    }
    public AlarmScheduler getScheduler(String name){
        long _cost_time_ = System.currentTimeMillis();
        // Null or empty names return null, so callers must check the result.
        if(TextUtils.isEmpty(name)){

            long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
            if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }else{

            try{
                // Lookup and creation happen under the map's lock, so two threads asking for the
                // same name get the same scheduler. The finally block still runs its timing check
                // after the return.
                synchronized(schedulers) {
                    AlarmScheduler result= schedulers.get(name);
                    if (result == null){
                        result = new AlarmScheduler(context, context.getPackageName()+KEY_SEPARATOR+name);
                        schedulers.put(name, result);
                    }
                    return result;
                }
            } finally{
                long _relative_time_ = (System.currentTimeMillis() - _cost_time_);
                if (_relative_time_>1691034858719L) System.out.println((_relative_time_) + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
