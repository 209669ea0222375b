/*
 * Holds the Application handed to init so that subclasses implementing the app lifecycle contract
 * can reach it later; both getters return that same stored object, so they yield null until init
 * has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractAppDelegate implements AppLifecycle {
    /**
     * Set only by init; protected so subclasses can read it directly instead of going through the
     * final getters.
     */
    protected Application mApplication;
    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis();
        this.mApplication = application;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858928L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final so subclasses cannot change it; returns whatever init stored, or null if init has not
     * been called yet.
     */
    @Override
    public final  Application getApplication() {
        long startTime = System.currentTimeMillis();
        Application returnValue = mApplication;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858928L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * An Application is itself a Context, so the stored reference is returned as is rather than
     * asking it for its own application context.
     */
    @Override
    public final Context getApplicationContext() {
        long startTime = System.currentTimeMillis();
        Context returnValue = mApplication;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1691034858928L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}
