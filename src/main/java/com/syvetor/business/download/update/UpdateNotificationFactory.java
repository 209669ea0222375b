/*
 * Turns download progress for an app update into a system notification. The factory creates one
 * listener per download. The listener's constructor builds and posts the notification at once, and
 * later callbacks rebuild it from the same builder under the same id. Completion or error cancels
 * it, and completion also hands off to the installer with the current top activity.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadCallback;
import unnamed.DownloadCallbackFactory;
import unnamed.UpdateTask;

public class UpdateNotificationFactory extends DownloadCallbackFactory
{

    /**
     * Channel id and name come from decoded strings, and createInfo packages them for callers that
     * need the channel details.
     */
    public static final String CHANNEL_ID   = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static UpdateNotificationFactory create()
    {
        return new UpdateNotificationFactory();
    }

    public static unnamed.NotificationInfo createInfo()
    {
        return new unnamed.NotificationInfo(CHANNEL_ID, CHANNEL_NAME);
    }

    @Override
    public DownloadCallback createCallback(UpdateTask task, Activity activity)
    {
        return new UpdateNotificationFactory.NotificationDownloadListener(activity);
    }

    /**
     * Keeps the builder, manager, last shown percentage and notification id across callbacks, so
     * every update replaces one notification instead of adding new ones.
     */
    private class NotificationDownloadListener implements DownloadCallback {

        private Notification.Builder builder;
        private NotificationManager notificationManager;
        /**
         * Last percentage posted; it starts at 0 and only rises, which filters out repeated
         * progress callbacks.
         */
        private int progress;
        private int notificationId;

        NotificationDownloadListener(Activity context) {
            notificationManager = ((NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Special devices get the colored small icon, and all others get the white one.
            int smallIcon = DeviceInfoUtils.isSpecialDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            builder = new Notification.Builder(context)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppLabel(context, context.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(smallIcon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(Color.TRANSPARENT, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // From Android O a notification needs a channel; this one has high importance with its
            // sound and vibration cleared, so progress updates stay silent.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // Device type 5 also gets FLAG_ONGOING_EVENT, which keeps the user from swiping the
            // notification away; all others get only FLAG_AUTO_CANCEL.
            if(com.syvetor.business.utils.DeviceInfoUtils.getDeviceType()==5){
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            }else{
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }

            // A random id for each listener lets parallel downloads keep separate notifications.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            // Reposts the builder's current state; no progress bar is set until onProgress runs.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }


        @Override
        public void onComplete(File srcFile) {
            // The notification is removed before the install starts.
            notificationManager.cancel(notificationId);
            updater.getInstaller().install(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long finishedSize, long totalSize) {
            // Example: 512 of 2048 bytes gives 1.0f * 512 / 2048 * 100 = 25; the float factor
            // avoids integer division, which would yield 0 until the download finished.
            int perProgress = (int) (1.0f * finishedSize / totalSize * 100);
            // Only a larger percentage triggers a repost, so at most about 100 notifications are
            // posted per download.
            if(progress < perProgress) {
                progress = perProgress;
                builder.setProgress(100, perProgress, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            notificationManager.cancel(notificationId);
        }
    }
}
