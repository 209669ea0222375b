/*
 * Offers an update through a notification rather than a dialog. create registers a receiver for
 * two decoded actions, posts a notification whose tap and dismiss intents broadcast them, and
 * returns null. The receiver answers the first broadcast by unregistering, calling onConfirm or
 * onCancel and cancelling the notification with the stored id.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdatePrompt;
import unnamed.UpdateInfo;

public class NotificationUpdateCreator extends UpdatePrompt {
    private static final String ACTION_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private RequestUpdateReceiver receiver;
    /**
     * Shared with RequestUpdateReceiver, which needs both to cancel the notification.
     */
    NotificationManager notificationManager;
    int notificationId;
    private UpdateInfo pendingUpdate;

    @Override
    public Dialog create(Activity activity) {
        receiver = new RequestUpdateReceiver();
        // Registered before posting so the first tap or dismissal is caught.
        registerReceiver(activity);
        showNotification(activity);
        pendingUpdate = pendingUpdate;
        return null;
    }

    private void showNotification(Context activity) {
        notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        // Built with the compat builder and no channel id. autoCancel true removes the
        // notification when tapped, and the title and text are decoded strings.
        builder.setAutoCancel(true)
                //设置通知被点击一次是否自动取消
                .setSmallIcon(R.mipmap.business_app_icon)
                //设置状态栏小图标
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                //标题
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(activity))
                .setContentIntent(createContentIntent(activity));
        Notification notification = builder.build();
        // Random id, positive except when the hash is Integer.MIN_VALUE, which Math.abs leaves
        // negative.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context activity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DELETE);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Request code 100 and FLAG_CANCEL_CURRENT are shared with the content intent, so only the
        // action tells the two PendingIntents apart. Recreating one replaces the previous
        // PendingIntent for that action.
        PendingIntent pendingIntentGetBroadcast = PendingIntent.getBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentGetBroadcast, activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntentGetBroadcast;
    }

    private PendingIntent createContentIntent(Context activity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CONTENT);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntentGetBroadcast = PendingIntent.getBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntentGetBroadcast, activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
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

    public class RequestUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregisters before acting, so only the first broadcast after create reaches
            // onConfirm or onCancel.
            unregisterReceiver(context);
            // Only an action equal to the decoded string confirms; any other, or a null action,
            // cancels.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                onConfirm();
            } else {
                onCancel();
            }

            // Runs on both branches, removing the notification by the id stored in
            // showNotification if it is still showing.
            notificationManager.cancel(notificationId);
        }
    }
}
