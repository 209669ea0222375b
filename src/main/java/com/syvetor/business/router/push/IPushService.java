/*
 * Lets the app drive push without depending on the push module. It covers setup with the
 * Application, pause and resume per Activity, notifications, and the push token and alias.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push service, obtained through ARouter (RouterServiceManager.getPushService()).
 */
public interface IPushService extends IProvider {

    void preInit(Application application);

    void initPush(Application application);

    void onResume(Activity activity);

    void onPause(Activity activity);

    /**
     * All ten values of a notification are passed in one call, among them the id, the channel id
     * and name, the icon and the tag.
     */
    void showNotification(Context context, int id, PendingIntent pendingIntent, String title, String content,
            String ticker, String channelId, int iconId, String channelName, String tag);

    void enablePush();

    void disablePush();

    void clearNotifications();

    String getPushToken();

    void setAlias(String alias);

    void handlePushValue(String value);

    void refresh();
}
