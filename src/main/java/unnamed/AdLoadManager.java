/*
 * Keeps one lazily created manager that owns at most one running TaskController and replaces it
 * each time a config arrives. setConfig stops the old controller, then picks one of three task
 * types from the login and notice state read from AppSupportManager and the readiness of
 * UsageCounter, and starts the new one with start2. pause and resume are passed to the current
 * controller and do nothing before the first setConfig. Each method wraps its body in a
 * try/finally that measures elapsed wall-clock time and prints it only above a fixed threshold,
 * which never changes a return value.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.AppSupportManager;

import java.util.Calendar;

public class AdLoadManager {

    /**
     * Null until the first getInstance call creates it.
     */
    private static AdLoadManager instance;
    /**
     * Null until the first setConfig, which replaces it with a freshly built task each time.
     */
    private TaskController strategy;
    private AdConfig config;

    static boolean enabled = false;
    public static void setEnabled(boolean flag) {
        long _st = System.currentTimeMillis();
        try {
            enabled = flag;
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859066L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    public static AdLoadManager getInstance() {
        long _st = System.currentTimeMillis();
        // Created on first use, and the same object is returned afterwards.
        if (instance == null) {
            instance = new AdLoadManager();
        }
        try {
            return instance;
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859066L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    /**
     * Private so instances come only from getInstance.
     */
    private AdLoadManager() {
    }

    AdConfig getConfig() {
        long _st = System.currentTimeMillis();
        try {
            // Returns the last value passed to setConfig, or null before any call.
            return config;
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859066L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    /**
     * 停止当前任务，按当前状态选择新任务并启动
     *
     * @param config 配置数据
     */
    public void setConfig(AdConfig config) {
        long _st = System.currentTimeMillis();
        try {
            this.config = config;
            // The old task must stop before the new one starts, or its queued ticks would keep
            // running beside the new task.
            if (strategy != null) {
                strategy.stop();
            }


            DebugLogger.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }),
                    StringDecoder.decode(new byte[]{ }, new byte[]{ }) + AppSupportManager.getInstance().isAutoLogin());
            DebugLogger.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }),
                    StringDecoder.decode(new byte[]{ }, new byte[]{ }) + AppSupportManager.getInstance().isNoticeEnabled());

            // Read once here for the second branch; isCompliant reads the login state again on its
            // own.
            int loginState = AppSupportManager.getInstance().getLoginState();
            // The branches are checked in order. Auto-login on, login state 2 and UsageCounter not
            // ready gives CountdownDialogTask. Notice enabled with login state 1 gives
            // StatusCheckTask. Any other mix, such as login state 0, falls to IdleTimingTask.
            if (isCompliant()) {
                strategy = new CountdownDialogTask();
                DebugLogger.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }),
                        StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            } else if (AppSupportManager.getInstance().isNoticeEnabled() && loginState == 1) {
                strategy = new StatusCheckTask();
                DebugLogger.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }),
                        StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            } else {
                strategy = new IdleTimingTask();
                DebugLogger.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }),
                        StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }
            // Every branch assigns strategy, so it is never null here.
            strategy.start2();
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859066L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }


    private boolean isSwitchOff() {
        long _st = System.currentTimeMillis();
        try {
            boolean appUseEnabled = UsageCounter.getInstance().isReady();
            DebugLogger.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }), StringDecoder.decode(new byte[]{ }, new byte[]{ }) + appUseEnabled);
            // Inverted: the switch counts as off when UsageCounter reports not ready.
            return !appUseEnabled;
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859066L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    private boolean isCompliant() {
        long _st = System.currentTimeMillis();
        try {
            // && short-circuits, so isSwitchOff and its log run only when auto-login is on and the
            // login state is 2.
            return (AppSupportManager.getInstance().isAutoLogin()
                    && AppSupportManager.getInstance().getLoginState() == 2
                    && isSwitchOff());
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859066L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    /**
     * 判断当前是否正在工作
     */
    public boolean isActiveNow() {
        long _st = System.currentTimeMillis();
        try {
            // Uses the local hour from 0 to 23. A compliant state during an hour that
            // CountdownDialogTask.isTargetHour accepts still gives false.
            return (isCompliant()
                    && !CountdownDialogTask.isTargetHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859066L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

    public void pause() {
        long _st = System.currentTimeMillis();
        try {
            // Guards calls made before any setConfig.
            if (strategy != null) {
                strategy.pause();
            }
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859066L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }


    }

    public void resume() {
        long _st = System.currentTimeMillis();
        try {
            // Same guard as pause, so calling resume before setConfig is a no-op.
            if (strategy != null) {
                strategy.resume();
            }
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859066L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }

    }

}
