/*
 * Asks the user to install an update through a notification instead of a dialog, and create
 * returns null. create registers a receiver for two decoded broadcast actions, then posts a
 * notification whose tap and swipe-away intents send those actions. The receiver handles one
 * broadcast: it unregisters itself, calls onConfirm or onCancel, and cancels the notification. The
 * receiver, notification manager and id are fields written in create and showNotification and read
 * in onReceive.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallPrompt;

/**
 * 通过NotificationManager创建一个Notification, 用以监听用户请求
 */
public class NotificationInstallCreator extends InstallPrompt {

    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private RequestInstallReceiver receiver;
    private NotificationManager notificationManager;
    private int notificationId;

    @Override
    public Dialog create(Activity activity) {
        //通过NotificationManager创建一个Notification
        receiver = new RequestInstallReceiver();
        // The receiver is registered before the notification is posted, so a tap cannot arrive
        // while nothing listens.
        registerReceiver(activity);
        showNotification(activity);
        return null;
    }

    private void showNotification(Context activity) {
        notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Special devices get business_app_icon_small, other devices the white variant.
        int smallIcon = DeviceInfoUtils.isSpecialDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // Vibration, lights and sound are all set empty so the notification is silent.
        // setAutoCancel(false) here is overridden by the flags assigned after build.
        Notification.Builder builder = new Notification.Builder(activity)
                .setDefaults(8)
                .setContentTitle(com.syvetor.base.utils.AppUtils2.getAppLabel(activity, activity.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDeleteIntent(activity))
                .setContentIntent(createContentIntent(activity))
                .setAutoCancel(false);

        // From Android O a channel is required. It is created with high importance but no sound or
        // vibration, and the builder is pointed at it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(channel);

            builder.setChannelId(CHANNEL_ID);
        }

        Notification notification = builder.build();

        // Assigning flags replaces every flag the builder set, so the notification always
        // auto-cancels on tap; device type 5 also marks it ongoing.
        if (DeviceInfoUtils.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // A random id per notification; Math.abs leaves Integer.MIN_VALUE negative, the only hash
        // that keeps its sign.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Both intents use request code 100 with FLAG_CANCEL_CURRENT, and their different actions keep
     * them separate PendingIntents. A repeat call replaces the earlier one with the same action.
     * The analytics helper is told about the intent before and after creation.
     */
    private PendingIntent createDeleteIntent(Context activity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DELETE);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntentGetBroadcast = PendingIntent.getBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentGetBroadcast, activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntentGetBroadcast;
    }

    private PendingIntent createContentIntent(Context acitvity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CONTENT);
        PushAutoTrackHelper.hookIntentGetBroadcast(acitvity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntentGetBroadcast = PendingIntent.getBroadcast(acitvity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentGetBroadcast, acitvity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntentGetBroadcast;
    }

    private void registerReceiver(Context activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTENT);
        filter.addAction(ACTION_DELETE);
        activity.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver(Context activity) {
        activity.unregisterReceiver(receiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first means only one broadcast per create is handled.
            unregisterReceiver(context);
            // An action equal to the decoded string confirms; every other action, including a null
            // one, cancels.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                onConfirm();
            } else {
                onCancel();
            }

            // Removes the notification whichever branch ran, using the id saved by
            // showNotification.
            notificationManager.cancel(notificationId);
        }
    }
}
